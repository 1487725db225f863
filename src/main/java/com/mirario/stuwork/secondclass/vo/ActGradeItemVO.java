/*
 * Extends the grade-item entity with fields for search and display: category name and count, grade
 * hours, the activity category ID, and earned and required score totals across all items. Lombok
 * supplies the accessors, and equals and hashCode include the inherited entity fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActGradeItem;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * ActGradeItemVO实体类
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value = "ActGradeItemVO对象", description = "活动成绩项")
public class ActGradeItemVO extends ActGradeItem {
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;

	@ApiModelProperty(value = "小类名称")
	private String activityCategoryName;

	/**
	 * Kept as a String, not a number, so it is not used in arithmetic here.
	 */
	@ApiModelProperty(value = "小类数量")
	private String activityCategoryNum;

	@ApiModelProperty(value = "二课学时")
	private Double gradeHour;

	/**
	 * Holds the grade-hour IDs as one String, apart from the numeric gradeHour value.
	 */
	@ApiModelProperty(value = "二课学时ids")
	private String gradeHours;

	@ApiModelProperty(value = "活动分类")
	private Long activityCategory;

	@ApiModelProperty(value = "已获得总分,所有成绩项")
	private Double allItemActualTotalScore;

	@ApiModelProperty(value = "达标总分,所有成绩项")
	private Double allItemLimitTotalScore;

}
