/*
 * Maps one row of STUWORK_SC_TRIBE_SZ_TEACHER, which links a tribe (by its ID) to a guide teacher
 * (by staff number). Tenant and base columns come from TenantBasicEntity, and MyBatis-Plus takes
 * column names from each @TableField.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.TenantBasicEntity;

/**
 * 部落指导老师
 */
@EqualsAndHashCode(callSuper = true)
@Data
@TableName("STUWORK_SC_TRIBE_SZ_TEACHER")
@ApiModel(value = "TribeSzGuideTeacher对象", description = "部落思政指导老师(custom示例学院定制)")
public class TribeSzGuideTeacher extends TenantBasicEntity {

	/**
	 * Fixed serialization version, so changing it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 部落ID
	 */
	@ApiModelProperty(value = "部落ID")
	@TableField("TRIBE_ID")
	private Long tribeId;

	/**
	 * 指导老师工号
	 */
	@ApiModelProperty(value = "指导老师工号")
	@TableField("TEACHER_NO")
	private String teacherNo;

}
