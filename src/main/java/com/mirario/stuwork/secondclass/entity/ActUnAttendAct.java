/*
 * Maps one row of STUWORK_SC_ACT_UNATTENDACT, linking a student id to an activity publish id and a
 * blacklist id. Lombok builds the accessors, and equals and hashCode also compare the fields
 * inherited from BasicEntity.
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
 *  实体类
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_UNATTENDACT")
@ApiModel(value = "ActUnAttendAct对象", description = "活动黑名单未参加活动")
public class ActUnAttendAct extends BasicEntity {

	/**
	 * All three ids are written to JSON as strings, so 1234567890123456789 becomes
	 * "1234567890123456789" and JavaScript clients keep the digits beyond 2^53.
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
     * 活动发布id
     */
	@ApiModelProperty(value = "活动发布id")
	@TableField("PUBLISH_ID")
	@JsonSerialize(using = ToStringSerializer.class)
    private Long publishId;

    /**
     * 黑名单id
     */
	@ApiModelProperty(value = "黑名单id")
	@TableField("ACT_BLACKLIST_ID")
	@JsonSerialize(using = ToStringSerializer.class)
    private Long actBlacklistId;


}
