/*
 * Checks grade levels attached to one activity: two levels are saved, read back as dictionary
 * items and as a filtered page, and one is removed.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 活动的成绩等级
 */
class ActHourLevelControllerTest extends GradeTestSupport {

	@Test
	void levelsOfAnActivity() throws Exception {
		String actId = newActivity(unique("G6A"), newType(unique("G6T"), 0, "2", "1", null), Map.of());
		assertTrue(postJson("/acthourlevel/save", Map.of("actId", actId, "levelName", "良好", "changeHour", 1, "levelSort", 1)).path("success").asBoolean());
		// The second level has the lower levelSort, 0, so it is listed first in the dictionary
		// items.
		assertTrue(postJson("/acthourlevel/save", Map.of("actId", actId, "levelName", "优秀", "changeHour", 2, "levelSort", 0)).path("success").asBoolean());

		JsonNode items = getJson("/acthourlevel/getDictItems", "actId", actId);
		assertEquals("优秀", items.at("/data/0/label").asText(), "items follow levelSort");
		assertEquals(2.0, items.at("/data/0/changeHour").asDouble());
		// The queryKey 良 matches only the first level's name.
		JsonNode page = getJson("/acthourlevel/page", "actId", actId, "queryKey", "良");
		assertEquals(1, page.at("/data/total").asInt());

		String id = items.at("/data/1/value").asText();
		// The second dictionary item is the first level saved; with the extra id 1 the message
		// reports one deletion and one failure, leaving one item.
		JsonNode removed = postForm("/acthourlevel/remove", "ids", id + ",1");
		assertTrue(removed.path("msg").asText().contains("删除1条，失败1条"), removed.toString());
		assertEquals(1, getJson("/acthourlevel/getDictItems", "actId", actId).path("data").size());
	}

}
