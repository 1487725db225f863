// Stand-in for the platform's base-data service (outside this service): ITeacherClient answered from table stub_teacher.
package com.drarara.basedata.stub;

import com.drarara.basedata.entity.Teacher;
import com.drarara.basedata.feign.ITeacherClient;
import org.springblade.core.tool.api.R;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;

/**
 * 教职工接口（本地表实现）
 */
public class TeacherClientStub implements ITeacherClient {

	private final JdbcTemplate jdbcTemplate;

	public TeacherClientStub(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	@Override
	public R<Teacher> getTeacherByNo(String teacherNo) {
		List<Teacher> list = jdbcTemplate.query("select id, teacher_no, teacher_name, dept_id, tenant_id from stub_teacher where teacher_no = ?",
			new BeanPropertyRowMapper<>(Teacher.class), teacherNo);
		return R.data(list.isEmpty() ? null : list.get(0));
	}
}
