/*
 * Extends the class-hour conversion rule entity for the API with a quick-search keyword and a list
 * of activity subcategory views attached to the rule.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActHourchange;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * <p>
 * ActHourchangeVO对象
 * 二课时计算规则学时转换表
 * </p>
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value = "ActHourchangeVO对象", description = "二课时计算规则学时转换表")
public class ActHourchangeVO extends ActHourchange {

    private static final long serialVersionUID = 1L;
    @ApiModelProperty("快捷查询关键字")
    private String queryKey;

    /**
     * The subcategories are nested views, so a serialized rule carries them inline; the list stays
     * null until it is filled.
     */
    @ApiModelProperty("活动小类信息")
    private List<ActTypeVO> actType;
}
