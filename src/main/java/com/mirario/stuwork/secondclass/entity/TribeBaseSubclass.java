/*
 * Maps a named subclass row that belongs to one tribe base record, referenced by
 * tribeBaseManageId, with base fields from TenantBasicEntity. That Long id is written to JSON as a
 * string by ToStringSerializer, so large values stay exact in JavaScript clients.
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
 * 部落小类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_TRIBE_BASE_SUBCLASS")
@ApiModel(value = "TribeBaseSubclass对象", description = "部落小类")
public class TribeBaseSubclass extends TenantBasicEntity {

	private static final long serialVersionUID = 1L;

	/**部落基础管理id*/
	@ApiModelProperty(value = "部落基础管理id")
	@TableField("TRIBE_BASE_MANAGE_ID")
	@JsonSerialize(using = ToStringSerializer.class)
	private Long tribeBaseManageId;

	/**部落小类名称*/
	@ApiModelProperty(value = "部落小类名称")
	@TableField("NAME")
	private String name;

}
