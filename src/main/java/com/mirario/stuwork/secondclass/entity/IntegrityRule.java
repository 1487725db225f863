/*
 * MyBatis-Plus entity for STUWORK_SC_INTEGRITY_RULE, one integrity-point rule: a BLACKLIST_RULE_ID
 * value, the trigger condition text, a trigger type code from the
 * second_class_integrity_rule_trigger_type dictionary and an Integer point change. The trigger
 * columns share names and types with IntegrityDetail.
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
 * 诚信分规则表
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_INTEGRITY_RULE")
@ApiModel(value = "IntegrityRule对象", description = "诚信分规则表")
public class IntegrityRule extends BasicEntity {

    /**
     * Constant so serialized instances stay readable after fields change; blacklistRuleId and
     * triggerPoint reach JSON as strings, so a point change of 10 becomes "10".
     */
    private static final long serialVersionUID = 1L;

    /**
     * 黑名单规则ID
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "黑名单规则ID")
    @TableField("BLACKLIST_RULE_ID")
    private Long blacklistRuleId;

    /**
     * 触发条件
     */
    @ApiModelProperty(value = "触发条件")
    @TableField("TRIGGER_CONDITION")
    private String triggerCondition;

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

}
