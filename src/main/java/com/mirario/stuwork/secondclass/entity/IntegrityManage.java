/*
 * MyBatis-Plus entity for STUWORK_SC_INTEGRITY_MANAGE, holding a student's integrity points as an
 * Integer in INTEGRITY_POINTS next to the STUDENT_ID value; inherited BasicEntity fields count in
 * Lombok's equals and hashCode.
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
 * 诚信分管理
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_INTEGRITY_MANAGE")
@ApiModel(value = "IntegrityManage对象", description = "诚信分管理")
public class IntegrityManage extends BasicEntity {

    /**
     * Both fields use ToStringSerializer, so a score of 80 is sent to JSON as "80" and clients
     * must parse it back into a number.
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
     * 诚信分
     */
    @JsonSerialize(using = ToStringSerializer.class)
    @ApiModelProperty(value = "诚信分")
    @TableField("INTEGRITY_POINTS")
    private Integer integrityPoints;

}
