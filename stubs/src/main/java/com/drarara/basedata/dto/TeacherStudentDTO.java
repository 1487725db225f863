// Stand-in for the platform's base-data service (outside this service): identity answer of ITeacherStudentClient.
package com.drarara.basedata.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import lombok.Data;

import java.io.Serializable;

/**
 * 师生身份数据传输对象
 */
@Data
public class TeacherStudentDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 用户ID */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long userId;
	/** 学工号 */
	private String account;
	/** 姓名 */
	private String realName;
	/** 类型：1学生 2教职工 */
	private String type;
	/** 学工号是否存在 */
	private Boolean isExist;
}
