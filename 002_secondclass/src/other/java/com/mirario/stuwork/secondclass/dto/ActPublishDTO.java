/*
 * Extends the ActPublish entity with an embedded Activity plus result-type, classSportType and
 * recommendation fields. Because of callSuper, equals and hashCode cover the inherited fields as
 * well as these.
 */
package com.mirario.stuwork.secondclass.dto;

import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.Activity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 活动发布表 数据传输对象
 *
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class ActPublishDTO extends ActPublish {

    private static final long serialVersionUID = 1L;

    /**
     * 活动对象
     */
    @ApiModelProperty(value = "活动对象")
    private Activity activity;

    /**
     * 成绩类型
     */
    @ApiModelProperty(value = "成绩类型")
    private String classResulttype;

    /**
     * 五育类型
     */
    @ApiModelProperty(value = "五育类型")
    private String classSportType;

    /**
     * recommendIds is kept as a single String, and this class does no splitting or parsing of it.
     */
    @ApiModelProperty(value = "推荐id")
    private String recommendIds;

}
