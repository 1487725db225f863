/*
 * Flat form for a tribe registration check holding the workflow ids fid, ffid and
 * processInstanceId with approval status, current school year, tribe id and remark, all as
 * strings. It extends no entity, so the accessors and equality that Lombok @Data generates cover
 * only these seven fields.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 实体VO
 *
 */
@Data
public class TribeRegisterCheckFormVO {

	private static final long serialVersionUID = 1L;

	/**
	 * 流程表单fid
	 */
	@ApiModelProperty(value = "流程表单fid")
	private String fid;

	/**
	 * 流程表单ffid
	 */
	@ApiModelProperty(value = "流程表单ffid")
	private String ffid;

	/**
	 * 流程表单processInstanceId
	 */
	@ApiModelProperty(value = "流程表单processInstanceId")
	private String processInstanceId;

	/**
	 * 审核状态approvalStatus
	 */
	@ApiModelProperty(value = "审核状态approvalStatus")
	private String approvalStatus;

	/**
	 * 当前学年currentSchoolYear
	 */
	@ApiModelProperty(value = "当前学年currentSchoolYear")
	private String currentSchoolYear;

	/**
	 * 部落tribeId
	 */
	@ApiModelProperty(value = "部落tribeId")
	private String tribeId;

	/**
	 * 备注remark
	 */
	@ApiModelProperty(value = "备注remark")
	private String remark;

}
