/*
 * Holds one student's labour report as a row of STUWORK_SC_LABOUR. The row carries the kind,
 * content, count, school year and proof image of the work, its time with start and end times, and
 * the approval status, opinion, approver id and rejection reason. It extends TenantBasicEntity,
 * and Lombok's equals and hashCode include those inherited fields. MyBatis-Plus maps each field to
 * the named column, while the Jackson, Spring and Swagger annotations shape how the object is
 * bound, serialized and documented in the web layer.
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

import org.springblade.core.mp.basic.TenantBasicEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 *  实体类
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_LABOUR")
@ApiModel(value = "Labour对象", description = "劳动教育")
public class Labour extends TenantBasicEntity {

	/**
	 * The three Date fields use the pattern yyyy-MM-dd HH:mm both when bound from request
	 * parameters and when read from or written to JSON. Input is expected in that layout, and
	 * output drops seconds. The student and approver ids are written as JSON strings so a Long
	 * keeps all its digits in JavaScript clients.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * 学生id
     */
	@ApiModelProperty(value = "学生id")
	@TableField("STUDENT_ID")
	@JsonSerialize(using = ToStringSerializer.class)
    private Long studentId;

    /**
     * 劳动类型
     */
	@ApiModelProperty(value = "劳动类型")
	@TableField("LABOUR_TYPE")
    private String labourType;

    /**
     * 劳动时间
     */
	@ApiModelProperty(value = "劳动时间")
	@TableField("LABOUR_TIME")
	@DateTimeFormat(pattern="yyyy-MM-dd HH:mm")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm")
    private Date labourTime;

    /**
     * 劳动次数
     */
	@ApiModelProperty(value = "劳动次数")
	@TableField("LABOUR_COUNT")
    private Integer labourCount;

    /**
     * 学年
     */
	@ApiModelProperty(value = "学年")
	@TableField("SCHOOL_YEAR")
    private String schoolYear;

    /**
     * 劳动事务
     */
	@ApiModelProperty(value = "劳动事务")
	@TableField("LABOUR_CONTENT")
    private String labourContent;

    /**
     * 证明照片
     */
	@ApiModelProperty(value = "证明照片")
	@TableField("LABOUR_IMG")
    private String labourImg;

    /**
     * 审批状态
     */
	@ApiModelProperty(value = "审批状态")
	@TableField("APPROVE_STATUS")
    private String approveStatus;

    /**
     * 审批意见
     */
	@ApiModelProperty(value = "审批意见")
	@TableField("APPROVE_OPINION")
    private String approveOpinion;

    /**
     * 审批人
     */
	@ApiModelProperty(value = "审批人")
	@TableField("APPROVE_USER")
	@JsonSerialize(using = ToStringSerializer.class)
    private Long approveUser;

    /**
     * 劳动开始时间
     */
	@ApiModelProperty(value = "劳动开始时间")
	@TableField("LABOUR_START_TIME")
	@DateTimeFormat(pattern="yyyy-MM-dd HH:mm")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm")
    private Date labourStartTime;

    /**
     * 劳动结束时间
     */
	@ApiModelProperty(value = "劳动结束时间")
	@TableField("LABOUR_END_TIME")
	@DateTimeFormat(pattern="yyyy-MM-dd HH:mm")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm")
    private Date labourEndTime;

    /**
     * 不通过原因
     */
	@ApiModelProperty(value = "不通过原因")
	@TableField("NO_PASS_REASON")
    private String noPassReason;


}
