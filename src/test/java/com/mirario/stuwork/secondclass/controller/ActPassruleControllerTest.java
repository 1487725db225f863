/*
 * Tests pass-hour standards saved and updated in batches, the dictionary label shown for a fiveedu
 * code, and a batch remove that includes one bad id.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 二课学时及格标准
 */
class ActPassruleControllerTest extends BaseControllerTest {

	@Test
	void passStandards() throws Exception {
		String total = "total" + System.nanoTime();
		// The second rule stores the unique total string as its passHour, which is how the loop
		// below picks it out among all fiveedu rows.
		assertTrue(postJson("/actpassrule/saveBatch", List.of(Map.of("passType", total, "passTypeCode", "01", "passHour", "20"),
			Map.of("passType", "fiveedu", "passTypeCode", "5", "passHour", total))).path("success").asBoolean());
		String id = getJson("/actpassrule/page", "passType", total).at("/data/records/0/id").asText();
		// 五育类型显示字典名称
		JsonNode five = getJson("/actpassrule/page", "passType", "fiveedu", "size", 1000).at("/data/records");
		JsonNode mine = null;
		for (JsonNode r : five) if (total.equals(r.path("passHour").asText())) mine = r;
		assertEquals("劳育", mine.path("passTypeCodeName").asText());

		assertTrue(postJson("/actpassrule/updateBatch", List.of(Map.of("id", id, "passHour", "24"))).path("success").asBoolean());
		assertEquals("24", getJson("/actpassrule/detail", "id", id).at("/data/passHour").asText());

		JsonNode removed = postForm("/actpassrule/remove", "ids", id + "," + mine.path("id").asText() + ",1");
		// Two real ids plus id 1 give two deletions and one failure.
		assertTrue(removed.path("msg").asText().startsWith("操作成功，删除2条，失败1条"), removed.toString());
		assertEquals(0, getJson("/actpassrule/page", "passType", total).at("/data/total").asInt());
	}

}
