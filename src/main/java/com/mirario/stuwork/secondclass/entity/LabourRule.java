/*
 * Maps a labour-education rule row: a rule type code and a pass count, plus base fields from
 * BasicEntity, each column named explicitly. The pass count is an Integer and so can be null. When
 * it is, JSON output goes through NumNullJsonSerializer instead of Jackson's default null writing.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;
import org.springblade.core.mp.basic.NumNullJsonSerializer;

/**
 * <p>
 *  劳动教育规则配置表
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_LABOUR_RULE")
@ApiModel(value = "LabourRule对象", description = "劳动教育规则")
public class LabourRule extends BasicEntity {

	private static final long serialVersionUID = 1L;

    /**
     * 劳动类型（业务字典 second_class_labour_type）
     */
	@ApiModelProperty(value = "劳动类型")
	@TableField("RULE_TYPE")
    private String ruleType;

    /**
     * 合格次数
     */
	@ApiModelProperty(value = "合格次数")
	@TableField("PASS_COUNT")
	@JsonSerialize(nullsUsing = NumNullJsonSerializer.class)
    private Integer passCount;

}
