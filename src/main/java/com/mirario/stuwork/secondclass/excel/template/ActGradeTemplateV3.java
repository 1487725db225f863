/*
 * Maps each spreadsheet row to one object, binding header titles to String fields through
 * EasyExcel annotations, while Lombok generates accessors and equality that also compare the
 * ExcelTemplate superclass fields.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 活动成绩导入模板
 **/
@Data
@EqualsAndHashCode(callSuper = true)
public class ActGradeTemplateV3 extends ExcelTemplate {


    @ExcelProperty("*学号")
    private String studentNo;
    @ExcelProperty("*姓名")
    private String studentName;
    @ExcelProperty("*活动名称")
    private String activityName;
    @ExcelProperty("*活动分类")
    private String className;
    @ExcelProperty("*成绩认定学年")
    private String schoolYear;
    /**
     * Unlike most headers here, this one and the hours header carry no leading asterisk.
     */
    @ExcelProperty("成绩认定学期")
    private String schoolTerm;
    @ExcelProperty("*活动成绩")
    private String gradeResult;
    @ExcelProperty("二课学时")
    private String gradeHour;
    /**
     * Excluded from sheet columns, so reading never fills it from a cell; it stays null until code
     * sets it.
     */
    @ExcelIgnore
    @ApiModelProperty(value = "学生ID")
    private Long studentId;
}
