// Stand-in for the platform's base-data service (outside this service): teacher view object.
package com.drarara.basedata.vo;

import com.drarara.basedata.entity.Teacher;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 教职工 视图实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TeacherVO extends Teacher {
	private static final long serialVersionUID = 1L;

	/** 查询关键字（工号或姓名） */
	private String keyword;
}
