/*
 * Holds the time settings of a recurring activity for one weekday. There are three windows
 * (activity, sign-in and sign-off), and each has a start string and an end string.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.ToString;

/**
 * 周期活动的时间配置
 */
@Data
@ToString
public class ActFlowCycleVO {
	private static final long serialVersionUID = 1L;

	/**
	 * Weekday this configuration applies to, kept as a string.
	 */
	@ApiModelProperty(value = "星期")
	private String xq;
	@ApiModelProperty(value = "活动开始时间 ")
	private String zqhdkssj;
	@ApiModelProperty(value = "活动结束时间")
	private String zqhdjssj;
	@ApiModelProperty(value = "签到开始时间")
	private String qdzqkssj;
	@ApiModelProperty(value = "签到结束时间")
	private String qdzqjssj;

	/**
	 * Sign-off window, stored in the same string form as the other windows.
	 */
	@ApiModelProperty(value = "签退开始时间")
	private String signOffStartTime;
	@ApiModelProperty(value = "签退结束时间")
	private String signOffEndTime;

}
