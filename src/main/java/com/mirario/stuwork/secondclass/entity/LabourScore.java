/*
 * Maps one row of STUWORK_SC_LABOUR_SCORE, holding a student's labour education results: a theory
 * score plus second-classroom hours for service labour and for production labour. It extends
 * TenantBasicEntity, and Lombok's equals and hashCode also compare the inherited fields.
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

import org.springblade.core.mp.basic.TenantBasicEntity;

/**
 * <p>
 *  劳动教育成绩实体类
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_LABOUR_SCORE")
@ApiModel(value = "LabourScore对象", description = "劳动教育成绩")
public class LabourScore extends TenantBasicEntity {

	/**
	 * The student id and all three Double values are written to JSON as strings through toString,
	 * so 80.0 becomes "80.0" and 2.5 becomes "2.5". Clients must parse these values back into
	 * numbers.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * 学生id
     */
	@ApiModelProperty(value = "学生id")
	@TableField("STUDENT_ID")
	@JsonSerialize(using = ToStringSerializer.class)
    private Long studentId;

    /**
     * 教学理论成绩
     */
	@ApiModelProperty(value = "教学理论成绩")
	@TableField("THEORY_SCORE")
	@JsonSerialize(using = ToStringSerializer.class)
    private Double theoryScore;

    /**
     * 服务性劳动二课学时
     */
	@ApiModelProperty(value = "服务性劳动二课学时")
	@TableField("SERVICE_HOURS")
	@JsonSerialize(using = ToStringSerializer.class)
    private Double serviceHours;

    /**
     * 生产劳动二课学时
     */
	@ApiModelProperty(value = "生产劳动二课学时")
	@TableField("PRODUCTION_HOURS")
	@JsonSerialize(using = ToStringSerializer.class)
    private Double productionHours;


}
