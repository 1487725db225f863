/*
 * Tests the tribe type settings: saving a type with nested positions and subclasses, editing them
 * by marking entries deleted or adding new ones, and refusing to delete a subclass that a tribe
 * uses. Types are found by scanning the unfiltered list endpoints for a unique name.
 * queryTribeTypeList offers only enabled types, while list shows all of them.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 部落类型设置
 */
class TribeBaseManageControllerTest extends TribeTestSupport {

	/**
	 * Returns the first entry whose tribeType equals the name, or null when the list has none; the
	 * disabled-type check relies on that null.
	 */
	private JsonNode findType(String path, String typeName) throws Exception {
		for (JsonNode type : getJson(path).path("data")) {
			if (typeName.equals(type.path("tribeType").asText())) {
				return type;
			}
		}
		return null;
	}

	@Test
	void tribeTypeWithPositionsAndSubclasses() throws Exception {
		String name = unique("T1-");
		assertTrue(postJson("/tribeBaseManage/save", Map.of("tribeType", name, "studentJoinTribeNum", "2", "teacherGuideTribeNum", "1",
			"isEnabled", "0", "tribePositions", List.of(Map.of("name", "组员", "isOrganizeLeader", "0"), Map.of("name", "组长", "isOrganizeLeader", "1")),
			"tribeSubclasses", List.of(Map.of("name", "音乐"), Map.of("name", "体育")))).path("success").asBoolean());
		JsonNode type = findType("/tribeBaseManage/list", name);
		// 组长 was sent second but comes back first, so positions are ordered with the leader flag
		// first, which puts 组员 at index 1.
		assertEquals("组长", type.at("/tribePositions/0/name").asText(), "the organisation leader comes first");
		assertEquals(2, type.path("tribeSubclasses").size());
		assertEquals(null, findType("/tribeBaseManage/queryTribeTypeList", name), "a disabled type is not offered");

		String id = type.path("id").asText();
		String removedSub = type.at("/tribeSubclasses/1/id").asText();
		// The edit lists only changed entries: isDeleted 1 with an id removes that entry and
		// isDeleted 0 without an id adds one. So 组员 goes, 秘书 is added and 组长 stays untouched.
		assertTrue(postJson("/tribeBaseManage/save", Map.of("id", id, "tribeType", name, "isEnabled", "1",
			"tribePositions", List.of(Map.of("id", type.at("/tribePositions/1/id").asText(), "isDeleted", 1),
				Map.of("name", "秘书", "isOrganizeLeader", "0", "isDeleted", 0)),
			"tribeSubclasses", List.of(Map.of("id", removedSub, "isDeleted", 1), Map.of("name", "美术", "isDeleted", 0)))).path("success").asBoolean());

		JsonNode edited = getJson("/tribeBaseManage/getById", "id", id).path("data");
		assertEquals("[组长, 秘书]", List.of(edited.at("/tribePositions/0/name").asText(), edited.at("/tribePositions/1/name").asText()).toString());
		assertEquals(2, edited.path("tribePositions").size());
		JsonNode subs = getJson("/tribeBaseManage/getSubClassList", "tribeBaseManageId", id).path("data");
		// One of the two subclasses was removed and 美术 was added, so the count stays 2 and the
		// removed id is gone.
		assertEquals(2, subs.size());
		assertFalse(subs.toString().contains(removedSub), subs.toString());
		assertTrue(findType("/tribeBaseManage/queryTribeTypeList", name) != null, "an enabled type is offered");
	}

	@Test
	void subclassInUseCannotBeDeleted() throws Exception {
		String name = unique("T1-");
		postJson("/tribeBaseManage/save", Map.of("tribeType", name, "isEnabled", "1", "tribeSubclasses", List.of(Map.of("name", "合唱"))));
		JsonNode type = findType("/tribeBaseManage/list", name);
		String subId = type.at("/tribeSubclasses/0/id").asText();
		// The tribe is of type 1 but points at this subclass, and the assertions treat that as
		// enough to mark the subclass as used.
		assertEquals(200, postJson("/tribeManage/save", Map.of("tribeName", unique("T1-tribe-"), "tribeTypeId", 1, "leaderNo", unique("S"),
			"guideTeacherNo", unique("T"), "tribeSubclassId", subId)).path("code").asInt());

		// Deleting the used subclass is refused with a message containing 已被使用 (already in use),
		// and the subclass stays listed.
		JsonNode refused = postJson("/tribeBaseManage/save", Map.of("id", type.path("id").asText(), "tribeType", name,
			"tribeSubclasses", List.of(Map.of("id", subId, "isDeleted", 1))));
		assertTrue(refused.path("msg").asText().contains("已被使用"), refused.toString());
		assertEquals(1, getJson("/tribeBaseManage/getSubClassList", "tribeBaseManageId", type.path("id").asText()).path("data").size());
	}

}
