/*
 * Checks activity subjects end to end. It creates a type, a plan, one activity published under
 * that plan and one left unpublished, then saves two subjects in one call: one picks activities by
 * type and one lists activity ids. The read endpoints must resolve type names, list the type's
 * items under optional plan and level filters, and drop unpublished activities from the explicit
 * list. Every name carries a nanoTime prefix, so runs do not match each other's rows.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 活动专题
 */
class ActSubjectControllerTest extends BaseControllerTest {

	/**
	 * Scans the filtered page for an exact name match instead of trusting the first record, and
	 * fails the test with an AssertionError when none matches.
	 */
	private JsonNode subjectByName(String name) throws Exception {
		for (JsonNode s : getJson("/actSubject/getActSubjectVOPage", "subjectName", name).at("/data/records")) {
			if (name.equals(s.path("subjectName").asText())) {
				return s;
			}
		}
		throw new AssertionError("no subject " + name);
	}

	@Test
	void subjectListsItsPublishedActivities() throws Exception {
		String n = "SJ" + System.nanoTime();
		assertTrue(postJson("/acttype/submit", Map.of("classPid", 0, "className", n + "-type", "classForm", "1")).path("success").asBoolean());
		String typeId = getJson("/acttype/page", "className", n + "-type").at("/data/records/0/id").asText();
		// nanoTime doubles as the plan id, and the plan row is inserted directly with just a name.
		long plan = System.nanoTime();
		jdbc.update("insert into STUWORK_SC_ACT_PLAN (id,is_deleted,ACTIVITY_NAME) values (?,0,?)", plan, n + "-plan");
		assertTrue(postJson("/activity/save", Map.of("activityName", n + "-pub", "activityCategory", typeId, "activityLevel", "1", "planId", plan)).path("success").asBoolean());
		assertTrue(postJson("/activity/save", Map.of("activityName", n + "-draft", "activityCategory", typeId, "activityLevel", "1")).path("success").asBoolean());
		String pubAct = getJson("/activity/list", "activityName", n + "-pub").at("/data/records/0/id").asText();
		String draftAct = getJson("/activity/list", "activityName", n + "-draft").at("/data/records/0/id").asText();
		// Only the -pub activity gets a publish, so the -draft one stays unpublished.
		JsonNode pub = postJson("/actpublish/save", Map.of("activityId", pubAct, "activityBatch", "1", "activityPublishStatus", "1",
			"activityStartTime", "2030-01-01 09:00:00", "activityEndTime", "2030-01-01 11:00:00"));
		assertTrue(pub.path("success").asBoolean(), pub.toString());

		// 按分类筛选的专题与按活动列举的专题；ifActType 为 0 时其分类置空
		JsonNode saved = postJson("/actSubject/saveOrUpdateActSubjects", List.of(
			Map.of("subjectName", n + "-byType", "subjectSort", 1, "ifActType", 1, "actType", typeId),
			Map.of("subjectName", n + "-byAct", "subjectSort", 2, "ifActType", 0, "actType", typeId, "activities", pubAct + "," + draftAct)));
		assertTrue(saved.path("success").asBoolean(), saved.toString());
		assertTrue(getJson("/actSubject/getActSubjectAll").path("data").toString().contains(n + "-byType"));

		JsonNode byType = subjectByName(n + "-byType");
		assertEquals(n + "-type", byType.path("actTypeName").asText());
		// The by-type subject yields two items. Record 0 is the published activity with
		// subjectType 2, and record 1 is the plan with subjectType 1 and one activity under it.
		JsonNode items = getJson("/actSubject/getActivitiesBySubjectId", "id", byType.path("id").asText()).at("/data/subjectTypeVOList");
		assertEquals(2, items.path("total").asInt(), items.toString());
		assertEquals(n + "-pub", items.at("/records/0/name").asText());
		assertEquals("2", items.at("/records/0/subjectType").asText());
		assertEquals(List.of("1", n + "-plan", "1"), List.of(items.at("/records/1/subjectType").asText(), items.at("/records/1/name").asText(), items.at("/records/1/activityNumber").asText()));
		// planId narrows the list to the plan's single activity. actLevel 2 finds nothing, because
		// both activities were saved at level 1.
		assertEquals(1, getJson("/actSubject/getActivitiesBySubjectId", "id", byType.path("id").asText(), "planId", String.valueOf(plan))
			.at("/data/subjectTypeVOList/total").asInt(), "planId lists only the plan's activities");
		assertEquals(0, getJson("/actSubject/getActivitiesBySubjectId", "id", byType.path("id").asText(), "actLevel", "2")
			.at("/data/subjectTypeVOList/total").asInt(), "the request's own level filter narrows the list");

		// 分页读取时专题只留已发布的活动
		JsonNode byAct = subjectByName(n + "-byAct");
		// ifActType 0 blanks actType. On paged reads the draft id is dropped, so activities and
		// activitiesName hold only the published one.
		assertEquals("", byAct.path("actType").asText(), byAct.toString());
		assertEquals(pubAct, byAct.path("activities").asText());
		assertEquals(n + "-pub", byAct.path("activitiesName").asText());

		assertTrue(getJson("/actSubject/remove", "id", byAct.path("id").asText()).path("success").asBoolean());
		assertTrue(!getJson("/actSubject/getActSubjectAll").path("data").toString().contains(n + "-byAct"));
	}

}
