/*
 * Extends the ActType entity with API-only fields: a quick-query keyword, display names, a form
 * URL, an activity level, a filter flag and a permission value. Lombok builds the accessors, and
 * equals and hashCode also compare the inherited entity fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value="ActTypeVO对象", description="活动分类表")
public class ActTypeVO extends ActType {

	private static final long serialVersionUID = 1L;
	@ApiModelProperty("快捷查询关键字")
	private String queryKey;
	@ApiModelProperty("可发起角色名称")
	private String classStartroleName;
	@ApiModelProperty("表单对应地址")
	private String classFormUrl;
	@ApiModelProperty("五育类型名称")
	private String classSportTypeName;
	@ApiModelProperty("活动级别")
	private String actLevel;
	@ApiModelProperty("活动级别名称")
	private String actLevelName;
	/**
	 * Held as a String; its description says "1" means filter and "0" means do not.
	 */
	@ApiModelProperty("是否过滤1是0否")
	private String isFilter;
	@ApiModelProperty("数据权限")
	private String auth;
}
