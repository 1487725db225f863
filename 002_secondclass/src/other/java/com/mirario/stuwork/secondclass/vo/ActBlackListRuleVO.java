/*
 * Extends the activity blacklist rule entity with a queryKey string for quick keyword search;
 * Lombok generates accessors, and equality includes the inherited entity fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActBlackListRule;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 活动黑名单规则查询对象
 */
@Data
@ApiModel(value = "ActBlackListRuleVO对象", description = "活动黑名单规则")
@EqualsAndHashCode(callSuper = true)
public class ActBlackListRuleVO extends ActBlackListRule {
	private static final long serialVersionUID = 1L;

	/**
	 * 快捷查询关键字
	 */
	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;

}
