/*
 * Holds one tribe annual check form as plain strings: process-form identifiers, approval status,
 * current school year, tribe id, work summary and remark. Lombok @Data generates its getters,
 * setters, equals, hashCode and toString.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class TribeAnnualCheckFormVO{

	private static final long serialVersionUID=1L;

	@ApiModelProperty(value = "流程表单fid")
	private String fid;
	@ApiModelProperty(value = "流程表单ffid")
	private String ffid;
	@ApiModelProperty(value = "流程表单processInstanceId")
	private String processInstanceId;
	@ApiModelProperty(value = "审核状态approvalStatus")
	private String approvalStatus;
	@ApiModelProperty(value = "当前学年currentSchoolYear")
	private String currentSchoolYear;
	@ApiModelProperty(value = "部落tribeId")
	private String tribeId;
	@ApiModelProperty(value = "本年度工作总结annualWorkSummary")
	private String annualWorkSummary;
	@ApiModelProperty(value = "备注remark")
	private String remark;
}
