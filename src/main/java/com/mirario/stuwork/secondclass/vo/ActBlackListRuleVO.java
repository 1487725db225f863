/*
 * Extends the blacklist rule entity with two extra fields carried next to the inherited rule
 * fields: a quick-search keyword and a list of integrity-score change rules.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActBlackListRule;
import com.mirario.stuwork.secondclass.entity.IntegrityRule;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 活动黑名单规则 VO
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value = "ActBlackListRuleVO对象", description = "活动黑名单规则")
public class ActBlackListRuleVO extends ActBlackListRule {

	private static final long serialVersionUID = 1L;

	/**
	 * Single free-text keyword for quick search.
	 */
	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;

	/**
	 * Integrity rules held as full entities, so the list may be null or empty.
	 */
	@ApiModelProperty(value = "诚信分变更规则")
	private List<IntegrityRule> integrityRuleList;

}
