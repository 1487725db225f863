/*
 * Checks the recruitment window of the current term. It reads the current school year and term,
 * saves a window from three days before today to three days after, and expects getRecruitNewDate
 * to return that term with a range that covers today. It then finds the new row in the list by its
 * end date and deletes it together with id "1", expecting one row deleted and one failed.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 招新时间
 */
class TribeRecruitNewManageControllerTest extends TribeTestSupport {

	@Test
	void recruitmentWindowOfTheCurrentTerm() throws Exception {
		JsonNode term = getJson("/tribeManage/getNowSchoolTerm").path("data");
		String year = term.path("schoolYear").asText();
		String semester = term.path("schoolTerm").asText();
		LocalDate today = LocalDate.now();
		assertTrue(postJson("/tribeRecruitNewManage/save", Map.of("schoolYear", year, "semester", semester,
			"startDate", today.minusDays(3).toString(), "endDate", today.plusDays(3).toString())).path("success").asBoolean());

		JsonNode window = getJson("/tribeRecruitNewManage/getRecruitNewDate").path("data");
		assertEquals(year, window.path("schoolYear").asText());
		assertEquals(semester, window.path("semester").asText());
		// The dates are compared as strings, which matches date order only while both sides are
		// yyyy-MM-dd text.
		assertTrue(window.path("startDate").asText().compareTo(today.toString()) <= 0 && window.path("endDate").asText().compareTo(today.toString()) >= 0, window.toString());

		JsonNode listed = getJson("/tribeRecruitNewManage/list").path("data");
		JsonNode row = null;
		// If several rows end on today plus three days, the last one in the list is kept.
		for (JsonNode r : listed) {
			if (today.plusDays(3).toString().equals(r.path("endDate").asText())) {
				row = r;
			}
		}
		assertTrue(row != null && row.path("schoolYearName").asText().contains(year), listed.toString());
		// The ids go as one comma-separated form value; the message must report one deleted and
		// one failed.
		JsonNode deleted = postForm("/tribeRecruitNewManage/delete", "ids", row.path("id").asText() + ",1");
		assertTrue(deleted.path("msg").asText().contains("删除1条，失败1条"), deleted.toString());
	}

}
