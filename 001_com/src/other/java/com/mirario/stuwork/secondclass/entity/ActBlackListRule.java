/*
 * Maps one activity blacklist rule to table STUWORK_SC_ACT_BLACKLIST_RULE through MyBatis-Plus,
 * binding each field to its column with @TableField. The shared columns come from BasicEntity, and
 * Lombok builds equality that includes them.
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
 * @ClassName ActBlackListRule
 * @Description 活动黑名单规则表
 */
@EqualsAndHashCode(callSuper = true)
@Data
@TableName("STUWORK_SC_ACT_BLACKLIST_RULE")
@ApiModel(value = "ActBlackListRule对象", description = "活动黑名单规则")
public class ActBlackListRule extends BasicEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * ToStringSerializer writes this Long to JSON as a string, so clients that parse numbers as
	 * doubles keep every digit; the other Long counters below do the same.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "统计延迟天数")
	@TableField(value = "STATISTICS_DELAY_DAYS")
	private Long statisticsDelayDays;
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "统计天数")
	@TableField(value = "STATISTICS_DAYS")
	private Long statisticsDays;
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "报名未参加次数")
	@TableField(value = "ENROLLED_UNATTEND_FREQUENCY")
	private Long enrolledUnattendFrequency;
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "无法报名活动天数")
	@TableField(value = "UNENROLL_ACT_DAYS")
	private Long unenrollActDays;
	/**
	 * Kept as text holding a yes_no dictionary code rather than a Boolean.
	 */
	@ApiModelProperty(value = "是否启用诚信分（系统字典yes_no）")
	@TableField(value = "IS_INTEGRITY_POINTS")
	private String isIntegrityPoints;
	/**
	 * This Integer is also written to JSON as a string, not as a number.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "允许参加活动的最低诚信分")
	@TableField(value = "MIN_INTEGRITY_POINTS")
	private Integer minIntegrityPoints;
}
