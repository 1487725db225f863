/*
 * Adds only a quick-search keyword to the entity that converts grade levels into class hours. The
 * Lombok-generated equals and hashCode compare this keyword together with the inherited entity
 * fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActHourLevel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * ActHourLevelVO对象
 * 二课成绩等级学时转换表
 * </p>
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value = "ActHourLevelVO对象", description = "二课成绩等级学时转换表")
public class ActHourLevelVO extends ActHourLevel {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("快捷查询关键字")
    private String queryKey;
}
