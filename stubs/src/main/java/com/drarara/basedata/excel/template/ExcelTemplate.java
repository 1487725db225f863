// Stand-in for the platform's shared Excel helpers (base-data module, outside this service): base class of the Excel row templates.
package com.drarara.basedata.excel.template;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import lombok.Data;

import java.io.Serializable;

/**
 * Excel 模板基类；errorMessage 为导入校验的错误信息列，只在导出错误文件时写出
 */
@Data
public class ExcelTemplate implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 错误信息列的字段名，导出数据和模板时排除 */
	public static final String ERROR_MESSAGE_FIELD = "errorMessage";

	@ExcelProperty("错误信息")
	@ColumnWidth(50)
	private String errorMessage;
}
