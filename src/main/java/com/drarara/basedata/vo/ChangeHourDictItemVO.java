/*
 * Adds a credit-hour value to the dictionary item view; because callSuper is false, equality
 * ignores the inherited DictItemVO fields.
 */
package com.drarara.basedata.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 学时转换数据字典项 视图实体类
 *
 */
@EqualsAndHashCode(callSuper = false)
@Data
@ApiModel(description = "学时转换数据字典项")
public class ChangeHourDictItemVO extends DictItemVO {
	private static final long serialVersionUID = 1L;
	@ApiModelProperty(value = "二课学时")
	private Double changeHour;
}
