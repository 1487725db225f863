// Stand-in for the platform's base-data service (outside this service): student client; a plain interface here, implemented over the stand-in's tables by stub.StudentClientStub.
package com.drarara.basedata.feign;

import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.vo.StudentVO;
import org.springblade.core.tool.api.R;

import java.util.List;

/**
 * 学生 Feign 接口
 */
public interface IStudentClient {

	/**
	 * 根据学号获取学生
	 */
	R<StudentDTO> getStudentByNo(String studentNo);

	/**
	 * 根据ID获取学生
	 */
	R<StudentDTO> getStudentById(String id);

	/**
	 * 学号是否存在
	 */
	R<Boolean> isExitsStudentByStudentNo(String studentNo);

	/**
	 * 获取教师所带班级（或指定班级）的学生
	 */
	R<List<StudentVO>> getStudentByTeacher(String teacherNo, List<Long> classIds);
}
