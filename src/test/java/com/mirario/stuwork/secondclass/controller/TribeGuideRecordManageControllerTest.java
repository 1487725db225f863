/*
 * Follows one teacher's guide records from the teacher API to the admin summary, and then through
 * a change of guide teacher. The test switches identity with as() and asAdmin(), so each call's
 * result depends on who is logged in at that point. Durations are sent in seconds and shown as
 * days, hours and minutes.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MvcResult;

import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 指导记录
 */
class TribeGuideRecordManageControllerTest extends TribeTestSupport {

	/**
	 * Builds a record body with guideDuration in seconds. A null date leaves guideDate out
	 * entirely, which the required-date check uses; HashMap is needed because Map.of cannot be
	 * added to.
	 */
	private Map<String, Object> record(String tribeId, String title, String date, String seconds) {
		Map<String, Object> body = new HashMap<>(Map.of("tribeManageId", tribeId, "guideTitle", title, "guideDuration", seconds, "guideDetail", "详情"));
		if (date != null) {
			body.put("guideDate", date);
		}
		return body;
	}

	@Test
	void guideRecordsOfATeacher() throws Exception {
		String teacher = unique("T");
		String name = unique("M4-");
		String id = createTribe(name, unique("S"), teacher, 30);

		as(teacher, 2999L, "teacher");
		assertEquals(name, getJson("/v1/api/secondclass/tribeGuideRecord/getMyGuideTribeList").at("/data/records/0/tribeName").asText());
		String api = "/v1/api/secondclass/tribeGuideRecord/save";
		assertEquals(200, postJson(api, record(id, "乐理", "2026-12-01", "3600")).path("code").asInt());
		// 90061 seconds is 1 day (86400) + 1 hour (3600) + 1 minute (60) + 1 second, and the
		// listing drops the seconds, giving 1天1小时1分.
		assertEquals(200, postJson(api, record(id, "排练", "2026-12-05", "90061")).path("code").asInt());
		// A repeated title in the same tribe gets code 201 and a missing date gets 202; neither is
		// stored, so the total stays 2.
		assertEquals(201, postJson(api, record(id, "乐理", "2026-12-07", "60")).path("code").asInt(), "titles are unique in a tribe");
		assertEquals(202, postJson(api, record(id, "合奏", null, "60")).path("code").asInt(), "the date is required");

		JsonNode his = getJson("/v1/api/secondclass/tribeGuideRecord/getGuideRecordList", "tribeManageId", id).path("data");
		assertEquals(2, his.path("total").asInt());
		// The first record is 排练, the one with the later date.
		assertEquals("1天1小时1分", his.at("/records/0/guideDuration").asText());
		assertEquals(400, getJson("/v1/api/secondclass/tribeGuideRecord/getGuideRecordList").path("code").asInt(), "the tribe is required");

		asAdmin();
		JsonNode summary = getJson("/tribeGuideRecordManage/list", "guideTeacherNo", teacher).at("/data/records/0");
		assertEquals("1", summary.path("guideTribeNum").asText());
		// The summary adds both records: 3600 + 90061 = 93661 seconds, which is 1 day, 2 hours and
		// 1 minute once the remaining second is dropped.
		assertEquals("1天2小时1分", summary.path("guideTotalDuration").asText());
		JsonNode details = getJson("/tribeGuideRecordManage/detailList", "guideTeacherNo", teacher).at("/data/records");
		assertEquals(2, details.size());
		assertEquals("排练", getJson("/tribeGuideRecordManage/detail", "id", details.at("/0/id").asText()).at("/data/guideTitle").asText());
		MvcResult export = mvc.perform(get("/tribeGuideRecordManage/exportExcelData").param("guideTeacherNo", teacher).header("blade-auth", token)).andReturn();
		assertTrue(export.getResponse().getContentAsByteArray().length > 0);

		// 换了指导老师之后，该部落进入原老师的历史指导部落
		postJson("/tribeManage/save", Map.of("id", id, "tribeName", name, "tribeTypeId", 1, "leaderNo", getJson("/tribeManage/getTribeById", "id", id).at("/data/leaderNo").asText(),
			"guideTeacherNo", unique("T"), "maxPersonNum", 30));
		// The save above resends the current leaderNo so only the guide teacher changes. Logged
		// back in as the former teacher, the tribe has left the current list and shows in the
		// history list.
		as(teacher, 2999L, "teacher");
		assertEquals(0, getJson("/v1/api/secondclass/tribeGuideRecord/getMyGuideTribeList").at("/data/total").asInt());
		assertEquals(name, getJson("/v1/api/secondclass/tribeGuideRecord/getMyGuideTribeHistoryList").at("/data/0/tribeName").asText());
	}

}
