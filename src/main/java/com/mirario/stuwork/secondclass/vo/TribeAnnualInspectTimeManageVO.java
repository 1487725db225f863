/*
 * View object for the tribe annual inspection time records; it adds nothing to the entity and
 * exists so the view layer has its own type.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.TribeAnnualInspectTimeManage;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 部落年检时间管理 视图实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "TribeAnnualInspectTimeManageVO对象", description = "部落年检时间管理")
public class TribeAnnualInspectTimeManageVO extends TribeAnnualInspectTimeManage {

	private static final long serialVersionUID = 1L;

}
