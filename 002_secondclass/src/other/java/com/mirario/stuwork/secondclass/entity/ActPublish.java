/*
 * Maps one row of STUWORK_SC_ACT_PUBLISH, a published run of an activity with its timing, place,
 * sign-in rules, enrolment settings and approval-flow fields, to a MyBatis-Plus entity built on
 * BasicEntity. Each persisted field is bound to its column by @TableField, Lombok generates the
 * accessors, and Jackson and Spring annotations fix how ids and dates cross JSON and form binding.
 * The class holds no logic of its own; callers set and read every value.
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

@TableName("STUWORK_SC_ACT_PUBLISH")
@ApiModel(value = "ActPublish对象", description = "活动发布表")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActPublish extends BasicEntity {

	/**
	 * A fixed serial version keeps serialized instances readable as long as the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "活动ID")
	@TableField(value = "ACTIVITY_ID")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long activityId;

	@ApiModelProperty(value = "活动批次")
	@TableField(value = "ACTIVITY_BATCH")
	private String activityBatch;

	@ApiModelProperty(value = "周期设置id")
	@TableField(value = "ACTIVITY_SIGN_CYCLE_ID")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long activitySignCycleId;

	/**
	 * DateTimeFormat parses form and query parameters and JsonFormat handles JSON bodies and
	 * responses; both use the same pattern, so a value sent in either way comes back in the same
	 * text shape.
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "实际活动开始时间")
	@TableField(value = "ACTIVITY_START_TIME")
	private Date activityStartTime;

	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "实际活动结束时间")
	@TableField(value = "ACTIVITY_END_TIME")
	private Date activityEndTime;

	@ApiModelProperty(value = "实际活动地点校区")
	@TableField(value = "ACTIVITY_SCHOOL")
	private String activitySchool;

	@ApiModelProperty(value = "实际活动地点详细")
	@TableField(value = "ACTIVITY_PLACEDETAIL")
	private String activityPlacedetail;

	@ApiModelProperty(value = "签到方式")
	@TableField(value = "SIGN_METHOD")
	private String signMethod;

	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "签到开始时间")
	@TableField(value = "SIGN_START_TIME")
	private Date signStartTime;

	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "签到结束时间")
	@TableField(value = "SIGN_END_TIME")
	private Date signEndTime;

	@ApiModelProperty(value = "签到地点")
	@TableField(value = "SIGN_ADDRESS")
	private String signAddress;

	@ApiModelProperty(value = "签到定位")
	@TableField(value = "SIGN_POSITION")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long signPosition;

	@ApiModelProperty(value = "活动协作人员")
	@TableField(value = "ACTIVITY_HELPER")
	private String activityHelper;

	@ApiModelProperty(value = "活动介绍")
	@TableField(value = "ACTIVITY_INTRODUCE")
	private String activityIntroduce;

	@ApiModelProperty(value = "活动宣传图")
	@TableField(value = "ACTIVITY_PICTURE")
	private String activityPicture;

	@ApiModelProperty(value = "是否允许请假(系统字典 yes_no)")
	@TableField(value = "ALLOW_LEAVE")
	private String allowLeave;

	@ApiModelProperty(value = "活动报名方式(系统字典second_class_act_apply_type)")
	@TableField(value = "APPLY_TYPE")
	private String applyType;

	@ApiModelProperty(value = "报名人数限制")
	@TableField(value = "APPLY_LIMIT")
	@JsonSerialize(using = ToStringSerializer.class)
	private Integer applyLimit;

	@ApiModelProperty(value = "活动发布状态(业务字典act_ACTIVITY_PUBLISH_STATUS)")
	@TableField(value = "ACTIVITY_PUBLISH_STATUS")
	private String activityPublishStatus;

	@ApiModelProperty(value = "流程实例ID")
	@TableField(value = "FLOW_ID")
	private String flowId;

	@ApiModelProperty(value = "审核状态")
	@TableField(value = "APPROVAL_STATUS")
	private String approvalStatus;

	@ApiModelProperty(value = "流程表单ID")
	@TableField(value = "FFID")
	private String ffid;

	@ApiModelProperty(value = "流程名称")
	@TableField(value = "TASK_ID")
	private String taskId;

	@ApiModelProperty(value = "应用ID")
	@TableField(value = "FID")
	private String fid;

	@ApiModelProperty(value = "批量审批意见")
	@TableField(value = "BATCH_APPROVE_OPINION")
	private String batchApproveOpinion;

	@ApiModelProperty(value = "批量审核状态")
	@TableField(value = "BATCH_APPROVE_STATUS")
	private String batchApproveStatus;

	@ApiModelProperty(value = "报名请假需要审核人数")
	@TableField(exist = false)
	private String applyLeavePeople;

	@ApiModelProperty(value = "签到范围")
	@TableField(value = "SIGN_RANGE")
	private String signRange;

	@ApiModelProperty(value = "是否推荐")
	@TableField(value = "IS_RECOMMEND")
	private String isRecommend;

	@ApiModelProperty(value = "是否需要提交感想")
	@TableField(value = "IS_IMPRESSION")
	private String isImpression;

	/**
	 * The day count is kept as a String, so any date arithmetic on it must parse it first.
	 */
	@ApiModelProperty(value = "活动结束多少天之内需提交感想")
	@TableField(value = "IMPRESSION_TIME")
	private String impressionTime;
	
	@ApiModelProperty(value = "活动协作人员姓名")
	@TableField(value = "ACTIVITY_HELPER_NAMES")
	private String activityHelperNames;
	
	@ApiModelProperty(value = "是否精品")
	@TableField(value = "IS_BOUTIQUE")
	private String isBoutique;
}
