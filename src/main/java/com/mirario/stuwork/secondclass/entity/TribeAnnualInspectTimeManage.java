/*
 * Maps one school year's annual-inspection settings: an inspection window and a registration
 * window, each with a start and an end date, plus base fields from TenantBasicEntity. All four
 * dates are bound from request parameters and read or written as JSON in the yyyy-MM-dd pattern,
 * so JSON output carries no time of day. The school year is held as text rather than a number.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.TenantBasicEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 部落年检时间管理
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_TRIBE_ANNUAL_INSPECT_TIME")
@ApiModel(value = "TribeAnnualInspectTimeManage对象", description = "部落年检时间管理")
public class TribeAnnualInspectTimeManage extends TenantBasicEntity {

	private static final long serialVersionUID = 1L;

	/**学年*/
	@ApiModelProperty(value = "学年")
	@TableField("SCHOOL_YEAR")
	private String schoolYear;

	/**年检开始日期*/
	@ApiModelProperty(value = "年检开始日期")
	@TableField("START_DATE")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	@JsonFormat(pattern = "yyyy-MM-dd")
	private Date startDate;

	/**年检结束日期*/
	@ApiModelProperty(value = "年检结束日期")
	@TableField("END_DATE")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	@JsonFormat(pattern = "yyyy-MM-dd")
	private Date endDate;

	/**注册开始日期*/
	@ApiModelProperty(value = "注册开始日期")
	@TableField("REGISTER_START_DATE")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	@JsonFormat(pattern = "yyyy-MM-dd")
	private Date registerStartDate;

	/**注册结束日期*/
	@ApiModelProperty(value = "注册结束日期")
	@TableField("REGISTER_END_DATE")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	@JsonFormat(pattern = "yyyy-MM-dd")
	private Date registerEndDate;

}
