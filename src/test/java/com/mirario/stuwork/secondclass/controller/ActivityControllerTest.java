/*
 * Covers the activity endpoints: saving with hour levels, weekly cycles, sport types and helpers,
 * then editing and removing. It also covers integrity-point validation, refusal to remove graded
 * activities, lists that depend on the caller's identity, and approval state moves. Most setup
 * goes through the HTTP API via newActivity, while grade and tribe rows are saved through the
 * services. The identity test swaps the inherited token to a teacher and then restores the admin
 * token before the admin checks.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.TribeManage;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import org.junit.jupiter.api.Test;
import org.springblade.stub.TokenCommand;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 新建/修改/删除活动，按身份浏览活动，活动审核
 */
class ActivityControllerTest extends BaseControllerTest {

	/**
	 * Used to write a grade row directly, so the removal guard has something to find.
	 */
	@Autowired
	private IActGradeService actGradeService;

	/**
	 * Used to save a tribe whose guide teacher is the test's leader account.
	 */
	@Autowired
	private ITribeManageService tribeManageService;

	/**
	 * approvalStatus defaults to 0 unless extra overrides it, and extra is merged into a mutable
	 * copy. The id is taken from the first /activity/list record for the name, which relies on the
	 * name being unique.
	 */
	private String newActivity(String name, Map<String, Object> extra) throws Exception {
		Map<String, Object> body = new HashMap<>(Map.of("activityName", name, "approvalStatus", "0"));
		body.putAll(extra);
		JsonNode r = postJson("/activity/save", body);
		assertTrue(r.path("success").asBoolean(), r.toString());
		return getJson("/activity/list", "activityName", name).at("/data/records/0/id").asText();
	}

	/**
	 * findValues collects activityName from every record, giving text such as ["a","b"] for
	 * contains checks or an exact comparison.
	 */
	private String names(JsonNode page) {
		return page.at("/data/records").findValues("activityName").toString();
	}

	@Test
	void activityWithLevelsCyclesSportsAndHelpers() throws Exception {
		String n = "AC" + System.nanoTime();
		// activityHelper holds two account numbers. Detail resolves each one to account plus name
		// and joins them with 、.
		String id = newActivity(n, Map.of("activityLevel", "1", "classSportTypes", "1,3", "activityHelper", "2024010101,2024010102",
			"actHourLevelList", List.of(Map.of("levelName", "pass", "changeHour", 1, "levelSort", 0), Map.of("levelName", "good", "changeHour", 2, "levelSort", 1)),
			"actSignCycleList", List.of(Map.of("activityWeek", "1", "signStartTime", "08:00", "signEndTime", "09:00"))));

		JsonNode detail = getJson("/activity/detail", "id", id).path("data");
		assertEquals(2, detail.path("actHourLevelList").size(), detail.toString());
		assertEquals(1, detail.path("actSignCycleList").size());
		assertEquals("1,3", detail.path("classSportTypes").asText());
		assertEquals("2024010101 张三、2024010102 李四", detail.path("activityHelperName").asText());
		// On the page, activityLevel 1 is shown as 校级.
		assertEquals("校级", getJson("/activity/page", "activityName", n).at("/data/records/0/activityLevelname").asText());

		// 修改时等级整体替换，协作人为空则清空
		JsonNode upd = postJson("/activity/save", Map.of("id", id, "activityName", n, "actHourLevelList", List.of(Map.of("levelName", "only", "changeHour", 3))));
		assertTrue(upd.path("success").asBoolean(), upd.toString());
		detail = getJson("/activity/detail", "id", id).path("data");
		assertEquals(1, detail.path("actHourLevelList").size(), detail.toString());
		assertEquals("", detail.path("activityHelper").asText());

		assertTrue(postJson("/activity/openOrCloseAutoPublish", Map.of("id", id, "isAutoPublish", "1")).path("success").asBoolean());
		assertEquals("1", getJson("/activity/detail", "id", id).at("/data/isAutoPublish").asText());
		// A missing id is reported in msg rather than as an error status.
		assertEquals("活动ID不可为空！", postJson("/activity/openOrCloseAutoPublish", Map.of("isAutoPublish", "1")).path("msg").asText());

		assertTrue(postForm("/activity/remove", "ids", id).path("msg").asText().contains("删除1条"));
		assertEquals(0, getJson("/activity/list", "activityName", n).at("/data/total").asInt());
	}

	@Test
	void integrityPointLimitMustBePositive() throws Exception {
		String n = "AI" + System.nanoTime();
		// -3 fails the positive-integer check and a missing value fails the empty check. " 5 " is
		// accepted and stored trimmed as 5.
		assertEquals("限制诚信分只能为正整数", postJson("/activity/save", Map.of("activityName", n, "isLimitIntegrityPoint", "1", "limitIntegrityPoint", "-3")).path("msg").asText());
		assertEquals("限制诚信分不能为空", postJson("/activity/save", Map.of("activityName", n, "isLimitIntegrityPoint", "1")).path("msg").asText());
		String id = newActivity(n, Map.of("isLimitIntegrityPoint", "1", "limitIntegrityPoint", " 5 "));
		assertEquals("5", getJson("/activity/detail", "id", id).at("/data/limitIntegrityPoint").asText());
	}

	@Test
	void removeRefusedWhenGraded() throws Exception {
		String n = "AG" + System.nanoTime();
		String id = newActivity(n, Map.of());
		assertTrue(postJson("/actpublish/save", Map.of("activityId", id, "activityBatch", "1",
			"activityStartTime", "2030-01-01 09:00:00", "activityEndTime", "2030-01-01 11:00:00")).path("success").asBoolean());
		String publishId = getJson("/actpublish/list", "activityId", id).at("/data/records/0/id").asText();
		// Before any grade exists, the publish's achievement type is empty.
		assertEquals("", getJson("/activity/getAchievementType", "publishId", publishId).path("data").asText());
		ActGrade grade = new ActGrade();
		grade.setPublishId(Long.valueOf(publishId));
		grade.setStudentId(1001L);
		// One grade row on the publish is enough to block removal of its activity.
		actGradeService.save(grade);

		assertEquals("您选择的活动包含已记录成绩的活动，无法删除", postForm("/activity/remove", "ids", id).path("msg").asText());
		assertEquals("未找到活动发布信息", getJson("/activity/getAchievementType", "publishId", "1").path("msg").asText());
	}

	@Test
	void listsFollowTheUsersIdentity() throws Exception {
		String n = "AR" + System.nanoTime();
		// R plus up to nine digits of nanoTime serves as both the leader number and the tribe's
		// guide teacher number.
		String account = "R" + System.nanoTime() % 1000000000;
		assertTrue(postJson("/actleader/save", Map.of("organization", "101", "organizationType", "1", "projectLevel", "1", "leaderNumber", account)).path("success").asBoolean());
		TribeManage tribe = new TribeManage();
		tribe.setTribeName(n);
		tribe.setGuideTeacherNo(account);
		tribeManageService.save(tribe);
		// -led and -other share department 101 but differ in level (1 and 2), against a leader
		// record for project level 1. -tribe is started by the tribe (departmenttype 2).
		newActivity(n + "-led", Map.of("startDepartmenttype", "1", "startDepartment", "101", "activityLevel", "1"));
		newActivity(n + "-other", Map.of("startDepartmenttype", "1", "startDepartment", "101", "activityLevel", "2"));
		newActivity(n + "-tribe", Map.of("startDepartmenttype", "2", "startDepartment", String.valueOf(tribe.getId()), "activityLevel", "3"));

		String admin = token;
		// From here, calls run as the teacher whose account matches the leader and tribe rows.
		// admin keeps the earlier token so it can be put back.
		token = "bearer " + TokenCommand.createToken(account, 900001L, "teacher", "101");
		// 活动负责人 + 辅导员：管理列表含其负责组织（级别相符）与其指导部落发起的活动
		String managed = names(getJson("/activity/getActivityManageServerPage", "activityName", n));
		assertTrue(managed.contains(n + "-led") && managed.contains(n + "-tribe"), managed);
		assertFalse(managed.contains(n + "-other"), managed);
		// 发起与申请列表只含本人发起的
		newActivity(n + "-mine", Map.of());
		// -mine is the only activity created under the teacher token, so the list text must be
		// exactly that one name.
		assertEquals("[\"" + n + "-mine\"]", names(getJson("/activity/getActivityStartAndApplyServerPage", "activityName", n)));
		List<String> forms = getJson("/activity/getAvailableForm").at("/data").findValuesAsText("dictValue");
		// The teacher is not offered 党组织共建表单, while the admin check below finds it.
		assertFalse(forms.contains("党组织共建表单"), forms.toString());

		token = admin;
		// Back under the admin token, all four n-named activities are listed.
		assertEquals(4, getJson("/activity/page", "activityName", n).at("/data/total").asInt());
		assertTrue(getJson("/activity/getAvailableForm").at("/data").findValuesAsText("dictValue").contains("党组织共建表单"));
	}

	/**
	 * approvepass moves 0 to 2 and actapprovenopass moves 0 to 1. reapprove moves 1 back to 0, and
	 * each is refused from any other state. updatestatus sets whatever value it is given, here 9.
	 */
	@Test
	void approvalMovesOnlyFromTheExpectedState() throws Exception {
		String n = "AP" + System.nanoTime();
		String a = newActivity(n + "-a", Map.of());
		String b = newActivity(n + "-b", Map.of());

		assertTrue(postJson("/activity/approvepass", Map.of("id", a)).path("success").asBoolean());
		assertEquals("2", getJson("/activity/detail", "id", a).at("/data/approvalStatus").asText());
		assertFalse(postJson("/activity/approvepass", Map.of("id", a)).path("success").asBoolean(), "only from state 0");

		assertTrue(postJson("/v1/api/secondclass/activity/actapprovenopass", Map.of("id", b)).path("success").asBoolean());
		assertEquals("1", getJson("/activity/detail", "id", b).at("/data/approvalStatus").asText());
		assertFalse(postJson("/activity/approvepass", Map.of("id", b)).path("success").asBoolean());
		assertTrue(postJson("/activity/reapprove", Map.of("id", b)).path("success").asBoolean());
		assertEquals("0", getJson("/activity/detail", "id", b).at("/data/approvalStatus").asText());
		assertFalse(postJson("/v1/api/secondclass/activity/actreapprove", Map.of("id", b)).path("success").asBoolean(), "only from state 1");

		assertTrue(postJson("/activity/updatestatus", Map.of("id", b, "approvalStatus", "9")).path("success").asBoolean());
		assertEquals("9", getJson("/activity/detail", "id", b).at("/data/approvalStatus").asText());
	}

}
