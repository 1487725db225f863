// Stand-in for the platform's base-data service (outside this service): identity client; a plain interface here, implemented over the stand-in's tables by stub.TeacherStudentClientStub.
package com.drarara.basedata.feign;

import com.drarara.basedata.dto.TeacherStudentDTO;
import org.springblade.core.tool.api.R;

/**
 * 师生身份 Feign 接口
 */
public interface ITeacherStudentClient {

	/**
	 * 根据学工号获取师生身份
	 */
	R<TeacherStudentDTO> getTeacherStudentByAccount(String account);
}
