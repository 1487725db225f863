/*
 * Shared steps for the tribe controller tests, built on the mvc, json, jdbc and token of
 * BaseControllerTest. The identity is switched by overwriting the inherited token field, so every
 * later request runs as whoever was set last until as() or asAdmin() is called again. Tribes are
 * created and their ids read back through the list endpoint. Students and teachers are put
 * straight into the stub base-data tables. Downloads and multipart uploads send the current token
 * in the blade-auth header.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.springblade.stub.TokenCommand;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 部落测试的公共步骤：按初始的部落类型 1（协会，职位 11 会长、12 副会长）建部落；学号、工号用每次不同的值，
 * 以免各次运行留下的成员数触到“加入部落数”“指导部落数”的上限
 */
abstract class TribeTestSupport extends BaseControllerTest {

	/**
	 * Set during construction, after BaseControllerTest has initialised token and before any as()
	 * call, so it keeps the starting identity for asAdmin().
	 */
	protected final String adminToken = token;


	protected static String unique(String prefix) {
		return prefix + System.nanoTime();
	}

	protected void as(String account, long userId, String role) {
		// Replaces the shared token with a freshly made bearer token for the given account, user
		// id and role.
		token = "bearer " + TokenCommand.createToken(account, userId, role, "101");
	}

	protected void asAdmin() {
		token = adminToken;
	}

	/** 新建协会类部落（会长限 1 人、副会长限 1 人），返回部落 id */
	protected String createTribe(String name, String leaderNo, String teacherNo, int maxPersonNum) throws Exception {
		JsonNode saved = postJson("/tribeManage/save", Map.of("tribeName", name, "tribeTypeId", 1, "tribeLevel", "1",
			"leaderNo", leaderNo, "guideTeacherNo", teacherNo, "maxPersonNum", maxPersonNum, "isEnabledYearInspect", "1",
			"tribePositions", List.of(Map.of("id", "11", "limitPersonNum", 1), Map.of("id", "12", "limitPersonNum", 1))));
		assertEquals(200, saved.path("code").asInt(), saved.toString());
		// The id is not read from the save response but found by listing by name, and exactly one
		// match is required, which is why callers pass unique names.
		JsonNode page = getJson("/tribeManage/list", "tribeName", name);
		assertEquals(1, page.at("/data/total").asInt(), page.toString());
		return page.at("/data/records/0/id").asText();
	}

	/** 部落职位 id：0 会长，1 副会长 */
	protected String positionId(String tribeId, int index) throws Exception {
		// An index past the end of the list gives a missing node, whose asText() is an empty
		// string.
		return getJson("/tribeManage/getPositionListByTribeId", "tribeManageId", tribeId).at("/data/" + index + "/id").asText();
	}

	protected JsonNode counts(String tribeId) throws Exception {
		return getJson("/tribeMemberManage/getCurrentMemberAndLeaveUserNum", "tribeManageId", tribeId).path("data");
	}

	/** 基础数据中的新学生，返回学号（姓名为“生”+学号） */
	protected String newStudent() {
		return "X" + insertStudent("X");
	}

	/** 基础数据中的新教职工，返回工号 */
	protected String newTeacher() {
		// Keeps the last twelve digits of the generated id; for example, 1790000000123456789 gives
		// 123456789 and teacher number XT123456789.
		long id = IdWorker.getId() % 1_000_000_000_000L;
		// The same id is used as the row key, inside the teacher number and inside the name, with
		// department fixed at 101.
		jdbc.update("insert into stub_teacher (id, teacher_no, teacher_name, dept_id) values (?, ?, ?, 101)", id, "XT" + id, "师" + id);
		return "XT" + id;
	}

	/** 下载模板或错误文件 */
	protected byte[] download(String url, Object... params) throws Exception {
		MockHttpServletRequestBuilder req = post(url).header("blade-auth", token);
		// params are name/value pairs, so an odd count throws ArrayIndexOutOfBoundsException on
		// the last name.
		for (int i = 0; i < params.length; i += 2) {
			req.param(String.valueOf(params[i]), String.valueOf(params[i + 1]));
		}
		// The raw body is returned whatever the response status, so an error page comes back as
		// bytes too.
		return mvc.perform(req).andReturn().getResponse().getContentAsByteArray();
	}

	/** 上传导入文件 */
	protected JsonNode upload(String url, byte[] xlsx, Object... params) throws Exception {
		// The file goes in the multipart part named "file" with file name import.xlsx.
		MockMultipartHttpServletRequestBuilder req = multipart(url).file(new MockMultipartFile("file", "import.xlsx", "application/octet-stream", xlsx));
		req.header("blade-auth", token);
		for (int i = 0; i < params.length; i += 2) {
			req.param(String.valueOf(params[i]), String.valueOf(params[i + 1]));
		}
		// Unlike download(), the body is parsed as JSON, so a non-JSON answer fails here.
		return json.readTree(mvc.perform(req).andReturn().getResponse().getContentAsString());
	}

}
