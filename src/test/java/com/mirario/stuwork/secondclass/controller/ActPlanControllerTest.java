/*
 * Tests activity plans: creation and lookup by name, the labels the detail resolves, the level
 * filter of the public plan page, and removal, which takes the plan's activities with it but is
 * refused once one of them has a recorded grade. The newPlan helper submits a pending plan for
 * organisation 101 and returns the id of the first page row matching the name. The grade row is
 * written straight through the grade service, with no grade endpoint involved.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 活动规划
 */
class ActPlanControllerTest extends BaseControllerTest {

	@Autowired
	private IActGradeService actGradeService;

	private String newPlan(String name, String level) throws Exception {
		JsonNode r = postJson("/actplan/submit", Map.of("activityName", name, "activityLevel", level,
			"organizationType", "1", "startOrganization", "101", "approvalStatus", "0"));
		assertTrue(r.path("success").asBoolean(), r.toString());
		return getJson("/actplan/page", "activityName", name).at("/data/records/0/id").asText();
	}

	@Test
	void planLifecycle() throws Exception {
		// Both plans share the prefix n, so the name filter finds 2 and the level filter finds
		// only the -b plan.
		String n = "PL" + System.nanoTime();
		String id = newPlan(n + "-a", "1");
		newPlan(n + "-b", "2");

		JsonNode page = getJson("/actplan/page", "activityName", n);
		assertEquals(2, page.at("/data/total").asInt(), page.toString());
		JsonNode detail = getJson("/actplan/detail", "id", id).path("data");
		assertEquals("计算机学院", detail.path("startOrganizationName").asText(), detail.toString());
		assertEquals("校级", detail.path("actLevelName").asText());
		assertEquals("待审核", detail.path("approvalStatusName").asText());
		assertEquals(1, getJson("/v1/api/secondclass/activity/planpage", "queryKey", n, "activityLevel", "2").at("/data/total").asInt());

		// 删除规划时其活动一并（逻辑）删除
		assertTrue(postJson("/activity/save", Map.of("activityName", n + "-act", "planId", id)).path("success").asBoolean());
		JsonNode removed = postForm("/actplan/remove", "ids", id);
		assertTrue(removed.path("msg").asText().contains("删除1条"), removed.toString());
		// The activity list no longer shows the plan's activity, and the page finds only the -b
		// plan.
		assertEquals(0, getJson("/activity/list", "activityName", n + "-act").at("/data/total").asInt());
		assertEquals(1, getJson("/actplan/page", "activityName", n).at("/data/total").asInt());
	}

	@Test
	void planWithGradedActivityIsKept() throws Exception {
		String n = "PG" + System.nanoTime();
		String id = newPlan(n, "1");
		assertTrue(postJson("/activity/save", Map.of("activityName", n + "-act", "planId", id)).path("success").asBoolean());
		String actId = getJson("/activity/list", "activityName", n + "-act").at("/data/records/0/id").asText();
		// The grade needs a publish run, so a run is created for the activity and its id becomes
		// the grade's publishId.
		assertTrue(postJson("/actpublish/save", Map.of("activityId", actId, "activityBatch", "1",
			"activityStartTime", "2030-01-01 09:00:00", "activityEndTime", "2030-01-01 11:00:00")).path("success").asBoolean());
		String publishId = getJson("/actpublish/list", "activityId", actId).at("/data/records/0/id").asText();
		ActGrade grade = new ActGrade();
		grade.setPublishId(Long.valueOf(publishId));
		grade.setStudentId(1001L);
		actGradeService.save(grade);

		JsonNode r = postForm("/actplan/remove", "ids", id);
		// Removal is refused with this message, and the plan stays on the page.
		assertEquals("活动规划下包含已记录成绩的活动，无法删除", r.path("msg").asText(), r.toString());
		assertEquals(1, getJson("/actplan/page", "activityName", n).at("/data/total").asInt());
	}

}
