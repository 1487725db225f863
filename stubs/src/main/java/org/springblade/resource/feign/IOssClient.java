// Stand-in for SpringBlade's resource-service Feign client (blade-resource-api, outside this service);
// implemented by org.springblade.stub.StubOssClient, which keeps uploads in a local folder.
package org.springblade.resource.feign;

import org.springblade.core.oss.model.BladeFile;
import org.springblade.core.tool.api.R;
import org.springframework.web.multipart.MultipartFile;

/**
 * 对象存储 Feign 接口
 */
public interface IOssClient {

	/**
	 * 上传文件
	 *
	 * @param file 文件
	 * @return 文件信息
	 */
	R<BladeFile> putFile(MultipartFile file);

}
