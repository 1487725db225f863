/*
 * Maps one row of STUWORK_SC_ACT_TYPE_SPORT through MyBatis-Plus and Lombok, pairing a grade
 * category id with one five-education type string. It has the same shape as ActSport, with
 * actTypeId in place of actId.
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
 * 成绩分类五育类型表的 实体类 *
 *
 */
@TableName("STUWORK_SC_ACT_TYPE_SPORT")
@ApiModel(value = "ActTypeSport对象", description = "成绩分类五育类型表")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActTypeSport extends BasicEntity {
    /**
     * As with ActSport.actId, ToStringSerializer sends actTypeId to clients as a JSON string, so
     * large 64-bit ids keep their precision.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 成绩分类id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "成绩分类id")
    @TableField(value = "ACT_TYPE_ID")
    private Long actTypeId;
    /**
     * 五育类型
     */
    @ApiModelProperty(value = "五育类型")
    @TableField(value = "CLASS_SPORT_TYPE")
    private String classSportType;


}
