/*
 * MyBatis-Plus entity for STUWORK_SC_INTEGRITY_DETAIL, one row per recorded integrity-point change
 * for a student: the trigger type, the Integer point change, the condition text and a PUBLISH_ID
 * value. Its TRIGGER_TYPE, TRIGGER_POINT and TRIGGER_CONDITION columns mirror those of
 * IntegrityRule, and triggerType takes codes from the same
 * second_class_integrity_rule_trigger_type dictionary.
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
 * 诚信分变更明细
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_INTEGRITY_DETAIL")
@ApiModel(value = "IntegrityDetail对象", description = "诚信分变更明细")
public class IntegrityDetail extends BasicEntity {

    /**
     * The Long ids and triggerPoint are all serialized by Jackson as strings, so a point change of
     * 3 becomes "3", while a null field is still written as JSON null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 学生ID
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "学生ID")
    @TableField("STUDENT_ID")
    private Long studentId;

    /**
     * 触发类型
     */
    @ApiModelProperty(value = "触发类型（业务字典second_class_integrity_rule_trigger_type）")
    @TableField("TRIGGER_TYPE")
    private String triggerType;

    /**
     * 增减分数
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "增减分数")
    @TableField("TRIGGER_POINT")
    private Integer triggerPoint;

    /**
     * 触发条件
     */
    @ApiModelProperty(value = "触发条件")
    @TableField("TRIGGER_CONDITION")
    private String triggerCondition;

    /**
     * 活动发布ID
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "活动发布ID")
    @TableField("PUBLISH_ID")
    private Long publishId;

}
