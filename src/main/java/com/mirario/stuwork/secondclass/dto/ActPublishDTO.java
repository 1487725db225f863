/*
 * Carries a publish record together with its Activity and extra request fields; Lombok equality
 * also compares the inherited ActPublish fields.
 */
package com.mirario.stuwork.secondclass.dto;

import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.Activity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class ActPublishDTO extends ActPublish {
    private static final long serialVersionUID = 1L;
    @ApiModelProperty(value = "活动对象")
    private Activity activity;
    @ApiModelProperty(value = "成绩类型")
    private String classResulttype;
    /**
     * Several types travel in one comma-separated string rather than as a list.
     */
    @ApiModelProperty(value = "逗号分割的五育类型")
    private String classSportTypes;
    @ApiModelProperty(value = "推荐id")
    private String recommendIds;
    @ApiModelProperty(value = "活动类别")
    private String activityCategory;

}
