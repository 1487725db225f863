/*
 * Extends the activity-type grade entity with a search keyword and a per-item score cap; with
 * callSuper = true, equals and hashCode compare the inherited entity fields as well as these two.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActGradeActType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * ActGradeActTypeVO实体类
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value = "ActGradeActTypeVO对象", description = "活动成绩项 活动类型")
public class ActGradeActTypeVO extends ActGradeActType {
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;

	/**
	 * A boxed Double, so it can be null as well as hold a value.
	 */
	@ApiModelProperty(value = "单项得分上限")
	private Double singleScoreUpLimit;
}
