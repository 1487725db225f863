/*
 * Tests publish runs of an activity: saving publishes at once and enrols the helpers, status moves
 * through withdraw, republish and stop, overlapping runs of one activity are refused,
 * recommendation replaces the featured set, and students see published runs with their own apply
 * status. Student views are reached by reassigning the inherited token, which changes the caller
 * for every later request in the test.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springblade.stub.TokenCommand;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 发布生命周期、发布浏览
 */
class ActPublishControllerTest extends PublishTestBase {

	@Test
	void publishLifecycle() throws Exception {
		String act = newActivity(unique("C1-"));
		String pid = newPublish(act, "1", 24, Map.of("activityHelper", "2024010101,2024010102"));

		JsonNode page = getJson("/actpublish/page", "activityId", act);
		assertEquals(1, page.at("/data/total").asInt(), page.toString());
		// Status 1 right after save means no separate publish call is needed.
		assertEquals("1", page.at("/data/records/0/activityPublishStatus").asText(), "save publishes at once");
		assertEquals("分配限制", page.at("/data/records/0/applyTypeName").asText());
		// 协作人随发布自动报名
		assertEquals("2", getJson("/actpublish/getPublishDetailById", "publishId", pid).at("/data/alreadyEntryNum").asText());

		assertTrue(postJson("/actpublish/unpublished", Map.of("id", pid)).path("success").asBoolean());
		// A second withdraw fails because the run is no longer published.
		assertFalse(postJson("/actpublish/unpublished", Map.of("id", pid)).path("success").asBoolean(), "only a published run can be withdrawn");
		assertTrue(postJson("/actpublish/published", Map.of("id", pid)).path("success").asBoolean());
		assertTrue(postForm("/actpublish/stopAct", "publishId", pid).path("success").asBoolean());
		assertEquals("已终止发布", getJson("/actpublish/detail", "id", pid).at("/data/activityPublishStatusName").asText());

		// The extra id 1 yields one failure next to the one deletion.
		JsonNode removed = postForm("/actpublish/remove", "ids", pid + ",1");
		assertTrue(removed.path("msg").asText().contains("删除1条，失败1条"), removed.toString());
	}

	@Test
	void overlappingRunOfTheSameActivityIsRejected() throws Exception {
		String act = newActivity(unique("C1-"));
		// A second run of the same activity from 25 to 27 hours ahead overlaps this one, which
		// starts at 24.
		String pid = newPublish(act, "1", 24, Map.of());
		JsonNode clash = postJson("/actpublish/save", Map.of("activityId", act, "activityBatch", "2",
			"activityStartTime", at(25), "activityEndTime", at(27)));
		assertEquals("活动时间重复！", clash.path("msg").asText(), clash.toString());
		// 修改自身不算冲突；另一时段可以
		JsonNode self = postJson("/actpublish/save", Map.of("id", pid, "activityId", act, "activityBatch", "1",
			"activityStartTime", at(24), "activityEndTime", at(26)));
		assertTrue(self.path("success").asBoolean(), self.toString());
		// A run 48 hours ahead falls clear of the first, giving two runs.
		newPublish(act, "2", 48, Map.of());
		assertEquals(2, getJson("/actpublish/page", "activityId", act).at("/data/total").asInt());
	}

	@Test
	void recommendReplacesTheFeaturedSet() throws Exception {
		String act = newActivity(unique("C1-"));
		String p1 = newPublish(act, "1", 24, Map.of());
		String p2 = newPublish(act, "2", 48, Map.of());
		assertTrue(postJson("/actpublish/isrecommend", Map.of("recommendIds", p1)).path("success").asBoolean());
		assertTrue(getJson("/actpublish/getRecommendActivity").path("data").toString().contains(p1));
		// Recommending p2 alone drops p1 from the featured list, so each call sets the whole list.
		postJson("/actpublish/isrecommend", Map.of("recommendIds", p2));
		String featured = getJson("/actpublish/getRecommendActivity").path("data").toString();
		assertTrue(featured.contains(p2) && !featured.contains(p1), featured);
		// Both runs of the activity stay eligible for recommendation.
		assertTrue(getJson("/actpublish/allowRecommendAct", "activityId", act).at("/data/total").asInt() == 2);
	}

	@Test
	void studentSeesPublishedRunsWithOwnStatus() throws Exception {
		String name = unique("C2-");
		String act = newActivity(name);
		String pid = newPublish(act, "1", 24, Map.of("activityHelper", "2024010101"));
		// The detail resolves helper accounts to names.
		assertEquals("张三", getJson("/actpublish/detail", "id", pid).at("/data/activityHelperNames").asText());

		token = "bearer " + TokenCommand.createToken("2024010101", 1001L, "student", "101");
		JsonNode mine = getJson("/v1/api/secondclass/activity/publishedpage", "activityName", name);
		// For the helper student the run shows status 1 and one enrolment, the automatic one from
		// being named helper.
		assertEquals("1", mine.at("/data/records/0/studentApplyStatus").asText(), mine.toString());
		assertEquals("1", mine.at("/data/records/0/alreadyEntryNum").asText());
		JsonNode detail = getJson("/actpublish/getPublishDetailById4User", "publishId", pid);
		assertEquals("未签到", detail.at("/data/signStatusName").asText(), detail.toString());

		token = "bearer " + TokenCommand.createToken("2024010201", 1003L, "student", "101");
		// Another student sees the same run with an empty status.
		assertEquals("", getJson("/actpublish/publishedpage", "activityName", name).at("/data/records/0/studentApplyStatus").asText());
		// 取消发布后学生不再看到
		postJson("/actpublish/unpublished", Map.of("id", pid));
		assertEquals(0, getJson("/actpublish/publishedpage", "activityName", name).at("/data/total").asInt());
	}

}
