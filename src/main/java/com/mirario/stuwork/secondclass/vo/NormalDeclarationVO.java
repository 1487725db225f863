/*
 * Extends the regular declaration item entity with its category name, grade dropdown options,
 * approver number, sport types, subject and the filled-in values: a typed grade, typed hours and a
 * selected grade. Lombok generates accessors, and equals and hashCode include the entity's own
 * fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.mirario.stuwork.secondclass.entity.GradeLevel;
import com.mirario.stuwork.secondclass.entity.NormalDeclaration;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 常态申报项设置表
 */
@ApiModel(value = "NormalDeclarationVO对象", description = "常态申报项设置表")
@Data
@EqualsAndHashCode(callSuper = true)
public class NormalDeclarationVO extends NormalDeclaration {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "分类名称")
    private String actTypeName;

    @ApiModelProperty(value = "成绩下拉选项")
    private List<GradeLevel> gradeLevelList;

    @ApiModelProperty(value = "审核人工号")
    private String approverNo;

    @ApiModelProperty(value = "手填成绩")
    private String writeGrade;

    @ApiModelProperty(value = "手填学时")
    @JsonSerialize(using = ToStringSerializer.class)
    private Double writeHour;

    @ApiModelProperty(value = "下拉成绩")
    private String selectGrade;

    /**
     * Several sport types joined by commas in one string.
     */
    @ApiModelProperty(value = "逗号拼接的五育类型")
    private String sportTypes;

    @ApiModelProperty(value = "五育类型名称")
    private String sportTypeName;

    @ApiModelProperty(value = "主题")
    private String subject;
}
