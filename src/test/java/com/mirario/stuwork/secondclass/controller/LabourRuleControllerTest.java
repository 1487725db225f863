/*
 * Checks that labour rules saved through the admin endpoint are what the student app reads back.
 * It then pages, edits and deletes a single training-level rule through /labourruletl. The admin
 * read lists one entry per labour type and per training level. Entries not yet saved carry id '-1'
 * and are submitted without an id so they are created; the others keep their id and are updated.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 劳动教育规则：各劳动类型合格次数、各培养层次上报学年数
 */
class LabourRuleControllerTest extends BaseControllerTest {

	@Test
	void ruleConfig() throws Exception {
		// Varies from run to run so the values read back can only come from this submit; for a
		// non-negative nanoTime it lies between 10 and 59.
		int times = (int) (System.nanoTime() % 50) + 10;
		JsonNode rules = getJson("/labourrule/getRule").path("data");
		JsonNode daily = rules.at("/labourTypeRuleList/0");
		assertEquals("日常生活劳动", daily.path("ruleTypeName").asText(), "one entry per labour-type dictionary item");
		// Index 2 is the graduate level, training level '3'.
		JsonNode level = rules.at("/trainingLevelRuleList/2");
		assertEquals("研究生", level.path("trainingLevelName").asText());

		Map<String, Object> typeRule = "-1".equals(daily.path("id").asText()) ? Map.of("ruleType", "1", "passCount", times)
			: Map.of("id", daily.path("id").asText(), "ruleType", "1", "passCount", times);
		Map<String, Object> levelRule = "-1".equals(level.path("id").asText()) ? Map.of("trainingLevel", "3", "yearTimes", times, "isEnable", "0")
			: Map.of("id", level.path("id").asText(), "trainingLevel", "3", "yearTimes", times, "isEnable", "0");
		assertTrue(postJson("/labourrule/submitRule", Map.of("labourTypeRuleList", List.of(typeRule), "trainingLevelRuleList", List.of(levelRule))).path("success").asBoolean());

		// The app endpoint must return the values just saved, including the level rule saved with
		// isEnable '0'.
		JsonNode app = getJson("/v1/api/secondclass/labour/getRule").path("data");
		assertEquals(times, app.at("/labourTypeRuleList/0/passCount").asInt());
		assertEquals(times, app.at("/trainingLevelRuleList/2/yearTimes").asInt());
		String levelId = app.at("/trainingLevelRuleList/2/id").asText();

		JsonNode page = getJson("/labourruletl/page", "trainingLevel", "3").path("data");
		// The test expects exactly one rule for level '3', so repeated runs update that rule
		// rather than add another.
		assertEquals(1, page.path("total").asInt(), page.toString());
		assertEquals("研究生", page.at("/records/0/trainingLevelName").asText());
		// Only isEnable is sent, turning on the rule saved disabled above; detail and the filtered
		// page then confirm the change.
		assertTrue(postJson("/labourruletl/submit", Map.of("id", levelId, "isEnable", "1")).path("success").asBoolean());
		assertEquals("1", getJson("/labourruletl/detail", "id", levelId).at("/data/isEnable").asText());
		assertEquals(1, getJson("/labourruletl/page", "isEnable", "1", "trainingLevel", "3").at("/data/total").asInt());

		JsonNode missing = postForm("/labourruletl/remove", "ids", "1");
		// Removing id 1 is expected to report one failure, as the id should match no rule.
		assertTrue(missing.path("msg").asText().contains("失败1条"), missing.toString());
	}

}
