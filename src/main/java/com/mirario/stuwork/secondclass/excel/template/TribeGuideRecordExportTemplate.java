/*
 * Export row for a teacher's tribe guidance, where EasyExcel writes each field marked with
 * ExcelProperty as a column titled by its header.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TribeGuideRecordExportTemplate extends ExcelTemplate {

	@ExcelProperty("姓名")
	private String teacherName;

	@ExcelProperty("工号")
	private String teacherNo;

	/**
	 * The raw school year is kept off the sheet; only its display name in the next field is
	 * exported.
	 */
	@ExcelIgnore
	private String schoolYear;

	@ExcelProperty(value = "学年")
	private String schoolYearName;

	/**
	 * Terms are split the same way: this field is ignored and schoolTermName is the one written.
	 */
	@ExcelIgnore
	private String schoolTerm;

	@ExcelProperty(value = "学期")
	private String schoolTermName;

	@ExcelProperty(value = "所属单位")
	private String deptName;

	@ExcelProperty(value = "职位")
	private String positionName;

	@ExcelProperty(value = "指导部落数量")
	private String guideTribeNum;

	@ExcelProperty(value = "累计指导时长")
	private String guideTotalDuration;
}
