/*
 * Maps one published activity record to the STUWORK_SC_ACT_PUBLISH table through MyBatis-Plus,
 * with each field bound to its column by @TableField and the rest of the columns inherited from
 * BasicEntity. Lombok @Data generates the accessors and toString, and the equals and hashCode
 * methods also compare the inherited fields because callSuper is true. Every Long id, and the
 * Integer applyLimit, is written to JSON as a string by ToStringSerializer, so a JavaScript client
 * keeps ids above 2^53 exact. Every Date field is parsed from form input and from JSON in the same
 * "yyyy-MM-dd HH:mm:ss" pattern, so a client sends dates back in the same form it receives them.
 * The field applyLeavePeople has exist = false, so it is never read from or written to the table
 * and only carries data to and from the API. Yes/no flags, counts of days and ranges are kept as
 * Strings, so they must hold the dictionary or text values the columns store.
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
 * @description: ActPublish对象
 **/
@EqualsAndHashCode(callSuper = true)
@Data
@TableName("STUWORK_SC_ACT_PUBLISH")
@ApiModel(value = "ActPublish对象", description = "活动发布表")
public class ActPublish extends BasicEntity {
    /**
     * The serialization version is fixed at 1, so adding or removing fields does not change the
     * identifier that Java would otherwise compute from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 活动ID
     */
	@ApiModelProperty(value = "活动ID")
	@TableField(value = "ACTIVITY_ID")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long activityId;

    /**
     * 活动批次
     */
	@ApiModelProperty(value = "活动批次")
	@TableField(value = "ACTIVITY_BATCH")
	private String activityBatch;

    /**
     * 周期设置id
     */
	@ApiModelProperty(value = "周期设置id")
	@TableField(value = "ACTIVITY_SIGN_CYCLE_ID")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long activitySignCycleId;

    /**
     * 实际活动开始时间
     */
	 @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	 @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "实际活动开始时间")
	@TableField(value = "ACTIVITY_START_TIME")
	private Date activityStartTime;

    /**
     * 实际活动结束时间
     */
	 @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	 @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "实际活动结束时间")
	@TableField(value = "ACTIVITY_END_TIME")
	private Date activityEndTime;

    /**
     * 实际活动地点校区
     */
	@ApiModelProperty(value = "实际活动地点校区")
	@TableField(value = "ACTIVITY_SCHOOL")
	private String activitySchool;

    /**
     * 实际活动地点详细
     */
	@ApiModelProperty(value = "实际活动地点详细")
	@TableField(value = "ACTIVITY_PLACEDETAIL")
	private String activityPlacedetail;

    /**
     * 签到方式
     */
	@ApiModelProperty(value = "签到方式")
	@TableField(value = "SIGN_METHOD")
	private String signMethod;

    /**
     * 签到开始时间
     */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "签到开始时间")
	@TableField(value = "SIGN_START_TIME")
	private Date signStartTime;

    /**
     * 签到结束时间
     */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "签到结束时间")
	@TableField(value = "SIGN_END_TIME")
	private Date signEndTime;

    /**
     * 签到地点
     */
	@ApiModelProperty(value = "签到地点")
	@TableField(value = "SIGN_ADDRESS")
	private String signAddress;

    /**
     * 签到定位
     */
	@ApiModelProperty(value = "签到定位")
	@TableField(value = "SIGN_POSITION")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long signPosition;

	/**
	 * The collaborator value is free text in ACTIVITY_HELPER with no format that this class
	 * enforces. Its display names sit in the separate activityHelperNames column, so a caller that
	 * changes one must set the other as well. Nothing here keeps the two in step.
	 */
	@ApiModelProperty(value = "活动协作人员")
	@TableField(value = "ACTIVITY_HELPER")
	private String activityHelper;

    /**
     * 活动介绍
     */
	@ApiModelProperty(value = "活动介绍")
	@TableField(value = "ACTIVITY_INTRODUCE")
	private String activityIntroduce;

    /**
     * 活动宣传图
     */
	@ApiModelProperty(value = "活动宣传图")
	@TableField(value = "ACTIVITY_PICTURE")
	private String activityPicture;

    /**
     * 是否允许请假(系统字典 yes_no)
     */
	@ApiModelProperty(value = "是否允许请假(系统字典 yes_no)")
	@TableField(value = "ALLOW_LEAVE")
	private String allowLeave;

    /**
     * 活动报名方式(系统字典second_class_act_apply_type)
     */
	@ApiModelProperty(value = "活动报名方式(系统字典second_class_act_apply_type)")
	@TableField(value = "APPLY_TYPE")
	private String applyType;

    /**
     * 报名人数限制
     */
	 @JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "报名人数限制")
	@TableField(value = "APPLY_LIMIT")
	private Integer applyLimit;

    /**
     * 活动发布状态(业务字典act_ACTIVITY_PUBLISH_STATUS)
     */
	@ApiModelProperty(value = "活动发布状态(业务字典act_ACTIVITY_PUBLISH_STATUS)")
	@TableField(value = "ACTIVITY_PUBLISH_STATUS")
	private String activityPublishStatus;

    /**
     * 流程实例ID
     */
	@ApiModelProperty(value = "流程实例ID")
	@TableField(value = "FLOW_ID")
	private String flowId;

    /**
     * 审核状态
     */
	@ApiModelProperty(value = "审核状态")
	@TableField(value = "APPROVAL_STATUS")
	private String approvalStatus;

    /**
     * 流程表单ID
     */
	@ApiModelProperty(value = "流程表单ID")
	@TableField(value = "FFID")
	private String ffid;

    /**
     * 流程名称
     */
	@ApiModelProperty(value = "流程名称")
	@TableField(value = "TASK_ID")
	private String taskId;

    /**
     * 应用ID
     */
	@ApiModelProperty(value = "应用ID")
	@TableField(value = "FID")
	private String fid;

    /**
     * 批量审批意见
     */
	@ApiModelProperty(value = "批量审批意见")
	@TableField(value = "BATCH_APPROVE_OPINION")
	private String batchApproveOpinion;

    /**
     * 批量审核状态
     */
	@ApiModelProperty(value = "批量审核状态")
	@TableField(value = "BATCH_APPROVE_STATUS")
	private String batchApproveStatus;

	/**
	 * 报名请假需要审核人数
	 */
	@ApiModelProperty(value = "报名请假需要审核人数")
	@TableField(exist = false)
	private String applyLeavePeople;


	/**
	 * 签到范围
	 */
	@ApiModelProperty(value = "签到范围")
	@TableField(value = "SIGN_RANGE")
	private String signRange;

	/**
	 * 是否推荐
	 */
	@ApiModelProperty(value = "是否推荐")
	@TableField(value = "IS_RECOMMEND")
	private String isRecommend;

	/**
	 * 是否需要提交感想
	 */
	@ApiModelProperty(value = "是否需要提交感想")
	@TableField(value = "IS_IMPRESSION")
	private String isImpression;

	/**
	 * 活动结束多少天之内需提交感想
	 */
	@ApiModelProperty(value = "活动结束多少天之内需提交感想")
	@TableField(value = "IMPRESSION_TIME")
	private String impressionTime;

	/**
	 * 是否需要签退
	 */
	@ApiModelProperty(value = "是否需要签退")
	@TableField(value = "IS_SIGN_OFF")
	private String isSignOff;

	/**
	 * 签退开始时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "签退开始时间")
	@TableField(value = "SIGN_OFF_START_TIME")
	private Date signOffStartTime;
	/**
	 * 签退结束时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "签退结束时间")
	@TableField(value = "SIGN_OFF_END_TIME")
	private Date signOffEndTime;


	/**
	 * 签退地点
	 */
	@ApiModelProperty(value = "签退地点")
	@TableField(value = "SIGN_OFF_ADDRESS")
	private String signOffAddress;

	/**
	 * 签退定位
	 */
	@ApiModelProperty(value = "签退定位")
	@TableField(value = "SIGN_OFF_POSITION")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long signOffPosition;

	/**
	 * 是否依据活动时间计算成绩时长
	 */
	@ApiModelProperty(value = "是否依据活动时间计算成绩时长")
	@TableField(value = "ACT_HOUR_CALCULATE_RESULT")
	private String actHourCalculateResult;


	/**
	 * 签退表id
	 */
	@ApiModelProperty(value = "签退ID")
	@TableField(value = "SIGN_OFF_ID")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long signOffId;

	/**
	 * 活动总结(通讯报道、活动图片)附件ID
	 */
	@ApiModelProperty(value = "活动总结(通讯报道、活动图片)附件ID")
	@TableField(value = "SUMMARY_FILE_ID")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long summaryFileId;

	/**
	 * 是否需审核成绩
	 */
	@ApiModelProperty(value = "是否需审核成绩")
	@TableField(value = "IS_GRADE_APPROVE")
	private String isGradeApprove;

	/**
	 * 活动报名开始时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "活动报名开始时间")
	@TableField(value = "ACTIVITY_APPLY_START_TIME")
	private Date activityApplyStartTime;

	/**
	 * 活动报名结束时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "活动报名结束时间")
	@TableField(value = "ACTIVITY_APPLY_END_TIME")
	private Date activityApplyEndTime;

	/**
	 * The collaborator names are stored independently of activityHelper. If a caller updates only
	 * one of the two fields, the two columns can disagree, because the entity does not derive one
	 * from the other.
	 */
	@ApiModelProperty(value = "活动协作人员姓名")
	@TableField(value = "ACTIVITY_HELPER_NAMES")
	private String activityHelperNames;

	/**
	 * The boutique flag is a String, like isRecommend and isSignOff, rather than a boolean. Lombok
	 * therefore names its accessors getIsBoutique and setIsBoutique instead of stripping the "is"
	 * prefix. Callers must compare it against the stored dictionary value rather than test it as
	 * true or false.
	 */
	@ApiModelProperty(value = "是否精品")
	@TableField(value = "IS_BOUTIQUE")
	private String isBoutique;
}
