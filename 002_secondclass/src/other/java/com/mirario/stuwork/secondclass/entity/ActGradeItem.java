/*
 * Maps one row of STUWORK_SC_ACT_GRADE_ITEM to a MyBatis-Plus entity, tying a scoring item to its
 * grade rule through gradeRuleId and carrying score limits and a sort order. Lombok generates the
 * accessors, and equals/hashCode also compare the inherited BasicEntity fields.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;

/**
 * <p>
 *  活动成绩项表实体类
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_GRADE_ITEM")
@ApiModel(value = "ActGradeItem对象", description = "活动成绩项表")
public class ActGradeItem extends BasicEntity {

    private static final long serialVersionUID = 1L;

    /**
     * ToStringSerializer writes this 64-bit id as a JSON string, so an id such as
     * 1234567890123456789 reaches JavaScript clients exactly instead of being rounded.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "成绩规则id")
    @TableField("GRADE_RULE_ID")
    private Long gradeRuleId;

    @ApiModelProperty(value = "成绩项名称")
    @TableField("GRADE_ITEM_NAME")
    private String gradeItemName;

    @ApiModelProperty(value = "单项得分上限")
    @TableField("SINGLE_SCORE_UPPERLIMIT")
    private Double singleScoreUpperlimit;

    @ApiModelProperty(value = "总计分数上限")
    @TableField("TOTAL_SCORE_UPPERLIMIT")
    private Double totalScoreUpperlimit;

    @ApiModelProperty(value = "实际总分数")
    @TableField("ACTUAL_TOTAL_SCORE")
    private Double actualTotalScore;

    @ApiModelProperty(value = "排序")
    @TableField("SORT")
    private Integer sort;

    /**
     * Marked exist = false, so MyBatis-Plus leaves it out of every generated select and write; it
     * stays null after a plain load unless the caller fills it.
     */
    @ApiModelProperty(value = "活动类型")
    @TableField(exist = false)
    private List<ActGradeActType> actTypeList;

}
