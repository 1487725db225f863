/*
 * Maps one row of STUWORK_SC_TRIBE_MEMBER_MANAGE through MyBatis-Plus. Each row records one
 * student's membership of one tribe, from application or invitation through approval to leaving.
 * Tenant and audit columns come from TenantBasicEntity, and Lombok's equals/hashCode include those
 * inherited fields.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.TenantBasicEntity;

@TableName("STUWORK_SC_TRIBE_MEMBER_MANAGE")
@ApiModel(value = "TribeMemberManage对象", description = "部落成员管理")
@Data
@EqualsAndHashCode(callSuper = true)
public class TribeMemberManage extends TenantBasicEntity {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("学号")
    @TableField("STUDENT_NO")
    private String studentNo;

    /**
     * This is a primitive long, so it is never null: an unset value reads and is written as 0
     * rather than being left out.
     */
    @ApiModelProperty("部落管理id")
    @TableField("TRIBE_MANAGE_ID")
    private long tribeManageId;

    @ApiModelProperty("加入时间")
    @TableField("JOIN_TIME")
    private Date joinTime;

    @ApiModelProperty("离开日期")
    @TableField("LEAVE_TIME")
    private Date leaveTime;

    @ApiModelProperty("是否设置职位")
    @TableField("IS_SET_POSITION")
    private String isSetPosition;

    @ApiModelProperty("职位id")
    @TableField("POSITION_ID")
    private String positionId;

    @ApiModelProperty("申请理由")
    @TableField("APPLY_REASON")
    private String applyReason;

    /**
     * The status is stored as a string code, so checks must compare text such as "2" rather than
     * numbers.
     */
    @ApiModelProperty("申请状态 1：审核中 2：审核通过 3：已驳回")
    @TableField("APPLY_STATUS")
    private String applyStatus;

    /**
     * Null and "0" both mean not invited, so an invitation check should test for "1" rather than
     * for non-null.
     */
    @ApiModelProperty("是否受邀 1：已邀请 空或0 ：未邀请")
    @TableField("IS_INVITED")
    private String isInvited;

    @ApiModelProperty("邀请结果 1：同意 0：拒绝")
    @TableField("INVITE_RESULT")
    private String inviteResult;

    @ApiModelProperty("被驳回原因")
    @TableField("REJECT_REASON")
    private String rejectReason;

    @ApiModelProperty("成员状态 0：正常(正式加入)、1：已离开")
    @TableField("STATUS")
    private String status;
}
