/*
 * Tests activity ratings: students rate a publish, each rating is stored under the current user,
 * and the page lists ratings filtered by publish and by rater. A second test checks the input
 * rules in order: missing publish id, missing score, a score out of range, the 0 lower bound being
 * accepted, and a repeated rating being refused.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 活动评价
 */
class ActEvaluationControllerTest extends ActSignTestSupport {

	/**
	 * A response passes only when success is false and msg contains the expected text; the whole
	 * response is printed on failure.
	 */
	private static void assertFail(JsonNode r, String msgPart) {
		assertTrue(!r.path("success").asBoolean() && r.path("msg").asText().contains(msgPart), r.toString());
	}

	@Test
	void participantsRateAPublishOnce() throws Exception {
		long pub = newPublish(newActivity("1", Map.of()), Map.of());
		long s1 = newStudent("1"), s2 = newStudent("1");
		assertTrue(as(studentToken(s1), () -> postJson("/actEvaluation/saveActEvaluation",
			Map.of("publishId", pub, "evaluationScore", 5, "evaluationLabels", "组织有序"))).path("success").asBoolean());
		// s2 sends evaluatorId 1, but the test expects s2's own id to be stored.
		assertTrue(as(studentToken(s2), () -> postJson("/actEvaluation/saveActEvaluation",
			Map.of("publishId", pub, "evaluationScore", 3.5, "evaluatorId", 1))).path("success").asBoolean());

		JsonNode page = getJson("/actEvaluation/getActEvaluation", "publishId", pub);
		assertEquals(2, page.at("/data/total").asInt(), page.toString());
		// The test expects s2's rating, the later of the two, as the first record.
		JsonNode second = page.at("/data/records/0");
		assertEquals(String.valueOf(s2), second.path("evaluatorId").asText(), "评价人总是当前用户");
		// The rater number is "S" + id, taken from the student base data of the support class.
		assertEquals("S" + s2, second.path("evaluatorNo").asText());
		assertEquals("计算机学院", second.path("evaluatorDept").asText());
		// Filtering by evaluatorId s1 leaves one rating.
		assertEquals(1, getJson("/actEvaluation/getActEvaluation", "publishId", pub, "evaluatorId", s1).at("/data/total").asInt());
	}

	@Test
	void evaluationRules() throws Exception {
		long pub = newPublish(newActivity("1", Map.of()), Map.of());
		String me = studentToken(newStudent("1"));
		assertFail(as(me, () -> postJson("/actEvaluation/saveActEvaluation", Map.of("evaluationScore", 4))), "未获取到发布ID");
		assertFail(as(me, () -> postJson("/actEvaluation/saveActEvaluation", Map.of("publishId", pub))), "未获取到评分");
		// 6 is out of range; 0 is accepted on the next line, so both ends 0 and 5 are allowed.
		assertFail(as(me, () -> postJson("/actEvaluation/saveActEvaluation", Map.of("publishId", pub, "evaluationScore", 6))), "评分范围为0-5");
		assertTrue(as(me, () -> postJson("/actEvaluation/saveActEvaluation", Map.of("publishId", pub, "evaluationScore", 0))).path("success").asBoolean());
		// The same student has already rated this publish with 0, so the second rating is refused.
		assertFail(as(me, () -> postJson("/actEvaluation/saveActEvaluation", Map.of("publishId", pub, "evaluationScore", 4))), "不可重复评价");
	}

}
