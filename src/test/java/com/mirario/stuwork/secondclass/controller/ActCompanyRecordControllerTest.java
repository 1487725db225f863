/*
 * Tests social practice submission: a student submits a grade, an attachment and the practice
 * company details for a publish with APPLY_TYPE "03". Each submission marks the student as signed
 * and writes one grade row with the hours and data source "03", plus a company record. A second
 * submission updates that same grade and record instead of adding new ones. It also checks the
 * template endpoint.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 社会实践：学生上传附件与实践单位记录，生成成绩与学时；后台查看记录与模板
 */
class ActCompanyRecordControllerTest extends ActSignTestSupport {

	@Test
	void socialPracticeRecordMakesGradeAndCompanyRecord() throws Exception {
		long pub = newPublish(newActivity("4", Map.of()), Map.of("APPLY_TYPE", "03", "ACTIVITY_START_TIME", at(-48), "ACTIVITY_END_TIME", at(48)));
		long s = newStudent("1");
		String me = studentToken(s);
		// The map is copied into a HashMap because Map.of is immutable and the test adds and
		// changes fields later.
		Map<String, Object> body = new HashMap<>(Map.of("publishId", pub, "gradeResult", "80", "companyName", "某某公司",
			"contactPhone", "13800000000", "workStartDate", "2026-07-01", "totalDays", 20));
		// The first submission has no signFileId and is refused with the attachment message.
		JsonNode noFile = as(me, () -> postJson("/v1/api/secondclass/actsign/submitSignFile", body));
		assertTrue(noFile.path("msg").asText().contains("请上传附件"), noFile.toString());

		body.put("signFileId", "file:///tmp/practice.docx");
		assertTrue(as(me, () -> postJson("/v1/api/secondclass/actsign/submitSignFile", body)).path("success").asBoolean());
		assertEquals("1", signRow(pub, s).get("SIGN_STATUS"), "提交即记为已报名、已签到");
		Map<String, Object> grade = jdbc.queryForMap("select * from STUWORK_SC_ACT_GRADE where PUBLISH_ID = ? and STUDENT_ID = ?", pub, s);
		// A result of 80 gives 80 × 0.5 = 40 hours.
		assertEquals(40.0, ((Number) grade.get("CONFIRM_GRADE_HOUR")).doubleValue(), "80 × 0.5");
		assertEquals("03", grade.get("DATASOURCES"));

		// 再次提交更新同一成绩和记录
		body.put("gradeResult", "90");
		body.put("companyName", "另一公司");
		assertTrue(as(me, () -> postJson("/v1/api/secondclass/actsign/submitSignFile", body)).path("success").asBoolean());
		// Only one grade row exists for the publish after the second submission.
		assertEquals(1, jdbc.queryForObject("select count(*) from STUWORK_SC_ACT_GRADE where PUBLISH_ID = ?", Integer.class, pub));
		// The company record is looked up by the grade id, which is how it is linked to the grade.
		JsonNode record = getJson("/actCompany/detail", "actGradeId", grade.get("id"));
		assertEquals("另一公司", record.at("/data/companyName").asText(), record.toString());
		assertEquals("20", record.at("/data/totalDays").asText());
		// 90 × 0.5 = 45 hours, so the hours are worked out again from the new result.
		assertEquals(45.0, jdbc.queryForObject("select CONFIRM_GRADE_HOUR from STUWORK_SC_ACT_GRADE where PUBLISH_ID = ?", Double.class, pub));

		// The template endpoint returns only the file name.
		assertEquals("social_practice_template.docx", getJson("/actCompany/getSocialPracticeTemplate").path("data").asText());
	}

}
