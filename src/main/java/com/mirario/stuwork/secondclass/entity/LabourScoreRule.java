/*
 * Maps one row of STUWORK_SC_LABOUR_SCORE_RULE for the 劳动教育成绩 rules. Tenant and base columns come
 * from TenantBasicEntity. Lombok generates accessors and toString, and its equals and hashCode
 * include the superclass fields. The three Double values are written to JSON as strings rather
 * than numbers, so clients get them back as text.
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
import lombok.ToString;

import org.springblade.core.mp.basic.TenantBasicEntity;

/**
 * 劳动教育成绩
 *
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_LABOUR_SCORE_RULE")
@ApiModel(value = "LabourScoreRule对象", description = "劳动教育成绩")
public class LabourScoreRule extends TenantBasicEntity {

	/**
	 * Java serialization checks this value. The credit fields are boxed Double, so an empty column
	 * or JSON value stays null instead of becoming 0.
	 */
	private static final long serialVersionUID = 1L;

	/**成绩类型*/
	@ApiModelProperty(value = "成绩类型")
	@TableField("SCORE_TYPE")
	private String scoreType;

	/**每学分对应成绩、课时*/
	@ApiModelProperty(value = "每学分对应成绩、课时")
	@TableField("PER_CREDIT")
	@JsonSerialize(using= ToStringSerializer.class)
	private Double perCredit;

	/**学分上限*/
	@ApiModelProperty(value = "学分上限")
	@TableField("CREDIT_LIMIT")
	@JsonSerialize(using= ToStringSerializer.class)
	private Double creditLimit;

	/**培养层次*/
	@ApiModelProperty(value = "培养层次")
	@TableField("TRAINING_LEVEL")
	private String trainingLevel;

	/**合格学分*/
	@ApiModelProperty(value = "合格学分")
	@TableField("PASS_CREDIT")
	@JsonSerialize(using= ToStringSerializer.class)
	private Double passCredit;

}
