/*
 * Adds a quick-search keyword, a subcategory count, a total score, a total pass standard and grade
 * items held as one string to the activity grade rule entity.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActGradeRule;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@ApiModel(value="ActGradeRuleVO对象", description="活动学生成绩规则表")
@EqualsAndHashCode(callSuper = true)
public class ActGradeRuleVO extends ActGradeRule {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "快捷查询关键字")
    private String queryKey;

    @ApiModelProperty(value = "共计小类数量")
    private Integer categoryTotalNum;

    @ApiModelProperty(value = "总计分")
    private Double totalScoreUpLimit;

    @ApiModelProperty(value = "总合格标准")
    private Double totalPassStandard;

    @ApiModelProperty(value = "成绩项")
    private String actGradeItems;
}
