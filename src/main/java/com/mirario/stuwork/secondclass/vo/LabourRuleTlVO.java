/*
 * Extends the training-level reporting rule entity with a quick-search keyword and the training
 * level's display name; equals and hashCode also compare the inherited entity fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.LabourRuleTl;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 劳动教育培养层次对应上报次数规则 视图实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "LabourRuleTlVO对象", description = "劳动教育培养层次对应上报次数规则")
public class LabourRuleTlVO extends LabourRuleTl {
	private static final long serialVersionUID = 1L;
	@ApiModelProperty(value="快捷查询关键字")
	private String queryKey;
	@ApiModelProperty(value="培养层次名称")
	private String trainingLevelName;

}
