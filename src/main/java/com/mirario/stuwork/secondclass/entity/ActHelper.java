/*
 * Records one helper for an activity as a row of STUWORK_SC_ACT_HELPER, pairing the activity ID
 * with the helper's student number. The activity ID is written to JSON as a string so that large
 * Long values keep their precision in JavaScript.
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
 * 活动辅助人
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_HELPER")
@ApiModel(value = "ActHelper对象", description = "活动关联的协作人表")
public class ActHelper extends BasicEntity {

    /**
     * An explicit version keeps this entity's Java serialization stable across recompiles.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 活动ID
     */
    @ApiModelProperty(value = "活动ID")
	@TableField("ACTIVITY_ID")
    @JsonSerialize(using = ToStringSerializer.class)
	private Long activityId;
    
    /**
     * 学号
     */
    @ApiModelProperty(value = "协作人学号")
	@TableField("STUDENT_NO")
	private String studentNo;

}
