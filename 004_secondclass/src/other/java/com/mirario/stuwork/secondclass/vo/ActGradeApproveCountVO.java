/*
 * Carries four head counts for a grade-approval summary as a serializable response body, with
 * Lombok @Data supplying accessors, equals, hashCode and toString.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@ApiModel(value = "ActGradeApproveCountVO对象", description = "成绩审核统计")
@Data
public class ActGradeApproveCountVO implements Serializable {
	private static final long serialVersionUID=1L;

	/**
	 * Each Long count is written to JSON as a string by ToStringSerializer, so a count of 42
	 * reaches the client as "42" rather than 42.
	 */
	@ApiModelProperty(value = "参与人数")
	@JsonSerialize(using=ToStringSerializer.class)
	private Long totalNum;

	@ApiModelProperty(value = "通过人数")
	@JsonSerialize(using=ToStringSerializer.class)
	private Long passNum;

	@ApiModelProperty(value = "待提交人数")
	@JsonSerialize(using=ToStringSerializer.class)
	private Long waitCommitNum;

	@ApiModelProperty(value = "待审核人数")
	@JsonSerialize(using=ToStringSerializer.class)
	private Long waitApproveNum;
}
