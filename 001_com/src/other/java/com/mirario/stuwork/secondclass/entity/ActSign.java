/*
 * Maps one row of table STUWORK_SC_ACT_SIGN, holding a student's record for one published
 * activity: entry status and reason, leave status and reason, and the time, status, place and
 * coordinates of sign-in and of sign-off. Lombok generates accessors, equals, hashCode and
 * toString, and MyBatis-Plus maps each field to the column named in its TableField.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * equals and hashCode also compare the fields inherited from BasicEntity.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_SIGN")
@ApiModel(value = "ActSign对象", description = "活动报名签到表")
public class ActSign extends BasicEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Serialized to JSON as a string, so JavaScript clients keep every digit of ids above 2^53,
     * which a JSON number would round.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "学生id")
    @TableField("STUDENT_ID")
    private Long studentId;

    /**
     * Links this record to a published activity and is sent to JSON clients as a string for the
     * same reason.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "所属发布活动ID")
    @TableField(value = "PUBLISH_ID")
    private Long publishId;

    /**
     * DateTimeFormat parses this pattern from form and query parameters, while JsonFormat applies
     * it to JSON bodies, so both must change together.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "签到时间")
    @TableField(value = "SIGN_TIME")
    private java.util.Date signTime;

    @ApiModelProperty(value = "签到状态")
    @TableField(value = "SIGN_STATUS")
    private String signStatus;

    @ApiModelProperty(value = "签到地点")
    @TableField(value = "SIGN_ADDRESS")
    private String signAddress;

    @ApiModelProperty(value = "签到经度")
    @TableField(value = "SIGNIN_LONGITUDE")
    private Long signinLongitude;

    @ApiModelProperty(value = "签到纬度")
    @TableField(value = "SIGNIN_LATITUDE")
    private Long signinLatitude;

    @ApiModelProperty(value = "报名理由")
    @TableField(value = "APPLY_REASON")
    private String applyReason;

    @ApiModelProperty(value = "请假理由")
    @TableField(value = "LEAVE_REASON")
    private String leaveReason;

    @ApiModelProperty(value = "报名状态")
    @TableField(value = "ENTRY_STATUS")
    private String entryStatus;

    @ApiModelProperty(value = "请假状态")
    @TableField(value = "LEAVE_STATUS")
    private String leaveStatus;

    /**
     * Uses the same pair of formats as the sign-in time.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "签退时间")
    @TableField(value = "SIGN_OFF_TIME")
    private java.util.Date signOffTime;

    @ApiModelProperty(value = "签退状态")
    @TableField(value = "SIGN_OFF_STATUS")
    private String signOffStatus;

    @ApiModelProperty(value = "签退地点")
    @TableField(value = "SIGN_OFF_ADDRESS")
    private String signOffAddress;

    @ApiModelProperty(value = "签退经度")
    @TableField(value = "SIGN_OFF_LONGITUDE")
    private Long signOffLongitude;

    @ApiModelProperty(value = "签退纬度")
    @TableField(value = "SIGN_OFF_LATITUDE")
    private Long signOffLatitude;

}
