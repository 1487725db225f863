/*
 * Tests tribe membership: applying, leader review and quitting; invitations answered through the
 * same task endpoint; join limits; member positions, removal and deletion; and Excel import. Each
 * test makes its own tribes with createTribe and switches between leader, student and admin with
 * as(), so the current identity decides whose lists and actions a call reaches. Member counts are
 * read through counts(id), and the tribe type id 1 sent with each member ties it to that type's
 * join limit.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MvcResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.mirario.stuwork.secondclass.controller.ExcelTestFiles.fill;
import static com.mirario.stuwork.secondclass.controller.ExcelTestFiles.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 入部申请与邀请、成员管理、成员导入
 */
class TribeMemberManageControllerTest extends TribeTestSupport {

	/**
	 * Builds a mutable member body for type 1 so callers can add id, position or status before
	 * posting.
	 */
	private Map<String, Object> member(String tribeId, String studentNo) {
		Map<String, Object> body = new HashMap<>();
		body.put("tribeManageId", tribeId);
		body.put("tribeTypeId", "1");
		body.put("studentNo", studentNo);
		return body;
	}

	@Test
	void applyReviewAndQuit() throws Exception {
		String name = unique("M1-");
		String leader = unique("S");
		String id = createTribe(name, leader, unique("T"), 30);
		String student = unique("S");

		as(student, 1998L, "student");
		// The new tribe appears to the student in the list of tribes open for application.
		assertEquals(1, getJson("/tribeManage/selectApplyToJoinTribeList", "tribeName", name).at("/data/total").asInt());
		Map<String, Object> apply = Map.of("tribeManageId", id, "tribeTypeId", "1", "applyReason", "喜欢", "applyStatus", "1");
		assertEquals(200, postJson("/tribeMemberManage/applySubmit", apply).path("code").asInt());
		// A second application while the first is pending returns 204 and adds nothing.
		assertEquals(204, postJson("/tribeMemberManage/applySubmit", apply).path("code").asInt(), "no second application");
		assertEquals("1", getJson("/tribeManage/getApplyJoinedTribeList").at("/data/records/0/applyStatus").asText());
		// The application is still pending, so the columnId 1 list does not contain the tribe yet.
		assertEquals(0, getJson("/tribeManage/getTribeListByColumnId", "columnId", "1", "tribeName", name).at("/data/total").asInt());

		as(leader, 1997L, "student");
		JsonNode task = getJson("/tribeManage/getTodoTaskList", "tribeManageId", id).at("/data/records/0");
		assertEquals(student, task.path("studentNo").asText());
		Map<String, Object> approve = member(id, student);
		approve.put("id", task.path("id").asText());
		approve.put("applyStatus", "2");
		assertEquals(200, postJson("/tribeMemberManage/submitTask", approve).path("code").asInt());
		assertEquals(2, counts(id).path("currentMemberNum").asInt());

		as(student, 1998L, "student");
		// Quitting keeps a record: the current count drops back to 1 and leavePersonNum becomes 1.
		assertTrue(postJson("/tribeManage/quitTribe", Map.of("tribeManageId", id)).path("success").asBoolean());
		assertEquals(1, counts(id).path("currentMemberNum").asInt());
		assertEquals(1, counts(id).path("leavePersonNum").asInt());
	}

	@Test
	void invitationIsAnsweredThroughTheTaskReview() throws Exception {
		String name = unique("M1-");
		String leader = unique("S");
		String id = createTribe(name, leader, unique("T"), 30);
		String student = unique("S");

		as(leader, 1997L, "student");
		Map<String, Object> invite = member(id, student);
		invite.put("isInvited", "1");
		// The leader invites by student number with isInvited 1, and the invitation appears under
		// columnId 1 of the leader's invite records.
		assertEquals(200, postJson("/tribeMemberManage/inviteJoinTribe", invite).path("code").asInt());
		assertEquals(1, getJson("/tribeManage/getInviteRecordListByColumnId", "tribeManageId", id, "columnId", "1").at("/data/total").asInt());

		as(student, 1998L, "student");
		JsonNode invited = getJson("/tribeManage/getTribeListByColumnId", "columnId", "3", "tribeName", name).at("/data/records/0");
		assertEquals(name, invited.path("tribeName").asText());
		// An invited student cannot apply separately; code 205 sends them to the invitation
		// instead.
		JsonNode apply = postJson("/tribeMemberManage/applySubmit", Map.of("tribeManageId", id, "tribeTypeId", "1", "applyStatus", "1"));
		assertEquals(205, apply.path("code").asInt(), "an invited student answers the invitation instead");

		Map<String, Object> accept = member(id, student);
		// Accepting goes through submitTask with the invitation's memberId and inviteResult 1, not
		// through an application id.
		accept.put("id", invited.path("memberId").asText());
		accept.put("inviteResult", "1");
		assertEquals(200, postJson("/tribeMemberManage/submitTask", accept).path("code").asInt());
		assertEquals(2, counts(id).path("currentMemberNum").asInt());
		as(leader, 1997L, "student");
		// After acceptance the leader finds the student under columnId 2.
		assertEquals(student, getJson("/tribeManage/getInviteRecordListByColumnId", "tribeManageId", id, "columnId", "2").at("/data/records/0/studentNo").asText());
	}

	@Test
	void joinLimits() throws Exception {
		// 部落满员
		String full = createTribe(unique("M1-"), unique("S"), unique("T"), 1);
		// The tribe holds at most 1 and its leader already fills that place, so the application is
		// refused with 202.
		JsonNode refused = postJson("/tribeMemberManage/applySubmit", Map.of("tribeManageId", full, "tribeTypeId", "1", "studentNo", unique("S"), "applyStatus", "1"));
		assertEquals(202, refused.path("code").asInt(), refused.toString());

		// 协会类每生最多加入 3 个
		String student = unique("S");
		for (int i = 0; i < 3; i++) {
			String tribe = createTribe(unique("M1-"), unique("S"), unique("T"), 30);
			// The admin save adds the student directly to three type-1 tribes without any review.
			assertEquals(200, postJson("/tribeMemberManage/save", member(tribe, student)).path("code").asInt());
		}
		String fourth = createTribe(unique("M1-"), unique("S"), unique("T"), 30);
		JsonNode over = postJson("/tribeMemberManage/applySubmit", Map.of("tribeManageId", fourth, "tribeTypeId", "1", "studentNo", student, "applyStatus", "1"));
		// With three type-1 tribes already joined, the fourth application gets 201.
		assertEquals(201, over.path("code").asInt(), over.toString());
	}

	@Test
	void memberAdministration() throws Exception {
		String id = createTribe(unique("M2-"), unique("S"), unique("T"), 30);
		// positionId returns one of the tribe's positions, and the assertions below show it holds
		// a single person.
		String vice = positionId(id, 1);
		String a = unique("S");
		String b = unique("S");
		Map<String, Object> first = member(id, a);
		first.put("positionId", vice);
		assertEquals(200, postJson("/tribeMemberManage/save", first).path("code").asInt());
		Map<String, Object> second = member(id, b);
		second.put("positionId", vice);
		// b cannot take the position while a holds it (203), but b can still join with no
		// position.
		assertEquals(203, postJson("/tribeMemberManage/save", second).path("code").asInt(), "the vice position holds one");
		assertEquals(200, postJson("/tribeMemberManage/save", member(id, b)).path("code").asInt());
		// Saving b again into the same tribe gets 204.
		assertEquals(204, postJson("/tribeMemberManage/save", member(id, b)).path("code").asInt(), "already a member");

		JsonNode rows = getJson("/tribeMemberManage/getMembersPageByTribeId", "tribeManageId", id, "positionId", vice).at("/data/records");
		String aId = rows.at("/0/id").asText();
		// b's member id is found by queryKey, because b holds no position and the position filter
		// finds only a.
		String bId = getJson("/tribeMemberManage/getMembersPageByTribeId", "tribeManageId", id, "queryKey", b).at("/data/records/0/id").asText();
		assertEquals(203, postJson("/tribeMemberManage/updatePosition", Map.of("id", bId, "tribeManageId", id, "positionId", vice)).path("code").asInt());
		// Map.of rejects null values, so a HashMap sends positionId null to free a's position.
		Map<String, Object> free = new HashMap<>(Map.of("id", aId, "tribeManageId", id));
		free.put("positionId", null);
		assertEquals(200, postJson("/tribeMemberManage/updatePosition", free).path("code").asInt());
		// Once a no longer holds the position, b may take it, and the position filter now finds b.
		assertEquals(200, postJson("/tribeMemberManage/updatePosition", Map.of("id", bId, "tribeManageId", id, "positionId", vice)).path("code").asInt());
		assertEquals(b, getJson("/tribeMemberManage/getMembersPageByTribeId", "tribeManageId", id, "positionId", vice).at("/data/records/0/studentNo").asText());

		// Kicking a out leaves the leader and b as current members and counts a as departed; a is
		// then listed under status 1.
		assertTrue(postJson("/tribeMemberManage/kickOutMember", Map.of("tribeManageId", id, "studentNo", a)).path("success").asBoolean());
		assertEquals(2, counts(id).path("currentMemberNum").asInt());
		assertEquals(1, counts(id).path("leavePersonNum").asInt());
		assertEquals(a, getJson("/tribeMemberManage/getMembersPageByTribeId", "tribeManageId", id, "status", "1").at("/data/records/0/studentNo").asText());

		MvcResult export = mvc.perform(get("/tribeMemberManage/exportExcelData").param("tribeManageId", id).header("blade-auth", token)).andReturn();
		assertTrue(export.getResponse().getContentAsByteArray().length > 0);
		// Deleting a's departed record also drops leavePersonNum to 0.
		assertTrue(postForm("/tribeMemberManage/delete", "id", aId).path("success").asBoolean());
		assertEquals(0, counts(id).path("leavePersonNum").asInt());
	}

	@Test
	void importMembers() throws Exception {
		String id = createTribe(unique("X8-"), unique("S"), unique("T"), 30);
		String good = newStudent();
		String unknown = unique("S");
		byte[] template = download("/tribeMemberManage/downLoadTemp", "tribeManageId", id);
		// The template is fetched for this tribe. One row names an existing student with position
		// 副会长, and the other names an unknown number with no position.
		JsonNode result = upload("/tribeMemberManage/importExcel", fill(template, good + "|副会长", unknown + "|"), "tribeManageId", id, "tribeTypeId", 1);
		assertEquals(1, result.at("/data/successCount").asInt(), result.toString());

		JsonNode members = getJson("/tribeMemberManage/getMembersPageByTribeId", "tribeManageId", id, "queryKey", good).at("/data");
		assertEquals(1, members.path("total").asInt(), members.toString());
		assertEquals("副会长", members.at("/records/0/positionName").asText());
		assertEquals(2, counts(id).path("currentMemberNum").asInt(), "the leader and the imported student");
		// The error file is exactly the header plus the failed row, with cells joined by | and the
		// last cell holding the reason.
		assertEquals(List.of("*学号|职位|错误信息", unknown + "||学号<" + unknown + ">在系统中不存在;"), rows(download("/tribeMemberManage/exportError"), 0));

		// 协会类型每人最多加入 3 个部落：已是 3 个部落负责人的学生不能再导入
		String full = newStudent();
		for (int i = 0; i < 3; i++) {
			createTribe(unique("X8-"), full, unique("T"), 30);
		}
		// The import of this student fails with successCount 0, and the error file from this
		// import gives the limit reason in its first data row.
		assertEquals(0, upload("/tribeMemberManage/importExcel", fill(template, full + "|"), "tribeManageId", id, "tribeTypeId", 1).at("/data/successCount").asInt());
		assertEquals(full + "||学号<" + full + ">已达到加入部落的上限;", rows(download("/tribeMemberManage/exportError"), 0).get(1));
	}

}
