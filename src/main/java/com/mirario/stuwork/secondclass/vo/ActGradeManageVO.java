package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * <p>
 * 成绩录入管理实体
 * </p>
 */
@Data
public class ActGradeManageVO {
    // 学生ID
    @ApiModelProperty(value = "学生ID")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long studentId;
    // 活动成绩ID
    @ApiModelProperty(value = "活动成绩ID")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long actGradeId;
    // 二课学时ID
    @ApiModelProperty(value = "二课学时ID")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long actGradeHourId;
    // 活动名称
    @ApiModelProperty(value = "活动名称")
    private String activityName;
    // 活动校区
    @ApiModelProperty(value = "活动校区ID")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long activitySchool;
    // 活动类别（小类）
    @ApiModelProperty(value = "活动类别(小类ID)")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long activityCategory;
    // 活动开始时间
    @ApiModelProperty(value = "活动开始时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date activityStartDate;
    // 活动结束时间
    @ApiModelProperty(value = "活动结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date activityEndDate;
    // 学年
    @ApiModelProperty(value = "成绩认定学年")
    private String schoolYear;
    // 成绩
    @ApiModelProperty(value = "活动成绩")
    private String gradeResult;
    // 二课学时
    @ApiModelProperty(value = "二课学时")
    @JsonSerialize(using= ToStringSerializer.class)
    private Double gradeHour;
}
