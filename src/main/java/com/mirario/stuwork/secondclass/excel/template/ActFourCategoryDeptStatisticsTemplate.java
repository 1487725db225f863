/*
 * Export row for the per-department practice statistics sheet: department name, student count, the
 * scores for four activity categories and the total. Every column is a String, so numbers are
 * formatted by the caller before the row is filled and reach the sheet as text cells. Header
 * titles come from the ExcelProperty values.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 实践必修情况统计（每个部门的四类活动分数）导出模板
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ActFourCategoryDeptStatisticsTemplate extends ExcelTemplate {

	@ApiModelProperty(value = "学院")
	@ExcelProperty("学院")
	private String deptName;

	@ApiModelProperty(value = "学生人数")
	@ExcelProperty("学生人数")
	private String studentNum;

	@ApiModelProperty(value = "第一类活动分数")
	@ExcelProperty("第一类活动分数")
	private String firstCategoryScore;

	@ApiModelProperty(value = "第二类活动分数")
	@ExcelProperty("第二类活动分数")
	private String secondCategoryScore;

	@ApiModelProperty(value = "第三类活动分数")
	@ExcelProperty("第三类活动分数")
	private String thirdCategoryScore;

	@ApiModelProperty(value = "第四类活动分数")
	@ExcelProperty("第四类活动分数")
	private String fourthCategoryScore;

	@ApiModelProperty(value = "总分")
	@ExcelProperty("总分")
	private String totalScore;
}
