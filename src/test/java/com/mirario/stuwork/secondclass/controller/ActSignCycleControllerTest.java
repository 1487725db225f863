/*
 * Checks the weekly time slots of a cycle activity. Two slots are saved out of weekday order, and
 * the page must return them sorted by weekday. One slot is then moved to weekday 5, filtered on,
 * and removed. An update without an id must fail, and removing a real id together with the unused
 * id 1 reports one deleted and one failed.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 周期活动的每周时段
 */
class ActSignCycleControllerTest extends PublishTestBase {

	@Test
	void weeklyCycles() throws Exception {
		String act = newActivity(unique("C4-"));
		for (String week : new String[]{"3", "1"}) {
			JsonNode r = postJson("/actweek/save", Map.of("activityId", act, "activityWeek", week, "signStartTime", "08:00:00",
				"signEndTime", "10:00:00", "activityStartTime", "08:30:00", "activityEndTime", "10:00:00"));
			assertTrue(r.path("success").asBoolean(), r.toString());
		}
		JsonNode page = getJson("/actweek/page", "activityId", act);
		assertEquals(2, page.at("/data/total").asInt(), page.toString());
		assertEquals("星期一", page.at("/data/records/0/activityWeekName").asText(), "ordered by weekday");
		// After sorting, record 1 is the weekday-3 slot, and it is the one moved to weekday 5.
		String id = page.at("/data/records/1/id").asText();

		assertTrue(postJson("/actweek/update", Map.of("id", id, "activityWeek", "5")).path("success").asBoolean());
		assertFalse(postJson("/actweek/update", Map.of("activityWeek", "5")).path("success").asBoolean(), "update needs the id");
		assertEquals("5", getJson("/actweek/detail", "id", id).at("/data/activityWeek").asText());
		assertEquals(1, getJson("/actweek/page", "activityId", act, "activityWeek", "5").at("/data/total").asInt());

		JsonNode removed = postForm("/actweek/remove", "ids", id + ",1");
		assertTrue(removed.path("msg").asText().contains("删除1条，失败1条"), removed.toString());
		assertEquals(1, getJson("/actweek/page", "activityId", act).at("/data/total").asInt());
	}

}
