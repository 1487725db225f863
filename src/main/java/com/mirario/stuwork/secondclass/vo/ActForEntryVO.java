/*
 * Flat read model that combines an activity publish record with its activity's settings for
 * sign-up checks. It holds the apply type and limit, the leave and sign-off flags, the apply and
 * activity times, and the initiator. It also holds scope restrictions by campus, college, class,
 * tribe, grade and integrity points. Every flag and restriction is a String rather than a boolean
 * or a list.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 活动报名校验所需的活动发布信息（活动发布 + 活动）
 */
@Data
@ApiModel(value = "ActForEntryVO对象", description = "报名用活动信息")
public class ActForEntryVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With no ToStringSerializer, this Long is written to JSON as a number, unlike publishId in
	 * HelperVO.
	 */
	@ApiModelProperty(value = "活动发布ID")
	private Long publishId;

	@ApiModelProperty(value = "活动报名方式(系统字典second_class_act_apply_type)")
	private String applyType;

	/**
	 * An Integer, so it can be null and needs a null check before unboxing.
	 */
	@ApiModelProperty(value = "报名人数限制")
	private Integer applyLimit;

	@ApiModelProperty(value = "是否允许请假(系统字典 yes_no)")
	private String allowLeave;

	@ApiModelProperty(value = "是否需要签退")
	private String isSignOff;

	/**
	 * These dates carry no format annotations, so JSON uses the application's default Jackson date
	 * settings.
	 */
	@ApiModelProperty(value = "活动报名开始时间")
	private Date activityApplyStartTime;

	@ApiModelProperty(value = "实际活动开始时间")
	private Date activityStartTime;

	@ApiModelProperty(value = "实际活动结束时间")
	private Date activityEndTime;

	@ApiModelProperty(value = "发起人")
	private String startUserNo;

	@ApiModelProperty(value = "是否限制在具体校区")
	private String isLimitSpecificCampus;

	@ApiModelProperty(value = "是否限制在具体学院")
	private String isLimitSpecificCollege;

	@ApiModelProperty(value = "是否限制在活动发起人所在班级（仅学生活动负责人可用）")
	private String isLimitActStartUserClass;

	@ApiModelProperty(value = "是否限制在部落内部")
	private String isLimitTribeInner;

	@ApiModelProperty(value = "是否限制在具体年级")
	private String isLimitSpecificGrade;

	@ApiModelProperty(value = "是否限制诚信分")
	private String isLimitIntegrityPoint;

	@ApiModelProperty(value = "限制校区")
	private String limitCampus;

	@ApiModelProperty(value = "限制学院")
	private String limitCollege;

	@ApiModelProperty(value = "限制部落")
	private String limitTribe;

	@ApiModelProperty(value = "限制年级")
	private String limitGrade;

	@ApiModelProperty(value = "限制诚信分")
	private String limitIntegrityPoint;
}
