/*
 * Maps a MyBatis-Plus entity onto table STUWORK_SC_ACT_COMPANY_RECORD, describing the work unit,
 * period and summary of a social-practice placement for the activity grade whose id is held in
 * actGradeId. workStartDate and workEndDate bind and serialize as date-only "yyyy-MM-dd", so any
 * time of day is dropped in JSON output. totalDays is stored as its own column, and nothing here
 * computes it from the two dates. actGradeId and totalDays are written to JSON as strings.
 * recordIds keeps several attachment ids in one comma-separated string, so callers split and join
 * it themselves.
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
 * 社会实践公司情况记录表
 *
 */
@Data
@TableName("STUWORK_SC_ACT_COMPANY_RECORD")
@ApiModel(value = "ActCompanyRecord对象", description = "社会实践公司情况记录表")
@EqualsAndHashCode(callSuper = true)
@ToString
public class ActCompanyRecord extends BasicEntity {

    /**
     * A fixed serialization version. Java serialization compares it on deserialization and rejects
     * a stream whose value differs, so changing it breaks reading objects written earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 活动成绩ID
     */
	@ApiModelProperty(value = "活动成绩ID")
	@TableField(value = "ACT_GRADE_ID")
	@JsonSerialize(using= ToStringSerializer.class)
    private Long actGradeId;

    /**
     * 实践单位全称
     */
	@ApiModelProperty(value = "实践单位全称")
	@TableField(value = "COMPANY_NAME")
    private String companyName;

    /**
     * 实践单位地址
     */
	@ApiModelProperty(value = "实践单位地址")
	@TableField(value = "COMPANY_ADDRESS")
    private String companyAddress;

    /**
     * 实践单位联系人
     */
	@ApiModelProperty(value = "实践单位联系人")
	@TableField(value = "COMPANY_CONTACT")
    private String companyContact;

    /**
     * 联系人电话
     */
	@ApiModelProperty(value = "联系人电话")
	@TableField(value = "CONTACT_PHONE")
    private String contactPhone;

    /**
     * 实践开始时间
     */
	@ApiModelProperty(value = "实践开始时间")
	@TableField(value = "WORK_START_DATE")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date workStartDate;

    /**
     * 实践结束时间
     */
	@ApiModelProperty(value = "实践结束时间")
	@TableField(value = "WORK_END_DATE")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date workEndDate;

    /**
     * 总计天数
     */
	@ApiModelProperty(value = "总计天数")
	@TableField(value = "TOTAL_DAYS")
	@JsonSerialize(using= ToStringSerializer.class)
    private Integer totalDays;

    /**
     * 具体工作和岗位
     */
	@ApiModelProperty(value = "具体工作和岗位")
	@TableField(value = "WORK_AND_POST")
    private String workAndPost;

    /**
     * 实践小结
     */
	@ApiModelProperty(value = "实践小结")
	@TableField(value = "JOB_SUMMARY")
    private String jobSummary;

    /**
     * 多个附件ID,隔开
     */
	@ApiModelProperty(value = "多个附件ID,隔开")
	@TableField(value = "RECORD_IDS")
    private String recordIds;


}
