/*
 * Runs one hour-conversion rule through submit, page, update, detail and remove, linking it to a
 * newly created activity type through acttypeIds.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 学时转换规则
 */
class ActHourchangeControllerTest extends BaseControllerTest {

	@Test
	void hourChangeRuleLifecycle() throws Exception {
		// The actLevel value is made unique from nanoTime, so the page filter on it finds only
		// this rule.
		String level = "t" + System.nanoTime() % 100000;
		JsonNode type = postJson("/acttype/submit", Map.of("classPid", 0, "className", "A3-" + level));
		assertTrue(type.path("success").asBoolean(), type.toString());
		String typeId = getJson("/acttype/list", "className", "A3-" + level).at("/data/records/0/id").asText();

		JsonNode saved = postJson("/acthourchange/submit", Map.of("resultType", "1", "actLevel", level,
			"classRule", 1, "collegeRule", 2, "schoolRule", 3, "acttypeIds", typeId));
		assertTrue(saved.path("success").asBoolean(), saved.toString());

		JsonNode page = getJson("/acthourchange/page", "actLevel", level);
		assertEquals(1, page.at("/data/total").asInt(), page.toString());
		JsonNode rule = page.at("/data/records/0");
		// The integer sent for collegeRule comes back as the text 2.0.
		assertEquals("2.0", rule.path("collegeRule").asText());
		assertEquals(typeId, rule.at("/actType/0/id").asText(), "the rule carries the linked activity type");

		String id = rule.path("id").asText();
		// The update sends only id and schoolRule, and the detail then shows 5.0.
		assertTrue(postJson("/acthourchange/update", Map.of("id", id, "schoolRule", 5)).path("success").asBoolean());
		assertEquals("5.0", getJson("/acthourchange/detail", "id", id).at("/data/schoolRule").asText());

		// 删除一个不存在的规则：报告失败 1 条
		JsonNode missing = postForm("/acthourchange/remove", "ids", "1");
		// The id 1 is expected to fail, so the count message holds one failure; the real id is
		// removed next.
		assertTrue(missing.path("msg").asText().contains("失败1条"), missing.toString());
		JsonNode removed = postForm("/acthourchange/remove", "ids", id);
		assertTrue(removed.path("msg").asText().contains("删除1条"), removed.toString());
		assertEquals(0, getJson("/acthourchange/page", "actLevel", level).at("/data/total").asInt());
	}

}
