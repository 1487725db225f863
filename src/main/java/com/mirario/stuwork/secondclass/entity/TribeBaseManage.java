/*
 * Maps one row of STUWORK_SC_TRIBE_BASE_MANAGE, with tenant and base columns inherited from
 * TenantBasicEntity. The two lists are marked exist = false, so MyBatis-Plus leaves them out of
 * the SQL it generates; anything that needs positions or subclasses must load and set them
 * separately. TribeBasePosition rows point back to a row of this table through their
 * TRIBE_BASE_MANAGE_ID column.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.mirario.stuwork.secondclass.vo.TribeBasePositionVO;
import com.mirario.stuwork.secondclass.vo.TribeBaseSubclassVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springblade.core.mp.basic.TenantBasicEntity;

/**
 * 部落基础设置
 *
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_TRIBE_BASE_MANAGE")
@ApiModel(value = "TribeBaseManage对象", description = "部落基础设置")
public class TribeBaseManage extends TenantBasicEntity {

	private static final long serialVersionUID = 1L;

	/**部落类型*/
	@ApiModelProperty(value = "部落类型")
	@TableField("TRIBE_TYPE")
	private String tribeType;

	/**学生加入部落数*/
	@ApiModelProperty(value = "学生加入部落数")
	@TableField("STUDENT_JOIN_TRIBE_NUM")
	private String studentJoinTribeNum;

	/**老师指导部落数*/
	@ApiModelProperty(value = "老师指导部落数")
	@TableField("TEACHER_GUIDE_TRIBE_NUM")
	private String teacherGuideTribeNum;

	/**职位设置*/
	@ApiModelProperty(value = "职位设置")
	@TableField(exist = false)
	private List<TribeBasePositionVO> tribePositions;

	/**部落小类*/
	@ApiModelProperty(value = "部落小类")
	@TableField(exist = false)
	private List<TribeBaseSubclassVO> tribeSubclasses;

	/**是否启用*/
	@ApiModelProperty(value = "是否启用")
	@TableField("IS_ENABLED")
	private String isEnabled;

}
