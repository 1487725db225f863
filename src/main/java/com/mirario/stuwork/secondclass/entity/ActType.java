/*
 * Maps a row of STUWORK_SC_ACT_TYPE onto a Lombok bean persisted by MyBatis-Plus, where each row
 * is one activity category. classPid holds another category's id, so the rows form a parent-child
 * tree. The form, five-education type, time, result type and starting roles are stored as opaque
 * strings. hourchanheId points to a scoring rule row.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.springblade.core.mp.basic.BasicEntity;

/**
 *
 * ActType实体类
 *
 */
@Data
@TableName("STUWORK_SC_ACT_TYPE")
@ApiModel(value = "ActType对象", description = "活动分类表")
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class ActType extends BasicEntity {
    /**
     * Neither classPid nor hourchanheId has a ToStringSerializer, so Jackson writes them as JSON
     * numbers, and JavaScript clients round any value above 2^53. classStatus is a boxed Integer,
     * so it can be null as well as 1 or 0, and code that unboxes it must handle that case.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 上级活动ID
     */
    @ApiModelProperty(value = "上级活动ID")
    @TableField("CLASS_PID")
    private Long classPid;

    /**
     * 分类名称
     */
    @ApiModelProperty(value = "分类名称")
    @TableField("CLASS_NAME")
    private String className;

    /**
     * 对应表单
     */
    @ApiModelProperty(value = "对应表单")
    @TableField("CLASS_FORM")
    private String classForm;

    /**
     * 五育类型
     */
    @ApiModelProperty(value = "五育类型")
    @TableField("CLASS_SPORT_TYPE")
    private String classSportType;

    /**
     * 活动时间
     */
    @ApiModelProperty(value = "活动时间")
    @TableField("CLASS_TIMES")
    private String classTimes;

    /**
     * 成绩类型
     */
    @ApiModelProperty(value = "成绩类型")
    @TableField("CLASS_RESULTTYPE")
    private String classResulttype;

    /**
     * 可发起角色
     */
    @ApiModelProperty(value = "可发起角色")
    @TableField("CLASS_STARTROLE")
    private String classStartrole;

    /**
     * 积分规则ID
     */
    @ApiModelProperty(value = "积分规则ID")
    @TableField("HOURCHANHE_ID")
    private Long hourchanheId;

    /**
     * 分类状态 1启用 0停用
     */
    @ApiModelProperty(value = "分类状态,1启用,0停用")
    @TableField("CLASS_STATUS")
    private Integer classStatus;

}
