// Stand-in for the platform's base-data service (outside this service): teacher client; a plain interface here, implemented over the stand-in's tables by stub.TeacherClientStub.
package com.drarara.basedata.feign;

import com.drarara.basedata.entity.Teacher;
import org.springblade.core.tool.api.R;

/**
 * 教职工 Feign 接口
 */
public interface ITeacherClient {

	/**
	 * 根据工号获取教职工
	 */
	R<Teacher> getTeacherByNo(String teacherNo);
}
