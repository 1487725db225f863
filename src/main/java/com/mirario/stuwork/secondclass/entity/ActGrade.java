/*
 * Maps one student's grade record for a published activity to the STUWORK_SC_ACT_GRADE table
 * through MyBatis-Plus, on top of the shared columns that BasicEntity supplies. Lombok generates
 * the accessors, and equals/hashCode also compare the inherited fields because callSuper is true.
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

import org.springblade.core.mp.basic.BasicEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * @description: 活动学生成绩表
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_ACT_GRADE")
@ApiModel(value = "ActGrade对象", description = "活动学生成绩表")
public class ActGrade extends BasicEntity {
    private static final long serialVersionUID = 1L;

    /**
     * The ID is written to JSON as a string rather than a number, so clients read the full Long
     * value unchanged.
     */
    @ApiModelProperty(value = "学生id")
    @TableField("STUDENT_ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long studentId;

    @ApiModelProperty(value = "所属发布活动ID")
    @TableField("PUBLISH_ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long publishId;

    @ApiModelProperty(value = "成绩")
    @TableField("GRADE_RESULT")
    private String gradeResult;

    /**
     * This field and confirmGradeHour hold a pending value kept beside the current grade and hour,
     * so the two can differ until a separate step reconciles them.
     */
    @ApiModelProperty(value = "待确认成绩")
    @TableField("CONFIRM_GRADE_RESULT")
    private String confirmGradeResult;

    @ApiModelProperty(value = "成绩类型")
    @TableField("RESULT_TYPE")
    private String resultType;

    @ApiModelProperty(value = "待确认成绩学时")
    @TableField("CONFIRM_GRADE_HOUR")
    private Double confirmGradeHour;

    /**
     * Because exist is false, MyBatis-Plus leaves this out of the table mapping, so it is neither
     * stored nor filled by default queries. It is also the one Double that is serialized as a JSON
     * string.
     */
    @ApiModelProperty(value = "成绩课时")
    @TableField(exist = false)
    @JsonSerialize(using = ToStringSerializer.class)
    private Double gradeHour;

    @ApiModelProperty(value = "数据来源")
    @TableField("DATASOURCES")
    private String datasources;

    @ApiModelProperty(value = "状态")
    @TableField("GRADE_STATUS")
    private String gradeStatus;

    @ApiModelProperty(value = "社会实践成绩审核状态")
    @TableField("GRADE_APPROVE_STATUS")
    private String gradeApproveStatus;

    @ApiModelProperty(value = "学时转换规则")
    @TableField("CHANGE_HOUR")
    private Double changeHour;

    @ApiModelProperty(value = "附件")
    @TableField("FILE_ID")
    private String FileId;

    /**
     * The same pattern drives Spring form binding and Jackson JSON, so both inputs and outputs use
     * one date-time text format.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @ApiModelProperty(value = "上传附件时间")
    @TableField("UPLOAD_FILE_TIME")
    private Date uploadFileTime;

    @ApiModelProperty(value = "成绩操作状态")
    @TableField("OPERATING_STATE")
    private String operatingState;

    @ApiModelProperty(value = "学年")
    @TableField("SCHOOL_YEAR")
    private String schoolYear;

    /**
     * Unlike studentId and publishId, this Long has no string serializer, so it appears as a plain
     * JSON number.
     */
    @ApiModelProperty(value = "成绩分类ID")
    @TableField("ACT_TYPE_ID")
    private Long actTypeId;

    @ApiModelProperty(value = "常态申报成绩流程状态")
    @TableField("APPROVAL_STATUS")
    private String approvalStatus;

    @ApiModelProperty(value = "常态申报成绩流程实例ID")
    @TableField("FLOW_ID")
    private String flowId;

    @ApiModelProperty(value = "成绩名称")
    @TableField("GRADE_NAME")
    private String gradeName;

    /**
     * The term code is stored as text, with "0", "1" or "2" as the values listed.
     */
    @ApiModelProperty(value = "学期（0不分学期，1第一学期，2第二学期）")
    @TableField("SCHOOL_TERM")
    private String schoolTerm;

    @ApiModelProperty(value = "主题")
    @TableField("SUBJECT")
    private String subject;

}
