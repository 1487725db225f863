/*
 * Transfers ActType data with no extra fields; Lombok equality and hashing cover the inherited
 * ActType fields.
 */
package com.mirario.stuwork.secondclass.dto;

import com.mirario.stuwork.secondclass.entity.ActType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 活动分类数据传输对象
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class ActTypeDTO extends ActType {

    private static final long serialVersionUID = 1L;

}
