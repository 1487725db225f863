/*
 * Records one helper attached to an activity publication as a row of STUWORK_SC_ACT_PUB_HELPER,
 * pairing the publish ID with the helper's student number. The publish ID is serialized to JSON as
 * a string, which keeps large Long values exact for JavaScript clients.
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
 * 
 * <p>
 *  活动发布关联协作人
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_PUB_HELPER")
@ApiModel(value = "ActPubHelper对象", description = "活动发布关联的协作人")
public class ActPubHelper extends BasicEntity {

    /**
     * Pinned to 1 so serialized instances remain readable as long as the class changes only in
     * compatible ways.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 活动发布ID
     */
    @ApiModelProperty(value = "活动发布ID")
	@TableField("PUBLISH_ID")
    @JsonSerialize(using = ToStringSerializer.class)
	private Long publishId;
    
    /**
     * 协作人学号
     */
    @ApiModelProperty(value = "协作人学号")
	@TableField("STUDENT_NO")
	private String studentNo;

}
