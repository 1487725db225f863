/*
 * Extends the tribe subclass entity with a tribe type id. Lombok generates the accessors for the
 * added field.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.TribeBaseSubclass;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality and hash codes cover the inherited entity fields as well as tribeTypeId.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "TribeBaseSubclassVO对象", description = "部落小类")
public class TribeBaseSubclassVO extends TribeBaseSubclass {

    private static final long serialVersionUID = 1L;
    @ApiModelProperty(value = "组织类型")
    private String tribeTypeId;
}
