/*
 * Maps one row of STUWORK_SC_ACT_cjgzsy_item to an entity with two Long references,
 * GRADE_RULE_SUIT_ID and GRADE_RULE_ID, and a school-year string, all of them persisted columns.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;

/**
 * These Long ids have no ToStringSerializer, unlike those on ActHourLevel, so JSON carries them as
 * numbers; equals and hashCode also compare the inherited BasicEntity fields.
 */
@TableName("STUWORK_SC_ACT_cjgzsy_item")
@Data
@ApiModel(value = "ActGradeRuleSuitItem对象", description = "活动学生成绩规则表")
@EqualsAndHashCode(callSuper = true)
public class ActGradeRuleSuitItem extends BasicEntity {
    private static final long serialVersionUID = 1L;

    /**
     * 成绩规则适用id
     */
    @ApiModelProperty(value = "成绩规则适用id")
    @TableField(value = "GRADE_RULE_SUIT_ID")
    private Long gradeRuleSuitId;

    /**
     * 成绩规则id
     */
    @ApiModelProperty(value = "成绩规则id")
    @TableField(value = "GRADE_RULE_ID")
    private Long gradeRuleId;

    /**
     * 学年
     */
    @ApiModelProperty(value = "学年")
    @TableField(value = "SCHOOL_YEAR")
    private String schoolYear;

}
