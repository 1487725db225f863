package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.beans.factory.annotation.Autowired;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * DC1 数据中心
 */
class DataCenterControllerTest extends GradeTestSupport {

	@Autowired
	JdbcTemplate jdbc;

	private int cnt(JsonNode list, String key, String value) {
		for (JsonNode n : list) {
			if (value.equals(n.path(key).asText())) {
				return n.path("cnt").asInt();
			}
		}
		return 0;
	}

	@Test
	void dashboardCountsPublishesAndSignIns() throws Exception {
		JsonNode top = getJson("/dataCenter/topStatistics").path("data");
		String year = jdbc.queryForObject("select school_year from stub_school_calendar where start_date <= current_date and end_date >= current_date limit 1", String.class);
		JsonNode five = getJson("/dataCenter/fiveEduActivityCount", "schoolYear", year).path("data");
		JsonNode dept = getJson("/dataCenter/deptParticipateNumber").path("data");

		String publishId = newHourPublish("DC1");
		jdbc.update("insert into STUWORK_SC_ACT_SIGN (id, is_deleted, STUDENT_ID, PUBLISH_ID, ENTRY_STATUS, SIGN_STATUS) values (?, 0, 1003, ?, '1', '1')",
			System.nanoTime(), Long.valueOf(publishId));

		JsonNode top2 = getJson("/dataCenter/topStatistics").path("data");
		assertEquals(top.path("activityCount").asInt() + 1, top2.path("activityCount").asInt());
		assertEquals(top.path("ongoingActivityCount").asInt() + 1, top2.path("ongoingActivityCount").asInt(), top2.toString());
		assertEquals(top.path("activityParticipateNumber").asInt() + 1, top2.path("activityParticipateNumber").asInt());
		JsonNode five2 = getJson("/dataCenter/fiveEduActivityCount", "schoolYear", year).path("data");
		assertEquals(cnt(five, "fiveEduType", "德育") + 1, cnt(five2, "fiveEduType", "德育"), "the activity is 德育 and 智育");
		assertEquals(cnt(five, "fiveEduType", "劳育"), cnt(five2, "fiveEduType", "劳育"));
		JsonNode dept2 = getJson("/dataCenter/deptParticipateNumber").path("data");
		assertEquals(cnt(dept.path("deptList"), "deptCode", "101") + 1, cnt(dept2.path("deptList"), "deptCode", "101"));
		assertEquals(dept2.path("deptList").size(), dept2.at("/gradeList/0/cntList").size(), "one count per college for each grade");

		JsonNode ratio = getJson("/dataCenter/participateRatio").path("data");
		assertTrue(cnt(ratio.path("genderRatio"), "sex", "男") >= 2, ratio.toString());
		assertTrue(cnt(ratio.path("participateRatio"), "sex", "女") >= 1);
	}

	@Test
	void monthsRankingAndSchoolYearCheck() throws Exception {
		JsonNode months = getJson("/dataCenter/everyMonthActivityCount").path("data");
		assertEquals(12, months.size());
		assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM")), months.at("/11/month").asText());

		String publishId = newHourPublish("DC1R");
		postJson("/actgrade/saveOrUpdateGrade", Map.of("studentId", 1001, "publishId", publishId, "gradeResult", "2"));
		JsonNode ranking = getJson("/dataCenter/totalScoreRanking", "size", "1").path("data");
		assertEquals(1, ranking.size());
		assertTrue(ranking.at("/0/totalScore").asDouble() >= 1, ranking.toString());

		assertEquals("学年不能为空", getJson("/dataCenter/campusActivityCount", "schoolYear", "").path("msg").asText());
		JsonNode programme = getJson("/dataCenter/trainingProgrammeCompleteSituation", "schoolYear", "1999").path("data");
		assertEquals(0, programme.path("complete").asInt() + programme.path("notComplete").asInt());
	}

}
