/*
 * Tests tribe creation and upkeep through the management endpoints: creating a tribe with its
 * leader as first member, name uniqueness and the per-teacher limit, leader changes, dissolving
 * and re-registering, class organisations, the lookups behind the tribe screens, and Excel import.
 * Most tests create tribes with createTribe under unique names, so list queries by name return
 * only that test's tribe. Several checks rely on fixed fixture rows, such as teacher T0001 with
 * user id 2001, student 2024010101 with user id 1001, and class 301.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MvcResult;

import java.util.List;
import java.util.Map;

import static com.mirario.stuwork.secondclass.controller.ExcelTestFiles.fill;
import static com.mirario.stuwork.secondclass.controller.ExcelTestFiles.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 部落创建与维护、解散/注册、部落页面的查询、部落导入
 */
class TribeManageControllerTest extends TribeTestSupport {

	@Test
	void createTribeWithLeaderAsMember() throws Exception {
		String name = unique("T2-");
		String leader = unique("S");
		String id = createTribe(name, leader, unique("T"), 30);

		// Type 1 reads back as 协会, and a new tribe has not yet submitted its annual inspection
		// (待提报).
		JsonNode row = getJson("/tribeManage/list", "tribeName", name).at("/data/records/0");
		assertEquals("协会", row.path("tribeTypeName").asText());
		assertEquals("待提报", row.path("yearInspectStatusName").asText());
		assertEquals(1, row.path("currentMemberNum").asInt(), "the leader is the first member");
		// Creating the tribe also makes the leader a member, holding the type's first position 会长
		// both in the tribe detail and in the member list.
		JsonNode detail = getJson("/tribeManage/getTribeById", "id", id).path("data");
		assertEquals("会长", detail.at("/tribePositions/0/name").asText());
		JsonNode members = getJson("/tribeMemberManage/getMembersPageByTribeId", "tribeManageId", id).at("/data/records");
		assertEquals(leader, members.at("/0/studentNo").asText());
		assertEquals("会长", members.at("/0/positionName").asText());

		// The same name with a different teacher still gets 201, so the name alone causes the
		// conflict.
		JsonNode again = postJson("/tribeManage/save", Map.of("tribeName", name, "tribeTypeId", 1, "leaderNo", leader, "guideTeacherNo", unique("T")));
		assertEquals(201, again.path("code").asInt(), "a tribe name is unique");

		postJson("/tribeManage/saveBriefIntroduce", Map.of("id", id, "briefIntroduce", "简介" + name));
		// The introduction is saved through the admin endpoint and read back through the event
		// endpoint, which takes tribeId rather than id.
		assertEquals("简介" + name, getJson("/v1/event/secondclass/tribeManage/getTribeById", "tribeId", id).at("/data/briefIntroduce").asText());
		// Without an id parameter the evaluation endpoint answers with code 400 in the body
		// instead of failing the request.
		assertEquals(400, getJson("/tribeManage/getTribeAvgEvaluation").path("code").asInt(), "the tribe id is required");

		MvcResult export = mvc.perform(get("/tribeManage/exportExcelData").param("tribeName", name).header("blade-auth", token)).andReturn();
		assertTrue(export.getResponse().getContentAsByteArray().length > 0);

		// delete takes a form parameter, and afterwards a query by name finds nothing.
		assertTrue(postForm("/tribeManage/delete", "id", id).path("success").asBoolean());
		assertEquals(0, getJson("/tribeManage/list", "tribeName", name).at("/data/total").asInt());
	}

	@Test
	void guideTeacherLimitOfTheTribeType() throws Exception {
		String teacher = unique("T");
		createTribe(unique("T2-"), unique("S"), teacher, 30);
		createTribe(unique("T2-"), unique("S"), teacher, 30);
		// The same teacher already guides two type-1 tribes, so the third save is refused with 201
		// and a message containing 上限 (limit).
		JsonNode third = postJson("/tribeManage/save", Map.of("tribeName", unique("T2-"), "tribeTypeId", 1, "leaderNo", unique("S"), "guideTeacherNo", teacher));
		assertEquals(201, third.path("code").asInt(), third.toString());
		assertTrue(third.path("msg").asText().contains("上限"));
	}

	@Test
	void changingTheLeaderMovesTheLeaderPosition() throws Exception {
		String name = unique("T2-");
		String oldLeader = unique("S");
		String newLeader = unique("S");
		String teacher = unique("T");
		String id = createTribe(name, oldLeader, teacher, 30);
		// Only leaderNo changes; the old leader is neither listed in the request nor removed from
		// the tribe.
		JsonNode saved = postJson("/tribeManage/save", Map.of("id", id, "tribeName", name, "tribeTypeId", 1, "leaderNo", newLeader,
			"guideTeacherNo", teacher, "maxPersonNum", 30, "tribePositions", List.of(Map.of("id", "11", "limitPersonNum", 1))));
		assertEquals(200, saved.path("code").asInt(), saved.toString());
		JsonNode members = getJson("/tribeMemberManage/getMembersPageByTribeId", "tribeManageId", id).at("/data/records");
		assertEquals(newLeader, members.at("/0/studentNo").asText());
		assertEquals("会长", members.at("/0/positionName").asText());
		// The new leader is listed first with 会长, and the old leader remains as a second member
		// whose position name is empty.
		assertEquals("", members.at("/1/positionName").asText(), "the former leader keeps no position");
	}

	@Test
	void dissolveAndRegister() throws Exception {
		String id = createTribe(unique("T3-"), unique("S"), unique("T"), 30);
		// dissolve is a GET request; status 1 reads as 已解散.
		assertTrue(getJson("/tribeManage/dissolve", "id", id).path("success").asBoolean());
		JsonNode dissolved = getJson("/tribeManage/getTribeById", "id", id).path("data");
		assertEquals("1", dissolved.path("status").asText());
		assertEquals("已解散", dissolved.path("statusName").asText());

		// Registering through the annual-inspection endpoint reopens the tribe (status 0) and sets
		// registerStatus 1, and dissolving there sets status back to 1.
		assertTrue(getJson("/tribeAnnualInspectManage/register", "id", id).path("success").asBoolean());
		JsonNode registered = getJson("/tribeManage/getTribeById", "id", id).path("data");
		assertEquals("0", registered.path("status").asText());
		assertEquals("1", registered.path("registerStatus").asText());
		assertTrue(getJson("/tribeAnnualInspectManage/dissolve", "id", id).path("success").asBoolean());
		assertEquals("1", getJson("/tribeManage/getTribeById", "id", id).at("/data/status").asText());

		// An id that matches no tribe makes dissolve report success false.
		assertEquals(false, getJson("/tribeManage/dissolve", "id", 1).path("success").asBoolean(), "no tribe has id 1");
	}

	@Test
	void classOrganisationsAreCreatedOncePerClass() throws Exception {
		// The same immutable body is posted twice. The first post creates the class organisation
		// and the second gets 201, so each class gets only one.
		Map<String, Object> body = Map.of("tribeTypeId", 3, "leaderType", "01", "classes", List.of(Map.of("id", "301", "className", "计算机2401班")));
		postJson("/tribeManage/save", body);
		JsonNode again = postJson("/tribeManage/save", body);
		assertEquals(201, again.path("code").asInt(), again.toString());
		JsonNode tribe = getJson("/tribeManage/list", "classId", 301).at("/data/records/0");
		// The organisation takes the class name, and its leader is the class's student with cadre
		// code 01, the same student the cadre lookup below returns.
		assertEquals("计算机2401班", tribe.path("tribeName").asText());
		assertEquals("2024010101", tribe.path("leaderNo").asText(), "the monitor (cadre 01) leads the class organisation");
	}

	@Test
	void lookupsForTribeScreens() throws Exception {
		// These lookups read fixture data, so the expected names and counts match the seeded
		// teachers, students, classes and dictionary entries.
		assertTrue(getJson("/tribeManage/getNowSchoolTerm").at("/data/schoolYear").asText().length() > 0);
		assertEquals("赵老师", getJson("/tribeManage/getTeacherByNo", "teacherNo", "T0001").at("/data/teacherName").asText());
		assertTrue(getJson("/tribeManage/getClassTreeList", "modelCode", "x").path("data").size() > 0);
		assertEquals(2, getJson("/tribeManage/getClassListByDeptOrMajorOrGrade", "deptId", 101, "grade", "2024").path("data").size());
		assertTrue(getJson("/tribeManage/getDictListByCode", "code", "tribe_level").path("data").toString().contains("校级"));
		JsonNode cadres = getJson("/tribeManage/getStudentListByClassAndJob", "classId", 301, "cadreCode", "01").path("data");
		assertEquals(1, cadres.size());
		assertEquals("2024010101", cadres.at("/0/STUDENT_NO").asText());
		assertEquals("李四", getJson("/tribeManage/getStudentListByKeyWord", "keyword", "李").at("/data/0/studentName").asText());
		assertEquals(2, getJson("/tribeManage/getTeacherListByKeyWord", "keyword", "T000").path("data").size());

		String leader = unique("S");
		createTribe(unique("T7-"), leader, unique("T"), 30);
		// A student who leads a tribe gets identity 01. Teacher T0001 gets 02 and is not a
		// student, while student 2024010101 is.
		as(leader, 1999L, "student");
		assertEquals("01", getJson("/tribeManage/getTribeUserIdentity").at("/data/data").asText());
		as("2024010101", 1001L, "student");
		assertEquals(true, getJson("/v1/event/secondclass/tribeManage/isStudent").path("data").asBoolean());
		as("T0001", 2001L, "teacher");
		assertEquals(false, getJson("/v1/event/secondclass/tribeManage/isStudent").path("data").asBoolean());
		assertEquals("02", getJson("/tribeManage/getTribeUserIdentity").at("/data/data").asText());
	}

	@Test
	void importTribes() throws Exception {
		String leader = newStudent();
		String teacher = newTeacher();
		String a = unique("X7-");
		String b = unique("X7-");
		String bad = unique("X7-");
		byte[] template = download("/tribeManage/downLoadTemp");
		// Each pipe-separated string fills one template row. The third row names teacher NOPE, who
		// does not exist, so two rows import and one fails.
		JsonNode result = upload("/tribeManage/importExcel", fill(template, a + "|" + leader + "|生" + leader + "|协会|校级|" + teacher,
			b + "|" + leader + "|生" + leader + "|协会|院级|" + teacher, bad + "|" + leader + "|生" + leader + "|协会|校级|NOPE"));
		assertEquals(2, result.at("/data/successCount").asInt(), result.toString());
		assertEquals(1, result.at("/data/errorCount").asInt(), result.toString());

		JsonNode first = getJson("/tribeManage/list", "tribeName", a).at("/data/records/0");
		// Joining the four fields checks leader, teacher, level and type together; 校级 is stored as
		// level 1 and 院级 as 2.
		assertEquals(leader + "|" + teacher + "|1|协会", first.path("leaderNo").asText() + "|" + first.path("guideTeacherNo").asText()
			+ "|" + first.path("tribeLevel").asText() + "|" + first.path("tribeTypeName").asText());
		assertEquals("2", getJson("/tribeManage/list", "tribeName", b).at("/data/records/0/tribeLevel").asText());
		// The failed row creates no tribe.
		assertEquals(0, getJson("/tribeManage/list", "tribeName", bad).at("/data/total").asInt());

		// exportError returns the failed rows of the last import: a header row and the bad row,
		// whose last cell holds the error message naming the unknown staff number.
		List<String> errors = rows(download("/tribeManage/exportError"), 0);
		assertEquals(2, errors.size(), errors.toString());
		assertTrue(errors.get(1).startsWith(bad + "|") && errors.get(1).endsWith("工号<NOPE>在学工系统中不存在;"), errors.toString());
	}

}
