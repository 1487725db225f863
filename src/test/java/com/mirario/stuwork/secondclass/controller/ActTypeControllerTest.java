/*
 * Checks the activity type tree. Parent and child types are created and read back through page,
 * detail and the various tree endpoints, with duplicate names refused. Trees are filtered by
 * hour-rule levels and by status, and removal is refused while a type is in use. submitType finds
 * a new type's id by name, so every name has a nanoTime prefix that keeps it unique.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 活动分类树
 */
class ActTypeControllerTest extends BaseControllerTest {

	/**
	 * Fails the test if submit is refused, then returns the id of the first page record for that
	 * className.
	 */
	private String submitType(Map<String, Object> body) throws Exception {
		JsonNode r = postJson("/acttype/submit", body);
		assertTrue(r.path("success").asBoolean(), r.toString());
		return getJson("/acttype/page", "className", body.get("className")).at("/data/records/0/id").asText();
	}

	/**
	 * Returns the data node as JSON text, so checks can look for a name or fragment anywhere in
	 * the tree.
	 */
	private String tree(JsonNode r) {
		return r.path("data").toString();
	}

	@Test
	void typeTreeLifecycle() throws Exception {
		String n = "AT" + System.nanoTime();
		String root = submitType(Map.of("classPid", 0, "className", n + "-root"));
		// classSportTypes 1,3 is stored as given and expands to two sport rows in detail and to
		// two names on the page. classStartrole 9 is shown as 教师.
		String leaf = submitType(Map.of("classPid", root, "className", n + "-leaf", "classForm", "1", "classResulttype", "2",
			"classStartrole", "9", "classSportTypes", "1,3", "classStatus", 1));

		JsonNode page = getJson("/acttype/page", "className", n + "-leaf");
		assertEquals("1,3", page.at("/data/records/0/classSportTypes").asText(), page.toString());
		assertEquals("德育,体育", page.at("/data/records/0/classSportTypeName").asText());
		assertEquals("教师", page.at("/data/records/0/classStartroleName").asText());

		JsonNode detail = getJson("/acttype/detail", "id", leaf);
		assertEquals(2, detail.at("/data/actTypeSportList").size(), detail.toString());
		assertTrue(tree(getJson("/acttype/listtree", "isFilter", "0")).contains(n + "-leaf"));
		assertTrue(tree(getJson("/acttype/allTypeTree")).contains(n + "-leaf"));
		// The condition tree writes classPid as a quoted string, so the leaf appears with classPid
		// equal to the root id in quotes.
		assertTrue(tree(getJson("/acttype/allTypeTreeCondition")).contains("\"classPid\":\"" + root + "\""));
		assertTrue(tree(getJson("/acttype/parentListTree", "className", n)).contains(n + "-root"));
		// parentListTree matches the prefix n but returns only the root, because the leaf has no
		// children.
		assertFalse(tree(getJson("/acttype/parentListTree", "className", n)).contains(n + "-leaf"), "leaves are not parents");

		// 同名分类：拒绝
		JsonNode dup = postJson("/acttype/submit", Map.of("classPid", root, "className", n + "-leaf"));
		assertEquals("类别名称重复，请修改！", dup.path("msg").asText(), dup.toString());

		JsonNode removed = postForm("/acttype/remove", "ids", root);
		assertTrue(removed.path("msg").asText().contains("删除1条"), removed.toString());
		// Only the root id was sent, yet a page filtered by n finds nothing, so the leaf was
		// removed with it.
		assertEquals(0, getJson("/acttype/page", "className", n).at("/data/total").asInt(), "the subtree went with its root");
	}

	@Test
	void treesFilterByLevelAndStatus() throws Exception {
		String n = "AF" + System.nanoTime();
		// The level list ends with n, so the rule can be found by its exact actLevel text.
		String levels = "1,2," + n;
		JsonNode rule = postJson("/acthourchange/save", Map.of("resultType", "2", "actLevel", levels, "classRule", 1));
		assertTrue(rule.path("success").asBoolean(), rule.toString());
		String ruleId = getJson("/acthourchange/list", "actLevel", levels).at("/data/records/0/id").asText();
		String root = submitType(Map.of("classPid", 0, "className", n + "-root"));
		// Only -school is tied to the rule covering levels 1 and 2. -off is saved with classStatus
		// 0.
		submitType(Map.of("classPid", root, "className", n + "-school", "classForm", "1", "hourchanheId", ruleId));
		submitType(Map.of("classPid", root, "className", n + "-off", "classForm", "1", "classStatus", 0));

		// 按活动级别过滤：级别 1 可用规则为 1,2 的分类，级别 3 不可
		assertTrue(tree(getJson("/acttype/listtree", "isFilter", "1", "actLevel", "1")).contains(n + "-school"));
		assertFalse(tree(getJson("/acttype/listtree", "isFilter", "1", "actLevel", "3")).contains(n + "-school"));
		// With isFilter 1, actLevel is required and its absence is reported in msg.
		assertEquals("actLevel不可为空！", getJson("/acttype/listtree", "isFilter", "1").path("msg").asText());
		// The public typelisttree path applies the same rule filter: level 2 is covered, so
		// -school appears.
		assertTrue(tree(getJson("/v1/api/secondclass/activity/typelisttree", "classForm", "1", "actLevel", "2")).contains(n + "-school"));

		// 停用的分类只在全部树（auth=all）中出现
		assertTrue(tree(getJson("/acttype/listtree", "isFilter", "0")).contains(n + "-off"));
		assertFalse(tree(getJson("/acttype/authActTypeListTree")).contains(n + "-off"));
	}

	@Test
	void removeRefusedWhileUsed() throws Exception {
		String n = "AU" + System.nanoTime();
		String used = submitType(Map.of("classPid", 0, "className", n + "-used", "classForm", "1"));
		// A classForm 2 type has no activity pointing at it, unlike used, which the saved activity
		// below references.
		String decl = submitType(Map.of("classPid", 0, "className", n + "-decl", "classForm", "2"));
		Map<String, Object> act = new HashMap<>(Map.of("activityName", n, "activityCategory", used));
		assertTrue(postJson("/activity/save", act).path("success").asBoolean());

		// 被活动引用的分类不删；常态申报分类连同其申报入口删除
		JsonNode r = postForm("/acttype/remove", "ids", used + "," + decl);
		assertTrue(r.path("msg").asText().contains("删除1条，失败1条"), r.toString());
		// One of the two n-named types remains: the one still referenced by the activity.
		assertEquals(1, getJson("/acttype/page", "className", n).at("/data/total").asInt());

		// 不存在的分类：报错
		assertEquals("校验数据是否已被使用异常！", postForm("/acttype/remove", "ids", "1").path("msg").asText());
	}

	/**
	 * Relies on the sport-type switch parameter holding open and on the table titles including
	 * classSportTypeName.
	 */
	@Test
	void paramValueAndTitles() throws Exception {
		assertEquals("open", getJson("/acttype/getParamValue", "paramKey", "second_class_sport_type_switch").path("data").asText());
		assertTrue(getJson("/acttype/getTypeTableTitle").path("data").toString().contains("classSportTypeName"));
	}

}
