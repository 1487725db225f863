/*
 * Exercises the normal-declaration endpoints end to end through the request helpers inherited from
 * GradeTestSupport. The first test creates a parent and a child grade type, then reads, edits and
 * validates the declaration item attached to the child and checks the type tree. The second saves
 * a self-declared grade, then lists it, exports it, reads it as a student and batch-deletes it.
 * Each test builds its own types under unique() names, so queries by type id count only that
 * test's rows. The student call swaps the shared token field and puts the admin token back before
 * the remaining admin calls.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springblade.stub.TokenCommand;
import org.springframework.test.web.servlet.MvcResult;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 常态申报项，自主申报成绩
 */
class NormalDeclarationControllerTest extends GradeTestSupport {

	@Test
	void declarationItemOfAType() throws Exception {
		String rootName = unique("G7R");
		String root = newType(rootName, 0, "1", null, null);
		String typeName = unique("G7T");
		String typeId = newType(typeName, root, "1", "2", "5");
		// The test never saves a declaration item; one already exists right after newType, so this
		// page lookup by type id checks that and also supplies the id edited below.
		JsonNode page = getJson("/normalDeclaration/pageList", "actTypeId", typeId);
		assertEquals(1, page.at("/data/total").asInt(), "a type with form 2 gets a declaration item");
		assertEquals("劳育", page.at("/data/records/0/sportTypeName").asText());
		String id = page.at("/data/records/0/id").asText();

		// gradeAddType "2" is sent together with two grade levels; the same edit without
		// gradeLevelList is refused further down with the drop-down message.
		JsonNode saved = postJson("/normalDeclaration/saveOrUpdate", Map.of("id", id, "actTypeId", typeId, "entranceName", "VD",
			"entranceOpenState", "1", "gradeAddType", "2", "approver", "2001",
			"gradeLevelList", List.of(Map.of("levelName", "优秀", "changeHour", 2, "levelSort", 0), Map.of("levelName", "合格", "changeHour", 1, "levelSort", 1))));
		assertTrue(saved.path("success").asBoolean(), saved.toString());
		JsonNode detail = getJson("/normalDeclaration/getDetail", "id", id);
		assertEquals("VD", detail.at("/data/entranceName").asText());
		// The approver is sent as user id 2001 but read back as approverNo, so this checks that
		// the id is resolved to that user's number, T0001.
		assertEquals("T0001", detail.at("/data/approverNo").asText());
		assertEquals("合格", detail.at("/data/gradeLevelList/1/levelName").asText());

		JsonNode noLevels = postJson("/normalDeclaration/saveOrUpdate", Map.of("id", id, "actTypeId", typeId, "gradeAddType", "2"));
		assertEquals("成绩申报方式为下拉选择时，下拉成绩选项不可为空！", noLevels.path("msg").asText());
		// With only an id, the missing category check fires first; the message is read straight
		// from the JSON response rather than from an exception.
		assertEquals("分类ID不可为空！", postJson("/normalDeclaration/saveOrUpdate", Map.of("id", id)).path("msg").asText());

		String tree = getJson("/normalDeclaration/getTypeTree").path("data").toString();
		assertTrue(tree.contains(rootName) && tree.contains(typeName), "the item's type shows under its parent");
	}

	@Test
	void selfDeclaredGrades() throws Exception {
		String root = newType(unique("G8R"), 0, "1", null, null);
		String typeId = newType(unique("G8T"), root, "1", "2", "5");
		String name = unique("G8G");
		JsonNode saved = postJson("/normalDeclaration/saveOrUpdateProcessGrade", Map.of("studentId", 1001, "gradeName", name,
			"actTypeId", typeId, "gradeResult", "优秀", "gradeHour", 2, "schoolYear", "2026"));
		assertTrue(saved.path("success").asBoolean(), saved.toString());
		JsonNode missing = postJson("/normalDeclaration/saveOrUpdateProcessGrade", Map.of("studentId", 1001, "actTypeId", typeId, "gradeResult", "x"));
		assertEquals("学生ID，成绩名称，成绩分类，成绩认定学年，成绩均不可为空！", missing.path("msg").asText());

		// Querying by the root instead of the child still finds the grade, so the page includes
		// grades of descendant types; the unique root keeps the total at exactly 1.
		JsonNode page = getJson("/normalDeclaration/gradePageList", "actTypeId", root);
		assertEquals(1, page.at("/data/total").asInt(), "the parent type finds its children's grades");
		JsonNode grade = page.at("/data/records/0");
		// gradeHour was posted as the integer 2 and comes back as 2.0, so it is held as a decimal
		// value.
		assertEquals("2.0", grade.path("gradeHour").asText());
		assertEquals("0", grade.path("schoolTerm").asText(), "a missing term is stored as 0");
		String id = grade.path("id").asText();
		assertEquals(name, getJson("/normalDeclaration/getProcessGradeDetail", "id", id).at("/data/gradeName").asText());

		MvcResult export = mvc.perform(get("/normalDeclaration/exportExcel").param("actTypeId", typeId).header("blade-auth", token)).andReturn();
		assertTrue(export.getResponse().getContentType().startsWith("application/vnd.openxmlformats"));

		String admin = token;
		// Logs in as user 1001, the studentId the grade was saved for, so the six-month history
		// for this type lists it.
		token = "bearer " + TokenCommand.createToken("2024010101", 1001L, "student", "101");
		JsonNode history = getJson("/normalDeclaration/selectLastSixMonthGrade", "actTypeId", typeId);
		assertEquals(name, history.at("/data/0/gradeName").asText());
		assertEquals("成绩分类ID不可为空！", getJson("/normalDeclaration/selectLastSixMonthGrade").path("msg").asText());
		token = admin;

		// Id 1 is not one of this test's grades, so the batch deletes one and fails one, and the
		// message reports both counts.
		assertTrue(postJson("/normalDeclaration/removeBatch", Map.of("ids", id + ",1")).path("msg").asText().contains("删除1条，失败1条"));
		assertEquals(0, getJson("/normalDeclaration/gradePageList", "actTypeId", typeId).at("/data/total").asInt());
	}

}
