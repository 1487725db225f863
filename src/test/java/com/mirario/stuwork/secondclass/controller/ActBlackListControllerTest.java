/*
 * Tests the activity blacklist endpoints: manual entry, paging, remaining days, relief, the
 * unattended activities behind an entry, and the automatic check and relief jobs. Students are
 * made with the prefix "K2", so each test finds its own rows by querying the page with studentNo
 * "K2" + id. The automatic jobs act on the one stored rule and on all students. For that reason
 * those tests run inside `withRule`, which submits a known rule first and afterwards relieves the
 * entries added during the test and submits the earlier rule again. `signedUpToEndedPublish`
 * writes activity, publish and sign rows straight into the tables to set up the attendance history
 * the check reads.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 黑名单：手动纳入（每名学生只能有一条未解除的记录）、列表、解除、黑名单背后的未参加活动；
 * 自动检测、自动解除（作用于唯一的规则和全部学生：测试后恢复原规则，并解除测试期间新增的黑名单记录）
 */
class ActBlackListControllerTest extends BaseControllerTest {

	/**
	 * The prefix "K2" makes the student number "K2" + id, which is the value every page query here
	 * filters on.
	 */
	private long newStudent() {
		return insertStudent("K2");
	}

	@Test
	void blacklistLifecycle() throws Exception {
		long student = newStudent();
		// The first save succeeds; a second save for the same student is refused while the first
		// record is still unrelieved.
		assertTrue(postJson("/actBlackList/save", Map.of("studentId", student, "blacklistDays", 7)).path("success").asBoolean());
		JsonNode dup = postJson("/actBlackList/save", Map.of("studentId", student, "blacklistDays", 3));
		assertEquals("此账号已存在黑名单，无法添加！", dup.path("msg").asText());

		// Filtering by this student's unique number makes record 0 the entry just saved.
		JsonNode entry = getJson("/actBlackList/page", "studentNo", "K2" + student).at("/data/records/0");
		assertEquals("02", entry.path("dataSource").asText());
		assertEquals("手动录入", entry.path("dataSourceName").asText());
		// No days have passed since entry, so all 7 days remain.
		assertEquals("7", entry.path("punishSurplusDays").asText());
		// The class name comes from class 301, which insertStudent assigns.
		assertEquals("计算机2401班", entry.path("className").asText());
		String id = entry.path("id").asText();

		// 黑名单背后的未参加活动（由自动检测写入，这里直接写表）
		long act = System.nanoTime();
		jdbc.update("insert into STUWORK_SC_ACTIVITY (id, is_deleted, ACTIVITY_NAME) values (?, 0, ?)", act, "K2活动" + act);
		jdbc.update("insert into STUWORK_SC_ACT_PUBLISH (id, is_deleted, ACTIVITY_ID) values (?, 0, ?)", act, act);
		// ACT_BLACKLIST_ID ties the unattend row to the blacklist entry, and the lookup by
		// blacklist id reads that link.
		jdbc.update("insert into STUWORK_SC_ACT_UNATTENDACT (id, is_deleted, STUDENT_ID, PUBLISH_ID, ACT_BLACKLIST_ID) values (?, 0, ?, ?, ?)",
			act, student, act, Long.valueOf(id));
		JsonNode unAttend = getJson("/actBlackList/getUnAttendActListByActBlackListId", "id", id).path("data");
		assertEquals(1, unAttend.size());
		assertEquals("K2活动" + act, unAttend.at("/0/activityName").asText());
		assertTrue(getJson("/actBlackList/getAllUnAttendActList").path("data").toString().contains("K2活动" + act));

		// An empty body has no ids and is rejected with the "ids" message.
		assertEquals("ids不能为空！", postJson("/actBlackList/relieve", Map.of()).path("msg").asText());
		assertTrue(postJson("/actBlackList/relieve", Map.of("ids", id)).path("success").asBoolean());
		JsonNode relieved = getJson("/actBlackList/detail", "id", id).path("data");
		assertEquals("1", relieved.path("isRelieved").asText());
		// 解除后可再次纳入
		assertTrue(postJson("/actBlackList/save", Map.of("studentId", student)).path("success").asBoolean());
		assertEquals(2, getJson("/actBlackList/page", "studentNo", "K2" + student).at("/data/total").asInt());
	}

	@Test
	void surplusDaysCountFromEntryDate() throws Exception {
		long student = newStudent();
		assertTrue(postJson("/actBlackList/save", Map.of("studentId", student, "blacklistDays", 7)).path("success").asBoolean());
		// Moving the entry date back 3 days leaves 7 − 3 = 4 days.
		jdbc.update("update STUWORK_SC_ACT_BLACKLIST set ENTRY_BLACKLIST_DATE = date_sub(ENTRY_BLACKLIST_DATE, interval 3 day) where STUDENT_ID = ?", student);
		assertEquals("4", getJson("/actBlackList/page", "studentNo", "K2" + student).at("/data/records/0/punishSurplusDays").asText());
		// A further 10 days back makes 13 days in all, which is more than 7, so the remaining days
		// are expected to stop at 0 rather than go negative.
		jdbc.update("update STUWORK_SC_ACT_BLACKLIST set ENTRY_BLACKLIST_DATE = date_sub(ENTRY_BLACKLIST_DATE, interval 10 day) where STUDENT_ID = ?", student);
		assertEquals("0", getJson("/actBlackList/page", "studentNo", "K2" + student).at("/data/records/0/punishSurplusDays").asText());
	}

	/**
	 * Like Runnable, but run() may throw checked exceptions, so test bodies can call the JSON
	 * helpers without wrapping them.
	 */
	interface Body {
		void run() throws Exception;
	}

	/** 以“按违规次数”的规则（统计延迟 1 天、统计 30 天、报名未参加 2 次、禁止报名 5 天）执行，之后复原 */
	private void withRule(Body body) throws Exception {
		// Saves the current rule before it is overwritten, so the finally block can restore it.
		JsonNode old = getJson("/actBlackRuleList/getBlackListRule").path("data");
		// Ids of the entries that were unrelieved before the test; the finally block subtracts
		// them to find the entries this test added.
		List<String> before = jdbc.queryForList("select cast(id as char) from STUWORK_SC_ACT_BLACKLIST where IS_RELIEVED = '0'", String.class);
		// This rule counts absences only (isIntegrityPoints "0"): two missed enrolments within 30
		// days, checked after a 1-day delay, block enrolment for 5 days.
		assertTrue(postJson("/actBlackRuleList/submit", Map.of("isIntegrityPoints", "0", "statisticsDelayDays", 1, "statisticsDays", 30,
			"enrolledUnattendFrequency", 2, "unenrollActDays", 5)).path("success").asBoolean());
		// The restoring steps sit in finally, so a failed assertion in the body still leaves the
		// rule and the blacklist as they were.
		try {
			body.run();
		} finally {
			List<String> added = new ArrayList<>(jdbc.queryForList("select cast(id as char) from STUWORK_SC_ACT_BLACKLIST where IS_RELIEVED = '0' and is_deleted = 0", String.class));
			// What is left are the entries added while the body ran, whether by the auto check or
			// by the test's own saves.
			added.removeAll(before);
			if (!added.isEmpty()) {
				// The relieve endpoint takes one comma-separated string of ids.
				assertTrue(postJson("/actBlackList/relieve", Map.of("ids", String.join(",", added))).path("success").asBoolean());
			}
			// 响应中空值写作 -1、""、[]：原先没有规则时删去本测试的规则，否则只提交原规则的有值字段
			if (List.of("", "-1").contains(old.path("id").asText(""))) {
				// Looks up the id of the rule this test submitted, since the remove endpoint needs
				// it.
				postForm("/actBlackRuleList/remove", "ids", getJson("/actBlackRuleList/getBlackListRule").at("/data/id").asText());
			} else {
				// Rebuilds the submit body from the saved response: only scalar fields that hold a
				// value are kept, and keys ending in "Time" are dropped; nested arrays are skipped
				// here and rebuilt below.
				Map<String, Object> rule = new HashMap<>();
				old.fields().forEachRemaining(f -> {
					if (f.getValue().isValueNode() && !List.of("", "-1").contains(f.getValue().asText("")) && !f.getKey().endsWith("Time")) {
						rule.put(f.getKey(), f.getValue().asText());
					}
				});
				List<Map<String, Object>> items = new ArrayList<>();
				// Each integrity rule is reduced to the three fields the submit endpoint takes,
				// with triggerPoint as an int.
				old.path("integrityRuleList").forEach(r -> items.add(Map.of("triggerCondition", r.path("triggerCondition").asText(),
					"triggerType", r.path("triggerType").asText(), "triggerPoint", r.path("triggerPoint").asInt())));
				// The list is added only when the old rule had items, so an empty list is never
				// submitted.
				if (!items.isEmpty()) {
					rule.put("integrityRuleList", items);
				}
				assertTrue(postJson("/actBlackRuleList/submit", rule).path("success").asBoolean(), "rule restored");
			}
		}
	}

	/** 两天前结束的一次发布，学生已报名；signed 为是否签到 */
	private void signedUpToEndedPublish(long student, boolean signed) {
		// One nanoTime value is the id of the activity, the publish and the sign row, which links
		// them.
		long n = System.nanoTime();
		jdbc.update("insert into STUWORK_SC_ACTIVITY (id, is_deleted, ACTIVITY_NAME) values (?, 0, ?)", n, "Z4活动" + n);
		// The publish ended about 47 hours ago, which is past the rule's 1-day delay and inside
		// its 30-day window.
		jdbc.update("insert into STUWORK_SC_ACT_PUBLISH (id, is_deleted, ACTIVITY_ID, ACTIVITY_START_TIME, ACTIVITY_END_TIME) values (?, 0, ?, now() - interval 2 day, now() - interval 2 day + interval 1 hour)", n, n);
		// ENTRY_STATUS '1' marks the student as enrolled; SIGN_STATUS is "1" when signed in and
		// "0" when absent.
		jdbc.update("insert into STUWORK_SC_ACT_SIGN (id, is_deleted, PUBLISH_ID, STUDENT_ID, ENTRY_STATUS, SIGN_STATUS) values (?, 0, ?, ?, '1', ?)", n, n, student, signed ? "1" : "0");
	}

	@Test
	void autoCheckBlacklistsRepeatedAbsentees() throws Exception {
		// `absent` misses two publishes, which meets the rule's count of 2; `once` misses one and
		// attends the other.
		long absent = newStudent();
		long once = newStudent();
		signedUpToEndedPublish(absent, false);
		signedUpToEndedPublish(absent, false);
		signedUpToEndedPublish(once, false);
		signedUpToEndedPublish(once, true);
		withRule(() -> {
			assertTrue(postForm("/actBlackList/autoCheckBlackList").path("success").asBoolean());
			JsonNode entry = getJson("/actBlackList/page", "studentNo", "K2" + absent).at("/data/records/0");
			// The three fields are joined into one string so a failure shows the whole entry; "01"
			// is expected here, where manual entries show "02".
			assertEquals("01|2|0", entry.path("dataSource").asText() + "|" + entry.path("unattendActFrequency").asText() + "|" + entry.path("isRelieved").asText(), entry.toString());
			// The check links both missed publishes to the new entry.
			assertEquals(2, getJson("/actBlackList/getUnAttendActListByActBlackListId", "id", entry.path("id").asText()).path("data").size());
			assertEquals(0, getJson("/actBlackList/page", "studentNo", "K2" + once).at("/data/total").asInt(), "one miss is below the rule's 2");
		});
	}

	@Test
	void autoRelieveEndsExpiredEntriesOnly() throws Exception {
		long expired = newStudent();
		long fresh = newStudent();
		// Both saves happen inside withRule, so the finally block relieves the entry that stays
		// active.
		withRule(() -> {
			assertTrue(postJson("/actBlackList/save", Map.of("studentId", expired)).path("success").asBoolean());
			assertTrue(postJson("/actBlackList/save", Map.of("studentId", fresh)).path("success").asBoolean());
			// 规则禁止报名 5 天，记录未设天数时按规则
			jdbc.update("update STUWORK_SC_ACT_BLACKLIST set ENTRY_BLACKLIST_DATE = date_sub(ENTRY_BLACKLIST_DATE, interval 6 day) where STUDENT_ID = ?", expired);
			assertTrue(postForm("/actBlackList/autoRelieveActBlackList").path("success").asBoolean());
			assertEquals("1", getJson("/actBlackList/page", "studentNo", "K2" + expired).at("/data/records/0/isRelieved").asText());
			assertEquals("0", getJson("/actBlackList/page", "studentNo", "K2" + fresh).at("/data/records/0/isRelieved").asText());
		});
	}

}
