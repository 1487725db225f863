/*
 * Drives the student app's sign-in flows against the database. Publishes with chosen time windows
 * are created and students apply. Each test then calls the endpoints under a student or teacher
 * token and checks both the JSON reply and the stored sign row. Covered are manual and QR-code
 * sign-in and sign-off, refusals outside a window or without an accepted entry, reflection files
 * tied to grade rows, the stage texts of a student's own activities, and the activities a student
 * helps run.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springblade.stub.TokenCommand;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 手动签到签退、二维码签到签退、感想材料、我参与的活动、我协作的活动（app /v1/api/secondclass/actsign）
 */
class ApiActSignControllerTest extends ActSignTestSupport {

	private static final String API = "/v1/api/secondclass/actsign";

	/**
	 * Fails the test unless the reply is a failure whose msg contains msgPart; the whole reply is
	 * the assertion message, so the server's text shows when it breaks.
	 */
	private static void assertFail(JsonNode r, String msgPart) {
		assertTrue(!r.path("success").asBoolean() && r.path("msg").asText().contains(msgPart), r.toString());
	}

	/** 正在签到、签退时间内的发布（活动 +1h~+3h） */
	private long signingPublish(long act) {
		// Both windows opened 0.2 hours, about 12 minutes, before now, so sign-in and sign-off are
		// accepted at once while the activity itself is still an hour away.
		return newPublish(act, Map.of("ACTIVITY_START_TIME", at(1), "ACTIVITY_END_TIME", at(3), "SIGN_START_TIME", at(-0.2),
			"SIGN_END_TIME", at(3), "IS_SIGN_OFF", "1", "SIGN_OFF_START_TIME", at(-0.2), "SIGN_OFF_END_TIME", at(4)));
	}

	@Test
	void manualSignInAndSignOff() throws Exception {
		long pub = signingPublish(newActivity("1", Map.of()));
		long s1 = newStudent("1"), s2 = newStudent("1");
		apply(s1, pub);
		apply(s2, pub);
		String t1 = studentToken(s1);
		// Order matters: sign-off is rejected first because no sign-in exists yet.
		assertFail(as(t1, () -> postJson(API + "/actSignOff", Map.of("publishId", pub))), "未签到，不允许签退");
		assertTrue(as(t1, () -> postJson(API + "/actSign", Map.of("publishId", pub, "signAddress", "一教101"))).path("success").asBoolean());
		// The repeat goes through the admin path /actsign/actSign, not the app path, and is still
		// refused as a duplicate.
		assertFail(as(t1, () -> postJson("/actsign/actSign", Map.of("publishId", pub))), "您已签到");
		assertTrue(as(t1, () -> postJson(API + "/actSignConfirm", Map.of("publishId", pub))).path("success").asBoolean());

		JsonNode count = getJson(API + "/getSignCountByPublishId", "publishId", pub);
		// s2 applied but never signed in, giving one signed and one unsigned.
		assertEquals(1, count.at("/data/alreadySignNum").asInt(), count.toString());
		assertEquals(1, count.at("/data/notSignNum").asInt());

		assertTrue(as(t1, () -> postJson(API + "/actSignOff", Map.of("publishId", pub))).path("success").asBoolean());
		assertFail(as(t1, () -> postJson(API + "/actSignOff", Map.of("publishId", pub))), "您已签退");
		Map<String, Object> row = signRow(pub, s1);
		assertEquals("1", row.get("SIGN_OFF_STATUS"));
		assertEquals("一教101", row.get("SIGN_ADDRESS"));
		assertEquals(s1, ((Number) row.get("SIGN_IN_QR_CODE_SOURCE")).longValue(), "手动签到的来源是本人");

		// signPage lists every applicant, signed or not, hence 2; without publishId it fails.
		JsonNode list = getJson(API + "/signPage", "publishId", pub);
		assertEquals(2, list.at("/data/total").asInt(), list.toString());
		assertFail(getJson(API + "/signPage"), "publishId不能为空");
	}

	@Test
	void signInRefusedOutsideWindowOrWithoutEntry() throws Exception {
		long act = newActivity("1", Map.of());
		long later = newPublish(act, Map.of());
		long s = newStudent("1");
		apply(s, later);
		// A publish left at newPublish's default times is expected to be outside its sign-in
		// window.
		assertFail(as(studentToken(s), () -> postJson(API + "/actSign", Map.of("publishId", later))), "不在签到时间范围内");

		// Here the window is open, but with APPLY_TYPE 01 the application made by apply is not a
		// successful entry, as the expected message shows; no sign-off times are set, so sign-off
		// fails on that instead.
		long pending = newPublish(act, Map.of("APPLY_TYPE", "01", "ACTIVITY_START_TIME", at(1), "ACTIVITY_END_TIME", at(3),
			"SIGN_START_TIME", at(-0.2), "SIGN_END_TIME", at(3)));
		long p = newStudent("1");
		apply(p, pending);
		assertFail(as(studentToken(p), () -> postJson(API + "/actSign", Map.of("publishId", pending))), "未成功报名，不允许签到");
		assertFail(as(studentToken(p), () -> postJson(API + "/actSignOff", Map.of("publishId", pending))), "签退时间为空");
	}

	@Test
	void qrCodeSignInAndSignOff() throws Exception {
		long pub = signingPublish(newActivity("1", Map.of()));
		long s1 = newStudent("1"), s2 = newStudent("1");
		apply(s1, pub);
		apply(s2, pub);
		// Teacher token with user id 2001; this id later appears as the QR source in the students'
		// sign rows.
		String teacher = "bearer " + TokenCommand.createToken("T0001", 2001L, "teacher", "101");
		// getCode returns a dynamic key prefixed actqr:, which students post back as qrKey.
		String key = as(teacher, () -> getJson(API + "/getCode", "publishId", pub)).path("data").asText();
		assertTrue(key.startsWith("actqr:"), key);

		assertTrue(as(studentToken(s1), () -> postJson(API + "/codeSignIn", Map.of("qrKey", key))).path("success").asBoolean());
		assertTrue(as(studentToken(s1), () -> postJson(API + "/codeSignOff", Map.of("qrKey", key))).path("success").asBoolean());
		assertEquals(2001L, ((Number) signRow(pub, s1).get("SIGN_IN_QR_CODE_SOURCE")).longValue(), "来源是出示二维码的人");
		assertEquals(2001L, ((Number) signRow(pub, s1).get("SIGN_OFF_QR_CODE_SOURCE")).longValue());

		// An actqr: key the server does not know is reported as expired, while a key with neither
		// known prefix is reported as malformed.
		assertFail(as(studentToken(s2), () -> postJson(API + "/codeSignIn", Map.of("qrKey", "actqr:gone"))), "该动态码已失效");
		assertFail(as(studentToken(s2), () -> postJson(API + "/codeSignIn", Map.of("qrKey", "bad"))), "二维码异常");
		// 静态码 actsign:发布id:出示人id
		assertTrue(as(studentToken(s2), () -> postJson(API + "/codeSignIn", Map.of("qrKey", "actsign:" + pub + ":2002"))).path("success").asBoolean());
		// The static form needs no prior getCode call; the publish id inside it is enough to sign
		// s2 in.
		assertEquals("1", signRow(pub, s2).get("SIGN_STATUS"));
	}

	@Test
	void reflectionFileAfterActivityEnds() throws Exception {
		long act = newActivity("1", Map.of());
		// This publish ended 28 hours ago with IMPRESSION_TIME 3, which the submission below still
		// accepts.
		long ended = newPublish(act, Map.of("ACTIVITY_START_TIME", at(-30), "ACTIVITY_END_TIME", at(-28), "IS_IMPRESSION", "1", "IMPRESSION_TIME", "3"));
		long s = newStudent("1");
		// The sign row is created through the admin save endpoint without an apply step; its id
		// goes into the request body.
		postJson("/actsign/saveActSign", Map.of("publishId", ended, "studentId", s));
		Map<String, Object> body = Map.of("publishId", ended, "id", signId(ended, s), "signFileId", "file:///tmp/thought.docx");
		// Without a STUWORK_SC_ACT_GRADE row submission is refused; once one is inserted the file
		// id lands in that row's FILE_ID column.
		assertFail(as(studentToken(s), () -> postJson(API + "/submitSignFile", body)), "未找到成绩记录");

		insert("STUWORK_SC_ACT_GRADE", Map.of("PUBLISH_ID", ended, "STUDENT_ID", s, "GRADE_RESULT", "90", "GRADE_STATUS", "2"));
		assertTrue(as(studentToken(s), () -> postJson(API + "/submitSignFile", body)).path("success").asBoolean());
		assertEquals("file:///tmp/thought.docx", jdbc.queryForObject("select FILE_ID from STUWORK_SC_ACT_GRADE where PUBLISH_ID = ?", String.class, ended));

		// Each of the next three publishes trips one check: default times mean not yet ended;
		// ending 199 hours ago exceeds the limit of 3 that allowed 28 hours; a non-numeric
		// IMPRESSION_TIME is rejected as not a number.
		long running = newPublish(act, Map.of("IS_IMPRESSION", "1", "IMPRESSION_TIME", "3"));
		assertFail(as(studentToken(s), () -> postJson(API + "/submitSignFile", Map.of("publishId", running))), "还没有结束");
		long late = newPublish(act, Map.of("ACTIVITY_START_TIME", at(-200), "ACTIVITY_END_TIME", at(-199), "IMPRESSION_TIME", "3"));
		assertFail(as(studentToken(s), () -> postJson(API + "/submitSignFile", Map.of("publishId", late))), "已超出规定时间");
		long noDays = newPublish(act, Map.of("ACTIVITY_END_TIME", at(-1), "IMPRESSION_TIME", "三天"));
		assertFail(as(studentToken(s), () -> postJson(API + "/submitSignFile", Map.of("publishId", noDays))), "只能为数字");
	}

	@Test
	void myActivitiesAndStages() throws Exception {
		long act = newActivity("1", Map.of());
		long pub = newPublish(act, Map.of());
		long ended = newPublish(act, Map.of("ACTIVITY_START_TIME", at(-30), "ACTIVITY_END_TIME", at(-28), "SIGN_START_TIME", at(-30),
			"SIGN_END_TIME", at(-28), "IS_IMPRESSION", "1", "IMPRESSION_TIME", "3"));
		long s = newStudent("1");
		String me = studentToken(s);
		apply(s, pub);
		postJson("/actsign/saveActSign", Map.of("publishId", ended, "studentId", s));
		// A grade with one hour row of 45.0 and an evaluation by this student make the ended
		// publish show as graded, evaluated and open for reflections.
		long grade = insert("STUWORK_SC_ACT_GRADE", Map.of("PUBLISH_ID", ended, "STUDENT_ID", s, "GRADE_RESULT", "90", "GRADE_STATUS", "2"));
		insert("STUWORK_SC_ACT_GRADE_HOUR", Map.of("ACT_GRADE_ID", grade, "GRADE_HOUR", 45.0));
		insert("STUWORK_SC_ACT_EVALUATION", Map.of("PUBLISH_ID", ended, "EVALUATOR_ID", s, "EVALUATION_SCORE", 4.0, "EVALUATION_LABELS", "好"));

		JsonNode mine = as(me, () -> getJson(API + "/myAct"));
		// Records come back with the applied, still-open publish at index 0 and the ended one at
		// index 1.
		assertEquals(2, mine.at("/data/total").asInt(), mine.toString());
		JsonNode done = mine.at("/data/records/1");
		assertEquals(String.valueOf(ended), done.path("publishId").asText());
		assertEquals("成绩阶段：", done.path("stage").asText());
		assertEquals("（已评价）（可上传感想）", done.path("stageDetail2").asText());
		assertEquals(45.0, done.path("classHours").asDouble());
		assertEquals("报名阶段：", mine.at("/data/records/0/stage").asText());
		assertEquals("（允许请假）", mine.at("/data/records/0/stageDetail2").asText());

		JsonNode stages = as(me, () -> getJson(API + "/myActStage", "publishId", pub));
		// Stage entries are read by position: index 1 carries the leave-request button for the
		// open publish, and index 5 the evaluation, with stageData as score;labels.
		assertEquals("申请请假", stages.at("/data/1/stageButton").asText(), stages.toString());
		JsonNode endedStages = as(me, () -> getJson(API + "/myActStage", "publishId", ended));
		assertEquals("评价阶段", endedStages.at("/data/5/stage").asText(), endedStages.toString());
		assertEquals("4.0;好", endedStages.at("/data/5/stageData").asText());
		// A fresh student with no sign row for the publish gets a failure, not an empty stage
		// list.
		assertFail(as(studentToken(newStudent("1")), () -> getJson(API + "/myActStage", "publishId", pub)), "查询阶段信息失败");

		JsonNode info = as(me, () -> getJson(API + "/getMyActInfoByPublishId", "publishId", ended));
		assertEquals(1, info.at("/data/actEvaluationsNumber").asInt(), info.toString());
		assertEquals("1", as(me, () -> getJson(API + "/getActTypeByPublishId", "publishId", pub)).path("data").asText());
		assertEquals("S" + s, as(me, () -> getJson(API + "/getStudentById")).at("/data/studentNo").asText());
	}

	@Test
	void myAssistedActivities() throws Exception {
		long helper = newStudent("1");
		long act = newActivity("1", Map.of());
		long byField = signingPublish(act);
		// Helpers are attached in two ways: byField names the student number in the publish's
		// ACTIVITY_HELPER column, and byTable adds a STUWORK_SC_ACT_PUB_HELPER row; the third
		// publish has no helper and must not be listed.
		jdbc.update("update STUWORK_SC_ACT_PUBLISH set ACTIVITY_HELPER = ? where id = ?", "S" + helper, byField);
		long byTable = newPublish(act, Map.of("ACTIVITY_START_TIME", at(-30), "ACTIVITY_END_TIME", at(-28), "SIGN_START_TIME", at(-30), "SIGN_END_TIME", at(-28)));
		insert("STUWORK_SC_ACT_PUB_HELPER", Map.of("PUBLISH_ID", byTable, "STUDENT_NO", "S" + helper));
		newPublish(act, Map.of());
		String me = studentToken(helper);

		JsonNode list = as(me, () -> getJson(API + "/myAssistAct"));
		assertEquals(2, list.at("/data/total").asInt(), list.toString());
		// Stage follows time: the open publish is in its sign-in stage, and the one that ended 28
		// hours ago is finished.
		assertEquals("签到阶段", list.at("/data/records/0/stage").asText());
		assertEquals("活动结束", list.at("/data/records/1/stage").asText());

		JsonNode stages = as(me, () -> getJson(API + "/myAssistActStage", "publishId", byField));
		assertEquals("办理签到", stages.at("/data/1/stageButton").asText(), stages.toString());
		assertEquals("办理签退", stages.at("/data/2/stageButton").asText());
		assertFail(as(studentToken(newStudent("1")), () -> getJson(API + "/myAssistActStage", "publishId", byField)), "查询阶段信息失败");
	}

}
