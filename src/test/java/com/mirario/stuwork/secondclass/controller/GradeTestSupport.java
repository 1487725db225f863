/*
 * Builds grade fixtures through the real endpoints rather than SQL: a category, an activity under
 * it and a publish of that activity. Helpers then read totals and grade ids back. Each create call
 * asserts success and looks the new record up by name or activity id, taking the first record, so
 * names must be unique, which unique() provides. newHourPublish chains the three creates in order
 * because each needs the id returned by the one before.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 成绩（G 区）与数据中心（DC 区）测试共用：经接口新建成绩分类、活动、发布与成绩
 */
abstract class GradeTestSupport extends BaseControllerTest {

	/**
	 * Pattern for the publish start and end times sent to /actpublish/submit.
	 */
	static final String FMT = "yyyy-MM-dd HH:mm:ss";

	static String unique(String prefix) {
		return prefix + System.nanoTime();
	}

	static String at(int days) {
		// The current time shifted by the given days; for example, at(-1) is this time yesterday.
		return LocalDateTime.now().plusDays(days).format(DateTimeFormatter.ofPattern(FMT));
	}

	/**
	 * 经 /acttype/submit 新建成绩分类，返回分类 id
	 */
	String newType(String name, Object pid, String resultType, String classForm, String sportTypes) throws Exception {
		// Map.of is immutable and rejects null values, so it only seeds a HashMap, and the
		// optional fields are added only when given.
		Map<String, Object> body = new HashMap<>(Map.of("classPid", pid, "className", name, "classResulttype", resultType, "classStatus", 1));
		if (classForm != null) {
			body.put("classForm", classForm);
		}
		if (sportTypes != null) {
			body.put("classSportTypes", sportTypes);
		}
		JsonNode r = postJson("/acttype/submit", body);
		assertTrue(r.path("success").asBoolean(), r.toString());
		// If the list finds nothing, at() yields a missing node and asText() returns an empty
		// string.
		return getJson("/acttype/list", "className", name).at("/data/records/0/id").asText();
	}

	/**
	 * 经 /activity/save 新建活动（分类、学时转换规则、五育类型、等级等放在 extra），返回活动 id
	 */
	String newActivity(String name, String typeId, Map<String, Object> extra) throws Exception {
		Map<String, Object> body = new HashMap<>(Map.of("activityName", name, "activityCategory", typeId, "activityLevel", "1"));
		// extra is applied last, so its keys override the three defaults.
		body.putAll(extra);
		JsonNode r = postJson("/activity/save", body);
		assertTrue(r.path("success").asBoolean(), r.toString());
		return getJson("/activity/list", "activityName", name).at("/data/records/0/id").asText();
	}

	/**
	 * 经 /actpublish/submit 新建已发布的发布（活动时间为昨天到明天），返回发布 id
	 */
	String newPublish(String activityId) throws Exception {
		JsonNode r = postJson("/actpublish/submit", Map.of("activityId", activityId, "activityStartTime", at(-1), "activityEndTime", at(1),
			"activitySchool", "1", "activityPublishStatus", "1"));
		assertTrue(r.path("success").asBoolean(), r.toString());
		return getJson("/actpublish/list", "activityId", activityId).at("/data/records/0/id").asText();
	}

	/**
	 * 学时类成绩（转换规则 0.5）的活动发布，分类带德育、智育；返回发布 id
	 */
	String newHourPublish(String prefix) throws Exception {
		// The category has result type '1' (numeric), form '1' and five-education types '1,2'; the
		// activity converts grades to hours at 0.5.
		String typeId = newType(unique(prefix + "T"), 0, "1", "1", "1,2");
		String actId = newActivity(unique(prefix + "A"), typeId, Map.of("gradeHourChangeRule", 0.5, "classSportTypes", "1,2"));
		return newPublish(actId);
	}

	/**
	 * 学生的二课总学时（审核通过的成绩）
	 */
	double totalHours(long studentId) throws Exception {
		// A missing total reads as 0.0.
		return getJson("/actgrade/getSecondClassGradeRanking", "studentId", studentId).at("/data/totalGradeHour").asDouble();
	}

	/**
	 * 活动发布下学生的成绩 id
	 */
	String gradeId(String publishId, long studentId) throws Exception {
		JsonNode page = getJson("/actgrade/page", "publishId", publishId, "studentId", studentId);
		// An empty string is returned when the student has no grade under the publish.
		return page.at("/data/records/0/id").asText();
	}

}
