/*
 * Holds one row of second-class statistics for a student, with the department, major, grade and
 * class filters used to query it, as a Lombok @Data bean with generated accessors, equals,
 * hashCode and toString. Each field that carries @JsonSerialize with ToStringSerializer is written
 * by Jackson as a JSON string instead of a number.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

/**
 * @Description 二课统计视图对象
 **/
@ApiModel(value = "ReportVO对象", description = "二课统计")
@Data
public class ReportVO {

    /**
     * The Integer sort key is also written as a string, so 3 goes out as "3".
     */
    @ApiModelProperty(value = "排序")
    @JsonSerialize(using= ToStringSerializer.class)
    private Integer sort;

    /**
     * Long IDs are sent as strings so that values above 2^53 reach JavaScript clients without
     * being rounded.
     */
    @ApiModelProperty(value = "学生ID")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long studentId;

    @ApiModelProperty(value = "学生姓名")
    private String studentName;

    @ApiModelProperty(value = "学号")
    private String studentNo;

    @ApiModelProperty(value = "学院ID")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long deptId;

    /**
     * The comma-separated form and deptIdList are separate fields with no link between them here,
     * so code that fills one must also fill the other if both are read.
     */
    @ApiModelProperty(value = "多个学院ID逗号分割")
    private String deptIds;

    @ApiModelProperty(value = "学院ID集合")
    private List<Long> deptIdList;

    @ApiModelProperty(value = "学院")
    private String deptName;

    @ApiModelProperty(value = "专业ID")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long majorId;

    @ApiModelProperty(value = "多个专业ID逗号分割")
    private String majorIds;

    @ApiModelProperty(value = "专业ID集合")
    private List<Long> majorIdList;

    @ApiModelProperty(value = "专业")
    private String majorName;

    @ApiModelProperty(value = "年级")
    private String grade;

    @ApiModelProperty(value = "多个年级逗号分割")
    private String grades;

    @ApiModelProperty(value = "年级集合")
    private List<String> gradeList;

    @ApiModelProperty(value = "班级ID")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long classId;

    @ApiModelProperty(value = "多个班级逗号分割")
    private String classIds;

    @ApiModelProperty(value = "班级ID集合")
    private List<Long> classIdList;

    @ApiModelProperty(value = "班级")
    private String className;

    /**
     * Hours are written through Double.toString, so 12.5 goes out as "12.5".
     */
    @ApiModelProperty(value = "二课总学时")
    @JsonSerialize(using= ToStringSerializer.class)
    private Double totalGradeHour;

    @ApiModelProperty(value = "月增二课学时")
    @JsonSerialize(using= ToStringSerializer.class)
    private Double monthAddGradeHour;

    @ApiModelProperty(value = "查询条件月份")
    private String month;

    @ApiModelProperty(value = "学年")
    private String schoolYear;

    @ApiModelProperty(value = "次数")
    private String times;
}
