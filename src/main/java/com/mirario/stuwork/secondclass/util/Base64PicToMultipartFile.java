/*
 * Adapts decoded image bytes to Spring's MultipartFile so a base64 image can pass through upload
 * code. The static factory splits an optional data-URL header off the payload, decodes the rest
 * and constructs the file. The name, extension and content type are then read from that header,
 * and all content methods work on the in-memory array.
 */
package com.mirario.stuwork.secondclass.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Base64;
import java.util.UUID;

import org.springframework.web.multipart.MultipartFile;

/**
 * base64图片转MultipartFile
 * 支持带头（data:image/png;base64,xxx）或不带头（按png处理）的base64字符串
 */
public class Base64PicToMultipartFile implements MultipartFile {

	private final byte[] imgContent;

	/**
	 * 头部，如 data:image/png;base64
	 */
	private final String header;

	private final String fileName;

	public Base64PicToMultipartFile(byte[] imgContent, String header) {
		this.imgContent = imgContent;
		this.header = header;
		// The extension is the text between the first '/' and the next ';'. E.g.
		// "data:image/png;base64" gives "png", so the name is 32 hex characters plus ".png". A
		// header without '/' throws ArrayIndexOutOfBoundsException.
		this.fileName = UUID.randomUUID().toString().replace("-", "") + "." + header.split("/")[1].split(";")[0];
	}

	@Override
	public String getName() {
		return fileName;
	}

	@Override
	public String getOriginalFilename() {
		return fileName;
	}

	@Override
	public String getContentType() {
		// The type is the text between ':' and ';', e.g. "data:image/jpeg;base64" gives
		// "image/jpeg".
		return header.split(":")[1].split(";")[0];
	}

	@Override
	public boolean isEmpty() {
		return imgContent == null || imgContent.length == 0;
	}

	@Override
	public long getSize() {
		return imgContent.length;
	}

	@Override
	public byte[] getBytes() {
		return imgContent;
	}

	@Override
	public InputStream getInputStream() {
		return new ByteArrayInputStream(imgContent);
	}

	@Override
	public void transferTo(File dest) throws IOException {
		Files.write(dest.toPath(), imgContent);
	}

	/**
	 * base64图片字符串转MultipartFile
	 *
	 * @param base64 base64图片字符串
	 * @return MultipartFile
	 */
	public static MultipartFile base64ToMultipartFile(String base64) {
		String header = "data:image/png;base64";
		String data = base64;
		// Only the first comma separates header from data; any later comma stays in the payload.
		int comma = base64.indexOf(',');
		if (comma >= 0) {
			header = base64.substring(0, comma);
			data = base64.substring(comma + 1);
		}
		// The MIME decoder skips line breaks and other characters outside the base64 alphabet, so
		// wrapped input still decodes.
		byte[] bytes = Base64.getMimeDecoder().decode(data);
		return new Base64PicToMultipartFile(bytes, header);
	}

}
