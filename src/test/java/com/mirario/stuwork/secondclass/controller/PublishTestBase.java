/*
 * Shared helpers for publish tests, which create activities and publishes through the HTTP
 * endpoints and read their ids back from the list endpoints. Names passed in should come from
 * unique(), because each lookup takes the first record that matches the name or batch.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 发布（C 区）测试共用：经接口新建活动与发布
 */
abstract class PublishTestBase extends BaseControllerTest {

	private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/**
	 * Formats now plus the given hours (negative for the past) as yyyy-MM-dd HH:mm:ss; for example
	 * at(-1) is one hour ago.
	 */
	static String at(int hours) {
		return LocalDateTime.now().plusHours(hours).format(FMT);
	}

	/**
	 * A nanoTime suffix keeps names distinct across calls and runs, which the first-record lookups
	 * depend on.
	 */
	static String unique(String prefix) {
		return prefix + System.nanoTime();
	}

	/**
	 * 经 /activity/save 新建活动，返回活动 id
	 */
	String newActivity(String name) throws Exception {
		JsonNode r = postJson("/activity/save", Map.of("activityName", name, "activityLevel", "1", "approvalStatus", "2",
			"startDepartmenttype", "1", "startDepartment", "101"));
		assertTrue(r.path("success").asBoolean(), r.toString());
		// The save response carries no id, so the activity is found again by its name.
		return getJson("/activity/list", "activityName", name).at("/data/records/0/id").asText();
	}

	/**
	 * 经 /actpublish/save 新建发布：活动时间从 startHours 小时后起 2 小时，签到从 1 小时前起；返回发布 id
	 */
	String newPublish(String activityId, String batch, int startHours, Map<String, Object> extra) throws Exception {
		// Sign-in opens an hour ago and closes with the activity, so signing is already allowed.
		// Map.of stops at ten pairs, all used here, so the defaults are copied into a HashMap and
		// extra is applied on top, overriding any default key.
		Map<String, Object> body = new HashMap<>(Map.of("activityId", activityId, "activityBatch", batch,
			"activityStartTime", at(startHours), "activityEndTime", at(startHours + 2), "signStartTime", at(-1),
			"signEndTime", at(startHours + 2), "applyType", "02", "applyLimit", 10, "allowLeave", "1", "signMethod", "2"));
		body.putAll(extra);
		JsonNode r = postJson("/actpublish/save", body);
		assertTrue(r.path("success").asBoolean(), r.toString());
		return getJson("/actpublish/list", "activityId", activityId, "activityBatch", batch).at("/data/records/0/id").asText();
	}

}
