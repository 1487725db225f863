/*
 * Maps one tribe registration application to the STUWORK_SC_TRIBE_REG_APPLY table through
 * MyBatis-Plus, with tenant-scoped base fields inherited from the parent class; each field binds
 * to its named column explicitly.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.TenantBasicEntity;

/**
 * 部落注册申请
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_TRIBE_REG_APPLY")
@ApiModel(value = "TribeRegisterApply对象", description = "部落注册申请")
public class TribeRegisterApply extends TenantBasicEntity {

    @ApiModelProperty(value = "部落管理id")
    @TableField("TRIBE_MANAGE_ID")
    private Long tribeManageId;

    /**
     * School year is kept as text, so its format is whatever callers store.
     */
    @ApiModelProperty(value = "学年")
    @TableField("SCHOOL_YEAR")
    private String schoolYear;

    @ApiModelProperty(value = "流程id")
    @TableField("FLOW_ID")
    private String flowId;

    @ApiModelProperty(value = "流程表单id")
    @TableField("FFID")
    private String ffid;

    @ApiModelProperty(value = "应用id")
    @TableField("FID")
    private String fid;

    /**
     * Approval status is a free string; this class enforces no allowed values.
     */
    @ApiModelProperty(value = "审核状态")
    @TableField("APPROVAL_STATUS")
    private String approvalStatus;

    @ApiModelProperty(value = "备注")
    @TableField("REMARK")
    private String remark;

}
