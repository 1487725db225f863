/*
 * Holds one row of a labour score sheet keyed by student name and number, with the theory score
 * and two kinds of labour hours all kept as text.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.drarara.basedata.excel.template.ExcelTemplate;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The name and number headers carry a leading asterisk, so any header matching must use that exact
 * text. The three score columns get a width of 25 from ColumnWidth, and the other columns keep the
 * default width.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LabourScoreTemplate extends ExcelTemplate {
    /**
     * 姓名
     */
    @ExcelProperty("*姓名")
    private String studentName;
    /**
     * 学号
     */
    @ExcelProperty("*学号")
    private String studentNo;
    /**
     * 教学理论成绩
     */
    @ColumnWidth(25)
    @ExcelProperty("教学理论成绩")
    private String theoryScore;
    /**
     * 服务性劳动二课学时
     */
    @ColumnWidth(25)
    @ExcelProperty("服务性劳动二课学时")
    private String serviceHours;


    /**
     * 生产劳动二课学时
     */
    @ColumnWidth(25)
    @ExcelProperty("生产劳动二课学时")
    private String productionHours;


}
