/*
 * Maps one row of the three-column grade import sheet onto a bean by EasyExcel header text; Lombok
 * equality also covers the inherited ExcelTemplate fields.
 */
package com.mirario.stuwork.secondclass.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.drarara.basedata.excel.template.ExcelTemplate;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 活动成绩导入模板
 */

@Data
@EqualsAndHashCode(callSuper = true)
public  class  ActGradeTemplate extends ExcelTemplate {
	@ExcelProperty(value = "*姓名")
	private String studentName;
	@ExcelProperty(value = "*学号")
	private String studentNo;
	/**
	 * The grade stays raw cell text, since no numeric parsing happens in this bean.
	 */
	@ExcelProperty(value = "*成绩")
	private String gradeResult;
}
