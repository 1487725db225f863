/*
 * Adds display and query values to the ActPlan entity: a quick-search keyword and readable names
 * for the organization, level and approval status.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActPlan;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * ActPlanVO对象
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "ActPlanVO对象", description = "活动规划表")
public class ActPlanVO extends ActPlan {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "快捷查询关键字")
    private String queryKey;

    /**
     * Because callSuper is true, equals and hashCode cover the inherited ActPlan fields as well as
     * these name fields.
     */
    @ApiModelProperty(value = "发起组织名称")
    private String startOrganizationName;

    @ApiModelProperty(value = "活动级别名称")
    private String actLevelName;

    @ApiModelProperty(value = "审核状态")
    private String approvalStatusName;
}
