/*
 * Holds one labour type's count for one school year, together with the type and year display names
 * and a pass flag, as a plain Lombok data object.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 劳动次数 视图实体类
 *
 */
@Data
@ApiModel(value = "LabourCountVO对象", description = "劳动次数")
public class LabourCountVO {

	private static final long serialVersionUID = 1L;
	@ApiModelProperty(value="劳动类型")
	private String labourType;
	@ApiModelProperty(value="劳动类型名称")
	private String labourTypeName;
	/**
	 * Jackson writes this count as a JSON string, so a count of 3 is sent as "3".
	 */
	@ApiModelProperty(value="劳动次数")
	@JsonSerialize(using= ToStringSerializer.class)
	private Integer labourCount;
	@ApiModelProperty(value="学年")
	private String schoolYear;
	@ApiModelProperty(value="学年名称")
	private String schoolYearName;
	@ApiModelProperty(value="是否通过")
	private Boolean isPass;


}
