/*
 * View object for a tribe position that adds two display fields to the entity: the position name
 * and the organisation type id.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.TribePosition;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 部落职位 视图实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "TribePositionVO对象", description = "部落职位")
public class TribePositionVO extends TribePosition {

	private static final long serialVersionUID = 1L;

	/**
	 * Display name of the position, carried beside the entity's own fields.
	 */
	@ApiModelProperty(value = "部落职位名称")
	private String name;

	/**
	 * Organisation type id, held as a string.
	 */
	@ApiModelProperty(value = "组织类型")
	private String tribeTypeId;
}
