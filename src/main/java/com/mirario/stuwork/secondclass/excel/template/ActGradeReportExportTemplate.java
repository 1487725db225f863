/*
 * Defines one row of a student grade report export, with identity and class columns followed by
 * hour totals. Every column is a String titled by its @ExcelProperty text. Lombok generates
 * accessors and equality that also covers ExcelTemplate's fields, and the exporter fills the
 * setters per student.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Classname ActGradeReportExportTemplate
 * @Description 二课成绩报告单表单导出
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ActGradeReportExportTemplate extends ExcelTemplate {
	@ExcelProperty("姓名")
	private String studentName;

	@ExcelProperty("学号")
	private String studentNo;

	@ExcelProperty("学院")
	private String deptName;

	@ExcelProperty("专业")
	private String majorName;

	@ExcelProperty("年级")
	private String grade;

	@ExcelProperty("班级")
	private String className;

	@ExcelProperty("培养层次")
	private String trainingLevel;

	/**
	 * Hour totals are Strings, so no numeric formatting or summing happens here; the caller
	 * supplies the final text.
	 */
	@ExcelProperty("总学时")
	private String totalGrade;

	@ExcelProperty("德育学时")
	private String deGrade;

	@ExcelProperty("智育学时")
	private String zhiGrade;

	@ExcelProperty("体育学时")
	private String tiGrade;

	@ExcelProperty("美育学时")
	private String meiGrade;

	@ExcelProperty("劳育学时")
	private String laoGrade;
}
