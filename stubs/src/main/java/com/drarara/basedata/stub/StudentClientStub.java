// Stand-in for the platform's base-data service (outside this service): IStudentClient answered from table stub_student.
package com.drarara.basedata.stub;

import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.feign.IStudentClient;
import com.drarara.basedata.vo.StudentVO;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 学生接口（本地表实现）
 */
public class StudentClientStub implements IStudentClient {

	static final String STUDENT_COLUMNS = "id, student_no, student_name, dept_id, class_id, grade, campus, tenant_id";

	private final JdbcTemplate jdbcTemplate;

	public StudentClientStub(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	@Override
	public R<StudentDTO> getStudentByNo(String studentNo) {
		List<StudentDTO> list = jdbcTemplate.query("select " + STUDENT_COLUMNS + " from stub_student where student_no = ?",
			new BeanPropertyRowMapper<>(StudentDTO.class), studentNo);
		return R.data(list.isEmpty() ? null : list.get(0));
	}

	@Override
	public R<StudentDTO> getStudentById(String id) {
		List<StudentDTO> list = jdbcTemplate.query("select " + STUDENT_COLUMNS + " from stub_student where id = ?",
			new BeanPropertyRowMapper<>(StudentDTO.class), Func.toLong(id, -1L));
		return R.data(list.isEmpty() ? null : list.get(0));
	}

	@Override
	public R<Boolean> isExitsStudentByStudentNo(String studentNo) {
		Long count = jdbcTemplate.queryForObject("select count(*) from stub_student where student_no = ?", Long.class, studentNo);
		return R.data(count != null && count > 0);
	}

	@Override
	public R<List<StudentVO>> getStudentByTeacher(String teacherNo, List<Long> classIds) {
		StringBuilder sql = new StringBuilder("select s.id, s.student_no, s.student_name, s.dept_id, s.class_id, s.grade, s.campus, s.tenant_id")
			.append(" from stub_student s join stub_class c on c.id = s.class_id where 1 = 1");
		List<Object> args = new ArrayList<>();
		// 指定了教师时只取其所带班级
		if (Func.isNotBlank(teacherNo)) {
			sql.append(" and c.teacher_no = ?");
			args.add(teacherNo);
		}
		if (Func.isNotEmpty(classIds)) {
			sql.append(" and s.class_id in (").append(String.join(",", Collections.nCopies(classIds.size(), "?"))).append(")");
			args.addAll(classIds);
		}
		sql.append(" order by s.student_no");
		return R.data(jdbcTemplate.query(sql.toString(), new BeanPropertyRowMapper<>(StudentVO.class), args.toArray()));
	}
}
