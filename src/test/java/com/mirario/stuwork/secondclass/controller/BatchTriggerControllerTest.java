/*
 * Tests the endpoints that other services, timers and outside schedulers call. Each test writes
 * rows straight into the tables with JdbcTemplate, calls an endpoint once or twice, and reads the
 * tables back. Ids come from System.nanoTime, so each test works on rows no other test has used.
 * Covered are the grade-hour lookup, the cron expressions and direct runs of SchedulerTask, expiry
 * of pending entries, automatic grading, cyclic publishing and tribe membership sync.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import com.mirario.stuwork.secondclass.timer.SchedulerTask;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 其他服务调用的接口、定时任务和外部调度调用的批处理接口
 */
class BatchTriggerControllerTest extends BaseControllerTest {

	@Autowired
	SchedulerTask schedulerTask;

	@Test
	void gradeHourListForOtherServices() throws Exception {
		long n = System.nanoTime();
		// The same value n serves as both the grade id and its hour row id, since they live in
		// different tables.
		jdbc.update("insert into STUWORK_SC_ACT_GRADE (id,is_deleted,STUDENT_ID,GRADE_STATUS,SCHOOL_YEAR) values (?,0,1001,'2','2026')", n);
		jdbc.update("insert into STUWORK_SC_ACT_GRADE_HOUR (id,is_deleted,ACT_GRADE_ID,GRADE_HOUR) values (?,0,?,2.5)", n, n);
		JsonNode list = postJson("/client/get_act_grade_hour_list", Map.of("actGradeId", String.valueOf(n)));
		assertEquals(1, list.path("data").size(), list.toString());
		assertEquals("2.5", list.at("/data/0/gradeHour").asText());
		// An actGradeId with no hour rows yields an empty list rather than an error.
		assertEquals(0, postJson("/client/get_act_grade_hour_list", Map.of("actGradeId", "1")).path("data").size());
	}

	@Test
	void scheduledTasksRunOnTheirSchedule() throws Exception {
		// The cron strings are read off the @Scheduled annotations: daily at 01:00:00 and daily at
		// 23:15:00, with fields for seconds, minutes, hours, day of month, month and day of week.
		assertEquals("0 0 1 * * ?", SchedulerTask.class.getMethod("synAddAnnualInspectRecord").getAnnotation(Scheduled.class).cron());
		assertEquals("0 15 23 ? * *", SchedulerTask.class.getMethod("synStudentInfoToTribeMemberTb").getAnnotation(Scheduled.class).cron());
		// Both tasks are then called directly; the test only requires that they finish without
		// throwing.
		schedulerTask.synAddAnnualInspectRecord();
		schedulerTask.synStudentInfoToTribeMemberTb();
	}

	/**
	 * Inserts a publish with APPLY_TYPE 01 and the given status; startSql is pasted into the
	 * statement as an SQL expression, such as now() - interval 1 hour, so the start time comes
	 * from the database clock.
	 */
	long publish(long activityId, String startSql, String status) {
		long n = System.nanoTime();
		jdbc.update("insert into STUWORK_SC_ACT_PUBLISH (id,is_deleted,ACTIVITY_ID,APPLY_TYPE,ACTIVITY_PUBLISH_STATUS,ACTIVITY_START_TIME) values (?,0,?,'01',?," + startSql + ")", n, activityId, status);
		return n;
	}

	@Test
	void pendingSignUpsOfStartedActivitiesExpire() throws Exception {
		long started = publish(0, "now() - interval 1 hour", "1");
		long future = publish(0, "now() + interval 1 day", "1");
		// Both sign rows are pending, with ENTRY_STATUS 0, for student 1001; the sign ids reuse
		// the publish ids.
		jdbc.update("insert into STUWORK_SC_ACT_SIGN (id,is_deleted,PUBLISH_ID,STUDENT_ID,ENTRY_STATUS) values (?,0,?,1001,'0'),(?,0,?,1001,'0')", started, started, future, future);
		assertTrue(postForm("/actsign/autoUpdateAuditingEntryApplyToNotPass").path("success").asBoolean());
		// Only the entry whose activity started an hour ago moves to 2; the one starting tomorrow
		// stays 0.
		assertEquals("2", jdbc.queryForObject("select ENTRY_STATUS from STUWORK_SC_ACT_SIGN where id = ?", String.class, started));
		assertEquals("0", jdbc.queryForObject("select ENTRY_STATUS from STUWORK_SC_ACT_SIGN where id = ?", String.class, future));
	}

	/**
	 * Formats a local date-time as yyyy-MM-dd HH:mm:ss text with no zone, so the database stores
	 * it exactly as written.
	 */
	static String text(LocalDateTime time) {
		return time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	@Test
	void gradesOfRecentlyEndedActivities() throws Exception {
		long n = System.nanoTime();
		jdbc.update("insert into STUWORK_SC_ACT_TYPE (id,is_deleted,CLASS_PID,CLASS_NAME,CLASS_FORM,CLASS_RESULTTYPE) values (?,0,0,?,'01','1')", n, "Z8-" + n);
		// Activity n has ACT_GRADE 1, GRADE_HOUR 2 and GRADE_HOUR_CHANGE_RULE 2; activity n+3 is
		// the same but has no change rule.
		jdbc.update("insert into STUWORK_SC_ACTIVITY (id,is_deleted,ACTIVITY_NAME,ACTIVITY_CATEGORY,ACT_GRADE,GRADE_HOUR,GRADE_HOUR_CHANGE_RULE) values (?,0,?,?,1,2,2),(?,0,?,?,1,2,null)",
			n, "Z8-" + n, String.valueOf(n), n + 3, "Z8-" + n, String.valueOf(n));
		// 结束于一小时前和四小时前的两次发布；时间以服务传给查询的同样文字（本机时区）写入
		LocalDateTime now = LocalDateTime.now();
		jdbc.update("insert into STUWORK_SC_ACT_PUBLISH (id,is_deleted,ACTIVITY_ID,ACTIVITY_PUBLISH_STATUS,ACTIVITY_START_TIME,ACTIVITY_END_TIME) values (?,0,?,'1',?,?),(?,0,?,'1',?,?),(?,0,?,'1',?,?)",
			n, n, text(now.minusHours(3)), text(now.minusHours(1)), n + 1, n, text(now.minusHours(6)), text(now.minusHours(4)), n + 3, n + 3, text(now.minusHours(3)), text(now.minusHours(1)));
		// 已签到、未签到的学生，以及四小时前结束的发布的签到学生
		jdbc.update("insert into STUWORK_SC_ACT_SIGN (id,is_deleted,PUBLISH_ID,STUDENT_ID,ENTRY_STATUS,SIGN_STATUS) values (?,0,?,1001,'1','1'),(?,0,?,1002,'1','0'),(?,0,?,1001,'1','1'),(?,0,?,1001,'1','1')",
			n, n, n + 1, n, n + 2, n + 1, n + 3, n + 3);
		assertTrue(postForm("/actgrade/autoCalcLastTwoHourActGrade").path("success").asBoolean());
		// Exactly one row is expected for publishes n and n+1: 1001 on n, which ended an hour ago.
		// 1002 did not sign in, and n+1 ended four hours ago.
		assertEquals(List.of("1001|1.0|2|2"), jdbc.queryForList("select concat(g.STUDENT_ID, '|', g.GRADE_RESULT, '|', g.GRADE_STATUS, '|', h.GRADE_HOUR) from STUWORK_SC_ACT_GRADE g "
			+ "join STUWORK_SC_ACT_GRADE_HOUR h on h.ACT_GRADE_ID = g.id where g.PUBLISH_ID in (?, ?)", String.class, n, n + 1), "the activity's grade 1 × rule 2");
		assertEquals(0, jdbc.queryForObject("select count(*) from STUWORK_SC_ACT_GRADE where PUBLISH_ID = ?", Integer.class, n + 3), "no rule: no grade");
	}

	@Test
	void cyclicActivityIsPublishedOnce() throws Exception {
		long n = System.nanoTime();
		jdbc.update("insert into STUWORK_SC_ACTIVITY (id,is_deleted,ACTIVITY_NAME,IS_AUTO_PUBLISH,APPROVAL_STATUS,CYCLE_RANAGE_END_DATE,ACTIVITY_APPLYTYPE) values (?,0,?,'1','2',?,'01')",
			n, "Z6-" + n, java.sql.Date.valueOf(LocalDate.now().plusMonths(1)));
		LocalDate tomorrow = LocalDate.now().plusDays(1);
		// ACTIVITY_WEEK is tomorrow's ISO weekday, from 1 for Monday to 7 for Sunday, so the next
		// occurrence falls tomorrow at the 09:00 start.
		jdbc.update("insert into STUWORK_SC_ACT_SIGN_CYCLE (id,is_deleted,ACTIVITY_ID,ACTIVITY_WEEK,SIGN_START_TIME,SIGN_END_TIME,ACTIVITY_START_TIME,ACTIVITY_END_TIME) values (?,0,?,?,'08:30:00','09:00:00','09:00:00','11:00:00')",
			n, n, String.valueOf(tomorrow.getDayOfWeek().getValue()));
		jdbc.update("insert into STUWORK_SC_ACT_HELPER (id,is_deleted,ACTIVITY_ID,STUDENT_NO) values (?,0,?,'2024010102')", n, n);

		assertTrue(postForm("/actpublish/autoPublishCycleAct").path("success").asBoolean());
		// Running twice checks that the job does not duplicate a publish it already created.
		assertTrue(postForm("/actpublish/autoPublishCycleAct").path("success").asBoolean());
		List<Map<String, Object>> publishes = jdbc.queryForList("select ACTIVITY_START_TIME, ACTIVITY_HELPER from STUWORK_SC_ACT_PUBLISH where ACTIVITY_ID = ? and is_deleted = 0", n);
		assertEquals(1, publishes.size(), "the second run adds nothing while the publish is pending");
		assertEquals(Timestamp.valueOf(tomorrow.atTime(9, 0)), jdbc.queryForObject("select ACTIVITY_START_TIME from STUWORK_SC_ACT_PUBLISH where ACTIVITY_ID = ?", Timestamp.class, n));
		// The helper from STUWORK_SC_ACT_HELPER is copied into the new publish's ACTIVITY_HELPER.
		assertEquals("2024010102", publishes.get(0).get("ACTIVITY_HELPER"));
	}

	@Test
	void tribeMembershipFollowsStudentRecords() throws Exception {
		long n = System.nanoTime();
		// n % 100000000 keeps at most eight digits, so the student number is at most ten
		// characters.
		String studentNo = "Z9" + n % 100000000;
		jdbc.update("insert into stub_class (id,class_code,class_name,teacher_no) values (?,?,?,'T0002')", n, "Z9-" + n, "Z9-" + n);
		jdbc.update("insert into stub_student (id,student_no,student_name,class_id) values (?,?,'新生',?)", n, studentNo, n);
		jdbc.update("insert into stub_class_cadre (id,class_id,student_no,cadre_code,cadre_name) values (?,?,?,'01','班长')", n, n, studentNo);
		jdbc.update("insert into STUWORK_SC_TRIBE_MANAGE (id,is_deleted,tenant_id,TRIBE_NAME,CLASS_ID) values (?,0,'000000',?,?)", n, "Z9-" + n, n);
		// 已不在该班的成员
		jdbc.update("insert into STUWORK_SC_TRIBE_MEMBER_MANAGE (id,is_deleted,STUDENT_NO,TRIBE_MANAGE_ID,STATUS) values (?,0,'2024010201',?,'0')", n, n);
		try {
			assertTrue(postForm("/tribeMemberManage/syncUpdateAbnormalStudent").path("success").asBoolean());
			assertEquals(List.of("2024010201|1", studentNo + "|0"), jdbc.queryForList(
				"select concat(STUDENT_NO, '|', STATUS) from STUWORK_SC_TRIBE_MEMBER_MANAGE where TRIBE_MANAGE_ID = ? and is_deleted = 0 order by STUDENT_NO", String.class, n));
			// The counsellor sync copies the class's teacher_no T0002 into GUIDE_TEACHER_NO, and
			// the monitor sync copies the cadre's student number into LEADER_NO.
			assertTrue(postForm("/tribeMemberManage/autoSyncCounsellorToTribeMembers").path("success").asBoolean());
			assertTrue(postForm("/tribeMemberManage/autoSyncMonitorToTribeMembers").path("success").asBoolean());
			assertEquals("T0002|" + studentNo, jdbc.queryForObject("select concat(GUIDE_TEACHER_NO, '|', LEADER_NO) from STUWORK_SC_TRIBE_MANAGE where id = ?", String.class, n));
		} finally {
			// Stub rows are deleted and the tribe is soft-deleted even when an assertion fails, so
			// later tests do not find this class.
			jdbc.update("delete from stub_student where id = ?", n);
			jdbc.update("delete from stub_class where id = ?", n);
			jdbc.update("delete from stub_class_cadre where id = ?", n);
			jdbc.update("update STUWORK_SC_TRIBE_MANAGE set is_deleted = 1 where id = ?", n);
		}
	}
}
