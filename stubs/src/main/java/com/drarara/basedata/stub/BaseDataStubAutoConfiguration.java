// Stand-in for the platform's base-data service (outside this service): registers the local implementations of its Feign clients.
package com.drarara.basedata.stub;

import com.drarara.basedata.feign.IClassClient;
import com.drarara.basedata.feign.IPositionClient;
import com.drarara.basedata.feign.IStudentClient;
import com.drarara.basedata.feign.ITeacherClient;
import com.drarara.basedata.feign.ITeacherStudentClient;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.jdbc.JdbcTemplateAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 基础数据接口的本地实现（表 stub_student、stub_teacher、stub_class、stub_position、stub_teacher_student，
 * 见 basedata-schema.sql）
 */
@Configuration(proxyBeanMethods = false)
@AutoConfigureAfter(JdbcTemplateAutoConfiguration.class)
public class BaseDataStubAutoConfiguration {

	@Bean
	public IStudentClient studentClient(JdbcTemplate jdbcTemplate) {
		return new StudentClientStub(jdbcTemplate);
	}

	@Bean
	public ITeacherClient teacherClient(JdbcTemplate jdbcTemplate) {
		return new TeacherClientStub(jdbcTemplate);
	}

	@Bean
	public IClassClient classClient(JdbcTemplate jdbcTemplate) {
		return new ClassClientStub(jdbcTemplate);
	}

	@Bean
	public IPositionClient positionClient(JdbcTemplate jdbcTemplate) {
		return new PositionClientStub(jdbcTemplate);
	}

	@Bean
	public ITeacherStudentClient teacherStudentClient(JdbcTemplate jdbcTemplate) {
		return new TeacherStudentClientStub(jdbcTemplate);
	}
}
