/*
 * Extends the ActHourchange entity with one extra request field.
 */
package com.mirario.stuwork.secondclass.dto;

import com.mirario.stuwork.secondclass.entity.ActHourchange;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 学时转换表
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class ActHourchangeDTO extends ActHourchange {

    private static final long serialVersionUID = 1L;

    /**
     * Activity category ids come in as one String, not as a list.
     */
    @ApiModelProperty(value = "活动类别id")
    private String acttypeIds;
}
