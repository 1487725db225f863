/*
 * Maps a row of STUWORK_SC_ACT_GRADE_CRITERIA. Each row is a named score band that belongs to a
 * grade rule through gradeRuleId and is bounded by minGrade and maxGrade. ActGradeRule carries a
 * list of these as VOs.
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
 *  方案规则-计分标准表实体类
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_GRADE_CRITERIA")
@ApiModel(value = "ActGradeCriteria对象", description = "方案规则-计分标准表")
public class ActGradeCriteria extends BasicEntity {

    private static final long serialVersionUID = 1L;

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "成绩规则id")
    @TableField("GRADE_RULE_ID")
    private Long gradeRuleId;

    @ApiModelProperty(value = "标准名称")
    @TableField("CRITERIA_NAME")
    private String criteriaName;

    /**
     * ToStringSerializer turns this Double into a JSON string through toString, so a bound of 60
     * is sent as "60.0". Clients must parse it back into a number before comparing scores.
     */
    @ApiModelProperty(value = "分数区间最低分（含）")
    @TableField("MIN_GRADE")
    @JsonSerialize(using = ToStringSerializer.class)
    private Double minGrade;

    @ApiModelProperty(value = "分数区间最高分（除最高分外;不含）")
    @TableField("MAX_GRADE")
    @JsonSerialize(using = ToStringSerializer.class)
    private Double maxGrade;

}
