/*
 * MyBatis-Plus entity for STUWORK_SC_GRADE_LEVEL, one selectable result option under the setting
 * whose id is stored in PARENT_ID: a display name, an Integer sort key and the hour value in
 * CHANGE_HOUR. Fields inherited from BasicEntity take part in Lombok's equals and hashCode.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;

/**
 * <p>常态申报项设置-成绩下拉选项 实体类</p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_GRADE_LEVEL")
@ApiModel(value = "GradeLevel对象", description = "常态申报项设置-成绩下拉选项")
public class GradeLevel extends BasicEntity {

    /**
     * Only changeHour goes through ToStringSerializer, so a value of 1.5 reaches JSON as the
     * string "1.5", while parentId and levelSort stay JSON numbers.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 常态申报项设置ID
     */
    @ApiModelProperty(value = "常态申报项设置ID")
    @TableField("PARENT_ID")
    private Long parentId;

    /**
     * 成绩名称
     */
    @ApiModelProperty(value = "成绩名称")
    @TableField("LEVEL_NAME")
    private String levelName;

    /**
     * 成绩排序
     */
    @ApiModelProperty(value = "成绩名称排序")
    @TableField("LEVEL_SORT")
    private Integer levelSort;

    /**
     * 对应学时
     */
    @ApiModelProperty(value = "对应学时")
    @TableField("CHANGE_HOUR")
    @JsonSerialize(using = ToStringSerializer.class)
    private Double changeHour;

}
