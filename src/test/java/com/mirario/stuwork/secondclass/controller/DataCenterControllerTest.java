/*
 * Checks the data-center statistics by reading each figure, adding one publish with a sign-in or
 * grade through the shared helpers, and reading again. The expectations are therefore deltas and
 * hold whatever data already exists. Other tests check shapes and validation, and one rebuilds the
 * training-programme snapshot through its batch endpoint before and after a grade is added.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 数据中心
 */
class DataCenterControllerTest extends GradeTestSupport {

	/**
	 * Returns the cnt of the first element whose key field reads exactly value, or 0 when none
	 * does, so a category missing from a list counts as zero.
	 */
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
		// The school year is the one in the stub calendar whose range covers today.
		String year = jdbc.queryForObject("select school_year from stub_school_calendar where start_date <= current_date and end_date >= current_date limit 1", String.class);
		JsonNode five = getJson("/dataCenter/fiveEduActivityCount", "schoolYear", year).path("data");
		JsonNode dept = getJson("/dataCenter/deptParticipateNumber").path("data");

		String publishId = newHourPublish("DC1");
		// One sign-in on the new publish, by student 1003 with entry and sign status 1, adds one
		// to each participation figure.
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
		// Only lower bounds are asserted, so rows already in the database can add to them.
		assertTrue(cnt(ratio.path("genderRatio"), "sex", "男") >= 2, ratio.toString());
		assertTrue(cnt(ratio.path("participateRatio"), "sex", "女") >= 1);
	}

	@Test
	void monthsRankingAndSchoolYearCheck() throws Exception {
		JsonNode months = getJson("/dataCenter/everyMonthActivityCount").path("data");
		assertEquals(12, months.size());
		// Twelve months ending with the current one, labelled yyyy.MM, so index 11 is this month.
		assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM")), months.at("/11/month").asText());

		String publishId = newHourPublish("DC1R");
		postJson("/actgrade/saveOrUpdateGrade", Map.of("studentId", 1001, "publishId", publishId, "gradeResult", "2"));
		// With size 1 the ranking holds one entry; after a grade of 2 for student 1001, its top
		// total is at least 1.
		JsonNode ranking = getJson("/dataCenter/totalScoreRanking", "size", "1").path("data");
		assertEquals(1, ranking.size());
		assertTrue(ranking.at("/0/totalScore").asDouble() >= 1, ranking.toString());

		assertEquals("学年不能为空", getJson("/dataCenter/campusActivityCount", "schoolYear", "").path("msg").asText());
		// 1999 has no programme data, so complete and notComplete are both 0.
		JsonNode programme = getJson("/dataCenter/trainingProgrammeCompleteSituation", "schoolYear", "1999").path("data");
		assertEquals(0, programme.path("complete").asInt() + programme.path("notComplete").asInt());
	}

	@Test
	void programmeSnapshotIsRebuiltByTheBatchTrigger() throws Exception {
		// A year string no real data uses: 2 followed by up to eight digits of nanoTime.
		String year = "2" + System.nanoTime() % 100000000;
		// A type is created first, then a rule whose item (upper limit 10, pass mark 2) counts
		// that type, then a rule suit applying the rule to grade 2024 in this year; each later
		// call needs an id read back from the one before it.
		postJson("/acttype/submit", Map.of("classPid", 0, "className", "Z10-" + year));
		String type = getJson("/acttype/list", "className", "Z10-" + year).at("/data/records/0/id").asText();
		postJson("/actGradeRule/submit", Map.of("ruleName", "Z10-" + year, "actGradeItemList", List.of(Map.of("gradeItemName", "z" + year,
			"totalScoreUpperlimit", 10, "passStandard", 2, "sort", 1, "actTypeList", List.of(Map.of("activityCategory", type))))));
		String ruleId = getJson("/actGradeRule/page", "ruleName", "Z10-" + year).at("/data/records/0/id").asText();
		postJson("/actGradeRuleSuit/submit", Map.of("grade", "2024", "actGradeRuleSuitItemList", List.of(Map.of("gradeRuleId", ruleId, "schoolYear", year))));

		// Before any grade is added, no student has completed the programme.
		assertTrue(postForm("/dataCenter/updateStudentTrainingProgramme").path("data").asBoolean());
		JsonNode before = getJson("/dataCenter/trainingProgrammeCompleteSituation", "schoolYear", year).path("data");
		assertEquals(0, before.path("complete").asInt());
		int students = before.path("notComplete").asInt();
		assertTrue(students > 0, before.toString());

		// A 合格 grade with 3 hours in the rule's type is recorded for student 1001 directly, with
		// no publish.
		postJson("/actgrade/saveOrUpdateGradeManage", Map.of("studentId", 1001, "activityName", "Z10-" + year,
			"activityCategory", type, "schoolYear", year, "gradeResult", "合格", "gradeHour", 3));
		// 快照未重建前数据中心读到的仍是旧数据
		assertEquals(0, getJson("/dataCenter/trainingProgrammeCompleteSituation", "schoolYear", year).at("/data/complete").asInt());
		// Only after this second rebuild does 1001 move from notComplete to complete.
		postForm("/dataCenter/updateStudentTrainingProgramme");
		JsonNode after = getJson("/dataCenter/trainingProgrammeCompleteSituation", "schoolYear", year).path("data");
		assertEquals(1, after.path("complete").asInt(), after.toString());
		assertEquals(students - 1, after.path("notComplete").asInt());
	}

}
