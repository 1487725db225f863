/*
 * Maps one row of the activity preview-reminder table through MyBatis-Plus, with base fields
 * inherited from BasicEntity. The display start and end times use the yyyy-MM-dd HH:mm:ss pattern
 * both when bound from request parameters and when read or written as JSON, so both directions
 * carry date and time to the second. The publisher id is written to JSON as a string by
 * ToStringSerializer. That keeps large Long ids exact in JavaScript clients, whose numbers lose
 * precision above 2^53. Campus is a plain string column.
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
 * 活动提醒预告管理表
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_PREDICT_REMIND")
@ApiModel(value = "ActPredictRemind对象", description = "活动提醒预告管理表")
public class ActPredictRemind extends BasicEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 预告标题
	 */
	@ApiModelProperty(value = "预告标题")
	@TableField("TITLE")
	private String title;

	/**
	 * 预告内容
	 */
	@ApiModelProperty(value = "预告内容")
	@TableField("CONTENT")
	private String content;

	/**
	 * 校区（学生按所在校区查看）
	 */
	@ApiModelProperty(value = "校区")
	@TableField("CAMPUS")
	private String campus;

	/**
	 * 预告展示开始时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "预告展示开始时间")
	@TableField("PREDICT_START_TIME")
	private Date predictStartTime;

	/**
	 * 预告展示结束时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "预告展示结束时间")
	@TableField("PREDICT_END_TIME")
	private Date predictEndTime;

	/**
	 * 发布人（用户id，新增时取当前用户）
	 */
	@ApiModelProperty(value = "发布人")
	@TableField("PUBLISH_USER")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long publishUser;

}
