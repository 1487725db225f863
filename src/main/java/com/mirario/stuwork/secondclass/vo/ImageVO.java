/*
 * Carries a single picture as base64 text; Lombok generates its getter, setter, equals and
 * hashCode.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 图片对象
 */
@ApiModel(value = "ImageVO对象", description = "图片")
@Data
public class ImageVO {

    @ApiModelProperty(value = "base64的图片")
    private String base64Image;
}
