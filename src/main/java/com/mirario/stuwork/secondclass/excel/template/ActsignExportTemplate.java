/*
 * Holds one row of an activity sign-in export sheet: EasyExcel writes each field as a column under
 * the Chinese header text in its @ExcelProperty annotation. Every field is a String, so statuses
 * and times arrive as ready-made display text rather than codes or dates.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 活动签到模板
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ActsignExportTemplate extends ExcelTemplate {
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
	/**
	 * The entry, leave, sign-in and sign-off columns carry status names as they should appear in
	 * the sheet, not raw status values.
	 */
	@ExcelProperty("报名状态")
	private String entryStatusName;
	@ExcelProperty("请假状态")
	private String leaveStatusName;
	@ExcelProperty("签到状态")
	private String signStatusName;
	@ExcelProperty("签到时间")
	private String signTime;
	@ExcelProperty("签退状态")
	private String signOffStatusName;
	@ExcelProperty("签退时间")
	private String signOffTime;
}
