/*
 * Extends the grade-rule-suit entity with fields for searching and display: a quick-search
 * keyword, student, school-year, department, major and class identifiers and names, and score
 * figures. Lombok @Data generates the accessors. @EqualsAndHashCode(callSuper = true) makes
 * equality and hashing include the inherited entity fields as well as these.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuit;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 成绩规则适用管理实体
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "ActGradeRuleSuitVO对象",description = "成绩规则适用管理")
public class ActGradeRuleSuitVO extends ActGradeRuleSuit {
    private static final long serialVersionUID = 1L;

    // 快捷查询关键字
    @ApiModelProperty(value = "快捷查询关键字")
    private String queryKey;
    /**
     * These Long ids carry no ToStringSerializer, unlike those in ActGradeManageVO, so Jackson
     * writes them as JSON numbers.
     */
    @ApiModelProperty(value = "学生id")
    private Long studentId;
    @ApiModelProperty(value = "学号")
    private String studentNo;
    @ApiModelProperty(value = "姓名")
    private String studentName;
    @ApiModelProperty(value = "年级")
    private String grade;
    @ApiModelProperty(value = "当前学年")
    private String currentSchoolYear;
    @ApiModelProperty(value = "学年")
    private String schoolYear;
    @ApiModelProperty(value = "部门id")
    private Long deptId;
    @ApiModelProperty(value = "部门名称")
    private String deptName;
    @ApiModelProperty(value = "专业id")
    private Long majorId;
    @ApiModelProperty(value = "专业名称")
    private String majorName;
    @ApiModelProperty(value = "班级id")
    private Long classId;
    @ApiModelProperty(value = "班级名称")
    private String className;
    @ApiModelProperty(value = "成绩项")
    private String actGradeItems;
    /**
     * Boxed Double values stay null until set, and no comparison between total and standard score
     * happens here.
     */
    @ApiModelProperty(value = "总计分")
    private Double totalGradeHour;
    @ApiModelProperty(value = "达标分数")
    private Double standardScore;
}
