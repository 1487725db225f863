/*
 * Holds one row of second-class (二课) statistics, such as a student's total and monthly hours and
 * their school and class rank, together with the query filters used to fetch such rows, including
 * the name/number key, month, term and multi-value ID filters. Lombok generates the getters,
 * setters, toString, and equals/hashCode; equals/hashCode compares only this class's own fields.
 * The single Long IDs and the Double hour totals are serialized to JSON as strings through
 * ToStringSerializer, so large values keep their exact digits in JavaScript clients.
 */
package com.mirario.stuwork.secondclass.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * 二课统计相关记录 查询结果对象
 */
@ApiModel(value = "ReportVO对象", description = "二课统计")
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class ReportVO {

    /**
     * 排序
     */
    @ApiModelProperty(value = "排序")
    @JsonSerialize(using = ToStringSerializer.class)
    private Integer sort;

    /**
     * 学生ID
     */
    @ApiModelProperty(value = "学生ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long studentId;

    /**
     * 学生姓名
     */
    @ApiModelProperty(value = "学生姓名")
    private String studentName;

    /**
     * 学号
     */
    @ApiModelProperty(value = "学号")
    private String studentNo;

    /**
     * 学院ID
     */
    @ApiModelProperty(value = "学院ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long deptId;

    /**
     * Comma-joined form of the college filter, for example "3,7". No code in this class keeps it
     * in step with deptIdList, so whoever fills one form must also fill the other if both are
     * read.
     */
    @ApiModelProperty(value = "多个学院ID逗号分割")
    private String deptIds;

    /**
     * List form of the college filter, for example [3, 7]. Unlike deptId, it has no
     * ToStringSerializer, so its elements are written to JSON as plain numbers.
     */
    @ApiModelProperty(value = "学院ID集合")
    private List<Long> deptIdList;

    /**
     * 学院
     */
    @ApiModelProperty(value = "学院")
    private String deptName;

    /**
     * 专业ID
     */
    @ApiModelProperty(value = "专业ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long majorId;

    /**
     * Comma-joined major IDs, mirroring majorIdList as deptIds mirrors deptIdList.
     */
    @ApiModelProperty(value = "多个专业ID逗号分割")
    private String majorIds;

    /**
     * Major IDs as a list; its elements are serialized as JSON numbers, not strings.
     */
    @ApiModelProperty(value = "专业ID集合")
    private List<Long> majorIdList;

    /**
     * 专业
     */
    @ApiModelProperty(value = "专业")
    private String majorName;

    /**
     * 年级
     */
    @ApiModelProperty(value = "年级")
    private String grade;

    /**
     * Comma-joined grades, kept as plain text because grade itself is a String.
     */
    @ApiModelProperty(value = "多个年级逗号分割")
    private String grades;

    /**
     * Grades as a list of strings, the list form of grades.
     */
    @ApiModelProperty(value = "年级集合")
    private List<String> gradeList;

    /**
     * 班级ID
     */
    @ApiModelProperty(value = "班级ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long classId;

    /**
     * Comma-joined class IDs, the string form of classIdList.
     */
    @ApiModelProperty(value = "多个班级逗号分割")
    private String classIds;

    /**
     * Class IDs as a list; its elements are written as JSON numbers, unlike classId.
     */
    @ApiModelProperty(value = "班级ID集合")
    private List<Long> classIdList;

    /**
     * 班级
     */
    @ApiModelProperty(value = "班级")
    private String className;

    /**
     * 二课总学时
     */
    @ApiModelProperty(value = "二课总学时")
    @JsonSerialize(using = ToStringSerializer.class)
    private Double totalGradeHour;

    /**
     * 月增二课学时
     */
    @ApiModelProperty(value = "月增二课学时")
    @JsonSerialize(using = ToStringSerializer.class)
    private Double monthAddGradeHour;

    /**
     * 查询条件月份
     */
    @ApiModelProperty(value = "查询条件月份")
    private String month;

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
     * 次数
     */
    @ApiModelProperty(value = "次数")
    private String times;

    /**
     * 校区ID
     */
    @ApiModelProperty(value = "校区ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long activitySchool;

    /**
     * 校区
     */
    @ApiModelProperty(value = "校区")
    private String activitySchoolName;

    /**
     * 姓名/学号
     */
    @ApiModelProperty(value = "姓名/学号")
    private String queryKey;

    /**
     * 校总排名
     */
    @ApiModelProperty(value = "校总排名")
    private String schoolRank;

    /**
     * 班级排名
     */
    @ApiModelProperty(value = "班级排名")
    private String classRank;

    /**
     * 成绩分类ID
     */
    @ApiModelProperty(value = "成绩分类ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long gradeTypeId;

    /**
     * Filter for several grade categories at once. Unlike the college, major, grade and class
     * filters, it has no comma-joined string form.
     */
    @ApiModelProperty(value = "成绩分类ID集合")
    private List<Long> gradeTypeIdList;
}
