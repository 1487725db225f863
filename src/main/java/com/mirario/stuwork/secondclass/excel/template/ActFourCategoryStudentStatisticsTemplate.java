/*
 * Export row for the per-student practice statistics sheet. Identity and placement columns
 * (student number, name, college, major, grade, class) come first, followed by four category
 * scores and the total. With no index or order set, EasyExcel lays out columns in field
 * declaration order, so moving a field moves its column. All values are Strings, so scores reach
 * the sheet as text the caller has already formatted.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 实践必修情况统计明细（每个学生的四类活动分数）导出模板
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ActFourCategoryStudentStatisticsTemplate extends ExcelTemplate {

	@ApiModelProperty(value = "学号")
	@ExcelProperty("学号")
	private String studentNo;

	@ApiModelProperty(value = "姓名")
	@ExcelProperty("姓名")
	private String studentName;

	@ApiModelProperty(value = "学院")
	@ExcelProperty("学院")
	private String deptName;

	@ApiModelProperty(value = "专业")
	@ExcelProperty("专业")
	private String majorName;

	@ApiModelProperty(value = "年级")
	@ExcelProperty("年级")
	private String grade;

	@ApiModelProperty(value = "班级")
	@ExcelProperty("班级")
	private String className;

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
