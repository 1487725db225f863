/*
 * Describes one campus as an ID and name pair, with Lombok-generated accessors, and writes the ID
 * as a JSON string so long values keep full precision.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * <p>
 * 学校校区表 视图对象
 * </p>
 */
@Data
public class SchoolAreaVO {

    @ApiModelProperty(value = "校区ID")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long areaId;

    @ApiModelProperty(value = "校区名称")
    private String areaName;

}
