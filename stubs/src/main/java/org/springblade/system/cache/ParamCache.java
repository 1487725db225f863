// Stand-in for SpringBlade's parameter cache (blade-system-api, outside this service):
// reads the stand-in table blade_param (stubs-schema.sql) on every call, no caching.
package org.springblade.system.cache;

import org.springblade.core.tool.utils.SpringUtil;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;

/**
 * 参数缓存
 */
public class ParamCache {

	/**
	 * 获取参数值，无此参数时返回 null
	 *
	 * @param paramKey 参数键
	 * @return 参数值
	 */
	public static String getValue(String paramKey) {
		List<String> values = SpringUtil.getBean(JdbcTemplate.class)
			.queryForList("SELECT param_value FROM blade_param WHERE param_key = ? AND is_deleted = 0", String.class, paramKey);
		return values.isEmpty() ? null : values.get(0);
	}

}
