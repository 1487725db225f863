/*
 * Tests labour reporting from the student side and review from the admin side by swapping the
 * token field between a student token and the admin token captured at construction. Students
 * report through the /v1/api/secondclass endpoints, while admins pass, reject, page and remove
 * reports through /labour. Rules configured through /labourrule then decide the per-year counts
 * and pass flags. Some school years and counts are written straight into the labour table with
 * jdbc so counting can be checked across two school years.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;
import org.springblade.stub.TokenCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 劳动事务上报与审核；劳动次数、合格判断与统计
 */
class LabourControllerTest extends BaseControllerTest {

	/**
	 * Holds the token the base class starts with. JUnit creates a new instance per test by
	 * default, so each test can switch back to it after newStudent replaces token.
	 */
	private final String admin = token;

	/** 新学生（2024 级本科），随后的请求以该学生身份发出 */
	private long newStudent() {
		long id = insertStudent("L");
		// Later requests run as this student, with a token carrying user 'L' + id, the student
		// role and dept 101.
		token = "bearer " + TokenCommand.createToken("L" + id, id, "student", "101");
		return id;
	}

	/**
	 * Reports daily (type 1) and production (type 2) labour for the current student, asserts there
	 * are exactly two, and returns their ids in the order myPage lists them.
	 */
	private List<String> submitTwo(String content) throws Exception {
		assertTrue(postJson("/v1/api/secondclass/labour/submit", Map.of("labourType", "1", "labourTime", "2026-05-01 08:00", "labourContent", content)).path("success").asBoolean());
		assertTrue(postJson("/v1/api/secondclass/labour/submit", Map.of("labourType", "2", "labourTime", "2026-05-02 08:00", "labourContent", content)).path("success").asBoolean());
		JsonNode mine = getJson("/v1/api/secondclass/labour/myPage").path("data");
		assertEquals(2, mine.path("total").asInt());
		List<String> ids = new ArrayList<>();
		mine.path("records").forEach(r -> ids.add(r.path("id").asText()));
		return ids;
	}

	@Test
	void reportAndApprove() throws Exception {
		long student = newStudent();
		List<String> ids = submitTwo("宿舍清扫");
		// A report with the same type, time and content as the first one is refused as a
		// duplicate.
		JsonNode dup = postJson("/v1/api/secondclass/labour/submit", Map.of("labourType", "1", "labourTime", "2026-05-01 08:00", "labourContent", "宿舍清扫"));
		assertEquals("该劳动事务已上报，请勿重复提交", dup.path("msg").asText());

		token = admin;
		// An empty body carries no ids and is rejected.
		assertEquals("ids不能为空", postJson("/labour/pass", Map.of()).path("msg").asText());
		// ids 按上报时间倒序：0 为生产劳动，1 为日常生活劳动
		assertTrue(postJson("/labour/pass", Map.of("ids", ids.get(1), "approveOpinion", "ok")).path("success").asBoolean());
		// ids.get(1) is already passed, so a batch rejection that includes it is refused as a
		// whole.
		assertEquals("只能选择待审批的数据！", postJson("/labour/notPass", Map.of("ids", String.join(",", ids))).path("msg").asText());
		assertTrue(postJson("/labour/notPass", Map.of("ids", ids.get(0), "noPassReason", "照片不清")).path("success").asBoolean());

		// Records are listed newest first, so index 0 is the rejected production report.
		JsonNode page = getJson("/labour/page", "studentNo", "L" + student, "deptId", 100).path("data");
		assertEquals(2, page.path("total").asInt());
		assertEquals("审核不通过", page.at("/records/0/approveStatusName").asText());
		assertEquals("照片不清", page.at("/records/0/noPassReason").asText());
		assertEquals("审核通过", page.at("/records/1/approveStatusName").asText());
		assertEquals("本科", page.at("/records/1/trainingLevelName").asText());
		// Filtering by approveStatus '1' matches only the passed report.
		assertEquals(1, getJson("/labour/page", "studentNo", "L" + student, "approveStatus", "1").at("/data/total").asInt());

		// Remove reports how many records it deleted.
		assertTrue(postForm("/labour/remove", "ids", ids.get(0)).path("msg").asText().contains("删除1条"));
		assertEquals(1, getJson("/labour/page", "studentNo", "L" + student).at("/data/total").asInt());
	}

	@Test
	void countsPassAndStatistics() throws Exception {
		token = admin;
		// Entries with id '-1' are types not yet configured, so they are submitted without an id
		// to be created; the others keep their id and are updated.
		JsonNode rules = getJson("/labourrule/getRule").path("data");
		List<Map<String, Object>> typeRules = new ArrayList<>();
		// 各劳动类型每学年合格次数 2（已配置的按 id 更新）
		rules.path("labourTypeRuleList").forEach(r -> typeRules.add("-1".equals(r.path("id").asText())
			? Map.of("ruleType", r.path("ruleType").asText(), "passCount", 2)
			: Map.of("id", r.path("id").asText(), "ruleType", r.path("ruleType").asText(), "passCount", 2)));
		JsonNode level = rules.path("trainingLevelRuleList").get(0);
		// Only the first training-level entry is configured: level '1', 4 years to report,
		// enabled.
		Map<String, Object> levelRule = "-1".equals(level.path("id").asText())
			? Map.of("trainingLevel", "1", "yearTimes", 4, "isEnable", "1")
			: Map.of("id", level.path("id").asText(), "trainingLevel", "1", "yearTimes", 4, "isEnable", "1");
		assertTrue(postJson("/labourrule/submitRule", Map.of("labourTypeRuleList", typeRules, "trainingLevelRuleList", List.of(levelRule))).path("success").asBoolean());

		long student = newStudent();
		List<String> ids = submitTwo("农场劳动");
		token = admin;
		// Both reports are passed at once so both count.
		assertTrue(postJson("/labour/pass", Map.of("ids", String.join(",", ids))).path("success").asBoolean());
		// 日常生活劳动：2024 学年 3 次、2025 学年 1 次；生产劳动：2025 学年 1 次
		jdbc.update("update STUWORK_SC_LABOUR set SCHOOL_YEAR = '2025' where STUDENT_ID = ?", student);
		// Type 1 moves to 2024 with count 3, then a new approved type 1 row of count 1 is added in
		// 2025. Type 2 stays in 2025 with its single count.
		jdbc.update("update STUWORK_SC_LABOUR set SCHOOL_YEAR = '2024', LABOUR_COUNT = 3 where STUDENT_ID = ? and LABOUR_TYPE = '1'", student);
		jdbc.update("insert into STUWORK_SC_LABOUR (id, is_deleted, STUDENT_ID, LABOUR_TYPE, LABOUR_COUNT, SCHOOL_YEAR, APPROVE_STATUS) values (?, 0, ?, '1', 1, '2025', '1')",
			System.nanoTime(), student);

		// 2025 学年是应结算的第 2 学年：每类累计需 2 × 2 = 4 次
		token = "bearer " + TokenCommand.createToken("L" + student, student, "student", "101");
		// Counts are for the chosen year 2025, but the pass checks use totals up to it: type 1 has
		// 3 + 1 = 4 ≥ 4, while type 2 has 1 < 4. The third type has no reports.
		JsonNode counts = getJson("/v1/api/secondclass/labour/getLabourCountByCurrentUser", "schoolYear", "2025").path("data");
		assertEquals("1", counts.at("/0/labourType").asText());
		assertEquals("1", counts.at("/0/labourCount").asText(), "counts of the chosen school year");
		assertTrue(counts.at("/0/isPass").asBoolean(), "3 + 1 up to 2025 reach 4");
		assertEquals("1", counts.at("/1/labourCount").asText());
		assertTrue(!counts.at("/1/isPass").asBoolean(), "1 of 4");
		assertEquals("0", counts.at("/2/labourCount").asText());

		token = admin;
		// Dynamic statistics columns are named labour_type_ followed by the type code.
		assertEquals("labour_type_1", getJson("/labour/getLabourTypeDynamicColumn").at("/data/0/prop").asText());
		JsonNode stat = getJson("/labour/statisticsPage", "studentNo", "L" + student).path("data");
		assertEquals(2, stat.path("total").asInt());
		// Statistics have one row per school year, oldest first, with counts written as type-count
		// pairs: 2024 has '1-3' and 2025 has '1-1,2-1'.
		assertEquals("2024", stat.at("/records/0/schoolYear").asText());
		assertEquals("1-3", stat.at("/records/0/labourCount").asText());
		assertEquals("1-1,2-1", stat.at("/records/1/labourCount").asText());
		assertTrue(stat.at("/records/1/countDetailList/0/isPass").asBoolean());

		byte[] xlsx = mvc.perform(get("/labour/statisticsExport").param("studentNo", "L" + student).header("blade-auth", token))
			.andReturn().getResponse().getContentAsByteArray();
		// An xlsx is a zip file, so it starts with the bytes P and K.
		assertArrayEquals(new byte[]{'P', 'K'}, new byte[]{xlsx[0], xlsx[1]}, "an xlsx (zip) file");
	}

	@Test
	void noSettlementYearsMeansPass() throws Exception {
		long student = newStudent();
		// Training level '9' is set directly on the stub student, and with no rule for it every
		// labour type is expected to pass.
		jdbc.update("update stub_student set training_level = '9' where id = ?", student);
		JsonNode counts = getJson("/labour/getLabourCountByCurrentUser").path("data");
		counts.forEach(c -> assertTrue(c.path("isPass").asBoolean(), c.toString()));
	}

}
