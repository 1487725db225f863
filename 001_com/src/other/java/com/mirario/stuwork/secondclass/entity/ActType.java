/*
 * Maps one row of STUWORK_SC_ACT_TYPE, the activity category table, to an object through
 * MyBatis-Plus, with each field bound to its column by @TableField. Lombok's @Data generates the
 * accessors. @EqualsAndHashCode(callSuper = true) also compares the fields inherited from
 * BasicEntity, so two categories with identical own fields but different inherited values are
 * unequal.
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
 * 活动分类表的 实体类 *
 *
 */
@TableName("STUWORK_SC_ACT_TYPE")
@ApiModel(value = "ActType对象", description = "活动分类表")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActType extends BasicEntity {
    /**
     * The Long ids classPid and hourchanheId have no ToStringSerializer, so unlike actId and
     * actTypeId in the sport entities, Jackson writes them as JSON numbers.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 上级活动ID
     */
    @ApiModelProperty(value = "上级活动ID")
    @TableField(value = "CLASS_PID")
    private Long classPid;
    /**
     * 分类名称
     */
    @ApiModelProperty(value = "分类名称")
    @TableField(value = "CLASS_NAME")
    private String className;
    /**
     * 对应表单
     */
    @ApiModelProperty(value = "对应表单")
    @TableField(value = "CLASS_FORM")
    private String classForm;
    /**
     * 成绩类型
     */
    @ApiModelProperty(value = "成绩类型")
    @TableField(value = "CLASS_RESULTTYPE")
    private String classResulttype;
    /**
     * 可发起角色
     */
    @ApiModelProperty(value = "可发起角色")
    @TableField(value = "CLASS_STARTROLE")
    private String classStartrole;
    /**
     * 积分规则ID
     */
    @ApiModelProperty(value = "积分规则ID")
    @TableField(value = "HOURCHANHE_ID")
    private Long hourchanheId;
    /**
     * 分类状态 1启用 0停用
     */
    @ApiModelProperty(value = "分类状态,1启用,0停用")
    @TableField(value = "CLASS_STATUS")
    private Integer classStatus;


}
