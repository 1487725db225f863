// Stand-in for the platform's base-data service (outside this service): class view object (table stub_class).
package com.drarara.basedata.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import lombok.Data;

import java.io.Serializable;

/**
 * 班级 视图实体类
 */
@Data
public class ClassVO implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonSerialize(using = ToStringSerializer.class)
	private Long id;
	/** 班级编号 */
	private String classCode;
	/** 班级名称 */
	private String className;
	/** 院系ID */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long deptId;
	/** 专业ID */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long majorId;
	/** 年级 */
	private String grade;
}
