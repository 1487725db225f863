/*
 * Maps rows of STUWORK_SC_ACT_HOUR_LEVEL, each tying an activity id to a named level, its sort
 * position and an hours value. ToStringSerializer writes the numeric fields to JSON as strings, so
 * a levelSort of 2 reaches clients as "2" and a changeHour of 1.5 as "1.5".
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

@TableName("STUWORK_SC_ACT_HOUR_LEVEL")
@Data
@ApiModel(value = "ActHourLevel对象", description = "二课成绩等级学时转换表")
@EqualsAndHashCode(callSuper = true)
public class ActHourLevel extends BasicEntity {
    /**
     * changHour is not a column, so MyBatis-Plus neither loads nor saves it, and no code here
     * copies it to or from changeHour.
     */
    private static final long serialVersionUID = 1L;


    /**
     * 活动id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "活动id")
    @TableField(value = "ACT_ID")
    private Long actId;

    /**
     * 等级名称
     */
    @ApiModelProperty(value = "等级名称")
    @TableField(value = "LEVEL_NAME")
    private String levelName;

    /**
     * 等级排序
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "等级排序")
    @TableField(value = "LEVEL_SORT")
    private Integer levelSort;

    /**
     * 转换学时
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "转换学时")
    @TableField(value = "CHANGE_HOUR")
    private Double changeHour;

    /**
     * 转换学时（保持与流程那边字段名一致）
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "转换学时（保持与流程那边字段名一致）")
    @TableField(exist = false)
    private Double changHour;


}
