/*
 * Serves as both query input and result row for activity helpers. Publish id and a quick-search
 * key act as conditions, while student number, name, college, major, grade and class describe each
 * helper.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 活动协作人（查询条件及结果）
 */
@Data
@ApiModel(value = "HelperVO对象", description = "活动协作人")
public class HelperVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Written to JSON as a string by ToStringSerializer, so large Long ids stay exact in
	 * JavaScript clients.
	 */
	@ApiModelProperty(value = "活动发布ID")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long publishId;

	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;

	@ApiModelProperty(value = "协作人学号")
	private String studentNo;

	@ApiModelProperty(value = "姓名")
	private String studentName;

	@ApiModelProperty(value = "学院")
	private String deptName;

	@ApiModelProperty(value = "专业")
	private String majorName;

	@ApiModelProperty(value = "年级")
	private String grade;

	@ApiModelProperty(value = "班级")
	private String className;
}
