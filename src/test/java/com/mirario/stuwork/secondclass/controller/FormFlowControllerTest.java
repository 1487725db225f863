/*
 * Integration tests for the callbacks the process service posts while a form instance runs, and
 * for the lookups those forms call. Each test writes its own rows through JDBC and keys them by
 * System.nanoTime() so that runs do not collide. It drives the endpoints through MockMvc, then
 * checks the stored tables rather than only the response. Callbacks carry the form as a JSON body
 * and the approval status as a request parameter, and the tests call them again to prove that an
 * existing record is updated by its flow ID.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;
import org.springblade.stub.TokenCommand;
import org.springframework.http.MediaType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.net.URI;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 表单流程：流程服务回调的活动、规划、发布、常态申报、部落年检/注册，流程任务查询和表单用的查询
 */
class FormFlowControllerTest extends BaseControllerTest {

	/** 流程服务的回调：表单 JSON 为请求体，审批状态为参数 */
	JsonNode callback(String url, String approvalStatus, Object form) throws Exception {
		// Sends the current token in the blade-auth header, posts the form serialized as JSON, and
		// parses the response body into a tree so that tests can read its success flag.
		return json.readTree(mvc.perform(post(url).header("blade-auth", token).param("approvalStatus", approvalStatus)
			.contentType(MediaType.APPLICATION_JSON).content(json.writeValueAsString(form))).andReturn().getResponse().getContentAsString());
	}

	/**
	 * Inserts an activity type whose id and name both come from one nanoTime value and returns
	 * that id. Callers pass it as hdlb3 or actTypeId, with result type "2" where the form carries
	 * hour levels and "1" where it carries a grade or a manual grade.
	 */
	long type(String resultType) {
		long n = System.nanoTime();
		jdbc.update("insert into STUWORK_SC_ACT_TYPE (id,is_deleted,CLASS_PID,CLASS_NAME,CLASS_FORM,CLASS_RESULTTYPE) values (?,0,0,?,'2',?)", n, "W-type-" + n, resultType);
		return n;
	}

	@Test
	void activityAndPublishFlowSync() throws Exception {
		String flowId = "W1-" + System.nanoTime();
		Path file = Files.createTempFile("plan", ".txt");
		Files.writeString(file, "attachment");
		// The form is copied into a HashMap because Map.of is immutable and the name is changed
		// with put before the second callback.
		Map<String, Object> form = new java.util.HashMap<>(Map.of("processInstanceId", flowId, "hdmc", flowId, "fqrgh", "T0001",
			"hdlb3", String.valueOf(type("2")), "ksrq", "2026-12-20 08:00:00", "wylx", List.of("1", "2"),
			"scfj", List.of(Map.of("name", "a.txt", "url", file.toUri().toString())),
			"sonform_colorful_egg_1637240564594", List.of(Map.of("levelName", "优秀", "changHour", 3), Map.of("levelName", "合格", "changHour", 1))));
		assertTrue(callback("/v1/api/secondclass/activity/processsaveorupdate", "0", form).path("success").asBoolean());
		form.put("hdmc", flowId + "-2");
		// A second callback with the same processInstanceId but status "2" must update the row
		// found by FLOW_ID, not insert a new one.
		assertTrue(callback("/v1/api/secondclass/activity/processsaveorupdate", "2", form).path("success").asBoolean());

		List<Map<String, Object>> acts = jdbc.queryForList("select id, ACTIVITY_NAME, APPROVAL_STATUS, ACTIVITY_FILE from STUWORK_SC_ACTIVITY where FLOW_ID = ?", flowId);
		assertEquals(1, acts.size(), "the second callback updates the same activity");
		assertEquals(flowId + "-2", acts.get(0).get("ACTIVITY_NAME"));
		assertEquals("2", acts.get(0).get("APPROVAL_STATUS"));
		// ACTIVITY_FILE holds comma-separated entries, so the first entry is taken and read back
		// as a file URI to prove its content was copied.
		String stored = String.valueOf(acts.get(0).get("ACTIVITY_FILE")).split(",")[0];
		assertEquals("attachment", Files.readString(Paths.get(URI.create(stored))), "the attachment is stored through the file service");
		long activityId = ((Number) acts.get(0).get("id")).longValue();
		// Hour levels come back ordered by LEVEL_SORT in the same order as the sub-form rows, so
		// the change hours 3 and 1 read as the doubles 3.0 and 1.0.
		assertEquals(List.of(3.0, 1.0), jdbc.queryForList("select CHANGE_HOUR from STUWORK_SC_ACT_HOUR_LEVEL where ACT_ID = ? and is_deleted = 0 order by LEVEL_SORT", Double.class, activityId));
		assertEquals(List.of("1", "2"), jdbc.queryForList("select CLASS_SPORT_TYPE from STUWORK_SC_ACT_SPORT where ACT_ID = ? and is_deleted = 0 order by CLASS_SPORT_TYPE", String.class, activityId));

		// 发布：签到地点取自地点服务，活动协作人员自动报名
		String pubFlow = "W3-" + System.nanoTime();
		// Code 401 in qddd is resolved through the location service into the SIGN_ADDRESS text
		// checked below, and the two accounts in hdxzry become sign-up rows.
		Map<String, Object> pub = Map.of("processInstanceId", pubFlow, "activityId", String.valueOf(activityId), "qdfs", "3", "qddd", "401",
			"sjhdkssj", "2026-12-21 09:00:00", "sjhdjssj", "2026-12-21 11:00:00", "sjbmfs", "01", "sjrsxz", 30, "hdxzry", List.of("2024010101", "2024010102"));
		assertTrue(callback("/v1/api/secondclass/activity/propubsaveorupdate", "2", pub).path("success").asBoolean());
		Map<String, Object> publish = jdbc.queryForMap("select id, ACTIVITY_ID, SIGN_ADDRESS from STUWORK_SC_ACT_PUBLISH where FLOW_ID = ?", pubFlow);
		assertEquals(activityId, ((Number) publish.get("ACTIVITY_ID")).longValue());
		assertEquals("第一教学楼", publish.get("SIGN_ADDRESS"));
		// The two collaborator accounts must map to student ids 1001 and 1002, in that order.
		assertEquals(List.of(1001L, 1002L), jdbc.queryForList("select STUDENT_ID from STUWORK_SC_ACT_SIGN where PUBLISH_ID = ? order by STUDENT_ID", Long.class, publish.get("id")));

		// 活动详情带最新发布的待办任务（流程服务按发布的流程ID给出）
		JsonNode detail = getJson("/activity/getActivityDetail", "id", activityId);
		assertEquals(pubFlow, detail.at("/data/actPublish/flowId").asText(), detail.toString());
		// The task on the latest publish must be the same task that the process service returns
		// for that publish's flow ID.
		assertEquals(getJson("/activity/getTaskIdByFlowId", "flowId", pubFlow).path("data").asText(), detail.at("/data/actPublish/taskId").asText());
	}

	@Test
	void activityFlowWithoutProcessInstanceIdIsRefused() throws Exception {
		String name = "W1-none-" + System.nanoTime();
		// The form has no processInstanceId, so the callback must fail and no activity may be
		// stored under that name.
		JsonNode result = callback("/v1/api/secondclass/activity/processsaveorupdate", "0", Map.of("hdmc", name, "hdlb3", String.valueOf(type("1"))));
		assertFalse(result.path("success").asBoolean(), result.toString());
		assertEquals(0, jdbc.queryForObject("select count(*) from STUWORK_SC_ACTIVITY where ACTIVITY_NAME = ?", Integer.class, name));
	}

	@Test
	void gradeActivityFlowStoresGradeToHourRule() throws Exception {
		String flowId = "W1-grade-" + System.nanoTime();
		assertTrue(callback("/v1/api/secondclass/activity/processsaveorupdate", "0", Map.of("processInstanceId", flowId, "hdmc", flowId, "fqrgh", "T0001",
			"hdlb3", String.valueOf(type("1")), "ksrq", "2026-12-20 08:00:00", "actGrade", 2, "gradeHour", 3)).path("success").asBoolean());
		// The rule is hours per grade: 3 hours divided by a grade of 2 gives 1.5.
		assertEquals(1.5, jdbc.queryForObject("select GRADE_HOUR_CHANGE_RULE from STUWORK_SC_ACTIVITY where FLOW_ID = ?", Double.class, flowId), "3 hours for a grade of 2");
	}

	@Test
	void planFlowSync() throws Exception {
		String flowId = "W2-" + System.nanoTime();
		assertTrue(callback("/v1/api/secondclass/activity/proplansaveorupdate", "0", Map.of("processInstanceId", flowId, "hdmc", "plan")).path("success").asBoolean());
		assertTrue(callback("/v1/api/secondclass/activity/proplansaveorupdate", "2", Map.of("processInstanceId", flowId, "hdmc", "plan-2")).path("success").asBoolean());
		// After both callbacks only one plan row exists, and it carries the second name and
		// status.
		assertEquals(List.of("plan-2|2"), jdbc.queryForList("select concat(ACTIVITY_NAME, '|', APPROVAL_STATUS) from STUWORK_SC_ACT_PLAN where FLOW_ID = ?", String.class, flowId));
	}

	@Test
	void normalDeclarationFlowSync() throws Exception {
		// Switches to a student token so that the declaration is recorded against student 1001,
		// the id used in the queries below.
		token = "bearer " + TokenCommand.createToken("2024010101", 1001L, "student", "101");
		long typeId = type("1");
		// Links sport type 5 to the new activity type, reusing the type id as the link row id.
		// Approval must copy that sport type onto the grade hour.
		jdbc.update("insert into STUWORK_SC_ACT_TYPE_SPORT (id,is_deleted,ACT_TYPE_ID,CLASS_SPORT_TYPE) values (?,0,?,'5')", typeId, typeId);
		String flowId = "W4-" + System.nanoTime();
		Map<String, Object> form = Map.of("processInstanceId", flowId, "actTypeId", typeId, "gradeAddType", "1", "entranceName", "志愿", "writeGrade", "优", "writeHour", 3);
		String url = "/normalDeclaration/processSaveOrUpdate";
		assertTrue(callback(url, "2", form).path("success").asBoolean());
		// Status "2" leaves the grade at GRADE_STATUS 1 and fills only the confirm result.
		assertEquals("1|优", jdbc.queryForObject("select concat(GRADE_STATUS, '|', CONFIRM_GRADE_RESULT) from STUWORK_SC_ACT_GRADE where FLOW_ID = ? and STUDENT_ID = 1001", String.class, flowId));
		assertTrue(callback(url, "1", form).path("success").asBoolean(), "approved");
		// Status "1" moves the same grade to GRADE_STATUS 2 and writes the result. The joins
		// require a grade-hour row of 3 and a sport row of 5 under it.
		assertEquals("2|优|3|5", jdbc.queryForObject("select concat(g.GRADE_STATUS, '|', g.GRADE_RESULT, '|', h.GRADE_HOUR, '|', s.CLASS_SPORT_TYPE) from STUWORK_SC_ACT_GRADE g "
			+ "join STUWORK_SC_ACT_GRADE_HOUR h on h.ACT_GRADE_ID = g.id join STUWORK_SC_GRADE_HOUR_SPORT s on s.GRADE_HOUR_ID = h.id where g.FLOW_ID = ?", String.class, flowId));
		// 手动填写成绩时缺少学时
		assertFalse(callback(url, "2", Map.of("processInstanceId", flowId + "x", "actTypeId", typeId, "gradeAddType", "1", "entranceName", "志愿", "writeGrade", "优")).path("success").asBoolean());
	}

	@Test
	void tribeInspectionAndRegisterFlowSync() throws Exception {
		long tribeId = System.nanoTime();
		// A tribe with tenant 000000 and guide teacher T0002. Its name and the flow ID share the
		// nanoTime-based id.
		jdbc.update("insert into STUWORK_SC_TRIBE_MANAGE (id,is_deleted,tenant_id,TRIBE_NAME,GUIDE_TEACHER_NO) values (?,0,'000000',?,'T0002')", tribeId, "W5-" + tribeId);
		Map<String, Object> form = Map.of("processInstanceId", "W5-" + tribeId, "ffid", "ff", "tribeId", String.valueOf(tribeId), "annualWorkSummary", "summary",
			"fileList", List.of(Map.of("id", "att-" + tribeId, "name", "总结.docx", "url", "file:///tmp/x.docx")));
		String url = "/v1/event/secondclass/tribeManage/";
		// Inspection is called with status 1 and then 2, then registration with 2. The stored
		// statuses checked below must follow the last call of each.
		assertTrue(callback(url + "saveOrUpdateAnnualInspectRecord", "1", form).path("success").asBoolean());
		assertTrue(callback(url + "saveOrUpdateAnnualInspectRecord", "2", form).path("success").asBoolean());
		assertTrue(callback(url + "saveOrUpdateRegisterRecord", "2", form).path("success").asBoolean());
		// 流程中改名的附件更新原记录，再次回调新加的附件挂到同一条年检记录
		assertTrue(callback(url + "saveOrUpdateAnnualInspectRecord", "2", Map.of("processInstanceId", "W5-" + tribeId, "ffid", "ff", "tribeId", String.valueOf(tribeId),
			"fileList", List.of(Map.of("id", "att-" + tribeId, "name", "总结2.docx", "url", "file:///tmp/x.docx"),
				Map.of("id", "att2-" + tribeId, "name", "照片.png", "url", "file:///tmp/y.png")))).path("success").asBoolean());
		// The attachment renamed during the flow still has exactly one row, keyed by its
		// process-side id, now holding the new name.
		assertEquals(List.of("总结2.docx"), jdbc.queryForList("select NAME from STUWORK_SC_TRIBE_ATTACHMENT where FLOW_ATTACHMENT_ID = ?", String.class, "att-" + tribeId));
		// An attachment added on a later callback is attached to the existing annual inspection
		// record, found through its ID.
		assertEquals(jdbc.queryForObject("select ID from STUWORK_SC_TRIBE_ANNUAL_INSPECT where FLOW_ID = ?", String.class, "W5-" + tribeId),
			jdbc.queryForObject("select SERVICE_ID from STUWORK_SC_TRIBE_ATTACHMENT where FLOW_ATTACHMENT_ID = ?", String.class, "att2-" + tribeId));
		assertEquals("2|2", jdbc.queryForObject("select concat(YEAR_INSPECT_STATUS, '|', REGISTER_STATUS) from STUWORK_SC_TRIBE_MANAGE where id = ?", String.class, tribeId));
		JsonNode current = getJson("/tribeAnnualInspectManage/getCurrentAnnualInspectData", "tribeManageId", tribeId);
		assertEquals("2", current.at("/data/approvalStatus").asText(), current.toString());
		// Registration without a processInstanceId must fail.
		assertFalse(callback(url + "saveOrUpdateRegisterRecord", "2", Map.of("tribeId", String.valueOf(tribeId))).path("success").asBoolean(), "no process instance");

		// 部落的指导教师
		assertEquals("T0002", getJson("/v1/api/secondclass/activity/getGuideTeacherByTribeId", "tribeId", tribeId).path("data").asText());
		assertEquals("钱老师", getJson("/v1/api/secondclass/activity/getGuideTeacherByTribeIdV2", "tribeId", tribeId).at("/data/teacherName").asText());
	}

	@Test
	void taskIdFromFormFlowServer() throws Exception {
		// Two fresh flow IDs must yield different task ids with the TASK- prefix.
		String a = getJson("/activity/getTaskIdByFlowId", "flowId", "W6-a-" + System.nanoTime()).path("data").asText();
		String b = getJson("/activity/getTaskIdByFlowId", "flowId", "W6-b-" + System.nanoTime()).path("data").asText();
		assertTrue(a.startsWith("TASK-"), a);
		assertNotEquals(a, b, "one task per process instance");
		// An empty flow ID must return no textual task id.
		assertFalse(getJson("/activity/getTaskIdByFlowId", "flowId", "").path("data").isTextual(), "no task without a process instance");
	}

	@Test
	void lookupsForFlowForms() throws Exception {
		// T0001 counts as a teacher and a student number does not.
		assertTrue(getJson("/v1/api/secondclass/activity/isTeacher", "account", "T0001").path("data").asBoolean());
		assertFalse(getJson("/v1/api/secondclass/activity/isTeacher", "account", "2024010101").path("data").asBoolean());
		byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
		// The image is sent as a data URI with a png prefix. The stored file must keep the .png
		// extension and exactly the decoded byte length.
		JsonNode file = postJson("/v1/api/secondclass/activity/base64PicToDownloadPath", Map.of("base64Image", "data:image/png;base64," + Base64.getEncoder().encodeToString(png)));
		String link = file.at("/data/link").asText();
		assertTrue(link.endsWith(".png"), file.toString());
		assertEquals(png.length, Files.size(Paths.get(URI.create(link))));
	}
}
