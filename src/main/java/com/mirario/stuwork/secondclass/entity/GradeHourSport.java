/*
 * MyBatis-Plus entity for one STUWORK_SC_GRADE_HOUR_SPORT row: a GRADE_HOUR_ID value paired with a
 * CLASS_SPORT_TYPE string, plus the common columns inherited from BasicEntity, which Lombok's
 * generated equals and hashCode also compare.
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
 * <p>
 * 二课学时五育类型表
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_GRADE_HOUR_SPORT")
@ApiModel(value = "GradeHourSport对象", description = "二课学时五育类型表")
public class GradeHourSport extends BasicEntity {

    /**
     * Kept constant for Java serialization; gradeHourId below is sent to JSON as a string, so
     * 64-bit ids keep all their digits in JavaScript clients.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 二课学时ID
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "二课学时id")
    @TableField("GRADE_HOUR_ID")
    private Long gradeHourId;

    /**
     * 五育类型
     */
    @ApiModelProperty(value = "五育类型")
    @TableField("CLASS_SPORT_TYPE")
    private String classSportType;

}
