/*
 * Drives the grade-item endpoints over HTTP: it creates an activity type and a grade rule, saves
 * an item under that rule linked to the type, then checks that the page names the linked type,
 * that resubmitting the fetched detail replaces the links rather than adding to them, and that
 * removal is counted per id.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 成绩项及其关联小类
 */
class ActGradeItemControllerTest extends BaseControllerTest {

	@Test
	void itemAndTypeLinks() throws Exception {
		// A nanoTime suffix keeps the name unique, so each lookup by name below finds only rows
		// this run created.
		String n = "R2-" + System.nanoTime();
		postJson("/acttype/submit", Map.of("classPid", 0, "className", n));
		String typeId = getJson("/acttype/list", "className", n).at("/data/records/0/id").asText();
		assertTrue(postJson("/actGradeRule/submit", Map.of("ruleName", n)).path("success").asBoolean());
		String ruleId = getJson("/actGradeRule/page", "ruleName", n).at("/data/records/0/id").asText();

		JsonNode saved = postJson("/actGradeItem/submit", Map.of("gradeRuleId", ruleId, "gradeItemName", "sport",
			"actTypeList", List.of(Map.of("activityCategory", typeId))));
		assertTrue(saved.path("success").asBoolean(), saved.toString());
		JsonNode row = getJson("/actGradeItem/page", "gradeRuleId", ruleId).at("/data/records/0");
		assertEquals(n, row.path("activityCategoryName").asText());
		String itemId = row.path("id").asText();

		// 详情带出关联小类；原样再提交（带关联行的 id）替换关联而不重复
		JsonNode item = getJson("/actGradeItem/getById", "id", itemId).path("data");
		assertEquals(typeId, item.at("/actTypeList/0/activityCategory").asText());
		// The detail still holds the link row's id, so resubmitting it edits that row; a link
		// total of exactly one afterwards shows no duplicate was added.
		JsonNode again = postJson("/actGradeItem/submit", ((ObjectNode) item).put("gradeItemName", "sport2"));
		assertTrue(again.path("success").asBoolean(), again.toString());
		JsonNode links = getJson("/actGradeActType/page", "gradeItemId", itemId).path("data");
		assertEquals(1, links.path("total").asInt(), links.toString());

		String linkId = links.at("/records/0/id").asText();
		assertTrue(postForm("/actGradeActType/remove", "ids", linkId).path("msg").asText().contains("删除1条"));
		// The extra id 1 is expected to fail, so the message reports one deletion and one failure,
		// and the page for the rule is then empty.
		assertTrue(postForm("/actGradeItem/remove", "ids", itemId + ",1").path("msg").asText().contains("删除1条，失败1条"));
		assertEquals(0, getJson("/actGradeItem/page", "gradeRuleId", ruleId).at("/data/total").asInt());
	}

}
