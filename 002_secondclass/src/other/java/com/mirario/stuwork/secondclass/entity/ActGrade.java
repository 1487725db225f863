/*
 * Maps a MyBatis-Plus entity onto table STUWORK_SC_ACT_GRADE, recording a student's grade for a
 * published activity, keyed by studentId and publishId. Each stored field names its column through
 * @TableField. gradeHour is marked exist = false, so it is never read from or written to the table
 * and only travels in memory and JSON. The Long ids and gradeHour are written to JSON as strings
 * by ToStringSerializer, so JavaScript clients do not lose precision on ids beyond 2^53.
 * uploadFileTime uses the pattern "yyyy-MM-dd HH:mm:ss" both when binding request parameters and
 * when reading or writing JSON. Lombok generates the accessors, and equality also compares the
 * fields inherited from BasicEntity.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springblade.core.mp.basic.BasicEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 活动学生成绩表
 *
 */
@Data
@TableName("STUWORK_SC_ACT_GRADE")
@ApiModel(value = "ActGrade对象", description = "活动学生成绩表")
@EqualsAndHashCode(callSuper = true)
@ToString
public class ActGrade extends BasicEntity {

	/**
	 * Java serialization compares this value on deserialization and rejects a stream whose value
	 * differs. Keeping it at 1L means field changes do not by themselves make older serialized
	 * objects unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 学生id
	 */
	@JsonSerialize(using= ToStringSerializer.class)
	@ApiModelProperty(value = "学生id")
	@TableField(value = "STUDENT_ID")
	private Long studentId;

	/**
	 * 所属发布活动ID
	 */
	@JsonSerialize(using= ToStringSerializer.class)
	@ApiModelProperty(value = "所属发布活动ID")
	@TableField(value = "PUBLISH_ID")
	private Long publishId;

	/**
	 * 成绩
	 */
	@ApiModelProperty(value = "成绩")
	@TableField(value = "GRADE_RESULT")
	private String gradeResult;

	/**
	 * 待确认成绩
	 */
	@ApiModelProperty(value = "待确认成绩")
	@TableField(value = "CONFIRM_GRADE_RESULT")
	private String confirmGradeResult;

	/**
	 * 成绩类型
	 */
	@ApiModelProperty(value = "成绩类型")
	@TableField(value = "RESULT_TYPE")
	private String resultType;

	/**
	 * 待确认成绩学时
	 */
	@ApiModelProperty(value = "待确认成绩学时")
	@TableField(value = "CONFIRM_GRADE_HOUR")
	private Double confirmGradeHour;


	/**
	 * 成绩课时
	 */
	@ApiModelProperty(value = "成绩课时")
	@TableField(exist = false)
	@JsonSerialize(using= ToStringSerializer.class)
	private Double gradeHour;

	/**
	 * 数据来源
	 */
	@ApiModelProperty(value = "数据来源")
	@TableField(value = "DATASOURCES")
	private String datasources;

	/**
	 * 状态
	 */
	@ApiModelProperty(value = "状态")
	@TableField(value = "GRADE_STATUS")
	private String gradeStatus;

	/**
	 * 社会实践成绩审核状态
	 */
	@ApiModelProperty(value = "社会实践成绩审核状态")
	@TableField(value = "GRADE_APPROVE_STATUS")
	private String gradeApproveStatus;

	/**
	 * 学时转换规则
	 */
	@ApiModelProperty(value = "学时转换规则")
	@TableField(value = "CHANGE_HOUR")
	private Double changeHour;

	/**
	 * 附件
	 */
	@ApiModelProperty(value = "附件")
	@TableField(value = "FILE_ID")
	private String FileId;

	/**
	 * 上传附件时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "上传附件时间")
	@TableField(value = "UPLOAD_FILE_TIME")
	private Date uploadFileTime;

	/**
	 * 成绩操作状态
	 */
	@ApiModelProperty(value = "成绩操作状态")
	@TableField(value = "OPERATING_STATE")
	private String operatingState;

	/**
	 * 学年
	 */
	@ApiModelProperty(value = "学年")
	@TableField(value = "SCHOOL_YEAR")
	private String schoolYear;
}
