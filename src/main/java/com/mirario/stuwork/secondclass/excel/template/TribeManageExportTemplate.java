/*
 * Export row for the tribe list, one tribe per row. Type, level, year-inspection status and status
 * are shown as names. Every value, including member count and creation time, is held as a String,
 * so the caller formats numbers and times first. With no index set, columns follow field
 * declaration order, starting with the tribe name.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 部落管理信息导出模板
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TribeManageExportTemplate extends ExcelTemplate {

	@ApiModelProperty(value = "部落名称")
	@ExcelProperty("部落名称")
	private String tribeName;

	@ApiModelProperty(value = "部落类型")
	@ExcelProperty("部落类型")
	private String tribeTypeName;

	@ApiModelProperty(value = "部落级别")
	@ExcelProperty("部落级别")
	private String tribeLevelName;

	@ApiModelProperty(value = "负责人学号")
	@ExcelProperty("负责人学号")
	private String leaderNo;

	@ApiModelProperty(value = "负责人姓名")
	@ExcelProperty("负责人姓名")
	private String leaderName;

	@ApiModelProperty(value = "指导老师")
	@ExcelProperty("指导老师")
	private String guideTeacherName;

	@ApiModelProperty(value = "成员数")
	@ExcelProperty("成员数")
	private String memberNum;

	@ApiModelProperty(value = "年检状态")
	@ExcelProperty("年检状态")
	private String yearInspectStatusName;

	@ApiModelProperty(value = "部落状态")
	@ExcelProperty("部落状态")
	private String statusName;

	@ApiModelProperty(value = "创建时间")
	@ExcelProperty("创建时间")
	private String createTime;
}
