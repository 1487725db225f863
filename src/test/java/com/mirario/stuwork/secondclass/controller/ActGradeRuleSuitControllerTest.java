/*
 * Tests training programmes, which apply grade rules to a grade per school year, and the score
 * views computed from them. The token field inherited from the base class decides whose identity
 * each request carries, so reassigning it switches the caller for every later request in that
 * test.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;
import org.springblade.stub.TokenCommand;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 培养方案（方案规则按年级、学年适用），培养方案进度与得分
 */
class ActGradeRuleSuitControllerTest extends BaseControllerTest {

	String newRule(String name, List<?> items) throws Exception {
		assertTrue(postJson("/actGradeRule/submit", Map.of("ruleName", name, "actGradeItemList", items)).path("success").asBoolean());
		return getJson("/actGradeRule/page", "ruleName", name).at("/data/records/0/id").asText();
	}

	String newType(String name) throws Exception {
		postJson("/acttype/submit", Map.of("classPid", 0, "className", name));
		return getJson("/acttype/list", "className", name).at("/data/records/0/id").asText();
	}

	@Test
	void programmeLifecycle() throws Exception {
		String grade = "G" + System.nanoTime();
		String ruleId = newRule("R3-" + grade, List.of());
		// Two items use the same rule for two school years, so the detail has two rows.
		assertTrue(postJson("/actGradeRuleSuit/submit", Map.of("grade", grade, "actGradeRuleSuitItemList", List.of(
			Map.of("gradeRuleId", ruleId, "schoolYear", "2026"), Map.of("gradeRuleId", ruleId, "schoolYear", "2025")))).path("success").asBoolean());
		JsonNode suit = getJson("/actGradeRuleSuit/page", "grade", grade).at("/data/records/0");
		JsonNode items = getJson("/actGradeRuleSuit/getById", "id", suit.path("id").asText()).at("/data/actGradeRuleSuitItemList");
		assertEquals("2025-2026学年", items.at("/0/schoolYearName").asText());
		assertEquals("R3-" + grade, items.at("/1/gradeRuleName").asText());

		// Removing one item by its id leaves one; removing the programme then empties this grade's
		// page.
		postForm("/actGradeRuleSuit/removeGradeRuleSuitItem", "ids", items.at("/0/id").asText());
		assertEquals(1, getJson("/actGradeRuleSuit/page", "grade", grade).at("/data/records/0/actGradeRuleSuitItemList").size());
		assertTrue(postForm("/actGradeRuleSuit/remove", "ids", suit.path("id").asText()).path("msg").asText().contains("删除1条"));
		assertEquals(0, getJson("/actGradeRuleSuit/page", "grade", grade).at("/data/total").asInt());
	}

	@Test
	void programmeScores() throws Exception {
		// A numeric, nanoTime-derived school year keeps every grade and score query in this test
		// scoped to its own data.
		String year = "1" + System.nanoTime() % 100000000;
		String a = newType("R4a-" + year), b = newType("R4b-" + year);
		String ruleId = newRule("R4-" + year, List.of(
			Map.of("gradeItemName", "moral" + year, "singleScoreUpperlimit", 2, "totalScoreUpperlimit", 4, "passStandard", 2, "sort", 1,
				"actTypeList", List.of(Map.of("activityCategory", a))),
			Map.of("gradeItemName", "sport" + year, "totalScoreUpperlimit", 10, "passStandard", 3, "sort", 2,
				"actTypeList", List.of(Map.of("activityCategory", b)))));
		// The rule applies to grade 2024 for that year; the score queries below pass the same
		// grade and year.
		postJson("/actGradeRuleSuit/submit", Map.of("grade", "2024", "actGradeRuleSuitItemList", List.of(Map.of("gradeRuleId", ruleId, "schoolYear", year))));
		// 张三：小类 a 3、1.5、1 学时（单项封顶 2，合计封顶 4），小类 b 2 学时
		for (Object[] g : new Object[][]{{a, 3}, {a, 1.5}, {a, 1}, {b, 2}}) {
			JsonNode r = postJson("/actgrade/saveOrUpdateGradeManage", Map.of("studentId", 1001, "activityName", "R4-" + year,
				"activityCategory", g[0], "schoolYear", year, "gradeResult", "合格", "gradeHour", g[1]));
			assertTrue(r.path("success").asBoolean(), r.toString());
		}

		JsonNode plan = getJson("/actGradeRuleSuit/selectActDevelopPlanListByGradeAndSchoolYear", "studentId", 1001, "grade", "2024", "schoolYear", year).path("data");
		assertEquals("3,1.5,1", plan.at("/0/gradeHours").asText());
		// Moral score: the single cap 2 turns 3 into 2, giving 2 + 1.5 + 1 = 4.5, and the total
		// cap then cuts it to 4.
		assertEquals(4.0, plan.at("/0/actualTotalScore").asDouble());
		// Sport has no single cap, and 2 stays under its cap of 10.
		assertEquals(2.0, plan.at("/1/actualTotalScore").asDouble());
		JsonNode total = getJson("/actGradeRuleSuit/getActDevelopPlanTotalScore", "studentId", 1001, "grade", "2024", "schoolYear", year).path("data");
		// The whole programme gives 4 + 2 = 6 out of caps 4 + 10 = 14.
		assertEquals(6.0, total.path("allItemActualTotalScore").asDouble());
		assertEquals(14.0, total.path("allItemLimitTotalScore").asDouble());

		JsonNode row = getJson("/actGradeRuleSuit/selectStudentGradeList", "schoolYear", year, "studentNo", "2024010101").at("/data/records/0");
		assertEquals(6.0, row.path("totalGradeHour").asDouble());
		// The list row shows the capped total 6 and a standard of 5, which matches the pass marks
		// 2 + 3.
		assertEquals(5.0, row.path("standardScore").asDouble());
		assertTrue(mvc.perform(get("/actGradeRuleSuit/exportExcelData").header("blade-auth", token).param("schoolYear", year))
			.andReturn().getResponse().getContentType().startsWith("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));

		// 学生本人：各学年的培养方案成绩
		token = "bearer " + TokenCommand.createToken("2024010101", 1001L, "student", "101");
		boolean found = false;
		for (JsonNode m : getJson("/actGradeRuleSuit/getMyGradeDetail").path("data")) {
			for (JsonNode item : m.path("data")) {
				// The result is a list of years, each holding items; any item of this rule with
				// score 4 sets the flag.
				found |= ("moral" + year).equals(item.path("gradeItemName").asText()) && item.path("actualTotalScore").asDouble() == 4.0;
			}
		}
		assertTrue(found);
	}

	@Test
	void ownProgrammeNeedsAStudent() throws Exception {
		token = "bearer " + TokenCommand.createToken("T0002", 2002L, "teacher", "101");
		// With a teacher token the own-programme endpoint finds no student and answers with this
		// message.
		assertEquals("查无此学生", getJson("/actGradeRuleSuit/selectActDevelopPlanListByGradeAndSchoolYear").path("msg").asText());
	}

}
