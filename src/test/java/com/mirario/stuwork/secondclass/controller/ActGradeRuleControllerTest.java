/*
 * Exercises the grade-rule endpoints, where a rule carries a list of grade items and each item
 * links to activity types. Two helpers create a type or a rule through the API, assert success and
 * read the new id back by exact name from the list or page endpoint. The tests cover totals
 * derived on the page and detail views, refusal of a duplicate rule name and of one type reused
 * across items, and refusal to remove a rule that a programme applies.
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
 * 方案规则（成绩项、关联小类、计分标准）
 */
class ActGradeRuleControllerTest extends BaseControllerTest {

	/** 新建一个活动小类，返回其 id */
	String newType(String name) throws Exception {
		assertTrue(postJson("/acttype/submit", Map.of("classPid", 0, "className", name)).path("success").asBoolean());
		return getJson("/acttype/list", "className", name).at("/data/records/0/id").asText();
	}

	/** 按名称新建方案规则，返回其 id */
	String newRule(String name, List<?> items) throws Exception {
		JsonNode saved = postJson("/actGradeRule/submit", Map.of("ruleName", name, "actGradeItemList", items));
		assertTrue(saved.path("success").asBoolean(), saved.toString());
		return getJson("/actGradeRule/page", "ruleName", name).at("/data/records/0/id").asText();
	}

	@Test
	void ruleLifecycle() throws Exception {
		String n = "R1-" + System.nanoTime();
		String a = newType(n + "a"), b = newType(n + "b");
		// Two items: moral, capped at 4 with pass mark 2 and two linked types, and sport, capped
		// at 10 with pass mark 3 and no types; the sort values fix their order in the joined name
		// list.
		String id = newRule(n, List.of(
			Map.of("gradeItemName", "moral", "totalScoreUpperlimit", 4, "passStandard", 2, "sort", 1,
				"actTypeList", List.of(Map.of("activityCategory", a), Map.of("activityCategory", b))),
			Map.of("gradeItemName", "sport", "totalScoreUpperlimit", 10, "passStandard", 3, "sort", 2)));

		JsonNode row = getJson("/actGradeRule/page", "ruleName", n).at("/data/records/0");
		assertEquals(2, row.path("categoryTotalNum").asInt());
		// The page sums the item caps, 4 + 10 = 14, and counts the items, 2.
		assertEquals(14.0, row.path("totalScoreUpLimit").asDouble());
		assertEquals("moral、sport", row.path("actGradeItems").asText());

		JsonNode rule = getJson("/actGradeRule/getById", "id", id).path("data");
		// The detail sums the pass marks, 2 + 3 = 5, and joins the first item's type names with 、.
		assertEquals(5.0, rule.path("totalPassStandard").asDouble());
		assertEquals(n + "a、" + n + "b", rule.at("/actGradeItemList/0/activityCategoryName").asText());

		JsonNode removed = postForm("/actGradeRule/remove", "ids", id);
		assertTrue(removed.path("msg").asText().contains("删除1条"), removed.toString());
		assertEquals(0, getJson("/actGradeRule/page", "ruleName", n).at("/data/total").asInt());
	}

	@Test
	void duplicateNameAndSubtypeAreRefused() throws Exception {
		String n = "R1d-" + System.nanoTime();
		String a = newType(n + "a");
		String id = newRule(n, List.of(Map.of("gradeItemName", "moral", "actTypeList", List.of(Map.of("activityCategory", a)))));
		// Submitting the same name again without an id is refused by name.
		assertEquals("规则名称：“" + n + "”已存在", postJson("/actGradeRule/submit", Map.of("ruleName", n)).path("msg").asText());

		// 两个成绩项选了同一小类
		JsonNode twice = postJson("/actGradeRule/submit", Map.of("ruleName", n + "x", "actGradeItemList", List.of(
			Map.of("gradeItemName", "a", "actTypeList", List.of(Map.of("activityCategory", a))),
			Map.of("gradeItemName", "b", "actTypeList", List.of(Map.of("activityCategory", a))))));
		assertEquals("小类存在重复，请重新填写", twice.path("msg").asText());
		// The refusal comes before anything is written, so the second rule name finds no rows.
		assertEquals(0, getJson("/actGradeRule/page", "ruleName", n + "x").at("/data/total").asInt(), "nothing saved");

		// 已有成绩项不带小类提交时按其已存小类查重
		String itemId = getJson("/actGradeRule/getById", "id", id).at("/data/actGradeItemList/0/id").asText();
		// The existing item is sent without actTypeList, yet the check still sees its stored type
		// a, so a new item with type a is refused.
		JsonNode reuse = postJson("/actGradeRule/submit", Map.of("id", id, "ruleName", n, "actGradeItemList", List.of(
			Map.of("id", itemId, "gradeItemName", "moral"),
			Map.of("gradeItemName", "new", "actTypeList", List.of(Map.of("activityCategory", a))))));
		assertEquals("小类存在重复，请重新填写", reuse.path("msg").asText());
	}

	@Test
	void appliedRuleIsNotRemoved() throws Exception {
		String n = "R1u-" + System.nanoTime();
		String id = newRule(n, List.of());
		// Applying the rule in a programme is what blocks its removal below.
		assertTrue(postJson("/actGradeRuleSuit/submit", Map.of("grade", n,
			"actGradeRuleSuitItemList", List.of(Map.of("gradeRuleId", id, "schoolYear", "2026")))).path("success").asBoolean());
		JsonNode refused = postForm("/actGradeRule/remove", "ids", id);
		// Removal reports the refused id as a failure, and the rule is still readable afterwards.
		assertTrue(refused.path("msg").asText().startsWith("删除失败1条"), refused.toString());
		assertEquals(n, getJson("/actGradeRule/getById", "id", id).at("/data/ruleName").asText());
	}

}
