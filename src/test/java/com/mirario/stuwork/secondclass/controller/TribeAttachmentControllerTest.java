/*
 * Checks attachment submit, search, update and removal for one unique serviceId, so totals count
 * only this test's files.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 部落附件
 */
class TribeAttachmentControllerTest extends TribeTestSupport {

	@Test
	void attachmentsOfAnApplication() throws Exception {
		String service = unique("A");
		assertTrue(postJson("/tribeAttachment/submit", Map.of("serviceId", service, "name", "年度总结.docx", "url", "file:/a")).path("success").asBoolean());
		postJson("/tribeAttachment/submit", Map.of("serviceId", service, "name", "活动照片.zip", "url", "file:/b"));
		assertEquals(2, getJson("/tribeAttachment/page", "serviceId", service).at("/data/total").asInt());
		// queryKey 总结 matches only the first file name, which gives a single record whose id
		// drives the update.
		JsonNode found = getJson("/tribeAttachment/page", "serviceId", service, "queryKey", "总结").at("/data/records");
		assertEquals(1, found.size());

		String id = found.at("/0/id").asText();
		// Sending the id makes submit update that record rather than add another, so the total
		// stays 2 until removal.
		postJson("/tribeAttachment/submit", Map.of("id", id, "serviceId", service, "name", "年度总结v2.docx", "url", "file:/c"));
		assertEquals("年度总结v2.docx", getJson("/tribeAttachment/detail", "id", id).at("/data/name").asText());

		// Id 1 is not one of these, so one is removed and one fails, which leaves one file for the
		// service.
		JsonNode removed = postForm("/tribeAttachment/remove", "ids", id + ",1");
		assertTrue(removed.path("msg").asText().contains("删除1条，失败1条"), removed.toString());
		assertEquals(1, getJson("/tribeAttachment/page", "serviceId", service).at("/data/total").asInt());
	}

}
