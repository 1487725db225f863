/*
 * Maps one row of STUWORK_SC_ACT_BLACKLIST through MyBatis-Plus. The row holds the student, the
 * listing length in days, the entry time, the unattended-activity count, a relieved flag, the data
 * source and the most recent unattended activity. Ids and day counts are written to JSON as
 * strings. The entry time uses one pattern for both JSON and Spring request binding.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 活动黑名单实体
 *
 */
@TableName("STUWORK_SC_ACT_BLACKLIST")
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value = "ActBlackList对象", description = "活动黑名单管理")
public class ActBlackList extends BasicEntity {

	/**
	 * unattendActFrequency is a String here, while the rule entity's enrolledUnattendFrequency is
	 * a Long. Comparing the two needs a conversion first, and a non-numeric value would make that
	 * conversion fail.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 学生id
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "学生id")
	@TableField("STUDENT_ID")
	private Long studentId;

	/**
	 * 黑名单天数
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "黑名单天数")
	@TableField("BLACKLIST_DAYS")
	private Long blacklistDays;

	/**
	 * 纳入黑名单时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "纳入黑名单时间")
	@TableField("ENTRY_BLACKLIST_DATE")
	private Date entryBlacklistDate;

	/**
	 * 未参加活动次数
	 */
	@ApiModelProperty(value = "未参加活动次数")
	@TableField("UNATTEND_ACT_FREQUENCY")
	private String unattendActFrequency;

	/**
	 * 是否已解除
	 */
	@ApiModelProperty(value = "是否已解除")
	@TableField("IS_RELIEVED")
	private String isRelieved;

	/**
	 * 数据来源
	 */
	@ApiModelProperty(value = "数据来源")
	@TableField("DATA_SOURCE")
	private String dataSource;

	/**
	 *  最近一次未参加活动
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "最近一次未参加活动")
	@TableField("last_time_unattend_act")
	private Long lastTimeUnattendAct;

}
