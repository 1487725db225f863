// Stand-in for the platform's redis helper (org.springblade.system.util of a SpringBlade fork, outside this service).
package org.springblade.system.util;

import org.springblade.core.redis.cache.BladeRedis;
import org.springblade.core.tool.utils.SpringUtil;

/**
 * redis 缓存工具
 */
public class RedisCacheUtils {

	/**
	 * 获取 BladeRedis（由 org.springblade.stub.SystemStubAutoConfiguration 注册）
	 */
	public static BladeRedis getBladeRedis() {
		return SpringUtil.getBean(BladeRedis.class);
	}

}
