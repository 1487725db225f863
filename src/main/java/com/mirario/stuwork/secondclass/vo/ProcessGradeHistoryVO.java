/*
 * Flat record of one grade entry in a normal-declaration process's grade history: category, name,
 * school year, grade, hours, status, process instance and student. Lombok @Data supplies
 * accessors, equals and hashCode.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@ApiModel(value="ProcessGradeHistoryVO对象", description="常态申报流程成绩历史")
@Data
public class ProcessGradeHistoryVO {

    @ApiModelProperty(value = "成绩分类ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long actTypeId;

    @ApiModelProperty(value = "成绩名称")
    private String gradeName;

    @ApiModelProperty(value = "成绩分类")
    private String gradeType;

    @ApiModelProperty(value = "学年")
    private String schoolYear;

    @ApiModelProperty(value = "成绩")
    private String grade;

    @ApiModelProperty(value = "学时")
    private String gradeHour;

    @ApiModelProperty(value = "成绩状态")
    private String gradeStatus;

    @ApiModelProperty(value = "流程实例ID")
    private String processInstanceId;

    @ApiModelProperty(value = "学生ID")
    private Long  studentId;

}
