/*
 * Pairs a tribe category's moral-education-point or study-hour limit with the sums its existing
 * activities already reach, all as strings, so callers can compare them.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.ToString;

/**
* @Description  VO对象
**/
@ApiModel(value = "TribeLimitStaticsVO对象", description = "部落管理")
@ToString
@Data
public class TribeLimitStaticsVO {

    @ApiModelProperty(value = "部落大类的德育分或者学时限制值")
    private String limitValue;

    @ApiModelProperty(value = "部落下已有活动的德育分或者学时的加总值")
    private String totalValue;

    @ApiModelProperty(value = "部落已有活动德育分总值")
    private String totalMoralEducation;

    @ApiModelProperty(value = "部落已有活动学时总值")
    private String totalGradeHour;
}
