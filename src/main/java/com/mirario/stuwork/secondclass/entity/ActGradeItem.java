/*
 * Holds one scoring item of an activity grade rule as a row of STUWORK_SC_ACT_GRADE_ITEM.
 * MyBatis-Plus maps each annotated field to its named column, and Lombok generates accessors plus
 * equals and hashCode that also compare the inherited BasicEntity fields. The rule ID is written
 * to JSON as a string through ToStringSerializer, so large Long values reach JavaScript clients
 * without losing precision. The activity type list is marked exist = false, so MyBatis-Plus leaves
 * it out of generated SQL and it stays null after a plain load unless other code sets it.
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
 * 
 * <p>
 * 活动成绩项表
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_GRADE_ITEM")
@ApiModel(value = "ActGradeItem对象", description = "活动成绩项表")
public class ActGradeItem extends BasicEntity {

    /**
     * Fixed at 1 so Java serialization of this entity stays compatible across recompiles; changing
     * it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 成绩规则
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "成绩规则id")
	@TableField("GRADE_RULE_ID")
	private Long gradeRuleId;
    
    /**
     * 成绩项名称
     */
    @ApiModelProperty(value = "成绩项名称")
	@TableField("GRADE_ITEM_NAME")
	private String gradeItemName;
    
    /**
     * 单项得分上限
     */
    @ApiModelProperty(value = "单项得分上限")
	@TableField("SINGLE_SCORE_UPPERLIMIT")
	private Double singleScoreUpperlimit;
    
    /**
     * 总计分数上限
     */
    @ApiModelProperty(value = "总计分数上限")
	@TableField("TOTAL_SCORE_UPPERLIMIT")
	private Double totalScoreUpperlimit;
    
    /**
     * 总计分数下限
     */
    @ApiModelProperty(value = "总计分数下限")
	@TableField("TOTAL_SCORE_LOWERLIMIT")
	private Double totalScoreLowerlimit;
    
    /**
     * 实际总分数
     */
    @ApiModelProperty(value = "实际总分数")
	@TableField("ACTUAL_TOTAL_SCORE")
	private Double actualTotalScore;
    
    /**
     * 排序
     */
    @ApiModelProperty(value = "排序")
	@TableField("SORT")
	private Integer sort;

    /**
     * 活动类型
     */
    @ApiModelProperty(value = "活动类型")
    @TableField(exist = false)
	private List<ActGradeActType> actTypeList;
    
    /**
     * 及格标准
     */
    @ApiModelProperty(value = "成绩项及格标准")
	@TableField("PASS_STANDARD")
	private Double passStandard;

}
