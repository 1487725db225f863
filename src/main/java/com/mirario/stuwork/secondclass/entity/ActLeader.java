/*
 * Maps rows of STUWORK_SC_ACT_LEADER, each holding an organization, its type, a project level and
 * a leader's staff number, all as plain string columns with Lombok-generated accessors.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;

/**
 * With callSuper = true, equals and hashCode also weigh the BasicEntity fields, so two rows with
 * identical organization and leader data but different base fields are unequal.
 */
@TableName("STUWORK_SC_ACT_LEADER")
@Data
@ApiModel(value = "ActLeader对象", description = "ActLeader对象")
@EqualsAndHashCode(callSuper = true)
public class ActLeader extends BasicEntity {
    private static final long serialVersionUID = 1L;

    /**
     * 组织机构
     */
    @ApiModelProperty(value = "组织机构")
    @TableField(value = "ORGANIZATION")
    private String organization;

    /**
     * 组织机构类别
     */
    @ApiModelProperty(value = "组织机构类别")
    @TableField(value = "ORGANIZATION_TYPE")
    private String organizationType;

    /**
     * 负责项目级别
     */
    @ApiModelProperty(value = "负责项目级别")
    @TableField(value = "PROJECT_LEVEL")
    private String projectLevel;

    /**
     * 负责人工号
     */
    @ApiModelProperty(value = "负责人工号")
    @TableField(value = "LEADER_NUMBER")
    private String leaderNumber;
}
