/*
 * Export row for tribe members: student identity and placement, position name and one combined
 * join/leave date column, all as Strings. Columns follow field declaration order, so the student
 * number comes first.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 部落成员信息导出模板
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TribeMemberManageExportTemplate extends ExcelTemplate {

	@ApiModelProperty(value = "学号")
	@ExcelProperty("学号")
	private String studentNo;

	@ApiModelProperty(value = "姓名")
	@ExcelProperty("姓名")
	private String studentName;

	@ApiModelProperty(value = "学院")
	@ExcelProperty("学院")
	private String deptName;

	@ApiModelProperty(value = "专业")
	@ExcelProperty("专业")
	private String majorName;

	@ApiModelProperty(value = "班级")
	@ExcelProperty("班级")
	private String className;

	@ApiModelProperty(value = "职位")
	@ExcelProperty("职位")
	private String positionName;

	@ApiModelProperty(value = "加入/离开时间")
	@ExcelProperty("加入/离开时间")
	private String joinLeaveDate;
}
