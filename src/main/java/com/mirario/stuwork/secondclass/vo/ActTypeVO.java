/*
 * Adds display and query fields to the activity category entity: resolved names, a search key,
 * filter and data-permission flags, four numeric rule values and child categories of the same
 * type, so categories can be sent as a tree. Lombok writes the accessors, and equals and hashCode
 * also compare the inherited entity fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.entity.ActTypeSport;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 活动分类表
 */
@ApiModel(value = "ActTypeVO对象", description = "活动分类表")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActTypeVO extends ActType {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "快捷查询关键字")
    private String queryKey;

    @ApiModelProperty(value = "可发起角色名称")
    private String classStartroleName;

    @ApiModelProperty(value = "表单对应地址")
    private String classFormUrl;

    @ApiModelProperty(value = "五育类型名称")
    private String classSportTypeName;

    @ApiModelProperty(value = "活动级别")
    private String actLevel;

    @ApiModelProperty(value = "活动级别名称")
    private String actLevelName;

    @ApiModelProperty(value = "是否过滤1是0否")
    private String isFilter;

    @ApiModelProperty(value = "数据权限")
    private String auth;

    /**
     * Several sport types packed into one comma-separated string.
     */
    @ApiModelProperty(value = "逗号拼接的五育类型")
    private String classSportTypes;

    @ApiModelProperty(value = "成绩分类五育类型表")
    private List<ActTypeSport> actTypeSportList;

    @ApiModelProperty(value = "校级规则")
    private Double schoolRule;

    @ApiModelProperty(value = "院级规则")
    private Double collegeRule;

    @ApiModelProperty(value = "班级规则")
    private Double classRule;

    @ApiModelProperty(value = "社团规则")
    private Double tribeRule;

    private String isLeaf;
    /**
     * Package-private, yet Lombok still generates its getter and setter; each child can hold its
     * own leafs, so the nesting has no fixed depth.
     */
    List<ActTypeVO> leafs;
}
