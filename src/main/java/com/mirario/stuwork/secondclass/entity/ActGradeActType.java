/*
 * Maps a row of STUWORK_SC_ACT_GRADE_ACTTYPE, pairing one grade item id with one activity category
 * id. ActGradeItem holds a list of these in actTypeList, which is filled outside the table
 * mapping.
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
 *  活动成绩项-活动类型表实体类
 * </p>
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_GRADE_ACTTYPE")
@ApiModel(value = "ActGradeActType对象", description = "活动成绩项-活动类型表实体类")
public class ActGradeActType extends BasicEntity {

    private static final long serialVersionUID = 1L;

    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "成绩项id")
    @TableField("GRADE_ITEM_ID")
    private Long gradeItemId;

    /**
     * Column ACTIVITY_CATEGORY stores a Long id, which is also serialized as a string so that
     * large values keep every digit.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "活动类别id")
    @TableField("ACTIVITY_CATEGORY")
    private Long activityCategory;

}
