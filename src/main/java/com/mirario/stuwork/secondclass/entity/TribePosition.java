/*
 * Maps one row of STUWORK_SC_TRIBE_POSITION, which attaches a base position to one tribe with a
 * head-count limit; tenant columns are inherited.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.TenantBasicEntity;

@TableName("STUWORK_SC_TRIBE_POSITION")
@ApiModel(value = "TribePosition对象", description = "部落职位设置")
@Data
@EqualsAndHashCode(callSuper = true)
public class TribePosition extends TenantBasicEntity {
    private static final long serialVersionUID = 1L;

    /**
     * These wrapper Long fields stay null when unset, unlike the primitive tribeManageId in the
     * member and notice entities.
     */
    @ApiModelProperty("部落基础管理id")
    @TableField("TRIBE_MANAGE_ID")
    private Long tribeManageId;

    @ApiModelProperty("部落职位名称")
    @TableField("BASE_POSITION_ID")
    private Long basePositionId;

    @ApiModelProperty("限制职位人数")
    @TableField("LIMIT_PERSON_NUM")
    private Long limitPersonNum;
}
