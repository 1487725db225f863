/*
 * Maps one row of STUWORK_SC_ACT_SIGN_CYCLE, a weekly schedule entry for an activity: its weekday
 * plus the windows for sign-in, for the activity itself and for sign-off. Every time is kept as a
 * plain string, so nothing here parses it, checks its format or ensures a start comes before its
 * end.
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
 * equals and hashCode include the inherited BasicEntity fields as well as the ones below.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_SIGN_CYCLE")
@ApiModel(value = "ActSignCycle对象", description = "活动签到周期")
public class ActSignCycle extends BasicEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Sent to JSON clients as a string so that long ids keep full precision.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "活动发起id")
    @TableField(value = "ACTIVITY_ID")
    private Long activityId;

    @ApiModelProperty(value = "活动星期")
    @TableField(value = "ACTIVITY_WEEK")
    private String activityWeek;

    @ApiModelProperty(value = "签到开始时间")
    @TableField(value = "SIGN_START_TIME")
    private String signStartTime;

    @ApiModelProperty(value = "签到结束时间")
    @TableField(value = "SIGN_END_TIME")
    private String signEndTime;

    @ApiModelProperty(value = "活动开始时间")
    @TableField(value = "ACTIVITY_START_TIME")
    private String activityStartTime;

    @ApiModelProperty(value = "活动结束时间")
    @TableField(value = "ACTIVITY_END_TIME")
    private String activityEndTime;

    @ApiModelProperty(value = "签退开始时间")
    @TableField(value = "SIGN_OFF_START_TIME")
    private String signOffStartTime;

    @ApiModelProperty(value = "签退结束时间")
    @TableField(value = "SIGN_OFF_END_TIME")
    private String signOffEndTime;

}
