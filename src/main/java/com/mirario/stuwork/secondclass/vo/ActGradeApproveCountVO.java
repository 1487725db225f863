/*
 * Sums up grade review progress as four head counts: participants, passed, awaiting submission and
 * awaiting review. Jackson's ToStringSerializer writes each count to JSON as a string.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * 成绩审核统计 VO
 */
@EqualsAndHashCode(callSuper = false)
@Data
@ApiModel(value = "ActGradeApproveCountVO对象", description = "成绩审核统计")
public class ActGradeApproveCountVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * ToStringSerializer writes a count of 12 as "12", so clients receive strings, not numbers.
	 */
	@ApiModelProperty(value = "参与人数")
	@JsonSerialize(using= ToStringSerializer.class)
	private Integer totalNum;

	/**
	 * Each count is set on its own, and nothing here makes the other three add up to totalNum.
	 */
	@ApiModelProperty(value = "通过人数")
	@JsonSerialize(using= ToStringSerializer.class)
	private Integer passNum;

	@ApiModelProperty(value = "待提交人数")
	@JsonSerialize(using= ToStringSerializer.class)
	private Integer waitCommitNum;

	@ApiModelProperty(value = "待审核人数")
	@JsonSerialize(using= ToStringSerializer.class)
	private Integer waitApproveNum;

}
