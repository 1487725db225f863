/*
 * Holds a student's transcript header: identity, department, major, class and grade labels, photo,
 * total hours, ranks and credit figures. Every field is a plain value that the code building the
 * report sets, and Lombok's @Data generates the accessors, equals, hashCode and toString.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value="ScStuSchoolReportDetailVO对象", description="二课学生成绩单基本信息")
public class ScStuSchoolReportDetailVO {

    @ApiModelProperty("姓名")
    private String studentName;

    @ApiModelProperty("学号")
    private String studentNo;

    @ApiModelProperty("性别")
    private String sexName;

    @ApiModelProperty("学院")
    private String deptName;

    @ApiModelProperty("专业")
    private String majorName;

    @ApiModelProperty("班级")
    private String className;

    @ApiModelProperty("年级")
    private String grade;

    @ApiModelProperty("照片")
    private String studentPhoto;

    /**
     * Boxed Double, so missing hours read as null, not 0; formatting code must handle that.
     */
    @ApiModelProperty("二课学时")
    private Double totalHours;

    /**
     * Ranks are held as text, so sorting or comparing them needs parsing first.
     */
    @ApiModelProperty("全校排名")
    private String schoolRank;

    @ApiModelProperty("学院排名")
    private String deptRank;

    /**
     * Nothing here derives the yearly average from the total, so whoever fills both must keep them
     * consistent.
     */
    @ApiModelProperty("二课年平均学分")
    private Double averageScScores;

    @ApiModelProperty("二课总学分")
    private Double totalScScores;

}
