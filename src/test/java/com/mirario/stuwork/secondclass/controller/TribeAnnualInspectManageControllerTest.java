/*
 * Covers the annual-inspection windows and the inspection and registration applications fed in by
 * approval callbacks. Callback endpoints take approvalStatus as a query parameter and the form as
 * a JSON body. Their responses are ignored, and their effect is checked through the read
 * endpoints. Windows for the current school year come from getNowSchoolTerm, while a second,
 * unique year is saved and then deleted.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MvcResult;

import java.time.LocalDate;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.MediaType.APPLICATION_JSON;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 年检时间与年检、注册申请
 */
class TribeAnnualInspectManageControllerTest extends TribeTestSupport {

	/**
	 * Posts hand-built JSON, so keys such as processInstanceId, ffid and fid arrive as the
	 * callback sends them; the result is not read.
	 */
	private void callback(String path, String status, String body) throws Exception {
		mvc.perform(post(path).param("approvalStatus", status).header("blade-auth", token).contentType(APPLICATION_JSON).content(body)).andReturn();
	}

	@Test
	void inspectionWindows() throws Exception {
		String year = getJson("/tribeManage/getNowSchoolTerm").at("/data/schoolYear").asText();
		LocalDate today = LocalDate.now();
		assertTrue(postJson("/tribeAnnualInspectManage/save", Map.of("schoolYear", year, "startDate", today.minusDays(1).toString(),
			"endDate", today.plusDays(1).toString(), "registerStartDate", today.plusDays(2).toString(), "registerEndDate", today.plusDays(3).toString())).path("success").asBoolean());
		JsonNode window = getJson("/tribeAnnualInspectManage/getAnnualInspectDate", "schoolYear", year).path("data");
		assertEquals(year, window.path("schoolYear").asText());
		// Dates are compared as strings here; yyyy-MM-dd order matches date order, so this checks
		// that the stored window still brackets today.
		assertTrue(window.path("startDate").asText().compareTo(today.toString()) <= 0 && window.path("endDate").asText().compareTo(today.toString()) >= 0, window.toString());

		String other = unique("Y");
		postJson("/tribeAnnualInspectManage/save", Map.of("schoolYear", other, "startDate", "2020-01-01", "endDate", "2020-01-31"));
		String otherId = null;
		// The list is scanned for the unique year and the last match wins; if none matches,
		// otherId stays null and "null,1" is sent.
		for (JsonNode row : getJson("/tribeAnnualInspectManage/findAnnualCheckTimeList").path("data")) {
			if (other.equals(row.path("schoolYear").asText())) {
				otherId = row.path("id").asText();
			}
		}
		// Deleting the created record together with id 1 reports one deleted and one failed.
		JsonNode deleted = postForm("/tribeAnnualInspectManage/delete", "ids", otherId + ",1");
		assertTrue(deleted.path("msg").asText().contains("删除1条，失败1条"), deleted.toString());
	}

	@Test
	void inspectionAndRegisterApplications() throws Exception {
		String name = unique("T4-");
		String id = createTribe(name, unique("S"), unique("T"), 30);
		String flow = unique("p");
		String body = "{\"processInstanceId\":\"" + flow + "\",\"ffid\":\"f\",\"fid\":\"x\",\"tribeId\":\"" + id + "\",\"annualWorkSummary\":\"总结\"}";
		// Both callbacks share one processInstanceId, first with status 2 and then 1. The single
		// record afterwards shows that the second call updates instead of adding, and its status
		// gives the approved name.
		callback("/v1/event/secondclass/tribeManage/saveOrUpdateAnnualInspectRecord", "2", body);
		callback("/v1/event/secondclass/tribeManage/saveOrUpdateAnnualInspectRecord", "1", body);

		JsonNode applies = getJson("/tribeAnnualInspectManage/getAnnualInspectListByTribeId", "tribeManageId", id).path("data");
		assertEquals(1, applies.path("total").asInt(), "the same flow updates its record");
		assertEquals("审批通过", applies.at("/records/0/approvalStatusName").asText());
		assertEquals(flow, getJson("/tribeAnnualInspectManage/getCurrentAnnualInspectData", "tribeManageId", id).at("/data/flowId").asText());
		JsonNode listed = getJson("/tribeAnnualInspectManage/list", "tribeName", name).at("/data/records/0");
		assertEquals("1", listed.path("yearInspectStatus").asText());

		// The register flow id gets an "r" prefix so it differs from the inspection flow; status 0
		// reads back as 审批中.
		callback("/v1/event/secondclass/tribeManage/saveOrUpdateRegisterRecord", "0",
			"{\"processInstanceId\":\"r" + flow + "\",\"ffid\":\"f\",\"tribeId\":\"" + id + "\"}");
		assertEquals(1, getJson("/tribeAnnualInspectManage/getRegisterListByTribeId", "tribeManageId", id).at("/data/total").asInt());
		assertEquals("审批中", getJson("/tribeAnnualInspectManage/getCurrentRegisterData", "tribeManageId", id).at("/data/approvalStatusName").asText());

		MvcResult export = mvc.perform(get("/tribeAnnualInspectManage/exportExcelData").param("tribeName", name).header("blade-auth", token)).andReturn();
		assertTrue(export.getResponse().getContentAsByteArray().length > 0);
	}

}
