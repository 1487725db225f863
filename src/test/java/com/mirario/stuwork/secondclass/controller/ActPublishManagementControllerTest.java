/*
 * Checks the publish-management listing endpoints against one activity that has two batches. The
 * paged view must put the newest batch first and fill in derived display fields, while the batch
 * list keeps creation order whether or not a type is passed. A page request without activityId
 * must return code 400.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 活动发布管理
 */
class ActPublishManagementControllerTest extends PublishTestBase {

	@Test
	void batchesOfOneActivity() throws Exception {
		String act = newActivity(unique("C3-"));
		String p1 = newPublish(act, "1", 24, Map.of());
		// Only the second batch turns sign-off on, with a window from hour 49 to hour 51, so only
		// it should carry a sign-off time.
		String p2 = newPublish(act, "2", 48, Map.of("signMethod", "3", "isSignOff", "1",
			"signOffStartTime", at(49), "signOffEndTime", at(51)));

		JsonNode page = getJson("/actPublishManagement/publishPage", "activityId", act);
		assertEquals(2, page.at("/data/total").asInt(), page.toString());
		JsonNode latest = page.at("/data/records/0");
		assertEquals(p2, latest.path("id").asText());
		assertEquals("定位签到", latest.path("signMethodName").asText());
		// The activity time is rendered as start and end joined by " ~ ", each beginning with a
		// four-digit year.
		assertTrue(latest.path("activityTime").asText().matches("\\d{4}-.+ ~ \\d{4}-.+"), latest.toString());
		assertEquals("", page.at("/data/records/1/signOffTime").asText(), "no sign-off window without sign-off");

		// 一参、两参（带 type）共用一条语句，按创建先后
		for (JsonNode list : new JsonNode[]{getJson("/actPublishManagement/publishBatchList", "activityId", act),
			getJson("/actPublishManagement/publishBatchList", "activityId", act, "type", "1")}) {
			assertEquals(p1, list.at("/data/0/id").asText(), list.toString());
			assertEquals("2", list.at("/data/1/activityBatch").asText());
		}
		assertEquals(400, getJson("/actPublishManagement/publishPage").path("code").asInt());
	}

}
