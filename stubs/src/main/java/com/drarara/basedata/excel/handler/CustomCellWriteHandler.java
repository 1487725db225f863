// Stand-in for the platform's shared Excel helpers (base-data module, outside this service): write handler that sizes each column to its header text.
package com.drarara.basedata.excel.handler;

import com.alibaba.excel.write.handler.CellWriteHandler;
import com.alibaba.excel.write.handler.context.CellWriteHandlerContext;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * 按表头文字设置列宽
 */
public class CustomCellWriteHandler implements CellWriteHandler {

	/** 最大列宽（字符数） */
	private static final int MAX_WIDTH = 60;

	@Override
	public void afterCellDispose(CellWriteHandlerContext context) {
		Cell cell = context.getCell();
		if (!Boolean.TRUE.equals(context.getHead()) || cell == null) {
			return;
		}
		String text = cell.getStringCellValue();
		if (text == null) {
			return;
		}
		// 中文等非 ASCII 字符按两个字符宽计算
		int width = 2;
		for (char c : text.toCharArray()) {
			width += c > 127 ? 2 : 1;
		}
		Sheet sheet = context.getWriteSheetHolder().getSheet();
		int columnIndex = cell.getColumnIndex();
		int newWidth = Math.min(width, MAX_WIDTH) * 256;
		if (newWidth > sheet.getColumnWidth(columnIndex)) {
			sheet.setColumnWidth(columnIndex, newWidth);
		}
	}
}
