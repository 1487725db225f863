/*
 * Holds one row of a per-class activity participation sheet: class, department, major, grade,
 * school year and participant count. EasyExcel binds each field to the column whose header matches
 * its label, and Swagger shows the same label.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality also compares the fields inherited from ExcelTemplate, so two rows with equal columns
 * can still differ. The participant count is held as a String rather than a number.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ClassActivitySituationTemplate extends ExcelTemplate {
    /**
     * 班级
     */
	@ApiModelProperty(value = "班级")
    @ExcelProperty("班级")
    private String className;
    /**
     * 学院
     */
	@ApiModelProperty(value = "学院")
    @ExcelProperty("学院")
    private String deptName;
    /**
     * 专业
     */
	@ApiModelProperty(value = "专业")
    @ExcelProperty("专业")
    private String majorName;
    /**
     * 年级
     */
	@ApiModelProperty(value = "年级")
    @ExcelProperty("年级")
    private String grade;

	/**
	 * 学年
	 */
	@ApiModelProperty(value = "学年")
	@ExcelProperty("学年")
	private String schoolYear;
    /**
     * 活动参与人数
     */
	@ApiModelProperty(value = "活动参与人数")
    @ExcelProperty("活动参与人数")
    private String times;

}
