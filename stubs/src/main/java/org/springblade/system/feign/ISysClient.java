// Stand-in for SpringBlade's system-service Feign client (blade-system-api, outside this service);
// implemented over the stand-in tables by org.springblade.stub.StubSysClient.
package org.springblade.system.feign;

import org.springblade.core.tool.api.R;
import org.springblade.system.entity.Dept;

import java.util.List;

/**
 * 系统服务 Feign 接口
 */
public interface ISysClient {

	/**
	 * 获取部门列表
	 *
	 * @param jglb     机构类别，为空时不限
	 * @param tenantId 租户ID，为空时不限
	 * @return 部门
	 */
	R<List<Dept>> getDeptListByTenantId(String jglb, String tenantId);

}
