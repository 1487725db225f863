/*
 * Extends the grade-rule-suit entity with extra fields for queries and display. These are a
 * quick-search key, the student, school year and term, department, major, class and campus ids and
 * names, the score totals, and the logged-in user's department ids. Lombok generates the
 * accessors, toString, equals and hashCode, and the Swagger annotations describe each field in the
 * API model.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuit;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * Because equals and hashCode include the superclass, two instances are equal only when the
 * inherited entity fields and every field declared here all match.
 */
@ApiModel(value = "ActGradeRuleSuitVO对象", description = "成绩规则适用管理")
@Data
@EqualsAndHashCode(callSuper = true)
public class ActGradeRuleSuitVO extends ActGradeRuleSuit {

    /**
     * Fixed serialization version id declared for this subclass itself.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 快捷查询关键字
     */
    @ApiModelProperty(value = "快捷查询关键字")
    private String queryKey;

    /**
     * 学生id
     */
    @ApiModelProperty(value = "学生id")
    private Long studentId;

    /**
     * 学号
     */
    @ApiModelProperty(value = "学号")
    private String studentNo;

    /**
     * 姓名
     */
    @ApiModelProperty(value = "姓名")
    private String studentName;

    /**
     * 当前学年
     */
    @ApiModelProperty(value = "当前学年")
    private String currentSchoolYear;

    /**
     * 当前学期
     */
    @ApiModelProperty(value = "当前学期")
    private String currentSchoolTerm;

    /**
     * 学年
     */
    @ApiModelProperty(value = "学年")
    private String schoolYear;

    /**
     * 学期
     */
    @ApiModelProperty(value = "学期")
    private String schoolTerm;

    /**
     * 部门id
     */
    @ApiModelProperty(value = "部门id")
    private Long deptId;

    /**
     * 部门名称
     */
    @ApiModelProperty(value = "部门名称")
    private String deptName;

    /**
     * 专业id
     */
    @ApiModelProperty(value = "专业id")
    private Long majorId;

    /**
     * 专业名称
     */
    @ApiModelProperty(value = "专业名称")
    private String majorName;

    /**
     * 班级id
     */
    @ApiModelProperty(value = "班级id")
    private Long classId;

    /**
     * 班级名称
     */
    @ApiModelProperty(value = "班级名称")
    private String className;

    /**
     * 成绩项
     */
    @ApiModelProperty(value = "成绩项")
    private String actGradeItems;

    /**
     * 总计分
     */
    @ApiModelProperty(value = "总计分")
    private Double totalGradeHour;

    /**
     * 达标分数
     */
    @ApiModelProperty(value = "达标分数")
    private Double standardScore;

    /**
     * Carries the logged-in user's department ids as a list, so several departments fit in one
     * value.
     */
    @ApiModelProperty(value = "当前登录人部门")
    private List<Long> userDeptIdList;

    /**
     * 学年名称
     */
    @ApiModelProperty(value = "学年名称")
    private String schoolYearName;
    /**
     * 校区
     */
    @ApiModelProperty(value = "校区")
    private Long campus;

    /**
     * Labelled in Swagger as the school-year list, but carried as one String value.
     */
    @ApiModelProperty(value = "学年列表")
    private String schoolYearList;

}
