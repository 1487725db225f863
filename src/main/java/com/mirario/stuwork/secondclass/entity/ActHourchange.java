/*
 * Maps rows of STUWORK_SC_ACT_HOURCHANGE, each holding a required/elective marker, a result type,
 * an activity level and three Double conversion factors for college, school and class scope. Every
 * field is a persisted column, and the three factors are serialized to JSON as strings, so a
 * schoolRule of 0.5 becomes "0.5".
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

@TableName("STUWORK_SC_ACT_HOURCHANGE")
@Data
@ApiModel(value = "ActHourchange对象", description = "二课时计算规则学时转换表")
@EqualsAndHashCode(callSuper = true)
public class ActHourchange extends BasicEntity {
    /**
     * The factors are boxed Doubles, so a NULL column stays null rather than becoming 0.0, and
     * callers doing arithmetic on them must check for null first.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 必修选修
     */
    @ApiModelProperty(value = "必修选修")
    @TableField(value = "CHANGE_REQUIRED")
    private String changeRequired;

    /**
     * 成绩类型
     */
    @ApiModelProperty(value = "成绩类型")
    @TableField(value = "RESULT_TYPE")
    private String resultType;

    /**
     * 院级转换规则
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "院级转换规则")
    @TableField(value = "COLLEGE_RULE")
    private Double collegeRule;

    /**
     * 校级转换规则
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "校级转换规则")
    @TableField(value = "SCHOOL_RULE")
    private Double schoolRule;

    /**
     * 班级转换规则
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "班级转换规则")
    @TableField(value = "CLASS_RULE")
    private Double classRule;

    /**
     * 活动级别
     */
    @ApiModelProperty(value = "活动级别")
    @TableField(value = "ACT_LEVEL")
    private String actLevel;

}
