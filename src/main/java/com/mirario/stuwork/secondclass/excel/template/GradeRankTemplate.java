/*
 * Holds one row of a student ranking sheet: serial number, student identity, department, major,
 * grade, class, total hours, and school and class rank. EasyExcel binds each field to a column by
 * its header text, and Swagger labels repeat those headers.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.drarara.basedata.excel.template.ExcelTemplate;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality includes the inherited ExcelTemplate fields. Jackson writes sort and totalGradeHour as
 * JSON strings through ToStringSerializer, so a total of 12.5 is sent as "12.5", while both rank
 * fields are already text. With no column index given, EasyExcel orders columns by field
 * declaration, so the serial number comes first.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GradeRankTemplate extends ExcelTemplate {
    /**
     * 序号
     */
	@ApiModelProperty(value = "序号")
    @ExcelProperty("序号")
    @JsonSerialize(using = ToStringSerializer.class)
    private Integer sort;

	/**
	 * 姓名
	 */
	@ApiModelProperty(value = "姓名")
	@ExcelProperty("姓名")
	private String studentName;

    /**
     * 学号
     */
	@ApiModelProperty(value = "学号")
    @ExcelProperty("学号")
	private String studentNo;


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
     * 班级
     */
	@ApiModelProperty(value = "班级")
    @ExcelProperty("班级")
    private String className;

    /**
     * 总学时
     */
	@ApiModelProperty(value = "总学时")
    @ExcelProperty("总学时")
    @JsonSerialize(using = ToStringSerializer.class)
    private Double totalGradeHour;

    /**
     * 校总排名
     */
	@ApiModelProperty(value = "校总排名")
    @ExcelProperty("校总排名")
    private String schoolRank;


    /**
     * 班级排名
     */
	@ApiModelProperty(value = "班级排名")
    @ExcelProperty("班级排名")
    private String classRank;

    


}
