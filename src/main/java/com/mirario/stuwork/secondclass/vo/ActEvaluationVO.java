/*
 * Carries one activity evaluation together with the activity ID and the evaluator's name, student
 * number, college, major, grade and class. These extra fields are held as plain values, so a
 * listing can show them beside the inherited evaluation fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActEvaluation;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 活动评价 VO
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value = "ActSubjectVO对象", description = "活动主题")
public class ActEvaluationVO extends ActEvaluation {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "活动id")
	private Long activityId;

	@ApiModelProperty(value = "评价人-姓名")
	private String evaluatorName;

	@ApiModelProperty(value = "评价人-学号")
	private String evaluatorNo;

	/**
	 * College, major, grade and class are all strings holding display text, not IDs.
	 */
	@ApiModelProperty(value = "评价人-学院")
	private String evaluatorDept;

	@ApiModelProperty(value = "评价人-专业")
	private String evaluatorMajor;

	@ApiModelProperty(value = "评价人-年级")
	private String evaluatorGrade;

	@ApiModelProperty(value = "评价人-班级")
	private String evaluatorClass;

}
