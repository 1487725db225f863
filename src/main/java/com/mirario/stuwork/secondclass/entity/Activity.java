/*
 * Maps one row of the STUWORK_SC_ACTIVITY table onto a MyBatis-Plus entity that extends
 * BasicEntity, with each field bound to its column by @TableField. Lombok's @Data generates the
 * accessors, and @EqualsAndHashCode(callSuper = true) makes equality include the inherited
 * BasicEntity fields as well as the ones declared here. The Jackson annotations decide how the
 * numeric and date fields look in JSON, and the Swagger annotations describe each field in the
 * generated API docs.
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
 * activity对象
 * 活动表
 */
@Data
@TableName("STUWORK_SC_ACTIVITY")
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "Activity对象", description = "活动表")
public class Activity extends BasicEntity {

	/**
	 * Pinned so the serialized form of this Serializable entity does not change when fields are
	 * added or removed.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ToStringSerializer writes this Long as a JSON string because JavaScript numbers lose
	 * precision above 2^53; for example, an ID of 1234567890123456789 would be read by a browser
	 * as 1234567890123456800.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "所属活动规划ID")
	@TableField("PLAN_ID")
    private Long planId;
	
	@ApiModelProperty(value = "发起人")
	@TableField("START_USER_NO")
    private String startUserNo;
	
	@ApiModelProperty(value = "发起部门")
	@TableField("START_DEPARTMENT")
    private String startDepartment;
	
	@ApiModelProperty(value = "活动负责人")
	@TableField("ACTIVITY_LEADER")
	private String activityLeader;

	/**
	 * Held as a Long but written to JSON as a string for the same precision reason as planId.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "工号")
	@TableField("JOB_NUMBER")
    private Long jobNumber;
	
	@ApiModelProperty(value = "联系电话")
	@TableField("PHONE_NUMBER")
    private String phoneNumber;
	
	@ApiModelProperty(value = "宣传图片")
	@TableField("ACTIVITY_PICTURE")
    private String activityPicture;
	
	@ApiModelProperty(value = "活动名称")
	@TableField("ACTIVITY_NAME")
    private String activityName;
	
	@ApiModelProperty(value = "活动级别")
	@TableField("ACTIVITY_LEVEL")
    private String activityLevel;
	
	@ApiModelProperty(value = "活动类别")
	@TableField("ACTIVITY_CATEGORY")
    private String activityCategory;
	
	@ApiModelProperty(value = "活动拟开始时间")
	@TableField("ACTIVITY_STARTDATE")
    private Date activityStartdate;
	
	@ApiModelProperty(value = "活动拟结束时间")
	@TableField("ACTIVITY_ENDDATE")
    private Date activityEnddate;
	
	@ApiModelProperty(value = "活动经费")
	@TableField("ACTIVITY_FUNDS")
    private String activityFunds;
	
	@ApiModelProperty(value = "活动地址校区")
	@TableField("ACTIVITY_FIRSTADDRESS")
    private String activityFirstaddress;
	
	@ApiModelProperty(value = "活动地址详情")
	@TableField("ACTIVITY_LASTADDRESS")
    private String activityLastaddress;
	
	/**
	 * Kept as a String column, so any numeric limit check has to parse the value first.
	 */
	@ApiModelProperty(value = "活动限制人数")
	@TableField("ACTIVITY_MAXPEOPLE")
    private String activityMaxpeople;
	
	@ApiModelProperty(value = "活动范围")
	@TableField("ACTIVITY_RANGESCHOOL")
    private String activityRangeschool;
	
	/**
	 * The IS_LIMIT_* flags from here down to isLimitSpecificGrade each sit beside the LIMIT_*
	 * column that holds the restricting value when that flag is set; isLimitActStartUserClass and
	 * isLimitTribeInner follow the same flag-as-String shape.
	 */
	@ApiModelProperty(value = "是否限制在具体校区")
	@TableField("IS_LIMIT_SPECIFIC_CAMPUS")
    private String isLimitSpecificCampus;
	
	@ApiModelProperty(value = "限制校区")
	@TableField("LIMIT_CAMPUS")
    private String limitCampus;
	
	@ApiModelProperty(value = "是否限制在具体学院")
	@TableField("IS_LIMIT_SPECIFIC_COLLEGE")
    private String isLimitSpecificCollege;
	
	@ApiModelProperty(value = "限制学院")
	@TableField("LIMIT_COLLEGE")
    private String limitCollege;
	
	@ApiModelProperty(value = "是否限制在活动发起人所在班级（仅学生活动负责人可用）")
	@TableField("IS_LIMIT_ACTSTARTUSER_CLASS")
    private String isLimitActStartUserClass;
	
	@ApiModelProperty(value = "是否限制在部落内部")
	@TableField("IS_LIMIT_TRIBE_INNER")
    private String isLimitTribeInner;
	
	@ApiModelProperty(value = "限制部落")
	@TableField("LIMIT_TRIBE")
    private String limitTribe;
	
	@ApiModelProperty(value = "是否限制在具体年级")
	@TableField("IS_LIMIT_SPECIFIC_GRADE")
    private String isLimitSpecificGrade;
	
	@ApiModelProperty(value = "限制年级")
	@TableField("LIMIT_GRADE")
    private String limitGrade;
	
	@ApiModelProperty(value = "活动审核部门")
	@TableField("ACTIVITY_OWNERDEPARTMENT")
    private String activityOwnerdepartment;
	
	@ApiModelProperty(value = "活动介绍")
	@TableField("ACTIVITY_DETAILS")
    private String activityDetails;
	
	@ApiModelProperty(value = "活动状态")
	@TableField("ACTIVITY_STATUS")
    private String activityStatus;
	
	@ApiModelProperty(value = "发布状态")
	@TableField("PUBLISH_STATUS")
    private String publishStatus;
	
	@ApiModelProperty(value = "活动附件")
	@TableField("ACTIVITY_FILE")
    private String activityFile;
	
	/**
	 * flowId, ffid, taskId and fid hold workflow identifiers as plain strings and are not
	 * converted here.
	 */
	@ApiModelProperty(value = "流程实例ID")
	@TableField("FLOW_ID")
    private String flowId;
	
	@ApiModelProperty(value = "审核状态")
	@TableField("APPROVAL_STATUS")
    private String approvalStatus;
	
	@ApiModelProperty(value = "流程表单ID")
	@TableField("FFID")
    private String ffid;
	
	@ApiModelProperty(value = "流程名称")
	@TableField("TASK_ID")
    private String taskId;
	
	@ApiModelProperty(value = "应用ID")
	@TableField("FID")
    private String fid;
	
	@ApiModelProperty(value = "批量审批意见")
	@TableField("BATCH_APPROVE_OPINION")
    private String batchApproveOpinion;
	
	@ApiModelProperty(value = "批量审核状态")
	@TableField("BATCH_APPROVE_STATUS")
    private String batchApproveStatus;
	
	@ApiModelProperty(value = "发起组织类型")
	@TableField("START_DEPARTMENTTYPE")
    private String startDepartmenttype;
	
	@ApiModelProperty(value = "是否允许请假")
	@TableField("ACTIVITY_LEAVE")
    private String activityLeave;
	
	@ApiModelProperty(value = "活动范围组织")
	@TableField("ACTIVITY_RANGEORG")
    private String activityRangeorg;
	
	@ApiModelProperty(value = "活动范围专业")
	@TableField("ACTIVITY_RANGEMAJOR")
    private String activityRangemajor;
	
	@ApiModelProperty(value = "活动报名方式")
	@TableField("ACTIVITY_APPLYTYPE")
    private String activityApplytype;

	/**
	 * This rule and the Double fields after it are written to JSON as strings through
	 * Double.toString, so 0.5 becomes "0.5" but 10000000.0 becomes "1.0E7"; clients that parse
	 * these values must accept scientific notation. A null value is still written as JSON null.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "院级转换规则")
	@TableField("COLLEGE_RULE")
	private Double collegeRule;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "校级转换规则")
	@TableField("SCHOOL_RULE")
	private Double schoolRule;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "学时转换规则")
	@TableField("GRADE_HOUR_CHANGE_RULE")
	private Double gradeHourChangeRule;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "活动成绩")
	@TableField("ACT_GRADE")
	private Double actGrade;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "二课学时")
	@TableField("GRADE_HOUR")
	private Double gradeHour;

	@JsonFormat(pattern = "yyyy-MM-dd")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	@ApiModelProperty(value = "活动周期范围开始日期")
	@TableField("CYCLE_RANAGE_START_DATE")
	private Date cycleRanageStartDate;

	/**
	 * Uses the same day-only format as cycleRanageStartDate, so the two ends of the cycle range
	 * always travel in matching form.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	@ApiModelProperty(value = "活动周期范围结束日期")
	@TableField("CYCLE_RANAGE_END_DATE")
	private Date cycleRanageEndDate;

	/**
	 * Yes/no options such as this one are stored as Strings rather than booleans. Only
	 * isAutoPublish states its encoding (1 for yes, 0 for no).
	 */
	@ApiModelProperty(value = "是否需要签退")
	@TableField("IS_SIGN_OFF")
	private String isSignOff;

	@ApiModelProperty(value = "是否依据活动时间计算成绩时长")
	@TableField("ACT_HOUR_CALCULATE_RESULT")
	private String actHourCalculateResult;

	@ApiModelProperty(value = "是否精品")
	@TableField("IS_BOUTIQUE")
	private String isBoutique;

	@ApiModelProperty(value = "是否限制诚信分")
	@TableField("IS_LIMIT_INTEGRITY_POINT")
	private String isLimitIntegrityPoint;

	@ApiModelProperty(value = "限制诚信分")
	@TableField("LIMIT_INTEGRITY_POINT")
	private String limitIntegrityPoint;

	/**
	 * Written to JSON as a string like the other Double scores.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "德育考评分")
	@TableField("MORAL_EDUCATION")
	private Double moralEducation;

	@ApiModelProperty(value = "是否自动发布;1是0否")
	@TableField("IS_AUTO_PUBLISH")
	private String isAutoPublish;

	@ApiModelProperty(value = "是否需审核成绩")
	@TableField("IS_GRADE_APPROVE")
	private String isGradeApprove;

	/**
	 * Written to JSON as a string to keep every digit of the Long when a browser reads it.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "活动负责人ID(甲校定制)")
	@TableField("ACT_MANAGER_ID")
	private Long actManagerId;

	@ApiModelProperty(value = "活动负责人电话(甲校定制)")
	@TableField("ACT_MANAGER_PHONE")
	private String actManagerPhone;
}
