/*
 * Tests publish helpers: students named as helpers on a publish run are added once each and
 * enrolled in it, and edits are refused once sign-in has ended.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 发布协作人
 */
class ActPubHelperControllerTest extends PublishTestBase {

	@Test
	void helpersAreAddedOnceAndEnrolled() throws Exception {
		String pid = newPublish(newActivity(unique("C5-")), "1", 24, Map.of());
		assertTrue(postJson("/actPubHelper/savePublishHelper", Map.of("id", pid, "activityHelper", "2024010101,2024010102")).path("data").asBoolean());
		// The second list repeats 2024010102, so the two saves give three helpers, not four.
		assertTrue(postJson("/actPubHelper/savePublishHelper", Map.of("id", pid, "activityHelper", "2024010102,2024010201")).path("data").asBoolean());

		JsonNode helpers = getJson("/actPubHelper/helperPage", "publishId", pid);
		assertEquals(3, helpers.at("/data/total").asInt(), helpers.toString());
		assertEquals("张三", helpers.at("/data/records/0/studentName").asText());
		assertEquals("计算机2401班", helpers.at("/data/records/0/className").asText());
		// alreadyEntryNum rises to 3, one enrolment per helper.
		assertEquals("3", getJson("/actpublish/getPublishDetailById", "publishId", pid).at("/data/alreadyEntryNum").asText());
		// 已是协作人的学生不再是候选
		assertFalse(getJson("/actsign/selectHelperList", "publishId", pid).path("data").toString().contains("2024010101"));

		assertTrue(postJson("/actPubHelper/deletePublishHelper", Map.of("ids", helpers.at("/data/records/0/id").asText())).path("data").asBoolean());
		assertEquals(2, getJson("/actPubHelper/helperPage", "publishId", pid).at("/data/total").asInt());
		// Deleting a helper also drops its enrolment, from 3 to 2.
		assertEquals("2", getJson("/actpublish/getPublishDetailById", "publishId", pid).at("/data/alreadyEntryNum").asText(), "its enrolment goes too");
	}

	@Test
	void helperEditsAreCheckedAgainstTheSignWindow() throws Exception {
		assertEquals("活动协作人不能为空！", postJson("/actPubHelper/savePublishHelper", Map.of("id", 1, "activityHelper", "")).path("msg").asText());
		// With helpers given, id 1 reaches the publish lookup, which finds no run.
		assertEquals("未找到发布记录！", postJson("/actPubHelper/savePublishHelper", Map.of("id", 1, "activityHelper", "2024010101")).path("msg").asText());
		assertEquals("publishId不可为空！", getJson("/actPubHelper/helperPage").path("msg").asText());

		// 签到已结束：发布流程带入的协作人照存，弹框修改被拒
		String pid = newPublish(newActivity(unique("C5-")), "1", -30, Map.of("signEndTime", at(-26), "activityHelper", "2024010101"));
		String closed = "当前时间晚于活动签到结束时间，无法修改协作人！";
		assertEquals(closed, postJson("/actPubHelper/savePublishHelper", Map.of("id", pid, "activityHelper", "2024010102")).path("msg").asText());
		String helperId = getJson("/actPubHelper/helperPage", "publishId", pid).at("/data/records/0/id").asText();
		// Deletion is refused with the same message as the edit.
		assertEquals(closed, postJson("/actPubHelper/deletePublishHelper", Map.of("ids", helperId)).path("msg").asText());
	}

}
