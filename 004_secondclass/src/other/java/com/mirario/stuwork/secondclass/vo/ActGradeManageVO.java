/*
 * Holds one row of an activity-grade management list: the student, grade and hour-record IDs,
 * activity name and subcategory, the academic year and term the grade counts toward, the grade
 * text, the hours and the education types. Lombok @Data generates its accessors.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ActGradeManageVO {
	/**
	 * The Long IDs are serialized as strings, so JavaScript clients keep every digit past 2^53.
	 */
	@ApiModelProperty(value = "学生ID")
	@JsonSerialize(using = ToStringSerializer.class)
    private Long studentId;
	
	@ApiModelProperty(value = "活动成绩ID")
	@JsonSerialize(using = ToStringSerializer.class)
    private Long actGradeId;
	
	@ApiModelProperty("二课学时ID")
	@JsonSerialize(using=ToStringSerializer.class)
	private Long actGradeHourId;
	
	@ApiModelProperty(value = "活动名称")
	private String activityName;
	
	@ApiModelProperty(value = "活动类别(小类ID)")
	@JsonSerialize(using = ToStringSerializer.class)
    private Long activityCategory;
	
	@ApiModelProperty(value = "成绩认定学年")
	private String schoolYear;
	
	@ApiModelProperty(value = "成绩认定学期")
	private String schoolTerm;
	
	@ApiModelProperty(value = "活动成绩")
	private String gradeResult;
	
	/**
	 * ToStringSerializer emits this Double via Double.toString, so 2.5 hours arrives as "2.5"
	 * rather than as a JSON number.
	 */
	@ApiModelProperty(value = "二课学时")
	@JsonSerialize(using = ToStringSerializer.class)
	private Double gradeHour;
	
	/**
	 * Several types share this one string, joined by commas, so readers must split on commas.
	 */
	@ApiModelProperty(value = "五育类型,多个逗号隔开")
	private String classSportTypes;
	
}
