/*
 * Fetches a remote file fully into memory and wraps it as a MultipartFile, so code that expects an
 * upload can take a file from a URL. The content type comes from the response header or, if the
 * server sends none, is guessed from the given file name. The private ByteArrayMultipartFile then
 * returns the name, type and content fixed at construction.
 */
package com.mirario.stuwork.secondclass.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;

import org.springframework.util.StreamUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 远程文件（url）转MultipartFile，用于把流程表单附件转存到对象存储
 */
public class FileToMultipartFileConverter {

	/**
	 * 下载url指向的文件，转为MultipartFile
	 *
	 * @param url      文件地址
	 * @param fileName 文件名（含后缀）
	 * @return MultipartFile
	 * @throws IOException 下载失败
	 */
	public static MultipartFile convert(String url, String fileName) throws IOException {
		URLConnection connection = new URL(url).openConnection();
		// Asking for the content type opens the connection; the value can carry parameters, e.g.
		// "text/html; charset=UTF-8".
		String contentType = connection.getContentType();
		byte[] content;
		try (InputStream in = connection.getInputStream()) {
			// The whole body is buffered in memory, so file size is bounded by heap, and the
			// stream is closed right after copying.
			content = StreamUtils.copyToByteArray(in);
		}
		if (contentType == null) {
			// E.g. "report.png" is guessed as "image/png"; an unknown extension leaves contentType
			// null.
			contentType = URLConnection.guessContentTypeFromName(fileName);
		}
		return new ByteArrayMultipartFile(fileName, contentType, content);
	}

	/**
	 * 内存中的MultipartFile
	 */
	private static class ByteArrayMultipartFile implements MultipartFile {

		private final String fileName;

		private final String contentType;

		private final byte[] content;

		ByteArrayMultipartFile(String fileName, String contentType, byte[] content) {
			this.fileName = fileName;
			this.contentType = contentType;
			this.content = content;
		}

		@Override
		public String getName() {
			// The given file name serves as both the form field name and the original file name.
			return fileName;
		}

		@Override
		public String getOriginalFilename() {
			return fileName;
		}

		@Override
		public String getContentType() {
			return contentType;
		}

		@Override
		public boolean isEmpty() {
			return content.length == 0;
		}

		@Override
		public long getSize() {
			return content.length;
		}

		@Override
		public byte[] getBytes() {
			return content;
		}

		@Override
		public InputStream getInputStream() {
			return new ByteArrayInputStream(content);
		}

		@Override
		public void transferTo(File dest) throws IOException {
			Files.write(dest.toPath(), content);
		}
	}

}
