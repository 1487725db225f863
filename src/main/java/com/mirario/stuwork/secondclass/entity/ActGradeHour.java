/*
 * Maps a row of STUWORK_SC_ACT_GRADE_HOUR. It attaches a class-hour value, a type code string and
 * a moral-education score to one activity grade, which it references by actGradeId.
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
 * <p>
 *  二课成绩课时表实体类
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_GRADE_HOUR")
@ApiModel(value = "ActGradeHour对象", description = "二课成绩课时表")
public class ActGradeHour extends BasicEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Long ids are written to JSON as strings, so values above 2^53 are not rounded by JavaScript
     * clients.
     */
    @ApiModelProperty(value = "活动成绩id")
    @TableField("ACT_GRADE_ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long actGradeId;

    /**
     * The Double values are also emitted as strings, so a grade hour of 1.5 is sent as "1.5"
     * rather than as a JSON number.
     */
    @ApiModelProperty(value = "成绩课时")
    @TableField("GRADE_HOUR")
    @JsonSerialize(using = ToStringSerializer.class)
    private Double gradeHour;

    @ApiModelProperty(value = "五育类型")
    @TableField("CLASS_SPORT_TYPE")
    private String classSportType;

    @ApiModelProperty(value = "德育考评分")
    @TableField("MORAL_EDUCATION")
    @JsonSerialize(using = ToStringSerializer.class)
    private Double moralEducation;

}
