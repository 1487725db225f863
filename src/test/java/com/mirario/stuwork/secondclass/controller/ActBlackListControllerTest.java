package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * K2 黑名单：手动纳入（每名学生只能有一条未解除的记录）、列表、解除、黑名单背后的未参加活动
 */
class ActBlackListControllerTest extends BaseControllerTest {

	@Autowired
	private JdbcTemplate jdbc;

	private long newStudent() {
		long id = 700000000L + System.nanoTime() % 100000000L;
		jdbc.update("insert into stub_student (id, student_no, student_name, dept_id, class_id, grade) values (?, ?, ?, 101, 301, '2024')",
			id, "K2" + id, "黑名单" + id);
		return id;
	}

	@Test
	void blacklistLifecycle() throws Exception {
		long student = newStudent();
		assertTrue(postJson("/actBlackList/save", Map.of("studentId", student, "blacklistDays", 7)).path("success").asBoolean());
		JsonNode dup = postJson("/actBlackList/save", Map.of("studentId", student, "blacklistDays", 3));
		assertEquals("此账号已存在黑名单，无法添加！", dup.path("msg").asText());

		JsonNode entry = getJson("/actBlackList/page", "studentNo", "K2" + student).at("/data/records/0");
		assertEquals("02", entry.path("dataSource").asText());
		assertEquals("手动录入", entry.path("dataSourceName").asText());
		assertEquals("7", entry.path("punishSurplusDays").asText());
		assertEquals("计算机2401班", entry.path("className").asText());
		String id = entry.path("id").asText();

		// 黑名单背后的未参加活动（由自动检测写入，这里直接写表）
		long act = System.nanoTime();
		jdbc.update("insert into STUWORK_SC_ACTIVITY (id, is_deleted, ACTIVITY_NAME) values (?, 0, ?)", act, "K2活动" + act);
		jdbc.update("insert into STUWORK_SC_ACT_PUBLISH (id, is_deleted, ACTIVITY_ID) values (?, 0, ?)", act, act);
		jdbc.update("insert into STUWORK_SC_ACT_UNATTENDACT (id, is_deleted, STUDENT_ID, PUBLISH_ID, ACT_BLACKLIST_ID) values (?, 0, ?, ?, ?)",
			act, student, act, Long.valueOf(id));
		JsonNode unAttend = getJson("/actBlackList/getUnAttendActListByActBlackListId", "id", id).path("data");
		assertEquals(1, unAttend.size());
		assertEquals("K2活动" + act, unAttend.at("/0/activityName").asText());
		assertTrue(getJson("/actBlackList/getAllUnAttendActList").path("data").toString().contains("K2活动" + act));

		assertEquals("ids不能为空！", postJson("/actBlackList/relieve", Map.of()).path("msg").asText());
		assertTrue(postJson("/actBlackList/relieve", Map.of("ids", id)).path("success").asBoolean());
		JsonNode relieved = getJson("/actBlackList/detail", "id", id).path("data");
		assertEquals("1", relieved.path("isRelieved").asText());
		// 解除后可再次纳入
		assertTrue(postJson("/actBlackList/save", Map.of("studentId", student)).path("success").asBoolean());
		assertEquals(2, getJson("/actBlackList/page", "studentNo", "K2" + student).at("/data/total").asInt());
	}

	@Test
	void surplusDaysCountFromEntryDate() throws Exception {
		long student = newStudent();
		assertTrue(postJson("/actBlackList/save", Map.of("studentId", student, "blacklistDays", 7)).path("success").asBoolean());
		jdbc.update("update STUWORK_SC_ACT_BLACKLIST set ENTRY_BLACKLIST_DATE = date_sub(ENTRY_BLACKLIST_DATE, interval 3 day) where STUDENT_ID = ?", student);
		assertEquals("4", getJson("/actBlackList/page", "studentNo", "K2" + student).at("/data/records/0/punishSurplusDays").asText());
		jdbc.update("update STUWORK_SC_ACT_BLACKLIST set ENTRY_BLACKLIST_DATE = date_sub(ENTRY_BLACKLIST_DATE, interval 10 day) where STUDENT_ID = ?", student);
		assertEquals("0", getJson("/actBlackList/page", "studentNo", "K2" + student).at("/data/records/0/punishSurplusDays").asText());
	}

}
