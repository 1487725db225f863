/*
 * Adds one quick-search keyword to the grade-criteria entity; with callSuper = true, equals and
 * hashCode also compare every inherited entity field, not just this keyword.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActGradeCriteria;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * ActGradeCriteriaVO实体类
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value = "ActGradeCriteriaVO对象", description = "活动成绩项")
public class ActGradeCriteriaVO extends ActGradeCriteria {
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;

}
