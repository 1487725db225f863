/*
 * Base class for the controller tests: it starts the whole service against a MySQL test database
 * and drives the endpoints through MockMvc. Every helper sends the `token` field in the
 * "blade-auth" header, so a subclass that reassigns `token` switches the caller for the requests
 * that follow. Each helper parses the response body into a Jackson tree, and the tests read the
 * "success", "msg" and "data" fields from it. `insertStudent` writes rows straight into the stub
 * student table through JdbcTemplate, which gives each test students of its own.
 */
package com.mirario.stuwork.secondclass;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.springblade.stub.TokenCommand;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 控制器测试基类：整个服务连同测试库 stuwork_secondclass_test 启动，请求带签发的令牌
 */
@SpringBootTest(properties = {"blade.env=dev", "spring.application.name=mirario-stuwork-secendclass",
	"spring.datasource.url=jdbc:mysql://127.0.0.1:3306/${TEST_DB:stuwork_secondclass_test}?createDatabaseIfNotExist=true&useUnicode=true&characterEncoding=utf-8&allowMultiQueries=true"})
@AutoConfigureMockMvc
@ActiveProfiles("dev")
public abstract class BaseControllerTest {

	// Sends requests to the controllers in process, with no server running.
	@Autowired
	protected MockMvc mvc;

	// Lets a test write or read rows directly, for setup that no endpoint offers.
	@Autowired
	protected JdbcTemplate jdbc;

	// Reads responses and serialises request bodies.
	protected final ObjectMapper json = new ObjectMapper();

	/**
	 * 管理员令牌（admin, 用户1, 部门100）
	 */
	protected String token = "bearer " + TokenCommand.createToken("admin", 1L, "administrator", "100");

	/**
	 * 基础数据中的新学生（学号 = 前缀 + id，本科，部门101、班级301、2024级），返回 id
	 */
	protected long insertStudent(String noPrefix) {
		// The remainder keeps the id below 10^12, so it has at most 12 digits; the student number
		// is built from the prefix plus this id.
		long id = IdWorker.getId() % 1_000_000_000_000L;
		// The dept, class, grade and training level are fixed here, and the tests that check class
		// or dept names depend on them.
		jdbc.update("insert into stub_student (id, student_no, student_name, dept_id, class_id, grade, training_level) values (?, ?, ?, 101, 301, '2024', '1')",
			id, noPrefix + id, "生" + noPrefix + id);
		return id;
	}

	// The params alternate as name, value, name, value; an odd count throws
	// ArrayIndexOutOfBoundsException when `params[i + 1]` is read.
	protected JsonNode getJson(String url, Object... params) throws Exception {
		MockHttpServletRequestBuilder req = get(url).header("blade-auth", token);
		for (int i = 0; i < params.length; i += 2) {
			req.param(String.valueOf(params[i]), String.valueOf(params[i + 1]));
		}
		return json.readTree(mvc.perform(req).andReturn().getResponse().getContentAsString());
	}

	// A String body is sent as it is, so a test can post raw JSON; any other body is serialised by
	// Jackson.
	protected JsonNode postJson(String url, Object body) throws Exception {
		return json.readTree(mvc.perform(post(url).header("blade-auth", token).contentType(MediaType.APPLICATION_JSON)
			.content(body instanceof String ? (String) body : json.writeValueAsString(body))).andReturn().getResponse().getContentAsString());
	}

	// Sends the pairs as request parameters rather than a JSON body, for the endpoints that bind
	// form fields.
	protected JsonNode postForm(String url, Object... params) throws Exception {
		MockHttpServletRequestBuilder req = post(url).header("blade-auth", token);
		for (int i = 0; i < params.length; i += 2) {
			req.param(String.valueOf(params[i]), String.valueOf(params[i + 1]));
		}
		return json.readTree(mvc.perform(req).andReturn().getResponse().getContentAsString());
	}

}
