// Stand-in for the platform's base-data service (outside this service): user identity row (table stub_teacher_student): whether an account is a student or a teacher.
package com.drarara.basedata.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import lombok.Data;

import java.io.Serializable;

/**
 * 师生身份
 */
@Data
public class TeacherStudent implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 主键，同用户ID */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long id;
	/** 学工号 */
	private String account;
	/** 姓名 */
	private String realName;
	/** 类型：1学生 2教职工 */
	private String type;
	/** 租户ID */
	private String tenantId;
}
