/*
 * Extends the labour rule entity with a quick-search keyword and the rule type's display name;
 * LabourRuleConfigVO holds a list of these as the per-type pass standards.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.LabourRule;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 劳动教育规则 视图实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "LabourRuleVO对象", description = "劳动教育规则")
public class LabourRuleVO extends LabourRule {
	private static final long serialVersionUID = 1L;
	@ApiModelProperty(value="快捷查询关键字")
	private String queryKey;
	@ApiModelProperty(value="劳动类型名称")
	private String ruleTypeName;

}
