// Stand-in for SpringBlade's blade-core-redis BladeRedis (module not on this build's classpath):
// the members this service calls, over Spring's RedisTemplate.
package org.springblade.core.redis.cache;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ValueOperations;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * redis 工具
 */
public class BladeRedis {

	private final RedisTemplate<String, Object> redisTemplate;
	private final ValueOperations<String, Object> valueOps;

	public BladeRedis(RedisTemplate<String, Object> redisTemplate) {
		this.redisTemplate = redisTemplate;
		this.valueOps = redisTemplate.opsForValue();
	}

	/**
	 * 存放 key value 对到 redis。
	 */
	public void set(String key, Object value) {
		valueOps.set(key, value);
	}

	/**
	 * 存放 key value 对到 redis，并将 key 的生存时间设为 timeout。
	 */
	public void setEx(String key, Object value, Duration timeout) {
		valueOps.set(key, value, timeout);
	}

	/**
	 * 返回 key 所关联的 value 值，key 不存在时返回 null。
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(String key) {
		return (T) valueOps.get(key);
	}

	/**
	 * 检查给定 key 是否存在。
	 */
	public Boolean exists(String key) {
		return redisTemplate.hasKey(key);
	}

	/**
	 * 为给定 key 设置生存时间（秒）。
	 */
	public Boolean expire(String key, long seconds) {
		return redisTemplate.expire(key, seconds, TimeUnit.SECONDS);
	}

}
