/*
 * Import row for tribe members: each row binds a student number under the asterisked header and a
 * position name, both matched by header text.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 部落成员信息导入模板
 * 下载模板时职位列预填该部落的全部职位名称
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TribeMemberManageImportTemplate extends ExcelTemplate {

	@ApiModelProperty(value = "学号")
	@ExcelProperty("*学号")
	private String studentNo;

	@ApiModelProperty(value = "职位")
	@ExcelProperty("职位")
	private String positionName;
}
