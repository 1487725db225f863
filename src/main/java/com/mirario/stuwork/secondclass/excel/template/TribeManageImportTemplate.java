/*
 * Holds one row of an imported tribe sheet. EasyExcel maps each annotated column into a String
 * field, and Swagger shows the same fields with plain labels. The header text includes a leading
 * asterisk, so editing an annotation changes the column header this row is tied to.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 导入部落模板
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TribeManageImportTemplate extends ExcelTemplate {

	@ApiModelProperty(value = "部落名称")
	@ExcelProperty("*部落名称")
	private String tribeName;

	@ApiModelProperty(value = "学号")
	@ExcelProperty("*学号")
	private String studentNo;

	@ApiModelProperty(value = "姓名")
	@ExcelProperty("*姓名")
	private String studentName;

	@ApiModelProperty(value = "类型")
	@ExcelProperty("*类型")
	private String tribeType;

	/**
	 * Type and level are read as the raw cell text.
	 */
	@ApiModelProperty(value = "级别")
	@ExcelProperty("*级别")
	private String tribeLevel;

	/**
	 * Despite its name, this field takes whatever text sits in the guide teacher column.
	 */
	@ApiModelProperty(value = "指导老师")
	@ExcelProperty("*指导老师")
	private String guideTeacherNo;

	/**
	 * Excluded from the sheet's columns, so any value comes from code rather than from the file.
	 */
	@ExcelIgnore
	private Long classId;
}
