// Stand-in for the platform's base-data service (outside this service): teacher row (table stub_teacher).
package com.drarara.basedata.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import lombok.Data;

import java.io.Serializable;

/**
 * 教职工
 */
@Data
public class Teacher implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 主键，同用户ID */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long id;
	/** 工号 */
	private String teacherNo;
	/** 姓名 */
	private String teacherName;
	/** 部门ID */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long deptId;
	/** 租户ID */
	private String tenantId;
}
