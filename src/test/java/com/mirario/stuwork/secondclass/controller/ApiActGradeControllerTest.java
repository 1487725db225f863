/*
 * Exercises the student-facing grade endpoints: two grades are recorded through the admin save
 * endpoint for one student on two publishes of the same activity, then that student's token is
 * used to read totals, per-category totals, a detail page and single-publish details.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 我的成绩（app /v1/api/secondclass/actgrade）
 */
class ApiActGradeControllerTest extends ActSignTestSupport {

	private static final String API = "/v1/api/secondclass/actgrade";

	@Test
	void myGradesFromRecordedGrades() throws Exception {
		long act = newActivity("1", Map.of());
		long pub1 = newPublish(act, Map.of()), pub2 = newPublish(act, Map.of());
		long s = newStudent("1");
		assertTrue(postJson("/actgrade/saveOrUpdateGrade", Map.of("publishId", pub1, "studentId", s, "gradeResult", "80")).path("success").asBoolean());
		assertTrue(postJson("/actgrade/saveOrUpdateGrade", Map.of("publishId", pub2, "studentId", s, "gradeResult", "10")).path("success").asBoolean());
		// The category name is found by matching the type id, cast to text, against the activity's
		// ACTIVITY_CATEGORY, because the per-category query takes that name as its key.
		String typeName = jdbc.queryForObject("select t.CLASS_NAME from STUWORK_SC_ACTIVITY a join STUWORK_SC_ACT_TYPE t on cast(t.id as char) = a.ACTIVITY_CATEGORY where a.id = ?", String.class, act);
		String me = studentToken(s);

		JsonNode total = as(me, () -> getJson(API + "/getMyActGradeTotal"));
		// 45.0 equals (80 + 10) / 2, so the total is expected to be the average of the two
		// recorded grades.
		assertEquals(45.0, total.at("/data/totalGrade").asDouble(), total.toString());
		assertEquals(2, total.at("/data/numbers").asInt());
		JsonNode byType = as(me, () -> getJson(API + "/getMyTotalGradeByQueryKey", "queryKey", typeName));
		assertEquals(45.0, byType.at("/data/0/totalGrade").asDouble(), byType.toString());
		// An unknown category yields an empty data array rather than a failure.
		assertEquals(0, as(me, () -> getJson(API + "/getMyTotalGradeByQueryKey", "queryKey", "没有这个分类")).path("data").size());

		JsonNode page = as(me, () -> getJson(API + "/getMyActGradeDetailPage", "studentId", 1));
		assertEquals(2, page.at("/data/total").asInt(), page.toString());
		assertEquals("80", as(me, () -> getJson(API + "/getMyActGradeDetail", "publishId", pub1)).at("/data/gradeResult").asText());
		assertEquals(40.0, as(me, () -> getJson(API + "/getMyActGradeDetail4User", "publishId", pub1)).at("/data/classHours").asDouble());
		assertTrue(as(me, () -> getJson(API + "/getSchoolAverageActGradeTotal")).path("success").asBoolean());
	}

}
