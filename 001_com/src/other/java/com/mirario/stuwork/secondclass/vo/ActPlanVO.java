/*
 * Extends the plan entity with three extra string properties that are documented for the API
 * through Swagger annotations. Lombok generates the accessors, and equals/hashCode include the
 * parent's fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActPlan;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p> ActPlanVO对象 </p>
 *
 */
@ApiModel(value = "ActPlanVO对象", description = "活动规划表")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActPlanVO extends ActPlan {
	/**
	 * Serializable version marker. Keep it at 1L unless the serialized form has to change.
	 */
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;

	@ApiModelProperty(value = "发起组织名称")
	private String startOrganizationName;

	@ApiModelProperty(value = "活动级别名称")
	private String actLevelName;

}
