/*
 * Checks that naming an account as a leader adds the college_committee role to its user row, and
 * that removing a leader record takes it away again. The test inserts its own user with role 9 and
 * reads role_id directly through JDBC, while the leader records are created and removed over HTTP.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 二课负责人：设置时授予 college_committee 角色，删除时撤销
 */
class ActLeaderControllerTest extends BaseControllerTest {

	@Test
	void leaderGetsAndLosesTheRole() throws Exception {
		String account = "L" + System.nanoTime() % 1000000000;
		// Account and user id both derive from nanoTime, so repeated runs insert distinct users.
		long userId = System.nanoTime() % 1000000000 + 5000000;
		jdbc.update("insert into blade_user (id, account, real_name, role_id, dept_id) values (?, ?, ?, '9', '101')", userId, account, "负责人" + account);
		String role = jdbc.queryForObject("select id from blade_role where role_alias = 'college_committee'", String.class);

		JsonNode r = postJson("/actleader/submit", Map.of("organization", "101", "organizationType", "1", "projectLevel", "1", "leaderNumber", account));
		assertTrue(r.path("success").asBoolean(), r.toString());
		// Two leader records for two organisations still leave the role in the list only once: 9
		// followed by the looked-up role id.
		assertTrue(postJson("/actleader/submit", Map.of("organization", "102", "organizationType", "1", "projectLevel", "2", "leaderNumber", account)).path("success").asBoolean());
		assertEquals("9," + role, roleOf(account), "the role is added once");

		JsonNode page = getJson("/actleader/page", "leaderNumber", account);
		assertEquals(2, page.at("/data/total").asInt(), page.toString());
		assertEquals("负责人" + account, page.at("/data/records/0/leaderName").asText());
		assertTrue(page.at("/data/records").findValuesAsText("organizationName").contains("计算机学院"));
		assertEquals(2, getJson("/v1/api/secondclass/activity/Leaderpage", "queryKey", account).at("/data/total").asInt());

		String id = page.at("/data/records/0/id").asText();
		assertTrue(postForm("/actleader/remove", "ids", id).path("msg").asText().contains("删除1条"));
		// Removing one of the two records already restores role_id to 9, while the other record
		// stays on the page.
		assertEquals("9", roleOf(account));
		assertEquals(1, getJson("/actleader/page", "leaderNumber", account).at("/data/total").asInt());
	}

	private String roleOf(String account) {
		return jdbc.queryForObject("select role_id from blade_user where account = ?", String.class, account);
	}

}
