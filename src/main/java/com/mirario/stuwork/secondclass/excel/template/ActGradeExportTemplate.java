/*
 * Defines one row of an activity grade export sheet: each String field becomes a column titled by
 * its @ExcelProperty text. Lombok adds accessors plus equality that also includes ExcelTemplate's
 * state. Values are written as text, so callers must format dates and numbers before setting them.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.drarara.basedata.excel.template.ExcelTemplate;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ActGradeExportTemplate extends ExcelTemplate {
	@ExcelProperty("*学号")
	private String studentNo;

	@ExcelProperty("*姓名")
	private String studentName;

	@ExcelProperty("*活动名称")
	private String activityName;

	@ExcelProperty("*活动级别")
	private String activityLevel;

	@ExcelProperty("*活动校区")
	private String activitySchool;

	@ExcelProperty("*活动分类")
	private String className;

	/**
	 * The pattern affects only Jackson JSON output; the Excel cell shows this String exactly as
	 * set, so it must already be formatted.
	 */
	@ExcelProperty("*活动开始日期")
	@JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
	private String activityStartTime;

	@ExcelProperty("*活动结束日期")
	@JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
	private String activityEndTime;

	@ExcelProperty("*成绩认定学年")
	private String schoolYearName;

	@ExcelProperty("成绩认定学期")
	private String schoolTermName;

	@ExcelProperty("*活动成绩")
	private String gradeResult;

	@ExcelProperty("二课学时")
	private String gradeHour;
}
