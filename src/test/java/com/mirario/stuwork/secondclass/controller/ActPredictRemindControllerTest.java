/*
 * Tests activity preview reminders from two sides. The remind helper submits a reminder for a
 * campus whose preview window runs from fromHours to toHours, passed as offsets to at, and asserts
 * success. The admin test checks the page, the campus filter, the recorded publisher, the
 * publisher list and the Excel export; the student test checks which open reminders each student
 * sees.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springblade.stub.TokenCommand;
import org.springframework.mock.web.MockHttpServletResponse;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 活动预告提醒
 */
class ActPredictRemindControllerTest extends PublishTestBase {

	private void remind(String title, String campus, int fromHours, int toHours) throws Exception {
		JsonNode r = postJson("/actPredictRemind/submit", Map.of("title", title, "content", "内容", "campus", campus,
			"predictStartTime", at(fromHours), "predictEndTime", at(toHours)));
		assertTrue(r.path("success").asBoolean(), r.toString());
	}

	@Test
	void remindersAdminSide() throws Exception {
		// All titles share a unique prefix, so the title filter sees only this test's reminders.
		String title = unique("C6-");
		remind(title + "-1", "1", -24, 72);
		remind(title + "-2", "2", -24, 72);

		JsonNode page = getJson("/actPredictRemind/page", "title", title);
		assertEquals(2, page.at("/data/total").asInt(), page.toString());
		assertEquals("东校区", page.at("/data/records/0/campusName").asText());
		// The publisher name comes from the calling user, not from the request body.
		assertEquals("管理员", page.at("/data/records/0/publishUserName").asText(), "submit records the current user");
		assertEquals(1, getJson("/actPredictRemind/page", "title", title, "campus", "1").at("/data/total").asInt());
		assertTrue(getJson("/actPredictRemind/getPublishUserList").path("data").toString().contains("\"publishUser\":\"1\""));

		MockHttpServletResponse xlsx = mvc.perform(get("/actPredictRemind/exportExcelData").param("title", title)
			.header("blade-auth", token)).andReturn().getResponse();
		assertTrue(xlsx.getContentType().startsWith("application/vnd.openxmlformats"), xlsx.getContentType());
		assertTrue(xlsx.getContentAsByteArray().length > 0);

		String id = page.at("/data/records/0/id").asText();
		JsonNode removed = postForm("/actPredictRemind/remove", "ids", id + ",1");
		assertTrue(removed.path("msg").asText().contains("删除1条，失败1条"), removed.toString());
	}

	@Test
	void studentsSeeOpenRemindersOfTheirCampus() throws Exception {
		String title = unique("C6-");
		remind(title + "-main", "1", -24, 72);
		remind(title + "-east", "2", -24, 72);
		// The empty campus and the window that ended between 96 and 48 hours back test the two
		// edge cases of the student list.
		remind(title + "-all", "", -24, 72);
		remind(title + "-over", "1", -96, -48);

		token = "bearer " + TokenCommand.createToken("2024010101", 1001L, "student", "101");
		String main = getJson("/v1/api/secondclass/actPredictRemind/getList", "size", 1000).path("data").toString();
		assertTrue(main.contains(title + "-main") && main.contains(title + "-all"), main);
		// The first student gets the campus 1 and campus-less reminders, but not the other campus
		// or the closed window.
		assertFalse(main.contains(title + "-east") || main.contains(title + "-over"), main);

		token = "bearer " + TokenCommand.createToken("2024010201", 1003L, "student", "101");
		// The second student is read through the path without v1 and sees the campus 2 reminder
		// instead.
		String east = getJson("/actPredictRemind/getList", "size", 1000).path("data").toString();
		assertTrue(east.contains(title + "-east") && !east.contains(title + "-main"), east);
	}

}
