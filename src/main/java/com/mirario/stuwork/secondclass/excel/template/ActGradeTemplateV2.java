/*
 * Binds one row of the extended grade import sheet to a bean by EasyExcel header names; the row
 * carries the student, the activity details, the year and term, the grade, the hours and a remark.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 成绩导入模板 （第二版）
 *
*/
@Data
@EqualsAndHashCode(callSuper = true)
public  class  ActGradeTemplateV2 extends ExcelTemplate {
	@ExcelProperty(value = "*学号")
	private String studentNo;
	@ExcelProperty(value = "*姓名")
	private String studentName;
	@ExcelProperty(value = "*活动名称")
	private String activityName;
	@ExcelProperty(value = "*活动级别")
	private String activityLevel;
	@ExcelProperty(value = "*活动校区")
	private String activitySchoolAreaName;
	@ExcelProperty(value = "*活动分类")
	private String className;
	@ExcelProperty(value = "*五育类型")
	private String sportTypeNames;
	/**
	 * Start and end dates are kept as raw strings, so this bean enforces no date format.
	 */
	@ExcelProperty(value = "*活动开始日期")
	private String activityStartData;
	@ExcelProperty(value = "*活动结束日期")
	private String activityEndData;
	@ExcelProperty(value = "*成绩认定学年")
	private String schoolYear;
	/**
	 * Unlike most headers here, this one has no leading asterisk, and the text must match the
	 * sheet header exactly.
	 */
	@ExcelProperty(value = "成绩认定学期")
	private String schoolTerm;
	@ExcelProperty(value = "*活动成绩")
	private String gradeResult;
	@ExcelProperty(value = "二课学时")
	private String gradeHour;
	@ExcelProperty(value = "备注")
	private String remark;
	/**
	 * EasyExcel skips this field, so it never comes from the sheet and holds a value only if code
	 * sets it.
	 */
	@ExcelIgnore
	private Long studentId;


}
