// Stand-in for the platform's base-data service (outside this service): student view object.
package com.drarara.basedata.vo;

import com.drarara.basedata.entity.Student;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 学生 视图实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class StudentVO extends Student {
	private static final long serialVersionUID = 1L;

	/** 查询关键字（学号或姓名） */
	private String keyword;
}
