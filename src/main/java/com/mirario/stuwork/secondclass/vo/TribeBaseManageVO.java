/*
 * View object for the tribe base settings; it adds no fields to the entity and serves as the
 * view-layer type.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.TribeBaseManage;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 部落基础设置 视图实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "TribeBaseManageVO对象", description = "部落基础设置")
public class TribeBaseManageVO extends TribeBaseManage {

	private static final long serialVersionUID = 1L;

}
