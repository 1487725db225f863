/*
 * Carries activity sign-up and check-in counts for the API: how many have enrolled, the enrolment
 * limit, how many await approval, how many have signed in and how many have not. Jackson's
 * ToStringSerializer writes each number to JSON as a string, so clients receive text rather than
 * numeric values.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(value="ActSignCountVO对象", description="活动报名签到统计")
public class ActSignCountVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Fields are boxed (Long counters), so a count left unset is null and callers must not assume zero.
	 */
	@ApiModelProperty("已报名人数")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long alreadyEntryNum;
	/**
	 * Unlike the other counters this is an Integer, but it is still serialized as a string.
	 */
	@ApiModelProperty("报名人数限制")
	@JsonSerialize(using = ToStringSerializer.class)
	private Integer applyLimitNum;
	@ApiModelProperty("待审核人数")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long waitApproveNum;
	@ApiModelProperty("已签到人数")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long alreadySignNum;
	@ApiModelProperty("未签到人数")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long notSignNum;
}
