/*
 * Tests activity grades end to end: saving a grade on the server side, rules for levels and
 * numbers, grades entered by hand for a type, the approval flow, the Excel exports, and the
 * analysis endpoints. The support class builds activity types, activities and publishes; most
 * tests use an hour publish, where the expected hours are the result times 0.5, and compare a
 * student's total hours before and after. The approval test moves grades from entered, to waiting
 * for approval, to passed or not passed, and reads the counts after each step. The analysis test
 * records figures first, adds 4 hours, and checks which figures change.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MvcResult;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 活动成绩、成绩审核、成绩导出；成绩分析
 */
class ActGradeControllerTest extends GradeTestSupport {

	@Test
	void serverGradeCountsHoursByRule() throws Exception {
		String publishId = newHourPublish("G1");
		double before = totalHours(1001);

		JsonNode saved = postJson("/actgrade/saveOrUpdateGrade", Map.of("studentId", 1001, "publishId", publishId, "gradeResult", "6"));
		assertTrue(saved.path("success").asBoolean(), saved.toString());
		JsonNode grade = getJson("/actgrade/page", "publishId", publishId).at("/data/records/0");
		assertEquals("2", grade.path("gradeStatus").asText(), "server-side grades pass at once");
		assertEquals("3.0", grade.path("gradeHour").asText(), "6 x rule 0.5");
		assertEquals(before + 3, totalHours(1001), 0.001);

		JsonNode details = getJson("/actgrade/getActGradeDetailList", "studentId", 1001, "publishId", publishId);
		// The grade detail lists the category names of the type, joined by commas.
		assertEquals("德育,智育", details.at("/data/0/classSportTypeName").asText(), details.toString());

		// 已通过的成绩只能在服务端删除
		assertTrue(postForm("/actgrade/remove", "ids", grade.path("id").asText()).path("msg").asText().contains("失败1条"));
		// serviceRemove deletes the passed grade, and the total drops back to its earlier value.
		assertTrue(postForm("/actgrade/serviceRemove", "ids", grade.path("id").asText()).path("msg").asText().contains("删除1条"));
		assertEquals(before, totalHours(1001), 0.001);
	}

	@Test
	void gradeInputIsChecked() throws Exception {
		String typeId = newType(unique("G1L"), 0, "2", "1", null);
		// The level list defines "一等奖" as worth 3 hours, so only that name is a valid result for
		// this publish.
		String actId = newActivity(unique("G1LA"), typeId, Map.of("actHourLevelList",
			List.of(Map.of("levelName", "一等奖", "changeHour", 3, "levelSort", 0))));
		String levelPublish = newPublish(actId);
		// A level name not in the list is refused.
		JsonNode unknownLevel = postJson("/actgrade/saveOrUpdateGrade", Map.of("studentId", 1002, "publishId", levelPublish, "gradeResult", "特等奖"));
		assertEquals("成绩等级不正确！", unknownLevel.path("msg").asText());
		postJson("/actgrade/saveOrUpdateGrade", Map.of("studentId", 1002, "publishId", levelPublish, "gradeResult", "一等奖"));
		JsonNode grade = getJson("/actgrade/page", "publishId", levelPublish).at("/data/records/0");
		assertEquals("一等奖", grade.path("gradeResult").asText(), "level grades show the level name");
		// The hours come from the level's changeHour, 3, not from the result.
		assertEquals("3.0", grade.path("gradeHour").asText());

		String hourPublish = newHourPublish("G1N");
		// On an hour publish a result that is not a number is refused.
		JsonNode notNumber = postJson("/actgrade/saveOrUpdateGrade", Map.of("studentId", 1002, "publishId", hourPublish, "gradeResult", "abc"));
		assertEquals("该成绩类型只能为数字！", notNumber.path("msg").asText());
		// A submit without studentId is refused.
		JsonNode noStudent = postJson("/actgrade/submit", Map.of("publishId", hourPublish, "gradeResult", "1"));
		assertFalse(noStudent.path("success").asBoolean());
		// The ids " " contain only a space, and the response treats them as empty.
		assertEquals("ids不能为空！", postJson("/actgrade/removeBatch", Map.of("ids", " ")).path("msg").asText());
	}

	@Test
	void gradeManageSavesHoursOfTheType() throws Exception {
		String typeId = newType(unique("G1M"), 0, "1", "1", "3");
		double before = totalHours(1003);
		// Here the hours are given directly as 2.5 and are added to the total unchanged.
		JsonNode saved = postJson("/actgrade/saveOrUpdateGradeManage", Map.of("studentId", 1003, "activityName", unique("G1M"),
			"activityCategory", typeId, "schoolYear", "2026", "gradeResult", "5", "gradeHour", 2.5));
		assertTrue(saved.path("success").asBoolean(), saved.toString());
		assertEquals(before + 2.5, totalHours(1003), 0.001);
		// Without activityCategory the save is refused.
		JsonNode missing = postJson("/actgrade/saveOrUpdateGradeManage", Map.of("studentId", 1003, "activityName", "x", "schoolYear", "2026", "gradeResult", "5"));
		assertFalse(missing.path("success").asBoolean());
	}

	@Test
	void approvalFlow() throws Exception {
		String publishId = newHourPublish("G2");
		// Grades made with submit wait to be committed, unlike saveOrUpdateGrade, which passes
		// them at once.
		postJson("/actgrade/submit", Map.of("studentId", 1001, "publishId", publishId, "gradeResult", "4"));
		postJson("/actgrade/submit", Map.of("studentId", 1002, "publishId", publishId, "gradeResult", "2"));
		JsonNode counts = getJson("/actgrade/getApproveCountByPublishId", "publishId", publishId);
		assertEquals("2", counts.at("/data/waitCommitNum").asText(), "entered grades wait to be committed");
		String g1 = gradeId(publishId, 1001);
		String g2 = gradeId(publishId, 1002);

		assertTrue(postJson("/actgrade/commitApprove", Map.of("ids", g1 + "," + g2)).path("success").asBoolean());
		assertEquals("2", getJson("/actgrade/getApproveCountByPublishId", "publishId", publishId).at("/data/waitApproveNum").asText());
		assertEquals("操作成功，审核通过1条，失败0条", postJson("/actgrade/approvePass", Map.of("ids", g1)).path("msg").asText());
		// g1 has already passed, so only g2 is marked as not passed: 1 succeeds and 1 fails.
		assertEquals("操作成功，审核不通过1条，失败1条", postJson("/actgrade/approveNotPass", Map.of("ids", g1 + "," + g2)).path("msg").asText());
		counts = getJson("/actgrade/getApproveCountByPublishId", "publishId", publishId);
		assertEquals("1", counts.at("/data/passNum").asText());
		assertEquals("0", counts.at("/data/waitApproveNum").asText());
		// g1's result of 4 gives 4 × 0.5 = 2.0 hours.
		assertEquals("2.0", getJson("/actgrade/page", "publishId", publishId, "studentId", 1001).at("/data/records/0/gradeHour").asText());
		// 不通过的成绩可再次提交审核
		assertTrue(postJson("/actgrade/commitApprove", Map.of("ids", g2)).path("success").asBoolean());
		assertEquals("ids不能为空！", postJson("/actgrade/commitApprove", Map.of("ids", "")).path("msg").asText());
	}

	@Test
	void exportsAreWorkbooks() throws Exception {
		String publishId = newHourPublish("G3");
		postJson("/actgrade/saveOrUpdateGrade", Map.of("studentId", 1003, "publishId", publishId, "gradeResult", "2"));
		// Each export must answer 200 with an Office Open XML content type and a body that is not
		// empty.
		for (String url : new String[]{"/actgrade/exportActGradeDetail?publishId=" + publishId, "/actgrade/exportActGrade?studentId=1003",
			"/actgrade/exportActFourCategoryStudentStatisticsData?studentId=1003", "/actgrade/exportActFourCategoryDeptStatisticsData"}) {
			// These requests use MockMvc directly because the body is binary and not JSON.
			MvcResult r = mvc.perform(get(url).header("blade-auth", token)).andReturn();
			assertEquals(200, r.getResponse().getStatus(), url);
			assertTrue(r.getResponse().getContentType().startsWith("application/vnd.openxmlformats"), url);
			assertTrue(r.getResponse().getContentAsByteArray().length > 0, url);
		}
	}

	@Test
	void analyticsFollowTheStudentsHours() throws Exception {
		String publishId = newHourPublish("DC3");
		// The figures are read before the grade is added so only the change is compared.
		JsonNode five = getJson("/actgrade/getFiveEduDevelopSituation", "studentId", 1002);
		double de = five.at("/data/studentData/0").asDouble();
		double lao = five.at("/data/studentData/4").asDouble();
		JsonNode four = getJson("/actgrade/getActFourCategoryStudentStatisticsData", "studentId", 1002);
		double fourTotal = four.at("/data/records/0/totalScore").asDouble();
		// A result of 8 gives 8 × 0.5 = 4 hours on the new type.
		postJson("/actgrade/saveOrUpdateGrade", Map.of("studentId", 1002, "publishId", publishId, "gradeResult", "8"));

		five = getJson("/actgrade/getFiveEduDevelopSituation", "studentId", 1002);
		assertEquals("德育", five.at("/data/names/0").asText());
		assertEquals(de + 4, five.at("/data/studentData/0").asDouble(), 0.001, "the grade counts for 德育");
		assertEquals(lao, five.at("/data/studentData/4").asDouble(), 0.001, "and not for 劳育");
		JsonNode practice = getJson("/actgrade/getIntegratedPracticeActivity", "studentId", 1002);
		assertTrue(practice.at("/data/list").toString().contains("\"gradeHour\":4.0"), practice.toString());
		JsonNode ranking = getJson("/actgrade/getSecondClassGradeRanking", "studentId", 1002);
		// The rank is at least 1 and the class has at least two students, as the base data
		// provides.
		assertTrue(ranking.at("/data/classRank").asInt() >= 1 && ranking.at("/data/classNum").asInt() >= 2, ranking.toString());
		four = getJson("/actgrade/getActFourCategoryStudentStatisticsData", "studentId", 1002);
		double newTotal = four.at("/data/records/0/totalScore").asDouble();
		// 新分类为根分类：只在它是前四个根分类之一时计入
		assertTrue(newTotal == fourTotal || Math.abs(newTotal - fourTotal - 4) < 0.001, four.toString());
		// Dept 101 gives one row in the dept statistics.
		assertEquals(1, getJson("/actgrade/getActFourCategoryDeptStatisticsData", "deptId", 101).at("/data/total").asInt());

		// An unknown student id gets the "查无此学生" (no such student) message.
		assertEquals("查无此学生", getJson("/actgrade/getDevelopPlanList", "studentId", 999999).path("msg").asText());
	}

}
