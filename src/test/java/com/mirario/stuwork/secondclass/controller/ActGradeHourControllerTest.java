/*
 * Tests the hour ledger behind a student's second classroom totals, and the transcript endpoints.
 * Each grade has its own hour row; adding a row with a category type raises both the total and
 * that category's column, and removing the row takes the amount back off. `total` reads a
 * student's summary row by student number and is called before and after each change. The
 * transcript test switches the request token to a student, because those endpoints read the
 * current user.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springblade.stub.TokenCommand;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 二课学时与学生总成绩，学生成绩单
 */
class ActGradeHourControllerTest extends GradeTestSupport {

	/**
	 * Takes the first record, since a student number matches at most one summary row in these
	 * tests.
	 */
	private JsonNode total(String studentNo) throws Exception {
		return getJson("/actgradehour/totalPage", "studentNo", studentNo).at("/data/records/0");
	}

	@Test
	void hourLedgerFeedsStudentTotals() throws Exception {
		String publishId = newHourPublish("G4");
		postJson("/actgrade/saveOrUpdateGrade", Map.of("studentId", 1002, "publishId", publishId, "gradeResult", "2"));
		String gradeId = gradeId(publishId, 1002);
		// Student 1002's totals before any hours are added, used as the baseline.
		JsonNode before = total("2024010102");

		// Adds 2 hours of classSportType "4" to the grade, so the grade now has two hour rows.
		assertTrue(postJson("/actgradehour/save", Map.of("actGradeId", gradeId, "gradeHour", 2, "classSportType", "4")).path("success").asBoolean());
		JsonNode hours = getJson("/actgradehour/list", "actGradeId", gradeId);
		assertEquals(2, hours.at("/data/total").asInt(), "the grade's own hour row and the added one");
		JsonNode after = total("2024010102");
		// Both the total and the 美育 column rise by 2.
		assertEquals(before.path("totalGrade").asDouble() + 2, after.path("totalGrade").asDouble(), 0.001);
		assertEquals(before.path("meiGrade").asDouble() + 2, after.path("meiGrade").asDouble(), 0.001, "classSportType 4 is 美育");
		assertEquals("本科", after.path("trainingLevelName").asText());

		String added = null;
		// Finds the added row by its type, because the grade's own row is in the same list.
		for (JsonNode h : hours.at("/data/records")) {
			if ("4".equals(h.path("classSportType").asText())) {
				added = h.path("id").asText();
			}
		}
		// Id "1" is expected to fail, so the message reports one deleted and one failed, and the
		// totals return to the baseline.
		JsonNode removed = postForm("/actgradehour/remove", "ids", added + ",1");
		assertTrue(removed.path("msg").asText().contains("删除1条，失败1条"), removed.toString());
		assertEquals(before.path("totalGrade").asDouble(), total("2024010102").path("totalGrade").asDouble(), 0.001);

		JsonNode titles = getJson("/actgradehour/getTotalTableTitle");
		// The "deGrade" column is present only when the sport-type switch is open.
		assertTrue(titles.path("data").toString().contains("deGrade"), "the sport-type switch is open");
	}

	@Test
	void studentTranscript() throws Exception {
		String name = unique("G5A");
		String typeId = newType(unique("G5T"), 0, "1", "1", null);
		// gradeHourChangeRule 1 is expected to give at least 1.5 hours from a result of 1.5.
		String publishId = newPublish(newActivity(name, typeId, Map.of("gradeHourChangeRule", 1)));
		postJson("/actgrade/saveOrUpdateGrade", Map.of("studentId", 1003, "publishId", publishId, "gradeResult", "1.5"));

		// From here on every request is made as student 1003. JUnit creates a new instance for
		// each test method, so other tests keep the admin token.
		token = "bearer " + TokenCommand.createToken("2024010201", 1003L, "student", "101");
		JsonNode detail = getJson("/actgradehour/getScStuSchoolReportDetail");
		assertEquals("王五", detail.at("/data/studentName").asText());
		assertEquals("女", detail.at("/data/sexName").asText());
		assertTrue(detail.at("/data/totalHours").asDouble() >= 1.5, detail.toString());
		// The ranks come back as strings and are parsed to check that they are at least 1.
		assertTrue(Integer.parseInt(detail.at("/data/schoolRank").asText()) >= 1, detail.toString());
		assertTrue(Integer.parseInt(detail.at("/data/deptRank").asText()) >= 1, detail.toString());
		JsonNode report = getJson("/actgradehour/getScStuSchoolReportByStudent");
		assertTrue(report.path("data").toString().contains("\"activityName\":\"" + name + "\""), report.toString());
		JsonNode print = getJson("/actgradehour/getScStuSchoolReportPrintDetail");
		// The print view returns the student number of the current user.
		assertEquals("2024010201", print.at("/data/studentNo").asText());
	}

}
