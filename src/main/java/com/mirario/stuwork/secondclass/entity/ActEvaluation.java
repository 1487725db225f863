/*
 * Records one evaluation of an activity as a MyBatis-Plus entity of table
 * STUWORK_SC_ACT_EVALUATION, linking an evaluator to the activity with a score and labels. The
 * shared columns come from BasicEntity.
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
 * @ClassName ActEvaluation
 * @Description 活动评价记录表
 */
@EqualsAndHashCode(callSuper = true)
@Data
@TableName("STUWORK_SC_ACT_EVALUATION")
@ApiModel(value = "ActEvaluation对象", description = "活动评价记录表")
public class ActEvaluation extends BasicEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * The activity is referenced through the PUBLISH_ID column. This id and the evaluator id are
	 * both written to JSON as strings, so long values stay exact.
	 */
	@ApiModelProperty(value = "活动ID")
	@TableField(value = "PUBLISH_ID")
	@JsonSerialize(using= ToStringSerializer.class)
	private Long publishId;
	@ApiModelProperty(value = "评价人ID")
	@TableField(value = "EVALUATOR_ID")
	@JsonSerialize(using= ToStringSerializer.class)
	private Long evaluatorId;
	/**
	 * ToStringSerializer also turns this Double score into a JSON string.
	 */
	@ApiModelProperty(value = "评分")
	@TableField(value = "EVALUATION_SCORE")
	@JsonSerialize(using= ToStringSerializer.class)
	private Double evaluationScore;
	@ApiModelProperty(value = "评价标签")
	@TableField(value = "EVALUATION_LABELS")
	private String evaluationLabels;
}
