/*
 * Extends the grade-rule-suit item entity with fields for searching and display: a quick-search
 * keyword, the rule name, the school-year name, and a term with its name. Lombok generates the
 * accessors. Equality and hashing include the inherited entity fields because of callSuper = true.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuitItem;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 成绩规则适用明细管理实体
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "ActGradeRuleSuitItemVO对象",description = "成绩规则适用明细管理")
public class ActGradeRuleSuitItemVO extends ActGradeRuleSuitItem {
    private static final long serialVersionUID = 1L;

    // 快捷查询关键字
    @ApiModelProperty(value = "快捷查询关键字")
    private String queryKey;
    // 成绩规则名称
    @ApiModelProperty(value = "成绩规则名称")
    private String gradeRuleName;
    // 学年名称
    @ApiModelProperty(value = "学年名称")
    private String schoolYearName;
    // 学期
    @ApiModelProperty(value = "学期")
    private String schoolTerm;
    // 学期名称
    @ApiModelProperty(value = "学期名称")
    private String schoolTermName;
}
