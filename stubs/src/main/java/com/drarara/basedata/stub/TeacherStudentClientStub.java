// Stand-in for the platform's base-data service (outside this service): ITeacherStudentClient answered from table stub_teacher_student.
package com.drarara.basedata.stub;

import com.drarara.basedata.dto.TeacherStudentDTO;
import com.drarara.basedata.entity.TeacherStudent;
import com.drarara.basedata.feign.ITeacherStudentClient;
import org.springblade.core.tool.api.R;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;

/**
 * 师生身份接口（本地表实现）
 */
public class TeacherStudentClientStub implements ITeacherStudentClient {

	private final JdbcTemplate jdbcTemplate;

	public TeacherStudentClientStub(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	@Override
	public R<TeacherStudentDTO> getTeacherStudentByAccount(String account) {
		List<TeacherStudent> list = jdbcTemplate.query("select id, account, real_name, type, tenant_id from stub_teacher_student where account = ?",
			new BeanPropertyRowMapper<>(TeacherStudent.class), account);
		TeacherStudentDTO dto = new TeacherStudentDTO();
		dto.setAccount(account);
		dto.setIsExist(!list.isEmpty());
		if (!list.isEmpty()) {
			TeacherStudent ts = list.get(0);
			dto.setUserId(ts.getId());
			dto.setRealName(ts.getRealName());
			dto.setType(ts.getType());
		}
		return R.data(dto);
	}
}
