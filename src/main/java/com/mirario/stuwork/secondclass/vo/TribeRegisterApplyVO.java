package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.TribeRegisterApply;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 实体VO
 *
 */
@Data
@ApiModel(value = "AnnualInspectApplyVO对象", description = "注册申请VO")
public class TribeRegisterApplyVO extends TribeRegisterApply {

	/**
	 * 批量流程id
	 */
	@ApiModelProperty(value = "批量流程id")
	private String batchId;

	/**
	 * 审核状态名称
	 */
	@ApiModelProperty(value = "审核状态名称")
	private String approvalStatusName;

	/**
	 * 批量审核状态
	 */
	@ApiModelProperty(value = "批量审核状态")
	private String batchApproveStatus;

}
