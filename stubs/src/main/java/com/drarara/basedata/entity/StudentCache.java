// Stand-in for the platform's base-data service (outside this service): cached student (id, number, name) kept by BaseCache.
package com.drarara.basedata.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import lombok.Data;

import java.io.Serializable;

/**
 * 学生缓存
 */
@Data
public class StudentCache implements Serializable {
	private static final long serialVersionUID = 1L;

	@JsonSerialize(using = ToStringSerializer.class)
	private Long id;
	/** 学号 */
	private String studentNo;
	/** 姓名 */
	private String studentName;
}
