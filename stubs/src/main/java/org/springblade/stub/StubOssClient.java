// Stand-in for the platform's file storage service behind IOssClient (outside this service): keeps each
// upload in a local folder (setting stub.oss.dir, default <java.io.tmpdir>/stub-oss) under
// <yyyyMMdd>/<uuid>.<ext>. The answered BladeFile has link = file: URL of the stored file (readable with
// new URL(link).openStream()), domain = file: URL of the folder, name = the relative stored name.
package org.springblade.stub;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.oss.model.BladeFile;
import org.springblade.core.tool.api.R;
import org.springblade.resource.feign.IOssClient;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

@Slf4j
public class StubOssClient implements IOssClient {

	private final Path dir;

	public StubOssClient(String dir) {
		this.dir = Paths.get(dir).toAbsolutePath();
	}

	@Override
	public R<BladeFile> putFile(MultipartFile file) {
		String originalName = file.getOriginalFilename();
		String extension = StringUtils.getFilenameExtension(originalName);
		String name = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/"
			+ UUID.randomUUID().toString().replace("-", "")
			+ (StringUtils.hasText(extension) ? "." + extension : "");
		Path target = dir.resolve(name);
		try (InputStream in = file.getInputStream()) {
			Files.createDirectories(target.getParent());
			Files.copy(in, target);
		} catch (IOException e) {
			log.error("文件保存失败: {}", target, e);
			return R.fail("文件上传失败");
		}
		BladeFile bladeFile = new BladeFile();
		bladeFile.setLink(target.toUri().toString());
		bladeFile.setDomain(dir.toUri().toString());
		bladeFile.setName(name);
		bladeFile.setOriginalName(originalName);
		return R.data(bladeFile);
	}

}
