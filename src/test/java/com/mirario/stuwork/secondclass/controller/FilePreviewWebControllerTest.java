/*
 * Tests the preview and download endpoints end to end through MockMvc, acting as a signed-in user.
 * Each test first writes real files into a fresh directory under the stub file-service folder,
 * then addresses them by URI. That URI is sent either Base64-encoded as a viewId or raw as a
 * fileId. The checks cover preview pages and format conversion to PDF. They also cover rejection
 * of files outside the service folder and the zipped reflection attachments of one activity, which
 * are seeded through JDBC.
 */
package com.mirario.stuwork.secondclass.controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.mirario.stuwork.secondclass.BaseControllerTest;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * 文件预览与下载：预览页、Word/图片转 PDF、感想附件打包
 */
class FilePreviewWebControllerTest extends BaseControllerTest {

	/**
	 * Sends a GET request carrying the inherited token in the blade-auth header. params alternates
	 * name and value, so an odd count throws when it reads params[i + 1].
	 */
	MockHttpServletResponse call(String url, String... params) throws Exception {
		MockHttpServletRequestBuilder req = get(url).header("blade-auth", token);
		for (int i = 0; i < params.length; i += 2) {
			req.param(params[i], params[i + 1]);
		}
		return mvc.perform(req).andReturn().getResponse();
	}

	static String viewId(Path file) {
		return Base64.getEncoder().encodeToString(file.toUri().toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * 文件存储替身目录（默认的文件服务地址）下的文件
	 */
	static Path files() throws Exception {
		// A new x9-prefixed directory per call keeps each test's files apart while staying under
		// stub-oss, the folder the download endpoints accept.
		Path dir = Files.createTempDirectory(Files.createDirectories(Path.of(System.getProperty("java.io.tmpdir"), "stub-oss")), "x9");
		try (XWPFDocument doc = new XWPFDocument(); OutputStream out = new FileOutputStream(dir.resolve("thought.docx").toFile())) {
			doc.createParagraph().createRun().setText("my reflection");
			doc.write(out);
		}
		// A 20x10 RGB image is enough to be a valid PNG for the image-to-PDF path.
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", dir.resolve("photo.png").toFile());
		Files.writeString(dir.resolve("note.txt"), "plain text");
		return dir;
	}

	@Test
	void previewPagesAndDownloads() throws Exception {
		Path dir = files();
		MockHttpServletResponse page = call("/web/preview/pcIndex", "viewId", viewId(dir.resolve("thought.docx")));
		// The content type is passed as the failure message, so a wrong type is shown when the
		// check fails.
		assertTrue(page.getContentType().startsWith("text/html"), page.getContentType());
		assertTrue(page.getContentAsString().contains("'pcDownload' + location.search"));
		// Any viewId such as x works here, because the page only embeds the download link and
		// reads no file.
		assertTrue(call("/web/preview/h5Index", "viewId", "x").getContentAsString().contains("h5Download"));
		assertTrue(call("/web/preview/onlinePreview", "viewId", "x").getContentAsString().contains("pcDownload"));

		MockHttpServletResponse word = call("/web/preview/pcDownload", "viewId", viewId(dir.resolve("thought.docx")));
		assertEquals("application/pdf", word.getContentType().split(";")[0]);
		assertTrue(new String(word.getContentAsByteArray(), 0, 5).startsWith("%PDF"));
		// pcDownload serves the PDF inline to display in the browser, while h5Download sends it as
		// an attachment.
		assertTrue(word.getHeader("Content-Disposition").startsWith("inline"));
		MockHttpServletResponse image = call("/web/preview/h5Download", "viewId", viewId(dir.resolve("photo.png")));
		assertTrue(new String(image.getContentAsByteArray(), 0, 5).startsWith("%PDF"), "an image becomes a PDF");
		assertTrue(image.getHeader("Content-Disposition").startsWith("attachment"));
		MockHttpServletResponse text = call("/web/preview/pcDownload", "viewId", viewId(dir.resolve("note.txt")));
		assertEquals("plain text", text.getContentAsString(), "other files are sent as they are");

		JsonNode base64 = json.readTree(call("/web/preview/getBase64FileStreamData", "viewId", viewId(dir.resolve("note.txt"))).getContentAsString());
		assertEquals("plain text", new String(Base64.getDecoder().decode(base64.path("data").asText()), StandardCharsets.UTF_8));
		// An unknown viewId is echoed back decoded in the error message, here no-link.
		JsonNode unknown = json.readTree(call("/web/preview/pcDownload", "viewId", Base64.getEncoder().encodeToString("no-link".getBytes())).getContentAsString());
		assertEquals("未找到附件：no-link", unknown.path("msg").asText());
		// 文件服务目录之外的文件不读取
		Path outside = Files.writeString(Files.createTempDirectory("x9").resolve("other.txt"), "other");
		assertEquals("未找到附件：" + outside.toUri(), json.readTree(call("/web/preview/pcDownload", "viewId", viewId(outside)).getContentAsString()).path("msg").asText());
		// The URI of the existing directory ends in a slash, so ../../ climbs from stub-oss/x9… to
		// the temp root and then into the outside folder. The raw fileId still points at the
		// outside file and must be refused.
		String up = dir.toUri() + "../../" + outside.getParent().getFileName() + "/other.txt";
		assertEquals("未找到附件：" + up, json.readTree(call("/actgrade/download", "fileId", up).getContentAsString()).path("msg").asText());
	}

	@Test
	void thoughtFilesZip() throws Exception {
		Path dir = files();
		// nanoTime serves as a fresh primary key, so repeated runs do not collide on ids.
		long n = System.nanoTime();
		jdbc.update("insert into STUWORK_SC_ACTIVITY (id,is_deleted,ACTIVITY_NAME) values (?,0,?)", n, "X9-" + n);
		jdbc.update("insert into STUWORK_SC_ACT_PUBLISH (id,is_deleted,ACTIVITY_ID) values (?,0,?)", n, n);
		// Student 1001 has two comma-separated URIs. Student 1002 has a null FILE_ID and is
		// expected to add no zip entries.
		jdbc.update("insert into STUWORK_SC_ACT_GRADE (id,is_deleted,PUBLISH_ID,STUDENT_ID,FILE_ID) values (?,0,?,1001,?),(?,0,?,1002,null)",
			n, n, dir.resolve("thought.docx").toUri() + "," + dir.resolve("photo.png").toUri(), n + 1, n);
		assertTrue(getJson("/actgrade/isExistThoughtFiles", "publishId", n).path("data").asBoolean());
		// n + 7 has no publish row, so no attachments are found.
		assertFalse(getJson("/actgrade/isExistThoughtFiles", "publishId", n + 7).path("data").asBoolean());

		MockHttpServletResponse zip = call("/actgrade/oneKeyDownThoughtFilesToZip", "publishId", String.valueOf(n));
		assertTrue(zip.getHeader("Content-Disposition").contains(java.net.URLEncoder.encode("X9-" + n, "UTF-8")));
		List<String> names = new ArrayList<>();
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.getContentAsByteArray()))) {
			for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
				names.add(e.getName());
			}
		}
		// Entries follow the FILE_ID order and are named student number, name, 1-based index and
		// original extension.
		assertEquals(List.of("2024010101_张三_1.docx", "2024010101_张三_2.png"), names);
		JsonNode none = json.readTree(call("/actgrade/oneKeyDownThoughtFilesToZip", "publishId", String.valueOf(n + 7)).getContentAsString());
		// With no attachments, the zip endpoint returns a JSON message instead of an archive.
		assertEquals("该活动暂无感想附件", none.path("msg").asText());
	}
}
