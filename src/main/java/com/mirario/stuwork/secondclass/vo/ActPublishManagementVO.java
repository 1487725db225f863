/*
 * Carries an activity-publish record for a management view: it inherits every ActPublish field and
 * adds display strings, with times as text, plus a release time written in one fixed date-time
 * pattern.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.mirario.stuwork.secondclass.entity.ActPublish;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.format.annotation.DateTimeFormat;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "ActPublishManagementVO对象", description = "活动发布管理")
public class ActPublishManagementVO extends ActPublish {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "活动时间")
    private String activityTime;

    @ApiModelProperty(value = "活动报名方式名称")
    private String applyTypeName;

    @ApiModelProperty(value = "活动签到方式名称")
    private String signMethodName;

    @ApiModelProperty(value = "签到时间")
    private String signTime;

    @ApiModelProperty(value = "签退时间")
    private String signOffTime;

    /**
     * Spring uses this pattern when binding request parameters, and Jackson uses it for JSON.
     */
    @ApiModelProperty(value = "发布时间")
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date releaseTime;

}
