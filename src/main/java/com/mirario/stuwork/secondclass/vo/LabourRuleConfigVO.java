/*
 * Bundles the labour rule configuration into one serializable object: a pass standard for each
 * labour type and the number of school years each training level must report.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 劳动教育规则配置 视图实体类
 *
 */
@Data
@ApiModel(value = "LabourRuleConfigVO对象", description = "劳动教育规则配置")
public class LabourRuleConfigVO implements Serializable {
	private static final long serialVersionUID = 1L;
	@ApiModelProperty(value="各类型及格标准")
	private List<LabourRuleVO> labourTypeRuleList;
	@ApiModelProperty(value="各培养层次上报的学年数")
	private List<LabourRuleTlVO> trainingLevelRuleList;

}
