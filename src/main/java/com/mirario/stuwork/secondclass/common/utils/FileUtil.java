/*
 * Packs remote files into one zip archive that is streamed straight into the HTTP response as a
 * download. Content type and a browser-specific Content-Disposition name are set first. Then each
 * entry is read from its URL and copied into the archive under its given name.
 */
package com.mirario.stuwork.secondclass.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springframework.util.StreamUtils;

/**
 * 文件工具类
 *
 */
public class FileUtil {

	private static final Logger log = LoggerFactory.getLogger(FileUtil.class);

	/**
	 * 将多个远程文件打包为zip，直接写入响应下载
	 *
	 * @param mapList  文件集合，每项 path：文件地址，name：压缩包内的文件名
	 * @param zipName  压缩包名称（不含.zip）
	 * @param request  请求
	 * @param response 响应
	 */
	public static void zipUrlToFile(List<Map<String, String>> mapList, String zipName, HttpServletRequest request, HttpServletResponse response) {
		String fileName = zipName + ".zip";
		// URLEncoder turns spaces into '+', which browsers would keep literally in the saved name,
		// so they become %20; e.g. zipName "my files" gives "my%20files.zip".
		String encodedName = URLEncoder.encode(fileName, StandardCharsets.UTF_8).replaceAll("\\+", "%20");
		response.setContentType("application/zip");
		response.setCharacterEncoding("UTF-8");
		String userAgent = request.getHeader("User-Agent");
		// IE只认URL编码的filename，其他浏览器用RFC 5987的filename*
		if (userAgent != null && (userAgent.contains("MSIE") || userAgent.contains("Trident"))) {
			response.setHeader("Content-Disposition", "attachment;filename=" + encodedName);
		} else {
			response.setHeader("Content-Disposition", "attachment;filename*=utf-8''" + encodedName);
		}
		// Headers are set before this point because writing zip bytes can commit the response;
		// closing the zip stream also closes the response output stream.
		try (ZipOutputStream zos = new ZipOutputStream(response.getOutputStream())) {
			for (Map<String, String> map : mapList) {
				String path = map.get("path");
				String name = map.get("name");
				try (InputStream in = new URL(path).openStream()) {
					// A repeated entry name makes putNextEntry throw ZipException, an IOException,
					// which aborts the whole archive at that entry.
					zos.putNextEntry(new ZipEntry(name));
					StreamUtils.copy(in, zos);
					zos.closeEntry();
				}
			}
			zos.finish();
		} catch (IOException e) {
			log.error("文件打包下载失败：" + zipName, e);
			// Headers and part of the archive may already have been sent, so the client can
			// receive a truncated zip.
			throw new ServiceException("文件打包下载失败：" + e.getMessage());
		}
	}

}
