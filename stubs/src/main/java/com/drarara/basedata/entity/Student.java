// Stand-in for the platform's base-data service (outside this service): student row (table stub_student).
package com.drarara.basedata.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import lombok.Data;

import java.io.Serializable;

/**
 * 学生
 */
@Data
public class Student implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 主键，同用户ID */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long id;
	/** 学号 */
	private String studentNo;
	/** 姓名 */
	private String studentName;
	/** 院系ID */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long deptId;
	/** 班级ID */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long classId;
	/** 年级 */
	private String grade;
	/** 校区 */
	private String campus;
	/** 租户ID */
	private String tenantId;
}
