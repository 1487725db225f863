/*
 * Maps one row of STUWORK_SC_ACT_SPORT through MyBatis-Plus and Lombok-generated accessors; each
 * row pairs one actId with one classSportType string.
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
 * 活动五育类型表的 实体类 *
 *
 */
@TableName("STUWORK_SC_ACT_SPORT")
@ApiModel(value = "ActSport对象", description = "活动五育类型表")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActSport extends BasicEntity {
    /**
     * ToStringSerializer writes actId as a JSON string, so clients that read JSON numbers as
     * doubles keep every digit of ids above 2^53.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 活动ID
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "活动ID")
    @TableField(value = "ACT_ID")
    private Long actId;
    /**
     * 五育类型
     */
    @ApiModelProperty(value = "五育类型")
    @TableField(value = "CLASS_SPORT_TYPE")
    private String classSportType;


}
