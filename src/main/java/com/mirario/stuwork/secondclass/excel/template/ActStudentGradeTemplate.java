/*
 * Describes one row of the student grade result sheet as EasyExcel columns: the student, their
 * college, major, grade and class, and a scoring year and term.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 学生成绩结果页模板
 */

@Data
@EqualsAndHashCode(callSuper = true)
public class ActStudentGradeTemplate extends ExcelTemplate {
	@ExcelProperty(value = "姓名")
	private String studentName;
	@ExcelProperty(value = "学号")
	private String studentNo;
	@ExcelProperty(value = "学院")
	private String deptName;
	@ExcelProperty(value = "专业")
	private String majorName;
	@ExcelProperty(value = "年级")
	private String grade;
	@ExcelProperty(value = "班级")
	private String className;
	@ExcelProperty(value = "计分学年")
	private String schoolYear;
	@ExcelProperty(value = "计分学期")
	private String schoolTerm;
	/**
	 * The total is carried as text, so any formatting must already be applied when the row is
	 * filled.
	 */
	@ExcelProperty(value = "二课计分")
	private String totalGradeHour;
	/**
	 * Being ignored, this field never becomes a column and is neither read nor written with the
	 * sheet.
	 */
	@ExcelIgnore
	private String actGradeItems;
}
