/*
 * Configures labour score rules, saves scores for two new students and checks the credits worked
 * out from them. Each score type gives score ÷ perCredit credits, capped at creditLimit. The total
 * is compared with the passCredit of the student's training level. The detail, page and remove
 * endpoints then show the labour count, the school year and the removal.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 劳动教育成绩：按成绩规则折算学分（不超过上限），总评学分与培养层次合格学分比较
 */
class LabourScoreControllerTest extends BaseControllerTest {

	/** 规则：理论 20 分 1 学分上限 4，服务、生产 8 学时 1 学分上限 2；本科合格 6 学分 */
	private void configRules() throws Exception {
		List<Map<String, Object>> submit = new ArrayList<>();
		// The config list holds one entry per group, score type and training level, and each
		// submitted entry gets the same fixed numbers, so reruns give the same rules.
		for (JsonNode r : getJson("/labourscorerule/getConfigList").path("data")) {
			String type = r.path("scoreType").asText();
			// Among group_total entries only training level '1' is submitted; the others are
			// skipped.
			if ("group_total".equals(r.path("groupType").asText()) && !"1".equals(r.path("trainingLevel").asText())) {
				continue;
			}
			// A HashMap is used so id can be added. Type '01' gets 20 per credit and a limit of 4,
			// the other types 8 and 2, and every entry carries passCredit 6.
			Map<String, Object> m = new java.util.HashMap<>(Map.of("groupType", r.path("groupType").asText(), "scoreType", type,
				"trainingLevel", r.path("trainingLevel").asText(), "perCredit", "01".equals(type) ? 20 : 8,
				"creditLimit", "01".equals(type) ? 4 : 2, "passCredit", 6));
			// Unsaved entries carry id '-1' and are sent without an id so they are created.
			if (!"-1".equals(r.path("id").asText())) {
				m.put("id", r.path("id").asText());
			}
			submit.add(m);
		}
		assertTrue(postJson("/labourscorerule/submitConfig", submit).path("success").asBoolean());
	}

	private long newStudent() {
		return insertStudent("S");
	}

	@Test
	void scoreCredits() throws Exception {
		configRules();
		JsonNode config = getJson("/labourscorerule/getConfigList").path("data");
		// Numbers come back as decimal text, for example 20.0 and 6.0.
		assertEquals("20.0", config.at("/0/perCredit").asText());
		assertEquals("6.0", config.at("/3/passCredit").asText());

		long low = newStudent();
		long high = newStudent();
		// low: theory 80 ÷ 20 = 4, right at the limit; service 10 ÷ 8 = 1.25; production 4 ÷ 8 =
		// 0.5. The total is 5.75, below 6, so not qualified.
		assertTrue(postJson("/labourscore/save", Map.of("studentId", low, "theoryScore", 80, "serviceHours", 10, "productionHours", 4)).path("success").asBoolean());
		// high: theory 100 ÷ 20 = 5, capped to 4; service 30 ÷ 8 = 3.75, capped to 2; production 8
		// ÷ 8 = 1. The total is 7, which passes 6.
		assertTrue(postJson("/labourscore/save", Map.of("studentId", high, "theoryScore", 100, "serviceHours", 30, "productionHours", 8)).path("success").asBoolean());

		JsonNode lowScore = getJson("/labourscore/page", "studentNo", "S" + low).at("/data/records/0");
		assertEquals("4.0", lowScore.path("theoryCredit").asText());
		assertEquals("1.25", lowScore.path("serviceCredit").asText());
		assertEquals("5.75", lowScore.path("totalCredit").asText());
		assertEquals("不合格", lowScore.path("isQualifiedName").asText());
		JsonNode highScore = getJson("/labourscore/page", "studentNo", "S" + high).at("/data/records/0");
		assertEquals("2.0", highScore.path("serviceCredit").asText(), "capped at the credit limit");
		assertEquals("7.0", highScore.path("totalCredit").asText());
		assertEquals("合格", highScore.path("isQualifiedName").asText());

		// An approved labour row of count 3 in school year 2025 makes the detail show count 3 and
		// the year as 2025-2026.
		jdbc.update("insert into STUWORK_SC_LABOUR (id, is_deleted, STUDENT_ID, LABOUR_TYPE, LABOUR_COUNT, SCHOOL_YEAR, APPROVE_STATUS) values (?, 0, ?, '1', 3, '2025', '1')",
			System.nanoTime(), low);
		JsonNode detail = getJson("/labourscore/detail", "studentId", low).path("data");
		assertEquals("3", detail.path("labourCount").asText());
		assertEquals("2025-2026学年", detail.at("/labourSchoolYearCounts/0/schoolYearName").asText());
		assertEquals("本科", detail.path("trainingLevelName").asText());

		// Removal reports one deleted record, after which the page finds none.
		assertTrue(postForm("/labourscore/remove", "ids", lowScore.path("id").asText()).path("msg").asText().contains("删除1条"));
		assertEquals(0, getJson("/labourscore/page", "studentNo", "S" + low).at("/data/total").asInt());
	}

	@Test
	void scoreRuleNeedsGroupAndType() throws Exception {
		// Each entry needs groupType and scoreType, and the message names the missing one.
		assertEquals("规则组不能为空", postJson("/labourscorerule/submitConfig", List.of(Map.of("scoreType", "01"))).path("msg").asText());
		assertEquals("成绩类型不能为空", postJson("/labourscorerule/submitConfig", List.of(Map.of("groupType", "group_score"))).path("msg").asText());
	}

}
