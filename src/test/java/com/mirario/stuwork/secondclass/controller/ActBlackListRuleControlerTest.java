/*
 * Tests the blacklist rule endpoints and the integrity point rules saved with it. Submitting with
 * isIntegrityPoints "1" stores the rule together with its integrity rule list, which the integrity
 * rule list endpoint then returns. A second submit updates the same rule, keeping its id, and with
 * isIntegrityPoints "0" it removes those integrity rules. A second test checks that the leave days
 * and the leave count must be given together.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 黑名单规则（表中只保留一条规则）及其诚信分变更规则
 */
class ActBlackListRuleControlerTest extends BaseControllerTest {

	@Test
	void ruleWithIntegrityRules() throws Exception {
		// The nanoTime suffix makes the trigger condition unique, so the contains checks below
		// find only this test's rule.
		String cond = "K1-" + System.nanoTime();
		JsonNode saved = postJson("/actBlackRuleList/submit", Map.of("isIntegrityPoints", "1", "minIntegrityPoints", 60,
			"statisticsDelayDays", 1, "statisticsDays", 30, "enrolledUnattendFrequency", 3, "unenrollActDays", 20,
			"integrityRuleList", List.of(Map.of("triggerCondition", cond, "triggerType", "2", "triggerPoint", -5))));
		assertTrue(saved.path("success").asBoolean(), saved.toString());

		JsonNode rule = getJson("/actBlackRuleList/getBlackListRule").path("data");
		assertEquals("20", rule.path("unenrollActDays").asText());
		assertEquals(cond, rule.at("/integrityRuleList/0/triggerCondition").asText());
		// The −5 that was submitted reads back as "5".
		assertEquals("5", rule.at("/integrityRuleList/0/triggerPoint").asText(), "the point is kept as a magnitude");
		assertTrue(getJson("/integrityRule/getRuleList").path("data").toString().contains(cond));
		// The rule page lists this rule as its first record.
		assertEquals(rule.path("id").asText(), getJson("/actBlackRuleList/page").at("/data/records/0/id").asText());

		// 再次提交只更新这一条规则；关闭诚信分时删除其诚信分变更规则
		assertTrue(postJson("/actBlackRuleList/submit", Map.of("isIntegrityPoints", "0", "statisticsDelayDays", 1,
			"statisticsDays", 30, "enrolledUnattendFrequency", 3, "unenrollActDays", 30)).path("success").asBoolean());
		JsonNode again = getJson("/actBlackRuleList/getBlackListRule").path("data");
		// The id is unchanged, which shows the second submit updated the rule rather than adding
		// one.
		assertEquals(rule.path("id").asText(), again.path("id").asText());
		assertEquals("30", again.path("unenrollActDays").asText());
		assertFalse(getJson("/integrityRule/getRuleList").path("data").toString().contains(cond));

		// Removing id "1", which the test expects to match no rule, reports "失败1条" (one failed).
		JsonNode missing = postForm("/actBlackRuleList/remove", "ids", "1");
		assertTrue(missing.path("msg").asText().contains("失败1条"), missing.toString());
	}

	@Test
	void leaveDaysAndFrequencyGoTogether() throws Exception {
		// The leave days without a leave count are refused.
		JsonNode onlyDays = postJson("/actBlackRuleList/submit", Map.of("isIntegrityPoints", "0", "leaveStatisticsDays", 10));
		assertEquals("请假统计天数和请假次数均要必填且值要大于0", onlyDays.path("msg").asText());
		// When both are given but one is 0, a different message comes back, so presence and value
		// are checked in two steps.
		JsonNode zero = postJson("/actBlackRuleList/submit", Map.of("isIntegrityPoints", "0", "leaveStatisticsDays", 10, "leaveFrequency", 0));
		assertEquals("请假统计天数和请假次数值均要大于0", zero.path("msg").asText());
	}

}
