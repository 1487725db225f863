/*
 * Maps one row of STUWORK_SC_ACT_SUBJECT, a themed topic, through MyBatis-Plus column mappings and
 * Lombok. Most fields come in pairs: a flag saying whether the topic covers activity categories,
 * levels, five-education types or departments, followed by a string with the covered values. The
 * remaining fields hold a picture and its type, an activity list and a sort number.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;

/**
 * 活动主题表的 实体类 *
 *
 */
@TableName("STUWORK_SC_ACT_SUBJECT")
@ApiModel(value = "actSubject对象", description = "活动主题表")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActSubject extends BasicEntity {
    /**
     * ifActType is an Integer while ifActLevel, ifSportType and ifDepartments are Strings, so code
     * that sets or tests these flags must use the matching type. This class imposes no structure
     * on the list fields, which are plain strings. subjectSort is boxed and may be null, so any
     * ordering by it has to handle null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 专题名称
     */
    @ApiModelProperty(value = "专题名称")
    @TableField(value = "SUBJECT_NAME")
    private String subjectName;
    /**
     * 专题图片
     */
    @ApiModelProperty(value = "专题图片")
    @TableField(value = "SUBJECT_PICTURE")
    private String subjectPicture;
    /**
     * 专题图片类型
     */
    @ApiModelProperty(value = "专题图片类型")
    @TableField(value = "PICTURE_TYPE")
    private String pictureType;
    /**
     * 是否包含活动分类
     */
    @ApiModelProperty(value = "是否包含活动分类")
    @TableField(value = "if_act_type")
    private Integer ifActType;
    /**
     * 包含的活动分类
     */
    @ApiModelProperty(value = "包含的活动分类")
    @TableField(value = "ACT_TYPE")
    private String actType;
    /**
     * 是否包含活动级别
     */
    @ApiModelProperty(value = "是否包含活动级别")
    @TableField(value = "IF_ACT_LEVEL")
    private String ifActLevel;
    /**
     * 包含的活动级别
     */
    @ApiModelProperty(value = "包含的活动级别")
    @TableField(value = "ACT_LEVEL")
    private String actLevel;
    /**
     * 是否包含五育
     */
    @ApiModelProperty(value = "是否包含五育")
    @TableField(value = "IF_SPORT_TYPE")
    private String ifSportType;
    /**
     * 包含的五育
     */
    @ApiModelProperty(value = "包含的五育")
    @TableField(value = "SPORT_TYPE")
    private String sportType;
    /**
     * 是否包含学院
     */
    @ApiModelProperty(value = "是否包含学院")
    @TableField(value = "IF_DEPARTMENTS")
    private String ifDepartments;
    /**
     * 包含的学院
     */
    @ApiModelProperty(value = "包含的学院")
    @TableField(value = "DEPARTMENTS")
    private String departments;
    /**
     * 包含的活动
     */
    @ApiModelProperty(value = "包含的活动")
    @TableField(value = "ACTIVITIES")
    private String activities;
    /**
     * 专题排序
     */
    @ApiModelProperty(value = "专题排序")
    @TableField(value = "SUBJECT_SORT")
    private Integer subjectSort;


}
