/*
 * Maps one row of STUWORK_SC_ACT_SIGN through MyBatis-Plus, holding a student's entry, leave,
 * sign-in and sign-off data for one published activity, with each field bound to its column by its
 * TableField name. Lombok generates the accessors, and equals and hashCode also compare the
 * inherited BasicEntity fields. The student, publish and QR-code-source Long IDs are written to
 * JSON as strings, which keeps values above 2^53 exact in JavaScript clients. The coordinate
 * fields are Longs written as plain JSON numbers. Both times use the "yyyy-MM-dd HH:mm:ss"
 * pattern, for binding request parameters and for JSON output alike.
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
 * ActSign实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_SIGN")
@ApiModel(value = "ActSign对象", description = "活动报名签到表")
public class ActSign extends BasicEntity {

	/**
	 * Fixes the version number that Java serialization compares when reading back a serialized
	 * instance. Adding or removing fields while this stays at 1 does not by itself make earlier
	 * serialized copies unreadable. Changing it makes those copies fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 学生id
	 */
	@JsonSerialize(using=ToStringSerializer.class)
	@ApiModelProperty(value = "学生id")
	@TableField("STUDENT_ID")
	private Long studentId;
	/**
	 * 活动发布id
	 */
	@JsonSerialize(using=ToStringSerializer.class)
	@ApiModelProperty(value = "所属发布活动ID")
	@TableField("PUBLISH_ID")
	private Long publishId;
	/**
	 * 签到时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "签到时间")
	@TableField("SIGN_TIME")
	private Date signTime;
	/**
	 * 签到状态
	 */
	@ApiModelProperty(value = "签到状态")
	@TableField("SIGN_STATUS")
	private String signStatus;
	/**
	 * 签到地点
	 */
	@ApiModelProperty(value = "签到地点")
	@TableField("SIGN_ADDRESS")
	private String signAddress;
	/**
	 * 签到经度
	 */
	@ApiModelProperty(value = "签到经度")
	@TableField("SIGNIN_LONGITUDE")
	private Long signinLongitude;
	/**
	 * 签到纬度
	 */
	@ApiModelProperty(value = "签到纬度")
	@TableField("SIGNIN_LATITUDE")
	private Long signinLatitude;
	/**
	 * 报名理由
	 */
	@ApiModelProperty(value = "报名理由")
	@TableField("APPLY_REASON")
	private String applyReason;
	/**
	 * 请假理由
	 */
	@ApiModelProperty(value = "请假理由")
	@TableField("LEAVE_REASON")
	private String leaveReason;
	/**
	 * 报名状态
	 */
	@ApiModelProperty(value = "报名状态")
	@TableField("ENTRY_STATUS")
	private String entryStatus;
	/**
	 * 请假状态
	 */
	@ApiModelProperty(value = "请假状态")
	@TableField("LEAVE_STATUS")
	private String leaveStatus;
	/**
	 * 签退时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "签退时间")
	@TableField("SIGN_OFF_TIME")
	private Date signOffTime;
	/**
	 * 签退状态
	 */
	@ApiModelProperty(value = "签退状态")
	@TableField("SIGN_OFF_STATUS")
	private String signOffStatus;
	/**
	 * 签退地点
	 */
	@ApiModelProperty(value = "签退地点")
	@TableField("SIGN_OFF_ADDRESS")
	private String signOffAddress;
	/**
	 * 签退经度
	 */
	@ApiModelProperty(value = "签退经度")
	@TableField("SIGN_OFF_LONGITUDE")
	private Long signOffLongitude;
	/**
	 * 签退纬度
	 */
	@ApiModelProperty(value = "签退纬度")
	@TableField("SIGN_OFF_LATITUDE")
	private Long signOffLatitude;

	/**
	 * 签到二维码来源
	 */
	@JsonSerialize(using=ToStringSerializer.class)
	@ApiModelProperty(value = "签到二维码来源(展示二维码用户ID)")
	@TableField("SIGN_IN_QR_CODE_SOURCE")
	private Long signInQrCodeSource;

	/**
	 * 签退二维码来源
	 */
	@JsonSerialize(using=ToStringSerializer.class)
	@ApiModelProperty(value = "签退二维码来源(展示二维码用户ID)")
	@TableField("SIGN_OFF_QR_CODE_SOURCE")
	private Long signOffQrCodeSource;
}
