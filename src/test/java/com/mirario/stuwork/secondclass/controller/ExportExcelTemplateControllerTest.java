/*
 * Drives each Excel import end to end through MockMvc. A test downloads a template, fills rows
 * with ExcelTestFiles.fill, uploads the workbook to an import endpoint, then checks the error
 * workbook and the rows written to the database. Fixtures are inserted straight through jdbc, with
 * System.nanoTime() as id and name suffix, so each test gets its own activity, publish or
 * category. Each error file is read right after the upload it reports on, and the assertions
 * depend on that order because a later upload replaces what the error file shows. Rows are
 * compared as strings with cells joined by '|'.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

import java.util.List;
import java.util.Map;

import static com.mirario.stuwork.secondclass.controller.ExcelTestFiles.fill;
import static com.mirario.stuwork.secondclass.controller.ExcelTestFiles.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Excel 导入：下载模板 -> 填写（含一行错误）-> 上传 -> 下载错误文件
 */
class ExportExcelTemplateControllerTest extends BaseControllerTest {

	/**
	 * Posts to url with the auth token and returns the raw response bytes. These are a workbook
	 * for templates and error files, but as the missing publishId case shows they may be an error
	 * text instead. params alternate name and value; an odd count throws
	 * ArrayIndexOutOfBoundsException when the last value is read.
	 */
	byte[] download(String url, Object... params) throws Exception {
		MockHttpServletRequestBuilder req = post(url).header("blade-auth", token);
		for (int i = 0; i < params.length; i += 2) {
			req.param(String.valueOf(params[i]), String.valueOf(params[i + 1]));
		}
		return mvc.perform(req).andReturn().getResponse().getContentAsByteArray();
	}

	/**
	 * Uploads xlsx as the multipart part 'file' and parses the response body as JSON, so callers
	 * can read /data/successCount, /data/errorCount or success from it. params are name/value
	 * pairs, as in download.
	 */
	JsonNode upload(String url, byte[] xlsx, Object... params) throws Exception {
		MockMultipartHttpServletRequestBuilder req = multipart(url)
			.file(new MockMultipartFile("file", "import.xlsx", "application/octet-stream", xlsx));
		req.header("blade-auth", token);
		for (int i = 0; i < params.length; i += 2) {
			req.param(String.valueOf(params[i]), String.valueOf(params[i + 1]));
		}
		return json.readTree(mvc.perform(req).andReturn().getResponse().getContentAsString());
	}

	/** 活动（成绩转学时 ×0.5，等级“优秀/良好”）及其一次发布，返回发布 id */
	long publish(String resultType, int applyLimit) {
		// One nanoTime value n is the id of the type, the activity and the publish, and the first
		// level id, with n + 1 as the second. The activity's ACTIVITY_CATEGORY is n as text, so it
		// points at the type row. Its GRADE_HOUR_CHANGE_RULE 0.5 drives the numeric grade
		// conversion.
		long n = System.nanoTime();
		jdbc.update("insert into STUWORK_SC_ACT_TYPE (id,is_deleted,CLASS_PID,CLASS_NAME,CLASS_FORM,CLASS_RESULTTYPE) values (?,0,0,?,'01',?)", n, "X-type-" + n, resultType);
		jdbc.update("insert into STUWORK_SC_ACTIVITY (id,is_deleted,ACTIVITY_NAME,ACTIVITY_CATEGORY,APPROVAL_STATUS,GRADE_HOUR_CHANGE_RULE) values (?,0,?,?,'2',0.5)", n, "X-act-" + n, String.valueOf(n));
		// Levels are sorted 1 and 2 and give 4 and 2 hours; actGradeImport checks both values and
		// the help sheet lists them in this order.
		jdbc.update("insert into STUWORK_SC_ACT_HOUR_LEVEL (id,is_deleted,ACT_ID,LEVEL_NAME,LEVEL_SORT,CHANGE_HOUR) values (?,0,?,'优秀',1,4),(?,0,?,'良好',2,2)", n, n, n + 1, n);
		// Tests that expect every valid row to be accepted pass 0 as applyLimit; actEntryRules
		// passes 1 to trigger the quota error.
		jdbc.update("insert into STUWORK_SC_ACT_PUBLISH (id,is_deleted,ACTIVITY_ID,APPLY_TYPE,APPLY_LIMIT,APPROVAL_STATUS) values (?,0,?,'01',?,'2')", n, n, applyLimit);
		return n;
	}

	@Test
	void actEntryImport() throws Exception {
		long publishId = publish("1", 0);
		byte[] template = download("/exportTemplate/actEntry");
		// Sheet 0 of the entry template holds only the header row.
		assertEquals(List.of("*姓名|*学号"), rows(template, 0));

		// The third student number matches no student, so two rows succeed and one error is
		// reported.
		JsonNode result = upload("/actsign/importExcel", fill(template, "张三|2024010101", "李四|2024010102", "赵六|2099999999"), "publishId", publishId);
		assertEquals(2, result.at("/data/successCount").asInt(), result.toString());
		assertEquals(1, result.at("/data/errorCount").asInt());
		// Only the two valid rows are signed up with ENTRY_STATUS '1'; the stub students behind
		// 2024010101 and 2024010102 are expected to have ids 1001 and 1002.
		assertEquals(List.of(1001L, 1002L), jdbc.queryForList(
			"select STUDENT_ID from STUWORK_SC_ACT_SIGN where PUBLISH_ID = ? and ENTRY_STATUS = '1' order by STUDENT_ID", Long.class, publishId));

		// The error workbook repeats the header with an extra error column and holds the failed
		// row with its reason.
		List<String> errors = rows(download("/exportError/actEntry"), 0);
		assertEquals(List.of("*姓名|*学号|错误信息", "赵六|2099999999|[学号]不存在;"), errors);
	}

	@Test
	void actEntryRules() throws Exception {
		long publishId = publish("1", 1);
		byte[] template = download("/exportTemplate/actEntry");
		// 限额 1 人：姓名与学号不符的一行不占名额；第二个学生超额；表格中重复的学号
		upload("/actsign/importExcel", fill(template, "李五|2024010102", "张三|2024010101", "王五|2024010201", "张三|2024010101"), "publishId", publishId);
		List<String> errors = rows(download("/exportError/actEntry"), 0);
		// Errors are listed in input order after the header: the name mismatch, then the row over
		// the quota, then the duplicate, so four rows in all.
		assertEquals(4, errors.size(), errors.toString());
		assertTrue(errors.get(1).contains("[学生姓名]同学号不匹配"), errors.toString());
		assertTrue(errors.get(2).contains("该活动申请人数已超过限额1人"), errors.toString());
		assertTrue(errors.get(3).contains("[学号]在表格中已存在"), errors.toString());
		// 再次导入已报名的学生
		upload("/actsign/importExcel", fill(template, "张三|2024010101"), "publishId", publishId);
		// The fresh upload replaces the error file, and row 1 now reports that 张三 is already
		// signed up from the first import.
		assertTrue(rows(download("/exportError/actEntry"), 0).get(1).contains("[已报名]"));
	}

	@Test
	void actGradeImport() throws Exception {
		// Result type '2' makes the grade column take a level name rather than a number.
		long publishId = publish("2", 0);
		// The grade template needs publishId because its help sheet, sheet 1, lists that
		// activity's levels.
		byte[] template = download("/exportTemplate/actGrade", "publishId", publishId);
		assertEquals(List.of("*姓名|*学号|*成绩", "||优秀", "||良好"), rows(template, 1), "help sheet lists the levels");

		JsonNode result = upload("/actgrade/importExcel", fill(template, "张三|2024010101|优秀", "李四|2024010102|良好", "王五|2024010201|差"),
			"publishId", publishId, "gradeStatus", "2");
		// 王五's grade '差' is no level of the activity, so only two of the three rows succeed.
		assertEquals(2, result.at("/data/successCount").asInt(), result.toString());
		List<Map<String, Object>> grades = jdbc.queryForList("select g.STUDENT_ID, g.GRADE_STATUS, h.GRADE_HOUR from STUWORK_SC_ACT_GRADE g "
			+ "join STUWORK_SC_ACT_GRADE_HOUR h on h.ACT_GRADE_ID = g.id where g.PUBLISH_ID = ? order by g.STUDENT_ID", publishId);
		// Rows are ordered by STUDENT_ID, so index 0 is 张三 with 优秀 (4 hours) and index 1 is 李四
		// with 良好 (2 hours). Level grades take the level's CHANGE_HOUR, not the 0.5 rule.
		assertEquals(4.0, ((Number) grades.get(0).get("GRADE_HOUR")).doubleValue(), "优秀 converts to 4 h");
		assertEquals(2.0, ((Number) grades.get(1).get("GRADE_HOUR")).doubleValue());
		assertTrue(rows(download("/exportError/actGrade", "publishId", publishId), 0).get(1).contains("[成绩]成绩等级不正确"));

		// 缺少 publishId 的模板请求被拒绝
		String missing = new String(download("/exportTemplate/actGrade"), "UTF-8");
		// Without publishId the endpoint answers with a message instead of a workbook, so the
		// bytes are decoded as UTF-8 text.
		assertTrue(missing.contains("publishId不能为空"), missing);
	}

	@Test
	void actGradeNumberRules() throws Exception {
		// Result type '1' makes the grade numeric, and hours are then the grade × the activity's
		// 0.5 rule.
		long publishId = publish("1", 0);
		byte[] template = download("/exportTemplate/actGrade", "publishId", publishId);
		JsonNode result = upload("/actgrade/importExcel", fill(template, "张三|2024010101|2.5", "李四|2024010102|abc"), "publishId", publishId, "gradeStatus", "2");
		// 'abc' fails the number check, so one of the two rows succeeds.
		assertEquals(1, result.at("/data/successCount").asInt(), result.toString());
		assertTrue(rows(download("/exportError/actGrade", "publishId", publishId), 0).get(1).contains("[成绩]该成绩类型只能为数字"));
		// A second import for 张三 is rejected as already existing.
		upload("/actgrade/importExcel", fill(template, "张三|2024010101|3"), "publishId", publishId, "gradeStatus", "2");
		assertTrue(rows(download("/exportError/actGrade", "publishId", publishId), 0).get(1).contains("[已存在]"));
		// The stored row still reads 2.5 and 1.25 (2.5 × 0.5), so the second import of 3 did not
		// overwrite it.
		assertEquals(List.of("2.5|1.25"), jdbc.queryForList("select concat(g.GRADE_RESULT, '|', h.GRADE_HOUR) from STUWORK_SC_ACT_GRADE g "
			+ "join STUWORK_SC_ACT_GRADE_HOUR h on h.ACT_GRADE_ID = g.id where g.PUBLISH_ID = ?", String.class, publishId), "hours = grade × the activity's rule");
	}

	/** 可导入成绩明细的分类（带五育类型 德育），返回分类名称 */
	String gradeType(String classForm) {
		// The category gets result type '1' and a single five-education row with CLASS_SPORT_TYPE
		// '1', both keyed by the same nanoTime id. classForm is passed through, so the V2/V3 test
		// uses '01' and the process-grade test uses '2'.
		long n = System.nanoTime();
		String name = "X-cls-" + n;
		jdbc.update("insert into STUWORK_SC_ACT_TYPE (id,is_deleted,CLASS_PID,CLASS_NAME,CLASS_FORM,CLASS_RESULTTYPE) values (?,0,0,?,?,'1')", n, name, classForm);
		jdbc.update("insert into STUWORK_SC_ACT_TYPE_SPORT (id,is_deleted,ACT_TYPE_ID,CLASS_SPORT_TYPE) values (?,0,?,'1')", n, n);
		return name;
	}

	@Test
	void gradeDetailImportV2AndV3() throws Exception {
		String type = gradeType("01");
		String act = "X-detail-" + System.nanoTime();
		byte[] v2 = download("/exportTemplate/actGradeV2");
		// The V2 template needs no publishId; its help sheet lists the categories, including the
		// new one.
		assertTrue(rows(v2, 1).stream().anyMatch(r -> r.contains(type)), "help sheet lists the type");
		JsonNode result = upload("/actgrade/importExcelV2", fill(v2,
			"2024010101|张三|" + act + "|校级|主校区|" + type + "|德育,智育|2026-10-01|2026-10-02|2025-2026学年|第一学期|90|3|",
			"2024010102|李四|" + act + "|校级|主校区|" + type + "|德育|2026-10-01|2026-10-02|1999学年||abc||"));
		// Row one is complete; row two has an invalid school year and a non-numeric grade, so one
		// row succeeds.
		assertEquals(1, result.at("/data/successCount").asInt(), result.toString());
		List<String> sports = jdbc.queryForList("select s.CLASS_SPORT_TYPE from STUWORK_SC_ACT_GRADE g join STUWORK_SC_ACT_GRADE_HOUR h on h.ACT_GRADE_ID = g.id "
			+ "join STUWORK_SC_GRADE_HOUR_SPORT s on s.GRADE_HOUR_ID = h.id where g.GRADE_NAME = ? order by s.CLASS_SPORT_TYPE", String.class, act);
		// In V2 the five-education types come from the row's own column: '德育,智育' yields '1' and
		// '2', although the category itself carries only '1'.
		assertEquals(List.of("1", "2"), sports, "five-education names of the row");
		String error = rows(download("/exportError/actGradeV2"), 0).get(1);
		// One error row collects every failed column of the second row, here the grade and the
		// school year.
		assertTrue(error.contains("[活动成绩]该成绩类型只能为数字") && error.contains("[成绩认定学年]学年不正确"), error);

		// V3：五育类型取自分类
		byte[] v3 = download("/exportTemplate/actGradeV3");
		// The V3 rows have no five-education column. The first row is valid; the second names an
		// unknown category and has hours 'x'.
		result = upload("/actgrade/importExcelV3", fill(v3, "2024010201|王五|" + act + "|" + type + "|2025-2026学年||88|1.5",
			"2024010201|王五|" + act + "|不存在的分类|2025-2026学年||1|x"));
		assertEquals(1, result.at("/data/successCount").asInt(), result.toString());
		// Student id 1003 is the stub behind 2024010201, and only the category's type '1' is
		// stored for it.
		assertEquals(List.of("1"), jdbc.queryForList("select s.CLASS_SPORT_TYPE from STUWORK_SC_ACT_GRADE g join STUWORK_SC_ACT_GRADE_HOUR h on h.ACT_GRADE_ID = g.id "
			+ "join STUWORK_SC_GRADE_HOUR_SPORT s on s.GRADE_HOUR_ID = h.id where g.GRADE_NAME = ? and g.STUDENT_ID = 1003", String.class, act));
		error = rows(download("/exportError/actGradeV3"), 0).get(1);
		assertTrue(error.contains("[活动分类]未找到活动分类") && error.contains("[二课学时]只能为数字"), error);
	}

	@Test
	void processGradeImport() throws Exception {
		String type = gradeType("2");
		// The category is also registered as a normal declaration entrance of the same name, and
		// the help sheet is then expected to list it.
		jdbc.update("insert into STUWORK_SC_NORMAL_DECLARATION (id,is_deleted,ACT_TYPE_ID,ENTRANCE_NAME) values (?,0,(select id from STUWORK_SC_ACT_TYPE where CLASS_NAME = ?),?)",
			System.nanoTime(), type, type);
		byte[] template = download("/exportTemplate/processGrade");
		List<String> help = rows(template, 1);
		assertTrue(help.stream().anyMatch(r -> r.contains(type)), help.toString());
		// Row 2 of the help sheet is expected to carry the term names.
		assertTrue(help.get(2).contains("第一学期"), "the help rows list the terms: " + help);

		String name = "X-pg-" + System.nanoTime();
		JsonNode result = upload("/normalDeclaration/importExcel", fill(template,
			"2024010101|张三|" + name + "|" + type + "|2026-2027学年|第一学期|95|6",
			"2024010102|李四|" + name + "|" + type + "|2026-2027学年|第九学期|80|z"));
		// The second row has an unknown term and non-numeric hours, so only the first row
		// succeeds; it stores its 6 hours as given.
		assertEquals(1, result.at("/data/successCount").asInt(), result.toString());
		assertEquals(6.0, jdbc.queryForObject("select h.GRADE_HOUR from STUWORK_SC_ACT_GRADE g join STUWORK_SC_ACT_GRADE_HOUR h on h.ACT_GRADE_ID = g.id "
			+ "where g.GRADE_NAME = ?", Double.class, name));
		String error = rows(download("/exportError/processGrade"), 0).get(1);
		assertTrue(error.contains("[成绩认定学期]学期不正确") && error.contains("[二课学时]只能为数字"), error);
	}

	@Test
	void labourScoreImportUpdatesExisting() throws Exception {
		byte[] template = download("/exportTemplate/labourScore");
		// 王五's theory score 'abc' fails, while 张三's row is saved.
		JsonNode result = upload("/labourscore/importExcel", fill(template, "张三|2024010101|85|10|12", "王五|2024010201|abc|1|1"));
		assertEquals(1, result.at("/data/successCount").asInt(), result.toString());
		assertTrue(rows(download("/exportError/labourScore"), 0).get(1).contains("[教学理论成绩]只能为数字"));
		upload("/labourscore/importExcel", fill(template, "张三|2024010101|91|11|12"));
		// Importing 张三 again with theory 91 updates the existing score instead of adding a second
		// undeleted row.
		assertEquals(List.of(91.0), jdbc.queryForList("select THEORY_SCORE from STUWORK_SC_LABOUR_SCORE where STUDENT_ID = 1001 and is_deleted = 0", Double.class));
		// An import with no failures leaves only the header in the error file.
		assertEquals(1, rows(download("/exportError/labourScore"), 0).size(), "no errors left from the last import");
	}

	@Test
	void emptyOrInvalidUpload() throws Exception {
		byte[] template = download("/exportTemplate/labourScore");
		// A template holding only its header, and bytes that are no workbook, are both refused
		// with success false.
		assertFalse(upload("/labourscore/importExcel", template).path("success").asBoolean(), "a template without rows");
		assertFalse(upload("/labourscore/importExcel", "not excel".getBytes()).path("success").asBoolean(), "not a workbook");
	}
}
