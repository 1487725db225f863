/*
 * Export row for the annual inspection of tribes: each field becomes one EasyExcel column titled
 * by its header, while ApiModelProperty gives the same label in Swagger documentation.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TribeAnnualInspectExportTemplate extends ExcelTemplate {

	@ApiModelProperty(value = "学年")
	@ExcelProperty("学年")
	private String schoolYear;

	@ApiModelProperty(value = "部落名称")
	@ExcelProperty("部落名称")
	private String tribeName;

	@ApiModelProperty(value = "部落类型")
	@ExcelProperty("部落类型")
	private String tribeTypeName;

	@ApiModelProperty(value = "部落级别")
	@ExcelProperty("部落级别")
	private String tribeLevelName;

	/**
	 * Kept as a String, so the sheet writes exactly the text that was set, with no date formatting
	 * applied by EasyExcel.
	 */
	@ApiModelProperty(value = "创建时间")
	@ExcelProperty("创建时间")
	private String createTime;

	/**
	 * The member count is also text, so the cell holds a string rather than a number.
	 */
	@ApiModelProperty(value = "成员数")
	@ExcelProperty("成员数")
	private String memberNum;

	@ApiModelProperty(value = "年检状态")
	@ExcelProperty("年检状态")
	private String annualInspectStatusName;

	@ApiModelProperty(value = "部落状态")
	@ExcelProperty("部落状态")
	private String statusName;

	@ApiModelProperty(value = "是否注册")
	@ExcelProperty("是否注册")
	private String registerStatusName;
}
