/*
 * Holds one entry shown under a subject (a plan, an activity or a self-declaration) as a single
 * flat bean on top of BasicEntity, so one type serves all three kinds. Lombok generates accessors,
 * and equality also compares the inherited BasicEntity fields. Times, counts and flags are kept as
 * strings, and activity type, level and five-education category each come as an ID paired with a
 * display name.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.springblade.core.mp.basic.BasicEntity;

/**
 * @Description 主题下对象
 */
@Data
@ApiModel(value = "主题下对象", description = "主题主题下模块对象")
@EqualsAndHashCode(callSuper = true)
@ToString
public class SubjectTypeVO extends BasicEntity {

    /**
     * Fixed serial version, so serialized forms stay compatible as long as it is left unchanged.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "规划ID")
    private Long planId;
    @ApiModelProperty(value = "自主申报ID")
    private Long declarationId;
    @ApiModelProperty(value = "批次ID")
    private Long publishId;
    @ApiModelProperty(value = "活动ID")
    private Long activityId;
    /**
     * Stored as a string, so compare against "1", "2" or "3" rather than numbers.
     */
    @ApiModelProperty(value = "类型,规划1;活动2;自主申报3")
    private String subjectType;
    @ApiModelProperty(value = "活动类型ID")
    private String actType;
    @ApiModelProperty(value = "活动类型")
    private String actTypeName;
    @ApiModelProperty(value = "活动级别ID")
    private String actLevel;
    @ApiModelProperty(value = "活动级别")
    private String actLevelName;
    @ApiModelProperty(value = "五育ID")
    private String sportType;
    @ApiModelProperty(value = "五育")
    private String sportTypeName;
    @ApiModelProperty(value = "学院")
    private String departmentsName;
    @ApiModelProperty(value = "活动、自主申报、方案-名称")
    private String name;
    @ApiModelProperty(value = "开始时间")
    private String startTime;
    @ApiModelProperty(value = "结束时间")
    private String endTime;
    @ApiModelProperty(value = "活动详细地址")
    private String activityPlaceDetail;
    /**
     * A count held as text; parse it before doing arithmetic.
     */
    @ApiModelProperty(value = "规划包含活动数量")
    private String activityNumber;
    @ApiModelProperty(value = "是否为精品")
    private String isBoutique;
    @ApiModelProperty(value = "活动宣传图")
    private String activityPicture;
    @ApiModelProperty(value = "（活动、常态申报、方案）介绍")
    private String introduce;
}
