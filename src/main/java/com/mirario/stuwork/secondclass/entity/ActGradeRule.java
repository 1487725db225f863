/*
 * Maps STUWORK_SC_ACT_GRADE_RULE, whose only own column is the rule name. The grade items and
 * scoring criteria that point back to a rule by gradeRuleId are carried in two non-persistent VO
 * lists.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.mirario.stuwork.secondclass.vo.ActGradeCriteriaVO;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;

/**
 * <p>
 * 活动学生成绩规则表实体类
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_GRADE_RULE")
@ApiModel(value = "ActGradeRule对象", description = "活动学生成绩规则表")
public class ActGradeRule extends BasicEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "规则名称")
    @TableField("RULE_NAME")
    private String ruleName;

    /**
     * Setting exist = false keeps both lists out of MyBatis-Plus SQL, so they are null after a
     * plain load. Although they are package-private, Lombok accessors still expose them.
     */
    @ApiModelProperty(value = "成绩项列表")
    @TableField(exist = false)
    List<ActGradeItemVO> actGradeItemList;

    @ApiModelProperty(value = "计分标准列表")
    @TableField(exist = false)
    List<ActGradeCriteriaVO> actGradeCriteriaList;
}
