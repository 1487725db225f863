/*
 * Holds one row of a labour statistics sheet. Each row gives a student's number, name, department,
 * major, grade, class, school year, training level, school year name and labour type count, and
 * each field is bound to a column by its header text.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Some headers here differ from the other templates for the same fields, for example 院系名称 instead
 * of 学院 and 班级名称 instead of 班级. The labour type count is a single String column. Equality includes
 * the inherited ExcelTemplate fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LabourStatisticsTemplate extends ExcelTemplate {
    /**
     * 学号
     */
    @ExcelProperty("学号")
    private String studentNo;
    /**
     * 姓名
     */
    @ExcelProperty("姓名")
    private String studentName;
    /**
     * 学院
     */
    @ExcelProperty("院系名称")
    private String deptName;
    /**
     * 专业
     */
    @ExcelProperty("专业名称")
    private String majorName;
    /**
     * 年级
     */
    @ExcelProperty("年级")
    private String grade;
    /**
     * 班级
     */
    @ExcelProperty("班级名称")
    private String className;


    /**
     * 学年
     */
    @ExcelProperty("学年")
    private String schoolYear;

    /**
     * 培养层次
     */
    @ExcelProperty("培养层次")
    private String trainingLevel;

    /**
     * 学年名称
     */
    @ExcelProperty("学年名称")
    private String schoolYearName;


    /**
     * 劳动类型-次数
     */
    @ExcelProperty("劳动类型-次数")
    private String labourCount;
}
