/*
 * Maps one row of STUWORK_SC_ACT_BLACKLIST_RULE through MyBatis-Plus. The row holds four day and
 * count settings: a statistics delay, a statistics window, a limit on enrolled-but-unattended
 * activities, and how many days enrolling is blocked. Lombok generates the accessors, and equality
 * includes the BasicEntity fields.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;

/**
 * 活动黑名单规则实体
 *
 */
@TableName("STUWORK_SC_ACT_BLACKLIST_RULE")
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value = "ActBlackListRule对象", description = "活动黑名单规则")
public class ActBlackListRule extends BasicEntity {

	/**
	 * Each setting below is a Long that ToStringSerializer writes to JSON as a string, so 30
	 * reaches clients as "30". A null field is still written as null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 统计延迟天数
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "统计延迟天数")
	@TableField("STATISTICS_DELAY_DAYS")
	private Long statisticsDelayDays;

	/**
	 * 统计天数
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "统计天数")
	@TableField("STATISTICS_DAYS")
	private Long statisticsDays;

	/**
	 * 报名未参加次数
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "报名未参加次数")
	@TableField("ENROLLED_UNATTEND_FREQUENCY")
	private Long enrolledUnattendFrequency;

	/**
	 * 无法报名活动天数
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "无法报名活动天数")
	@TableField("UNENROLL_ACT_DAYS")
	private Long unenrollActDays;

}
