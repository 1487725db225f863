/*
 * Tree node for activity-category query conditions, nesting children of the same type and keeping
 * ids as Strings.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 活动分类树节点（查询条件用），id 和 classPid 为字符串，根节点 classPid 为 "0"
 */
@Data
@ApiModel(value = "ActType4Query对象", description = "活动分类树节点")
public class ActType4Query implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "主键")
	private String id;

	@ApiModelProperty(value = "上级活动ID")
	private String classPid;

	@ApiModelProperty(value = "分类名称")
	private String className;

	/**
	 * Nested nodes of the same type, so one root carries its whole subtree.
	 */
	@ApiModelProperty(value = "子节点")
	private List<ActType4Query> children;
}
