/*
 * Carries the conversion factors for one activity level: a school-level rule, a college-level rule
 * and a second-class hour rule. All three are Doubles written to JSON as strings.
 */
package com.mirario.stuwork.secondclass.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
public class ActGradeNumRuleDTO implements Serializable {
    /**
     * Pins the Java serialization version so that stored or transferred instances stay readable
     * while the fields keep this shape.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "活动级别")
    private String activityLevel;
    /**
     * 校级学分转换规则
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "校级转换规则")
    private Double schoolRule;

    /**
     * 院级学分转换规则
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "院级转换规则")
    private Double collegeRule;

    /**
     * 二课学时转换规则
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "二课学时转换规则")
    private Double gradeHourChangeRule;
}
