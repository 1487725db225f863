/*
 * Maps one row of STUWORK_SC_LABOUR_RULE_TL, a rule pairing a training level with a number of
 * reporting school years. The enable flag is kept as a string rather than a number or boolean.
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
 *  实体类
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_LABOUR_RULE_TL")
@ApiModel(value = "LabourRuleTl对象", description = "劳动教育培养层次对应上报次数规则")
public class LabourRuleTl extends BasicEntity {

	/**
	 * Only a null yearTimes goes through NumNullJsonSerializer instead of Jackson's default null
	 * output. Non-null counts are written as ordinary JSON numbers, and the other fields use
	 * default serialization.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * 培养层次
     */
	@ApiModelProperty(value = "培养层次")
	@TableField("TRAINING_LEVEL")
    private String trainingLevel;

    /**
     * 上报学年数
     */
	@ApiModelProperty(value = "上报学年数")
	@TableField("YEAR_TIMES")
	@JsonSerialize(nullsUsing = NumNullJsonSerializer.class)
    private Integer yearTimes;

    /**
     * 是否启用 (1是0否)
     */
	@ApiModelProperty(value = "是否启用 (1是0否)")
	@TableField("IS_ENABLE")
    private String isEnable;


}
