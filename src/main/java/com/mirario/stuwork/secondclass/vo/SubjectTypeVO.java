/*
 * Carries one row of a subject listing, which can describe a plan, an activity or a
 * self-declaration, between services and API responses. Lombok's @Data generates the accessors,
 * and because the class extends BasicEntity, the generated equals and hashCode also compare the
 * inherited fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 主题下对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "主题下对象", description = "主题主题下模块对象")
public class SubjectTypeVO extends BasicEntity {

    /**
     * Fixed at 1L so serialized forms stay compatible across recompiles unless this value is
     * changed.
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
     * Held as a String, so checks against the codes 1, 2 and 3 must use string equality, not
     * numeric comparison.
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

    /**
     * DateTimeFormat applies when binding request parameters and JsonFormat when Jackson
     * serializes. Both carry the same pattern, so change them together to keep input and output
     * formats matching.
     */
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "开始时间")
    private Date startTime;

    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "结束时间")
    private Date endTime;

    @ApiModelProperty(value = "活动详细地址")
    private String activityPlaceDetail;


    /**
     * The count is stored as a String, not a number, so arithmetic on it needs parsing first.
     */
    @ApiModelProperty(value = "规划包含活动数量")
    private String activityNumber;

    @ApiModelProperty(value = "是否为精品")
    private String isBoutique;

    @ApiModelProperty(value = "活动宣传图")
    private String activityPicture;

    @ApiModelProperty(value = "（活动、常态申报、方案）介绍")
    private String introduce;


    /**
     * These hold raw IDs. Nothing in this class resolves them to names the way departmentsName
     * provides one.
     */
    @ApiModelProperty(value = "学院ID(台科定制字段)")
    private Long deptId;

    @ApiModelProperty(value = "班级ID(台科定制字段)")
    private Long classId;

    @ApiModelProperty(value = "部落ID(台科定制字段)")
    private Long tribeId;

    @ApiModelProperty(value = "是否必修")
    private String isRequired;

    /**
     * Integer rather than int, so this and applyLimit can be null when not filled in. isToLimit is
     * a separate field and is not derived from them here.
     */
    @ApiModelProperty(value = "已报名人数")
    private Integer alreadyEntryNum;

    @ApiModelProperty(value = "报名上限")
    private Integer applyLimit;

    @ApiModelProperty(value = "是否报满")
    private String isToLimit;


    /**
     * This registration window is kept apart from startTime and endTime, which bound the activity
     * itself.
     */
    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "活动报名开始时间")
    private Date activityApplyStartTime;

    @DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "活动报名结束时间")
    private Date activityApplyEndTime;




}
