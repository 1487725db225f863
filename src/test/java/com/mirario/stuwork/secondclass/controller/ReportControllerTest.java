/*
 * Checks that the report endpoints add a newly graded publish to student 1003's totals. Baselines
 * are read before the grade is saved and compared afterwards, so grades already in the shared
 * database do not change the outcome.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MvcResult;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 统计报表
 */
class ReportControllerTest extends GradeTestSupport {

	/**
	 * Puts studentId ahead of the given key/value pairs and reads the named field from the first
	 * record. An empty page counts as 0, which lets a month with no grades compare equal to 0.
	 */
	private double hours(String url, long studentId, String field, Object... params) throws Exception {
		Object[] all = new Object[params.length + 2];
		all[0] = "studentId";
		all[1] = studentId;
		System.arraycopy(params, 0, all, 2, params.length);
		JsonNode records = getJson(url, all).at("/data/records");
		return records.size() == 0 ? 0d : records.at("/0/" + field).asDouble();
	}

	@Test
	void reportsAddTheNewHours() throws Exception {
		String month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM"));
		double total = hours("/report/selectTotalGradeHourPage", 1003, "totalGradeHour");
		double monthly = hours("/report/selectMonthAddGradeHourPage", 1003, "monthAddGradeHour", "month", month);
		double rankTotal = hours("/report/selectGradeRankPage", 1003, "totalGradeHour");

		String publishId = newHourPublish("DC2");
		// Every check below expects gradeResult 3 on this publish to add 1.5 hours, and the 0.001
		// tolerance absorbs double rounding.
		postJson("/actgrade/saveOrUpdateGrade", Map.of("studentId", 1003, "publishId", publishId, "gradeResult", "3"));

		assertEquals(total + 1.5, hours("/report/selectTotalGradeHourPage", 1003, "totalGradeHour"), 0.001);
		assertEquals(monthly + 1.5, hours("/report/selectMonthAddGradeHourPage", 1003, "monthAddGradeHour", "month", month), 0.001);
		// A month long in the past has no additions, so hours() returns 0 from the empty page.
		assertEquals(0d, hours("/report/selectMonthAddGradeHourPage", 1003, "monthAddGradeHour", "month", "1999-01"), 0.001);
		assertEquals(rankTotal + 1.5, hours("/report/selectGradeRankPage", 1003, "totalGradeHour"), 0.001);
		JsonNode rank = getJson("/report/selectGradeRankPage", "studentId", 1003).at("/data/records/0");
		// Rank 1 follows from the student being the only one in the class, as the message says.
		assertEquals("1", rank.path("classRank").asText(), "王五 is alone in 计算机2402班");

		JsonNode classes = getJson("/report/selectClassActivitySituationPage", "classIds", "302").at("/data/records");
		assertTrue(classes.size() >= 1 && "计算机2402班".equals(classes.at("/0/className").asText()), classes.toString());
		// Both exports run without filters, and only the xlsx content type is checked.
		for (String url : new String[]{"/report/exportClassActivitySituation", "/report/exportGradeRank"}) {
			MvcResult r = mvc.perform(get(url).header("blade-auth", token)).andReturn();
			assertTrue(r.getResponse().getContentType().startsWith("application/vnd.openxmlformats"), url);
		}
		assertTrue(getJson("/report/selectRootGradeType").path("data").size() >= 1);
	}

}
