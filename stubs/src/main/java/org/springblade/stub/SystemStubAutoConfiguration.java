// Registers the stand-ins for the platform services outside this service (system, file storage,
// messages, redis helper, permission function permissionAllV2). Listed in META-INF/spring.factories,
// because the application's component scan covers com.mirario.stuwork.secondclass only.
package org.springblade.stub;

import com.drarara.thirdpart.feign.ISendMessageClient;
import org.springblade.core.redis.cache.BladeRedis;
import org.springblade.core.secure.aspect.AuthAspect;
import org.springblade.resource.feign.IOssClient;
import org.springblade.system.feign.ISysClient;
import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.redisson.config.Config;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

@Configuration(proxyBeanMethods = false)
public class SystemStubAutoConfiguration {

	/**
	 * BladeRedis over the RedisTemplate&lt;String, Object&gt; bean "redisTemplate" of blade-core-tool.
	 */
	@Bean
	public BladeRedis bladeRedis(RedisTemplate<String, Object> redisTemplate) {
		return new BladeRedis(redisTemplate);
	}

	/**
	 * Redisson client from the spring.redis settings (the platform's common config supplies it elsewhere).
	 */
	@Bean(destroyMethod = "shutdown")
	public RedissonClient redissonClient(@Value("${spring.redis.host:127.0.0.1}") String host, @Value("${spring.redis.port:6379}") int port) {
		Config config = new Config();
		config.useSingleServer().setAddress("redis://" + host + ":" + port);
		return Redisson.create(config);
	}

	@Bean
	public ISysClient stubSysClient(JdbcTemplate jdbcTemplate) {
		return new StubSysClient(jdbcTemplate);
	}

	@Bean
	public IOssClient stubOssClient(@Value("${stub.oss.dir:${java.io.tmpdir}/stub-oss}") String dir) {
		return new StubOssClient(dir);
	}

	@Bean
	public ISendMessageClient stubSendMessageClient(JdbcTemplate jdbcTemplate) {
		return new StubSendMessageClient(jdbcTemplate);
	}

	/**
	 * The form-flow server that FormflowAPI calls (NGINX_ADDR / FLOW_FORM_URL parameters).
	 */
	@Bean(initMethod = "start", destroyMethod = "stop")
	public StubFormflowServer stubFormflowServer(@Value("${stub.formflow.port:18099}") int port) {
		return new StubFormflowServer(port);
	}

	/**
	 * Puts StubAuthAspect (knows permissionAllV2()) in place of SpringBlade's AuthAspect bean.
	 */
	@Bean
	public static BeanPostProcessor stubAuthAspectPostProcessor() {
		return new AuthAspectReplacer();
	}

	static class AuthAspectReplacer implements BeanPostProcessor, ApplicationContextAware {

		private ApplicationContext applicationContext;

		@Override
		public void setApplicationContext(ApplicationContext applicationContext) {
			this.applicationContext = applicationContext;
		}

		@Override
		public Object postProcessBeforeInitialization(Object bean, String beanName) {
			if (bean instanceof AuthAspect && !(bean instanceof StubAuthAspect)) {
				StubAuthAspect aspect = new StubAuthAspect();
				aspect.setApplicationContext(applicationContext);
				return aspect;
			}
			return bean;
		}

	}

}
