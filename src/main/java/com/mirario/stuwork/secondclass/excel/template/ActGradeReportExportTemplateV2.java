/*
 * Defines one row of a grade report export that lists student identity, class and a single
 * total-hours column. Lombok supplies accessors and equality including ExcelTemplate's state.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Classname ActGradeReportExportTemplateV2
 * @Description 二课成绩报告单表单导出
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ActGradeReportExportTemplateV2 extends ExcelTemplate {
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
	 * Carried as text, so the caller computes and formats the total before export.
	 */
	@ExcelProperty("总学时")
	private String totalGrade;

}
