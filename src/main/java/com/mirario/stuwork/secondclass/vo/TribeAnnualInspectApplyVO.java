/*
 * Describes one tribe annual inspection application as a Swagger model. It combines the record
 * key, audit columns (creator, updater and their times), tenant, workflow and batch identifiers,
 * and approval state with the submitted summary and remark. Lombok @Data supplies its accessors,
 * equals, hashCode and toString.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
@ApiModel(value = "AnnualInspectApplyVO对象", description = "年检申请")
public class TribeAnnualInspectApplyVO{

	@ApiModelProperty(value = "主键id")
	private String id;
	/**
	 * This id is a Long here, while the check form keeps its tribe id as a String, so values
	 * copied between the two types need converting.
	 */
	@ApiModelProperty(value = "部落管理id")
	private Long tribeManageId;
	@ApiModelProperty(value = "学年")
	private String schoolYear;
	@ApiModelProperty(value = "创建时间")
	private Date createTime;
	@ApiModelProperty(value = "创建人")
	private Long createUser;
	@ApiModelProperty(value = "更新人")
	private Long updateUser;
	@ApiModelProperty(value = "更新时间")
	private Date updateTime;
	@ApiModelProperty(value = "更新时间")
	private String tenantId;
	@ApiModelProperty(value = "流程id")
	private String flowId;
	@ApiModelProperty(value = "流程表单id")
	private String ffid;
	@ApiModelProperty(value = "应用id")
	private String fid;
	@ApiModelProperty(value = "批量流程id")
	private String batchId;
	@ApiModelProperty(value = "审核状态")
	private String approvalStatus;
	@ApiModelProperty(value = "审核状态名称")
	private String approvalStatusName;
	@ApiModelProperty(value = "批量审核状态")
	private String batchApproveStatus;
	@ApiModelProperty(value = "本年度工作总结")
	private String annualWorkSummary;
	@ApiModelProperty(value = "备注")
	private String remark;
}
