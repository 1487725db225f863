/*
 * Test helper that writes rows into a downloaded import template and reads a sheet back as text,
 * so tests can post real workbook bytes and compare sheets as plain strings.
 */
package com.mirario.stuwork.secondclass.controller;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 导入测试用：像用户一样在下载的模板第一页表头下填行（列以 | 分隔），读回某页的各行
 */
final class ExcelTestFiles {

	private ExcelTestFiles() {
	}

	static byte[] fill(byte[] template, String... rows) throws Exception {
		try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(template))) {
			Sheet sheet = wb.getSheetAt(0);
			// Rows go after the last existing row, the header, of the first sheet.
			int start = sheet.getLastRowNum() + 1;
			for (int i = 0; i < rows.length; i++) {
				Row row = sheet.createRow(start + i);
				// Limit -1 keeps trailing empty fields; an empty field creates no cell.
				String[] values = rows[i].split("\\|", -1);
				for (int j = 0; j < values.length; j++) {
					if (!values[j].isEmpty()) {
						row.createCell(j).setCellValue(values[j]);
					}
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			wb.write(out);
			return out.toByteArray();
		}
	}

	/**
	 * 某页的全部行（含表头），每行为各单元格文字以 | 连接
	 */
	static List<String> rows(byte[] xlsx, int sheetIndex) throws Exception {
		List<String> result = new ArrayList<>();
		try (Workbook wb = WorkbookFactory.create(new ByteArrayInputStream(xlsx))) {
			// A sheet index past the end gives an empty list, not an exception.
			if (sheetIndex >= wb.getNumberOfSheets()) {
				return result;
			}
			DataFormatter formatter = new DataFormatter();
			for (Row row : wb.getSheetAt(sheetIndex)) {
				List<String> cells = new ArrayList<>();
				// Iteration skips cells that were never created, so a row filled from a||c reads
				// back as a|c.
				for (Cell cell : row) {
					cells.add(formatter.formatCellValue(cell));
				}
				result.add(String.join("|", cells));
			}
		}
		return result;
	}
}
