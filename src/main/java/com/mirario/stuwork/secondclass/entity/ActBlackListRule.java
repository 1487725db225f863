/*
 * Maps one row of the STUWORK_SC_ACT_BLACKLIST_RULE table through MyBatis-Plus and holds activity
 * blacklist thresholds: a no-show count within one day window, a leave count within another, a
 * statistics delay, a ban length and an integrity-point minimum. Lombok generates the accessors,
 * and equals/hashCode also compare the BasicEntity fields.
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
 * 活动黑名单规则
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_BLACKLIST_RULE")
@ApiModel(value = "ActBlackListRule对象", description = "活动黑名单规则")
public class ActBlackListRule extends BasicEntity {

    /**
     * Fixed so serialized instances stay compatible while the field layout stays the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ToStringSerializer writes the number as a JSON string, e.g. 7 becomes "7", so JavaScript
     * clients keep full Long precision.
     */
    @ApiModelProperty(value = "统计延迟天数")
    @TableField("STATISTICS_DELAY_DAYS")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long statisticsDelayDays;

    @ApiModelProperty(value = "统计天数（报名未参加）")
    @TableField("STATISTICS_DAYS")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long statisticsDays;

    /**
     * Read together with statisticsDays, which is the window this count refers to.
     */
    @ApiModelProperty(value = "报名未参加次数")
    @TableField("ENROLLED_UNATTEND_FREQUENCY")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long enrolledUnattendFrequency;

    @ApiModelProperty(value = "无法报名活动天数")
    @TableField("UNENROLL_ACT_DAYS")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long unenrollActDays;

    @ApiModelProperty(value = "统计天数（请假）")
    @TableField("LEAVE_STATISTICS_DAYS")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long leaveStatisticsDays;

    /**
     * Read together with leaveStatisticsDays, which is its own window, separate from the no-show
     * one.
     */
    @ApiModelProperty(value = "请假次数")
    @TableField("LEAVE_FREQUENCY")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long leaveFrequency;

    /**
     * Stored as a String code from the yes_no dictionary, not as a Boolean.
     */
    @ApiModelProperty(value = "是否启用诚信分（系统字典yes_no）")
    @TableField("IS_INTEGRITY_POINTS")
    private String isIntegrityPoints;

    /**
     * Although this is an Integer, it is also emitted as a string, e.g. 60 becomes "60".
     */
    @ApiModelProperty(value = "允许参加活动的最低诚信分")
    @TableField("MIN_INTEGRITY_POINTS")
    @JsonSerialize(using = ToStringSerializer.class)
    private Integer minIntegrityPoints;

}
