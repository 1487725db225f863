/*
 * Row model for a grade spreadsheet, read or written through EasyExcel; columns are matched by
 * header text rather than position, and every cell value is held as a String.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ProcessGradeTemplate extends ExcelTemplate {

	@ExcelProperty("*学号")
	private String studentNo;

	@ExcelProperty("*姓名")
	private String studentName;

	@ExcelProperty("*成绩名称")
	private String gradeName;

	@ExcelProperty("*成绩分类")
	private String gradeType;

	@ExcelProperty("*成绩认定学年")
	private String schoolYear;

	@ExcelProperty("成绩认定学期")
	private String schoolTerm;

	@ExcelProperty("*成绩")
	private String gradeResult;

	@ExcelProperty("二课学时")
	private String gradeHour;

	/**
	 * Marked ExcelIgnore, so EasyExcel never maps it to a column and it stays null unless set in
	 * code.
	 */
	@ExcelIgnore
	private Long studentId;

}
