/*
 * Drives the tribe-notice endpoints end to end through the HTTP helpers of TribeTestSupport:
 * publishing, read records, unread counts, unread members, pinning, reminders and deletion. The
 * first test switches identity with as() between a publishing account, a plain member and the
 * tribe leader, so each check sees the request as one user. The second test checks that pinning is
 * kept per tribe.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 部落公告
 */
class TribeNoticeControllerTest extends TribeTestSupport {

	/**
	 * Fails the test unless the save answers code 200, with the whole response as the failure
	 * message; the notice id is taken from the data field of that response.
	 */
	private String notice(String tribeId, String content) throws Exception {
		JsonNode saved = postJson("/tribeNoticeManage/save", Map.of("tribeManageId", tribeId, "tribeContent", content));
		assertEquals(200, saved.path("code").asInt(), saved.toString());
		return saved.path("data").asText();
	}

	@Test
	void noticesReadRecordsAndReminder() throws Exception {
		String leader = unique("S");
		String member = unique("S");
		String id = createTribe(unique("M3-"), leader, unique("T"), 30);
		// Sent before any as() call, so it runs under the token the test class starts with.
		postJson("/tribeMemberManage/save", Map.of("tribeManageId", id, "tribeTypeId", "1", "studentNo", member));

		// Both notices are published by this account, and the getById check below expects this
		// account's name as the publisher.
		as("2024010101", 1001L, "student");
		String first = notice(id, "周五排练");
		String second = notice(id, "周日演出");
		assertEquals("张三", getJson("/tribeNoticeManage/getById", "id", first).at("/data/publishUser").asText(), "the publisher is shown by name");

		as(member, 1996L, "student");
		// The member has read neither notice yet, so both count as unread.
		assertEquals(2, getJson("/tribeNoticeManage/selectOrdinaryStudentUnReadNum", "tribeManageId", id).path("data").asInt());
		postJson("/tribeNoticeManage/saveNoticeReadRecord", Map.of("id", first, "tribeManageId", id));
		// A second read record for the same notice must not count twice: two unread minus one read
		// notice gives 1.
		postJson("/tribeNoticeManage/saveNoticeReadRecord", Map.of("id", first, "tribeManageId", id));
		assertEquals(1, getJson("/tribeNoticeManage/selectOrdinaryStudentUnReadNum", "tribeManageId", id).path("data").asInt());
		// Without tribeManageId the count covers every tribe of the member; the member number is
		// freshly made, so this tribe is the only one and the count is still 1.
		assertEquals(1, getJson("/tribeNoticeManage/selectOrdinaryStudentUnReadNum").path("data").asInt(), "over all the student's tribes");

		as(leader, 1997L, "student");
		// The member has read the first notice, so only the leader should be left on its unread
		// list.
		JsonNode unread = getJson("/tribeNoticeManage/getUnreadMemberList", "tribeManageId", id, "tribeNoticeId", first).path("data");
		assertEquals(1, unread.size());
		assertEquals(leader, unread.at("/0/studentNo").asText());

		postJson("/tribeNoticeManage/topNotice", Map.of("id", second, "tribeManageId", id));
		JsonNode page = getJson("/tribeNoticeManage/getPageByTribeId", "tribeManageId", id).at("/data/records");
		assertEquals(second, page.at("/0/id").asText(), "the pinned notice comes first");
		assertEquals("1", page.at("/0/isTop").asText());
		// cancelTop is given only the notice id, and afterwards the first row of the page is no
		// longer pinned.
		postJson("/tribeNoticeManage/cancelTop", Map.of("id", second));
		assertEquals("0", getJson("/tribeNoticeManage/getPageByTribeId", "tribeManageId", id).at("/data/records/0/isTop").asText());

		Map<String, Object> remind = Map.of("id", first, "messageReception",
			Map.of("title", "公告提醒", "content", "有未读公告", "personNo", leader, "sendType", "1"));
		assertEquals(200, postJson("/tribeNoticeManage/sendUnReadMessageToMembers", remind).path("code").asInt());
		// The same reminder sent again for the same notice must be refused with code 201.
		JsonNode again = postJson("/tribeNoticeManage/sendUnReadMessageToMembers", remind);
		assertEquals(201, again.path("code").asInt(), "one reminder a day");

		// Deleting the second notice leaves only the first, so the page total drops to 1.
		assertTrue(postForm("/tribeNoticeManage/delete", "id", second).path("success").asBoolean());
		assertEquals(1, getJson("/tribeNoticeManage/getPageByTribeId", "tribeManageId", id).at("/data/total").asInt());
	}

	@Test
	void pinningKeepsOneNoticePinnedPerTribe() throws Exception {
		String tribeA = createTribe(unique("M3-"), unique("S"), unique("T"), 30);
		String tribeB = createTribe(unique("M3-"), unique("S"), unique("T"), 30);
		String a1 = notice(tribeA, "A1");
		String a2 = notice(tribeA, "A2");
		String b1 = notice(tribeB, "B1");
		// Pinning a2 right after a1 in the same tribe must leave a2 pinned and a1 unpinned.
		postJson("/tribeNoticeManage/topNotice", Map.of("id", a1, "tribeManageId", tribeA));
		postJson("/tribeNoticeManage/topNotice", Map.of("id", a2, "tribeManageId", tribeA));
		// A pin in tribe B must not unpin a2 in tribe A.
		postJson("/tribeNoticeManage/topNotice", Map.of("id", b1, "tribeManageId", tribeB));

		JsonNode pageA = getJson("/tribeNoticeManage/getPageByTribeId", "tribeManageId", tribeA, "studentNo", "x").at("/data/records");
		assertEquals(a2, pageA.at("/0/id").asText());
		assertEquals("1", pageA.at("/0/isTop").asText(), "pinning in another tribe leaves this pin");
		assertEquals("0", pageA.at("/1/isTop").asText());
		assertFalse(pageA.toString().contains(b1));
	}

}
