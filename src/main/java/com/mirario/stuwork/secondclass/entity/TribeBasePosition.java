/*
 * Maps one row of STUWORK_SC_TRIBE_BASE_POSITION: a named position that belongs to one
 * TribeBaseManage record through tribeBaseManageId. Tenant and base columns are inherited from
 * TenantBasicEntity.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springblade.core.mp.basic.TenantBasicEntity;

/**
 * 部落基础职位设置
 *
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_TRIBE_BASE_POSITION")
@ApiModel(value = "TribeBasePosition对象", description = "部落基础职位设置")
public class TribeBasePosition extends TenantBasicEntity {

	/**
	 * tribeBaseManageId is a primitive long, so it can never be null; an object whose id was not
	 * set carries 0.
	 */
	private static final long serialVersionUID = 1L;

	/**部落基础管理id*/
	@ApiModelProperty(value = "部落基础管理id")
	@TableField("TRIBE_BASE_MANAGE_ID")
	private long tribeBaseManageId;

	/**部落职位名称*/
	@ApiModelProperty(value = "部落职位名称")
	@TableField("NAME")
	private String name;

	/**是否组织负责人*/
	@ApiModelProperty(value = "部落职位名称")
	@TableField("IS_ORGANIZE_LEADER")
	private String isOrganizeLeader;

}
