/*
 * Carries a tribe member record plus extra filter and display fields. It adds a quick-search key,
 * column and tribe-type ids, and student, department, major, class and position names to the
 * inherited entity columns. Lombok @Data generates the accessors, and @EqualsAndHashCode(callSuper
 * = true) makes equality also compare the inherited entity fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.TribeMemberManage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 实体VO
 *
 */
@Data
@ApiModel(value = "TribeMemberManageVO对象", description = "部落成员管理")
@EqualsAndHashCode(callSuper = true)
public class TribeMemberManageVO extends TribeMemberManage {

	/**
	 * Java serialization compares this value when an instance is read back, so changing it breaks
	 * reading forms written earlier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 快捷查询参数
	 */
	@ApiModelProperty(value = "快捷查询")
	private String queryKey;

	/**
	 * 栏目id
	 */
	@ApiModelProperty(value = "栏目")
	private String columnId;

	/**
	 * 部落类型id
	 */
	@ApiModelProperty(value = "部落类型")
	private String tribeTypeId;


	/**
	 * 姓名
	 */
	@ApiModelProperty(value = "姓名")
	private String studentName;

	/**
	 * 部门名称
	 */
	@ApiModelProperty(value = "部门名称")
	private String deptName;

	/**
	 * 专业名称
	 */
	@ApiModelProperty(value = "专业名称")
	private String majorName;

	/**
	 * 班级名称
	 */
	@ApiModelProperty(value = "班级名称")
	private String className;

	/**
	 * 加入/离开时间
	 */
	@ApiModelProperty(value = "加入/离开时间")
	private String joinLeaveDate;

	/**
	 * 职位名称
	 */
	@ApiModelProperty(value = "职位名称")
	private String positionName;

	/**
	 * 平台：PC端：PC, 移动端：mobile
	 */
	@ApiModelProperty(value = "平台：PC端：PC, 移动端：mobile")
	private String platform;

}
