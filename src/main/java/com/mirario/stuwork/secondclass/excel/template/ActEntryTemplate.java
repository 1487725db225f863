/*
 * Row model for importing activity sign-ups from a spreadsheet: EasyExcel binds the name and
 * student number columns by their header text, asterisk included. studentId is excluded from the
 * sheet and filled in afterwards.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 活动报名导入模板
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ActEntryTemplate extends ExcelTemplate {

	@ApiModelProperty(value = "姓名")
	@ExcelProperty("*姓名")
	private String studentName;

	@ApiModelProperty(value = "学号")
	@ExcelProperty("*学号")
	private String studentNo;

	/**
	 * 校验通过后按学号查到的学生ID，不在表格中
	 */
	@ExcelIgnore
	@ApiModelProperty(value = "学生ID")
	private Long studentId;
}
