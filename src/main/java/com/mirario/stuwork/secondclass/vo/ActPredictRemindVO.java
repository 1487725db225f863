/*
 * Adds display values to the ActPredictRemind entity: the publisher's name, the campus name and
 * the preview display time.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActPredictRemind;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * ActPredictRemindVO对象
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "ActPredictRemindVO对象", description = "活动提醒预告管理表")
public class ActPredictRemindVO extends ActPredictRemind {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "发布人姓名")
    private String publishUserName;

    @ApiModelProperty(value = "校区名称")
    private String campusName;

    /**
     * The time is a plain String, not a date type, so it has no ordering or time zone of its own.
     */
    @ApiModelProperty(value = "预告展示时间")
    private String predictTime;
}
