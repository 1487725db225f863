/*
 * Maps a row of STUWORK_SC_ACT_SIGN_CYCLE onto a Lombok bean persisted by MyBatis-Plus. Each row
 * is one recurring weekly sign-in and activity window, tied to an activity through activityId. The
 * weekday and all four times are plain strings, so this code checks neither their format nor
 * whether a start comes before its end.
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
import lombok.NoArgsConstructor;

import org.springblade.core.mp.basic.BasicEntity;

/**
 *
 * ActSignCycle实体类
 *
 */
@Data
@TableName("STUWORK_SC_ACT_SIGN_CYCLE")
@ApiModel(value = "ActSignCycle对象", description = "活动签到周期")
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class ActSignCycle extends BasicEntity {
    /**
     * Only activityId is serialized to JSON as a string, which keeps its Long value from losing
     * precision in JavaScript clients. The time strings pass through Jackson and the database
     * unparsed. Equality also compares the inherited BasicEntity fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 活动发起id
     */
	@JsonSerialize(using= ToStringSerializer.class)
    @ApiModelProperty(value = "活动发起id")
    @TableField("ACTIVITY_ID")
    private Long activityId;

    /**
     * 活动星期
     */
    @ApiModelProperty(value = "活动星期")
    @TableField("ACTIVITY_WEEK")
    private String activityWeek;

    /**
     * 签到开始时间
     */
    @ApiModelProperty(value = "签到开始时间")
    @TableField("SIGN_START_TIME")
    private String signStartTime;

    /**
     * 签到结束时间
     */
    @ApiModelProperty(value = "签到结束时间")
    @TableField("SIGN_END_TIME")
    private String signEndTime;

    /**
     * 活动开始时间
     */
    @ApiModelProperty(value = "活动开始时间")
    @TableField("ACTIVITY_START_TIME")
    private String activityStartTime;

    /**
     * 活动结束时间
     */
    @ApiModelProperty(value = "活动结束时间")
    @TableField("ACTIVITY_END_TIME")
    private String activityEndTime;
}
