/*
 * Drives the back-office sign-up endpoints end to end. Each test builds its own activity, publish
 * and students through the support helpers, and calls as a student or with the admin token. It
 * then reads the STUWORK_SC_ACT_SIGN rows directly to check the status columns that were written.
 * Paths are called with both the short /actsign prefix and the /v1/api/secondclass prefix, so both
 * mappings are exercised. Each step relies on rows the earlier steps created, so the order of
 * calls inside a test matters.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springblade.stub.TokenCommand;
import org.springframework.mock.web.MockHttpServletResponse;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 报名与审批、请假、名单统计导出删除（后台 /actsign）
 */
class ActSignControllerTest extends ActSignTestSupport {

	/**
	 * Passes only when the success flag is false and msg contains msgPart; the whole response is
	 * printed when the check does not hold.
	 */
	private static void assertFail(JsonNode r, String msgPart) {
		assertTrue(!r.path("success").asBoolean() && r.path("msg").asText().contains(msgPart), r.toString());
	}

	/**
	 * With APPLY_TYPE 01 an application waits at ENTRY_STATUS 0. Passing sets it to 1 and not
	 * passing sets it to 2, while an admin adding a student through saveActSign lands at 1 with no
	 * approval step.
	 */
	@Test
	void applyApproveRejectAndAddDirectly() throws Exception {
		long pub = newPublish(newActivity("1", Map.of()), Map.of("APPLY_TYPE", "01", "ALLOW_LEAVE", "0"));
		long s1 = newStudent("1"), s2 = newStudent("1"), s3 = newStudent("1");
		assertTrue(apply(s1, pub).path("success").asBoolean());
		assertTrue(apply(s2, pub).path("success").asBoolean());
		assertEquals("0", signRow(pub, s1).get("ENTRY_STATUS"), "审批报名：等待批准");

		assertTrue(postJson("/actsign/actApplyApprovePass", Map.of("ids", signId(pub, s1))).path("success").asBoolean());
		assertTrue(postJson("/v1/api/secondclass/actsign/actApplyApproveNotPass", Map.of("ids", signId(pub, s2))).path("success").asBoolean());
		assertTrue(postJson("/actsign/saveActSign", Map.of("publishId", pub, "studentId", s3)).path("success").asBoolean());

		JsonNode page = getJson("/actsign/page", "publishId", pub);
		assertEquals(3, page.at("/data/total").asInt(), page.toString());
		Map<String, Object> r1 = signRow(pub, s1);
		assertEquals("1", r1.get("ENTRY_STATUS"));
		assertEquals("0", r1.get("SIGN_STATUS"));
		// This publish has ALLOW_LEAVE 0, so the approved row carries LEAVE_STATUS 4, where the
		// quota test's publish (leave allowed) gives 3.
		assertEquals("4", r1.get("LEAVE_STATUS"), "不允许请假的活动：禁止申请");
		assertEquals("2", signRow(pub, s2).get("ENTRY_STATUS"));
		assertEquals("1", signRow(pub, s3).get("ENTRY_STATUS"));
		// An empty ids string is refused with a message instead of being treated as zero rows.
		assertFail(postJson("/actsign/actApplyApprovePass", Map.of("ids", "")), "ids不能为空");
	}

	/**
	 * APPLY_LIMIT 1 admits one applicant. A second attempt by the same student is refused as
	 * already applied, a different student is refused as over the limit, and removing the first
	 * sign-up frees the place again.
	 */
	@Test
	void applyQuotaIsGuardedAndRepeatRefused() throws Exception {
		long pub = newPublish(newActivity("1", Map.of()), Map.of("APPLY_LIMIT", 1));
		long s1 = newStudent("1"), s2 = newStudent("1");
		assertTrue(apply(s1, pub).path("success").asBoolean());
		assertFail(apply(s1, pub), "已报名");
		assertFail(apply(s2, pub), "超过限额1人");
		// newPublish defaults APPLY_TYPE to 02, so the entry is recorded as 1 at once, with no
		// pending state.
		assertEquals("1", signRow(pub, s1).get("ENTRY_STATUS"), "分配限制：直接报名成功");
		assertEquals("3", signRow(pub, s1).get("LEAVE_STATUS"));
		// 删除报名后名额释放
		assertTrue(postForm("/actsign/remove", "ids", signId(pub, s1)).path("msg").asText().contains("删除1条"));
		assertTrue(apply(s2, pub).path("success").asBoolean());
	}

	@Test
	void applyRefusedOutsideItsRules() throws Exception {
		// Campus is limited to 1 and grades to 2023,2024. newStudent always writes grade 2024, so
		// the campus-2 student is outside the range only by campus.
		long limited = newActivity("1", Map.of("IS_LIMIT_SPECIFIC_CAMPUS", "1", "LIMIT_CAMPUS", "1", "IS_LIMIT_SPECIFIC_GRADE", "1", "LIMIT_GRADE", "2023,2024"));
		long pub = newPublish(limited, Map.of());
		long east = newStudent("2"), main = newStudent("1");
		assertFail(apply(east, pub), "不在报名范围内");
		assertTrue(apply(main, pub).path("success").asBoolean(), "校区、年级都在范围内");

		long act = newActivity("1", Map.of());
		// An apply start two hours ahead means the sign-up window has not opened yet.
		assertFail(apply(newStudent("1"), newPublish(act, Map.of("ACTIVITY_APPLY_START_TIME", at(2)))), "不在报名时间内");
		assertFail(apply(newStudent("1"), newPublish(act, Map.of("APPLY_TYPE", "03"))), "暂不可申请");
		// A publish id of 1 matches none of the rows created here, which yields 活动不存在.
		assertFail(apply(newStudent("1"), 1L), "活动不存在");

		long black = newStudent("1");
		// A blacklist row with IS_RELIEVED 0 is enough to refuse this student's next application.
		insert("STUWORK_SC_ACT_BLACKLIST", Map.of("STUDENT_ID", black, "IS_RELIEVED", "0"));
		assertFail(apply(black, newPublish(act, Map.of())), "黑名单");

		// 报名的总是登录的学生本人，请求里的 studentId 不算
		long self = newStudent("1"), other = newStudent("1");
		long forOther = newPublish(act, Map.of());
		assertTrue(as(studentToken(self), () -> postJson("/actsign/actApply", Map.of("publishId", forOther, "studentId", other))).path("success").asBoolean());
		// group_concat over every sign row of the publish yields only the token holder's id, so no
		// row was written for other.
		assertEquals(String.valueOf(self), jdbc.queryForObject("select group_concat(STUDENT_ID) from STUWORK_SC_ACT_SIGN where PUBLISH_ID = ?", String.class, forOther));

		// A token with the teacher role is refused as not a student, even for a publish a student
		// could join.
		String teacher = "bearer " + TokenCommand.createToken("T0001", 2001L, "teacher", "101");
		assertFail(as(teacher, () -> postJson("/v1/api/secondclass/actsign/actApply", Map.of("publishId", pub))), "不是学生");

		// 同一时间段已报名其它活动
		long busy = newStudent("1");
		assertTrue(apply(busy, newPublish(act, Map.of())).path("success").asBoolean());
		// The first publish runs from hour 30 to hour 32 and the second from hour 31 to hour 33.
		// They overlap, so the same student is refused.
		assertFail(apply(busy, newPublish(act, Map.of("ACTIVITY_START_TIME", at(31), "ACTIVITY_END_TIME", at(33)))), "不可重复报名");
	}

	/**
	 * Pending applications are rejected only once their publish has started. started is moved to
	 * 20 hours ago and is swept, while waiting still lies ahead at hour 40 and keeps ENTRY_STATUS
	 * 0.
	 */
	@Test
	void pendingApplicationsOfStartedPublishAreRejected() throws Exception {
		long act = newActivity("1", Map.of());
		long started = newPublish(act, Map.of("APPLY_TYPE", "01"));
		long waiting = newPublish(act, Map.of("APPLY_TYPE", "01", "ACTIVITY_START_TIME", at(40), "ACTIVITY_END_TIME", at(41)));
		long s = newStudent("1");
		assertTrue(apply(s, started).path("success").asBoolean());
		assertTrue(apply(s, waiting).path("success").asBoolean());
		// The start is moved into the past only after both applications exist, so both were made
		// while each publish still lay ahead.
		jdbc.update("update STUWORK_SC_ACT_PUBLISH set ACTIVITY_START_TIME = ? where id = ?", at(-20), started);

		assertTrue(postJson("/actsign/updateAuditingEntryApplyToNotPassByPublishId", Map.of("publishId", started)).path("success").asBoolean());
		assertTrue(postJson("/actsign/updateAuditingEntryApplyToNotPassByPublishId", Map.of("publishId", waiting)).path("success").asBoolean());
		assertEquals("2", signRow(started, s).get("ENTRY_STATUS"));
		assertEquals("0", signRow(waiting, s).get("ENTRY_STATUS"), "未开始的活动仍待审批");
	}

	@Test
	void leaveApplyPassAndReject() throws Exception {
		long act = newActivity("1", Map.of());
		long pub = newPublish(act, Map.of("APPLY_LIMIT", 2));
		long s1 = newStudent("1"), s2 = newStudent("1");
		apply(s1, pub);
		apply(s2, pub);
		// Both direct applications count toward alreadyEntryNum before any leave is requested.
		assertEquals(2, getJson("/actsign/getCountByPublishId", "publishId", pub).at("/data/alreadyEntryNum").asInt());

		// A leave request without leaveReason is refused before any status changes.
		assertFail(as(studentToken(s1), () -> postJson("/actsign/actLeaveApply", Map.of("publishId", pub))), "请假理由不能为空");
		assertTrue(as(studentToken(s1), () -> postJson("/v1/api/secondclass/actsign/actLeaveApply", Map.of("publishId", pub, "leaveReason", "生病"))).path("success").asBoolean());
		assertTrue(as(studentToken(s2), () -> postJson("/actsign/actLeaveApply", Map.of("publishId", pub, "leaveReason", "考试"))).path("success").asBoolean());
		assertEquals("0", signRow(pub, s1).get("LEAVE_STATUS"), "请假需审批：等待批准");

		assertTrue(postJson("/actsign/actLeavePass", Map.of("id", signId(pub, s1))).path("success").asBoolean());
		assertTrue(postJson("/v1/api/secondclass/actsign/actLeaveNotPass", Map.of("id", signId(pub, s2))).path("success").asBoolean());
		assertEquals("1", signRow(pub, s1).get("LEAVE_STATUS"));
		assertEquals("2", signRow(pub, s2).get("LEAVE_STATUS"));
		assertEquals("0", signRow(pub, s2).get("SIGN_STATUS"));
		// Approved leave frees a place: 2 entries drop to 1, so another student fits under
		// APPLY_LIMIT 2. Rejected leave leaves s2 counted.
		assertEquals(1, getJson("/actsign/getCountByPublishId", "publishId", pub).at("/data/alreadyEntryNum").asInt(), "请假通过不占名额");
		// 请假释放的名额可再报名
		assertTrue(apply(newStudent("1"), pub).path("success").asBoolean());

		// 请假无需审批时直接通过，名额同样释放
		long one = newPublish(act, Map.of("APPLY_LIMIT", 1));
		long leaving = newStudent("1");
		apply(leaving, one);
		// The approval switch is a global blade_param row. The finally block sets it back to 1
		// even if the call fails, so other tests still see leave that needs approval.
		jdbc.update("update blade_param set param_value = '0' where param_key = 'second_class_act_leave_is_approve'");
		try {
			assertTrue(as(studentToken(leaving), () -> postJson("/actsign/actLeaveApply", Map.of("publishId", one, "leaveReason", "生病"))).path("success").asBoolean());
		} finally {
			jdbc.update("update blade_param set param_value = '1' where param_key = 'second_class_act_leave_is_approve'");
		}
		// With approval switched off, the leave is passed at once (LEAVE_STATUS 1) and the single
		// place under APPLY_LIMIT 1 opens for the next student.
		assertEquals("1", signRow(one, leaving).get("LEAVE_STATUS"));
		assertTrue(apply(newStudent("1"), one).path("success").asBoolean());

		long noLeave = newPublish(act, Map.of("ALLOW_LEAVE", "0", "ACTIVITY_START_TIME", at(50), "ACTIVITY_END_TIME", at(51)));
		long s3 = newStudent("1");
		apply(s3, noLeave);
		// An enrolled student is refused leave because ALLOW_LEAVE is 0. A student with no sign-up
		// on this publish gets 未找到报名记录 instead.
		assertFail(as(studentToken(s3), () -> postJson("/v1/api/secondclass/actsign/actLeaveApply", Map.of("publishId", noLeave, "leaveReason", "x"))), "不允许请假");
		assertFail(as(studentToken(newStudent("1")), () -> postJson("/v1/api/secondclass/actsign/actLeaveApply", Map.of("publishId", noLeave, "leaveReason", "x"))), "未找到报名记录");
	}

	@Test
	void rosterCountsExportAndRemove() throws Exception {
		long pub = newPublish(newActivity("1", Map.of()), Map.of("APPLY_TYPE", "01", "APPLY_LIMIT", 5));
		long s1 = newStudent("1"), s2 = newStudent("1"), s3 = newStudent("1");
		apply(s1, pub);
		apply(s2, pub);
		apply(s3, pub);
		// Only s1 and s2 are approved, so s3 stays pending. s2 is then marked signed in directly
		// in the table, which gives 2 entered, 1 waiting and a limit of 5.
		postJson("/actsign/actApplyApprovePass", Map.of("ids", signId(pub, s1) + "," + signId(pub, s2)));
		jdbc.update("update STUWORK_SC_ACT_SIGN set SIGN_STATUS = '1' where id = ?", Long.valueOf(signId(pub, s2)));

		JsonNode count = getJson("/actsign/getCountByPublishId", "publishId", pub);
		assertEquals(2, count.at("/data/alreadyEntryNum").asInt(), count.toString());
		assertEquals(1, count.at("/data/waitApproveNum").asInt());
		assertEquals(5, count.at("/data/applyLimitNum").asInt());

		// queryKey matches the student number S+id, so exactly s2's row comes back, with its class
		// name and signed-in label resolved.
		JsonNode page = getJson("/actsign/page", "publishId", pub, "queryKey", "S" + s2);
		assertEquals(1, page.at("/data/total").asInt(), page.toString());
		assertEquals("计算机2401班", page.at("/data/records/0/className").asText());
		assertEquals("已签到", page.at("/data/records/0/signStatusName").asText());
		assertEquals(signId(pub, s1), getJson("/actsign/detail", "id", signId(pub, s1)).at("/data/id").asText());

		// getBaseStudent lists students who could still be added. s1 is already on this roster, so
		// it is missing here, but it is found for a fresh publish.
		JsonNode candidates = getJson("/actsign/getBaseStudent", "publishId", pub, "queryKey", "S" + s1);
		assertEquals(0, candidates.at("/data/total").asInt(), "已在名单中的学生不是候选");
		assertEquals(1, getJson("/actsign/getBaseStudent", "publishId", newPublish(newActivity("1", Map.of()), Map.of()), "queryKey", "S" + s1).at("/data/total").asInt());

		// The export is read as a raw MockMvc response because it returns an xlsx body rather than
		// JSON. The token goes in the blade-auth header, and a body over 1000 bytes shows a real
		// workbook came back.
		MockHttpServletResponse xlsx = mvc.perform(get("/actsign/exportActSignData").param("publishId", String.valueOf(pub)).header("blade-auth", token)).andReturn().getResponse();
		assertTrue(xlsx.getContentType().contains("spreadsheetml"), xlsx.getContentType());
		assertTrue(xlsx.getContentAsByteArray().length > 1000);

		// 批量删除不删已签到的；单条删除
		JsonNode batch = postJson("/actsign/removeBatch", Map.of("ids", signId(pub, s2) + "," + signId(pub, s3)));
		// s2 is signed in, so batch removal skips it and deletes only s3, which gives one deleted
		// and one failed.
		assertTrue(batch.path("msg").asText().contains("删除1条，失败1条"), batch.toString());
		assertFail(postJson("/actsign/removeBatch", Map.of("ids", "")), "ids不能为空");
		assertTrue(postForm("/actsign/remove", "ids", signId(pub, s1)).path("msg").asText().contains("删除1条"));
		// After s1 is also removed, only the signed-in s2 still counts as entered.
		assertEquals(1, getJson("/actsign/getCountByPublishId", "publishId", pub).at("/data/alreadyEntryNum").asInt());
	}

}
