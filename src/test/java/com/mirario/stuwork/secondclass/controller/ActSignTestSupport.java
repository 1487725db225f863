/*
 * Supplies the sign-up tests with rows of their own. Helpers write students, activity types,
 * activities and publishes straight into the tables with JdbcTemplate, taking ids from IdWorker.
 * Tests then call the endpoints under a chosen token and read STUWORK_SC_ACT_SIGN back. The shared
 * token field is swapped only inside as(), which restores it afterwards.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.springblade.stub.TokenCommand;

import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 报名签到（D、S）测试的数据：每个测试自建学生、活动分类、活动、发布，互不依赖
 */
abstract class ActSignTestSupport extends BaseControllerTest {

	/**
	 * Milliseconds in one hour; at() scales its hour offset by this value.
	 */
	static final long HOUR = 3600_000L;


	/**
	 * Set once at construction, so the admin token stays reachable while as() swaps token.
	 */
	protected final String admin = token;

	/**
	 * 新学生（学院101，班级301，2024级）：基础数据学生 + 师生身份；返回学生id（同用户id），学号为 S+id
	 */
	protected long newStudent(String campus) {
		// The remainder by 10^12 keeps the id below one trillion. The same value becomes the
		// student row id, the identity row id and the number S+id.
		long id = IdWorker.getId() % 1_000_000_000_000L;
		jdbc.update("insert into stub_student (id, student_no, student_name, dept_id, class_id, grade, campus) values (?, ?, ?, 101, 301, '2024', ?)",
			id, "S" + id, "测" + id % 10000, campus);
		jdbc.update("insert into stub_teacher_student (id, account, real_name, type) values (?, ?, ?, '1')", id, "S" + id, "测" + id % 10000);
		return id;
	}

	/**
	 * The token's account S+id and user id match the rows newStudent wrote, with department 101.
	 */
	protected String studentToken(long id) {
		return "bearer " + TokenCommand.createToken("S" + id, id, "student", "101");
	}

	/**
	 * 新活动（及其活动分类）：classForm 1正常活动 4成绩采集活动；成绩结果类型1，学时转换规则0.5；columns 为活动的其它列
	 */
	protected long newActivity(String classForm, Map<String, Object> columns) {
		// The type id also names the activity (DA+id) and becomes its category, so each activity
		// gets a type of its own.
		long typeId = IdWorker.getId();
		jdbc.update("insert into STUWORK_SC_ACT_TYPE (id, CLASS_PID, CLASS_NAME, CLASS_FORM, CLASS_RESULTTYPE, is_deleted) values (?, 0, ?, ?, '1', 0)",
			typeId, "DT" + typeId, classForm);
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("ACTIVITY_NAME", "DA" + typeId);
		row.put("ACTIVITY_CATEGORY", String.valueOf(typeId));
		row.put("ACTIVITY_LEVEL", "1");
		row.put("GRADE_HOUR_CHANGE_RULE", 0.5);
		row.put("create_user", 1L);
		// columns goes in last, so any key it shares with the defaults overrides them.
		row.putAll(columns);
		return insert("STUWORK_SC_ACTIVITY", row);
	}

	/**
	 * 新的已发布活动：报名中（报名开始-1h，活动 +30h~+32h），签到窗口为活动时间；columns 覆盖默认列
	 */
	protected long newPublish(long activityId, Map<String, Object> columns) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("ACTIVITY_ID", activityId);
		row.put("ACTIVITY_BATCH", "1");
		row.put("ACTIVITY_PUBLISH_STATUS", "1");
		row.put("APPLY_TYPE", "02");
		row.put("APPLY_LIMIT", 0);
		row.put("ALLOW_LEAVE", "1");
		row.put("IS_SIGN_OFF", "0");
		// Applications opened an hour ago, and both the activity and the sign window run from hour
		// 30 to hour 32. A new publish is therefore open for sign-up but not yet started.
		row.put("ACTIVITY_APPLY_START_TIME", at(-1));
		row.put("ACTIVITY_START_TIME", at(30));
		row.put("ACTIVITY_END_TIME", at(32));
		row.put("SIGN_START_TIME", at(30));
		row.put("SIGN_END_TIME", at(32));
		row.putAll(columns);
		return insert("STUWORK_SC_ACT_PUBLISH", row);
	}

	/**
	 * Accepts fractional hours; for example at(-1.5) is 5,400,000 ms, or 90 minutes, before now.
	 */
	protected static Timestamp at(double hours) {
		return new Timestamp(System.currentTimeMillis() + (long) (hours * HOUR));
	}

	protected long insert(String table, Map<String, Object> row) {
		long id = IdWorker.getId();
		// Copying lets callers pass immutable Map.of rows. id and is_deleted always overwrite what
		// is given, and create_time is added only when absent.
		Map<String, Object> all = new LinkedHashMap<>(row);
		all.put("id", id);
		all.put("is_deleted", 0);
		all.putIfAbsent("create_time", new Timestamp(System.currentTimeMillis()));
		// Column names are joined into the SQL with one ? per key. LinkedHashMap keeps keySet and
		// values in the same order, so each value lands in its own column.
		jdbc.update("insert into " + table + " (" + String.join(", ", all.keySet()) + ") values ("
			+ all.keySet().stream().map(k -> "?").collect(Collectors.joining(", ")) + ")", all.values().toArray());
		return id;
	}

	/**
	 * 以某学生身份报名
	 */
	protected JsonNode apply(long studentId, long publishId) throws Exception {
		return as(studentToken(studentId), () -> postJson("/v1/api/secondclass/actsign/actApply", Map.of("publishId", publishId)));
	}

	protected String signId(long publishId, long studentId) {
		// The id is cast to text, the form the endpoints accept for ids. queryForObject throws
		// unless exactly one live row matches.
		return jdbc.queryForObject("select cast(id as char) from STUWORK_SC_ACT_SIGN where PUBLISH_ID = ? and STUDENT_ID = ? and is_deleted = 0",
			String.class, publishId, studentId);
	}

	protected Map<String, Object> signRow(long publishId, long studentId) {
		return jdbc.queryForMap("select * from STUWORK_SC_ACT_SIGN where PUBLISH_ID = ? and STUDENT_ID = ? and is_deleted = 0", publishId, studentId);
	}

	/**
	 * 换成给定令牌调用，之后恢复
	 */
	protected JsonNode as(String asToken, Call call) throws Exception {
		// Restoring in finally puts the previous token back even when the call throws.
		String old = token;
		token = asToken;
		try {
			return call.run();
		} finally {
			token = old;
		}
	}

	/**
	 * A callback returning JsonNode that may throw checked exceptions, which the lambdas from
	 * postJson need.
	 */
	interface Call {
		JsonNode run() throws Exception;
	}

}
