/*
 * Maps one row of the STUWORK_SC_NORMAL_DECLARATION table, the settings for a declaration
 * entrance, to a MyBatis-Plus entity. Lombok generates its accessors, equals and hashCode, and
 * equality also counts the fields inherited from BasicEntity. Each field names its column
 * explicitly through TableField.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.BasicEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 * 常态申报项设置表
 * </p>
 *
 */
@Data
@TableName("STUWORK_SC_NORMAL_DECLARATION")
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "NormalDeclaration对象", description = "常态申报项设置表")
public class NormalDeclaration extends BasicEntity {

	/**
	 * Fixed serialization version for the entity.
	 */
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "分类ID")
	@TableField(value = "ACT_TYPE_ID")
	private Long actTypeId;

	@ApiModelProperty(value = "入口名称")
	@TableField(value = "ENTRANCE_NAME")
	private String entranceName;

	/**
	 * Holds a code from the second_class_entrance_open_state dictionary as plain text, not an
	 * enum, so this class does not check the value.
	 */
	@ApiModelProperty(value = "入口开放状态,业务字典second_class_entrance_open_state")
	@TableField(value = "ENTRANCE_OPEN_STATE")
	private String entranceOpenState;

	/**
	 * DateTimeFormat parses form and query input and JsonFormat governs JSON in both directions,
	 * with the same second-precision pattern, so any milliseconds are dropped when written to
	 * JSON.
	 */
	@ApiModelProperty(value = "入口开启时间")
	@TableField(value = "ENTRANCE_OPEN_TIME")
	@DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
	private Date entranceOpenTime;

	/**
	 * Uses the same two patterns as the opening time; nothing here checks that it falls after the
	 * opening time.
	 */
	@ApiModelProperty(value = "入口关闭时间")
	@TableField(value = "ENTRANCE_CLOSE_TIME")
	@DateTimeFormat(pattern="yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern="yyyy-MM-dd HH:mm:ss")
	private Date entranceCloseTime;

	/**
	 * Dictionary code from second_class_entrance_open_position, kept next to the numeric
	 * entranceOpenPosition below.
	 */
	@ApiModelProperty(value = "入口开放位置类型,业务字典second_class_entrance_open_position")
	@TableField(value = "ENTRANCE_OPEN_POSITION_TYPE")
	private String entranceOpenPositionType;

	@ApiModelProperty(value = "入口开放位置")
	@TableField(value = "ENTRANCE_OPEN_POSITION")
	private Long entranceOpenPosition;

	/**
	 * Text code from the second_class_grade_add_type dictionary.
	 */
	@ApiModelProperty(value = "成绩申报方式,业务字典second_class_grade_add_type")
	@TableField(value = "GRADE_ADD_TYPE")
	private String gradeAddType;

	@ApiModelProperty(value = "审核人")
	@TableField(value = "APPROVER")
	private String approver;

	@ApiModelProperty(value = "申报详情")
	@TableField(value = "DETAIL")
	private String detail;

	@ApiModelProperty(value = "申报项入口图标")
	@TableField(value = "ENTRANCE_PICTURE")
	private String entrancePicture;

	/**
	 * Stored as a string flag rather than a boolean.
	 */
	@ApiModelProperty(value = "是否必修")
	@TableField(value = "IS_REQUIRED")
	private String isRequired;

}
