/*
 * Exercises the integrity-score flow over HTTP. A student has no score until the manage page is
 * first queried, which creates it at 100. Details then add or subtract points within 0 and 100,
 * and deleting a detail reverses it by its recorded points. Each test inserts its own student with
 * prefix K3 and reads the page before changing points. The activity path ties a change to a rule
 * and a publish and records the activity name and batch on the detail.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 诚信分：管理页为还没有诚信分的学生初始化满分，变更明细增减分数（封顶、保底），删除明细还原
 */
class IntegrityDetailControllerTest extends BaseControllerTest {

	/**
	 * Student numbers are 'K3' followed by the id, which the page query by studentNo relies on.
	 */
	private long newStudent() {
		return insertStudent("K3");
	}

	/**
	 * Reads the current points through the manage page, the same call that creates the score
	 * record.
	 */
	private String points(long student) throws Exception {
		return getJson("/integrityManage/page", "studentId", student).at("/data/records/0/integrityPoints").asText();
	}

	@Test
	void pointChangesAndUndo() throws Exception {
		long student = newStudent();
		// Before the manage page is read the student has no score, so the change is refused.
		JsonNode notYet = postJson("/integrityDetail/save", Map.of("studentId", student, "triggerType", "2", "triggerPoint", 3, "triggerCondition", "迟到"));
		assertTrue(notYet.path("msg").asText().startsWith("未查询到该学生现有诚信分"), notYet.toString());

		// This first query creates the score at 100 and is expected to show the name of dept 101.
		JsonNode page = getJson("/integrityManage/page", "deptId", 101, "studentNo", "K3" + student);
		assertEquals(1, page.at("/data/total").asInt(), page.toString());
		assertEquals("100", page.at("/data/records/0/integrityPoints").asText(), "initialised at the maximum");
		assertEquals("计算机学院", page.at("/data/records/0/deptName").asText());

		// The subtraction is sent as a negative triggerPoint: 100 − 3 = 97.
		assertTrue(postJson("/integrityDetail/save", Map.of("studentId", student, "triggerType", "2", "triggerPoint", -3, "triggerCondition", "迟到")).path("success").asBoolean());
		assertEquals("97", points(student));
		// Adding 5 to 97 would give 102, so the score stops at 100.
		assertTrue(postJson("/integrityDetail/save", Map.of("studentId", student, "triggerType", "1", "triggerPoint", 5, "triggerCondition", "表彰")).path("success").asBoolean());
		assertEquals("100", points(student), "an addition is capped at the maximum");

		JsonNode details = getJson("/integrityDetail/page", "studentId", student).path("data");
		assertEquals(2, details.path("total").asInt());
		// Details come newest first, with the sign written into triggerPointStr.
		assertEquals("+5", details.at("/records/0/triggerPointStr").asText());
		assertEquals("-3", details.at("/records/1/triggerPointStr").asText());

		// 删除加分明细：按明细分数减回（100 - 5）
		assertTrue(postForm("/integrityDetail/delete", "id", details.at("/records/0/id").asText()).path("success").asBoolean());
		// Deleting the +5 detail takes off all 5 points even though only 3 were applied: 100 − 5 =
		// 95.
		assertEquals("95", points(student));
		// The deleted detail can no longer be found, so a second delete fails.
		assertEquals("获取当前诚信分变更明细失败！", postForm("/integrityDetail/delete", "id", details.at("/records/0/id").asText()).path("msg").asText());
	}

	@Test
	void limitsAndActivityRules() throws Exception {
		long student = newStudent();
		// Read once only to create the score at 100.
		getJson("/integrityManage/page", "studentId", student);
		assertEquals("该学生当前诚信分为满分，不可增加！",
			postJson("/integrityDetail/save", Map.of("studentId", student, "triggerType", "1", "triggerPoint", 1)).path("msg").asText());
		// Set to 0 directly so the lower bound can be reached.
		jdbc.update("update STUWORK_SC_INTEGRITY_MANAGE set INTEGRITY_POINTS = 0 where STUDENT_ID = ?", student);
		assertEquals("该学生已无分可减！",
			postJson("/integrityDetail/save", Map.of("studentId", student, "triggerType", "2", "triggerPoint", 1)).path("msg").asText());

		// 活动管理中按诚信分变更规则加分，明细记下活动
		long id = System.nanoTime();
		// One nanoTime id is reused for the rule, the activity and the publish rows; the rule adds
		// 4 points, giving 0 + 4 = 4.
		jdbc.update("insert into STUWORK_SC_INTEGRITY_RULE (id, is_deleted, TRIGGER_CONDITION, TRIGGER_TYPE, TRIGGER_POINT) values (?, 0, '参加活动', '1', 4)", id);
		jdbc.update("insert into STUWORK_SC_ACTIVITY (id, is_deleted, ACTIVITY_NAME) values (?, 0, ?)", id, "K3活动" + id);
		jdbc.update("insert into STUWORK_SC_ACT_PUBLISH (id, is_deleted, ACTIVITY_ID, ACTIVITY_BATCH) values (?, 0, ?, '第1场')", id, id);
		// ruleId 1 is expected to match no rule.
		assertEquals("查询对应的诚信分变更规则失败！",
			postJson("/integrityDetail/savePublish", Map.of("studentId", student, "ruleId", 1, "publishId", id)).path("msg").asText());
		assertTrue(postJson("/integrityDetail/savePublish", Map.of("studentId", student, "ruleId", id, "publishId", id)).path("success").asBoolean());
		assertEquals("4", points(student));
		JsonNode detail = getJson("/integrityDetail/page", "studentId", student).at("/data/records/0");
		assertEquals("K3活动" + id, detail.path("activityName").asText());
		assertEquals("第1场", detail.path("activityBatch").asText());
		// Only the rule row is deleted at the end; the activity and publish rows stay.
		jdbc.update("delete from STUWORK_SC_INTEGRITY_RULE where id = ?", id);
	}

}
