// Stand-in for the platform's shared Excel helpers (base-data module, outside this service): writes data, import templates and import error files to the response with EasyExcel.
package com.drarara.basedata.excel.utils;

import cn.hutool.core.util.ReflectUtil;
import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.handler.CellWriteHandler;
import com.alibaba.excel.write.handler.context.CellWriteHandlerContext;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.drarara.basedata.excel.handler.CustomCellWriteHandler;
import com.drarara.basedata.excel.template.ExcelTemplate;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.xssf.usermodel.XSSFDataValidation;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.jackson.JsonUtil;
import org.springblade.core.tool.utils.SpringUtil;
import org.springframework.data.redis.core.StringRedisTemplate;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Excel 导出工具
 */
public class ExcelExportUtils {

	/** 帮助页（可选值）名称 */
	private static final String HELP_SHEET_NAME = "填写说明";

	/** 下拉框覆盖的最后一行 */
	private static final int DROP_DOWN_LAST_ROW = 5000;

	private static final List<String> EXCLUDE_ERROR = Collections.singletonList(ExcelTemplate.ERROR_MESSAGE_FIELD);

	/**
	 * 导出数据
	 */
	public static <T extends ExcelTemplate> void exportData(String fileName, T template, List<T> list, HttpServletRequest request, HttpServletResponse response) throws IOException {
		setResponseHeader(fileName, response);
		EasyExcel.write(response.getOutputStream(), template.getClass())
			.excludeColumnFieldNames(EXCLUDE_ERROR)
			.registerWriteHandler(new CustomCellWriteHandler())
			.sheet(fileName)
			.doWrite(list == null ? new ArrayList<>() : list);
	}

	/**
	 * 导出导入模板：第一页只有表头（列的可选值做成下拉），帮助数据写在“填写说明”页
	 */
	public static <T extends ExcelTemplate> void exportTemplate(String fileName, T template, List<T> helpList, HttpServletRequest request, HttpServletResponse response) throws IOException {
		writeWithHelp(fileName, template.getClass(), new ArrayList<>(), helpList, true, response);
	}

	/**
	 * 导出当前用户最近一次用此模板导入时未通过校验的数据（含错误信息列），格式同导入模板
	 */
	@SuppressWarnings("unchecked")
	public static <T extends ExcelTemplate> void exportErrorNew(String fileName, T template, List<T> helpList, HttpServletRequest request, HttpServletResponse response) throws IOException {
		Class<T> clazz = (Class<T>) template.getClass();
		List<T> errorList = new ArrayList<>();
		StringRedisTemplate redis = SpringUtil.getBean(StringRedisTemplate.class);
		String errorKey = redis.opsForValue().get(ExcelImportUtils.errorPointerKey(SecureUtil.getUserId(), clazz));
		if (errorKey != null) {
			String json = redis.opsForValue().get(errorKey);
			if (json != null) {
				errorList = JsonUtil.parseArray(json, clazz);
			}
		}
		writeWithHelp(fileName, clazz, errorList, helpList, false, response);
	}

	private static <T extends ExcelTemplate> void writeWithHelp(String fileName, Class<?> clazz, List<T> rows, List<T> helpList,
																boolean excludeError, HttpServletResponse response) throws IOException {
		setResponseHeader(fileName, response);
		ExcelWriter writer = EasyExcel.write(response.getOutputStream(), clazz)
			.registerWriteHandler(new CustomCellWriteHandler())
			.build();
		try {
			WriteSheet mainSheet = EasyExcel.writerSheet(0, fileName)
				.excludeColumnFieldNames(excludeError ? EXCLUDE_ERROR : new ArrayList<>())
				.registerWriteHandler(new DropDownWriteHandler(helpValues(clazz, helpList)))
				.build();
			writer.write(rows, mainSheet);
			if (helpList != null && !helpList.isEmpty()) {
				WriteSheet helpSheet = EasyExcel.writerSheet(1, HELP_SHEET_NAME)
					.excludeColumnFieldNames(EXCLUDE_ERROR)
					.build();
				writer.write(helpList, helpSheet);
			}
		} finally {
			writer.finish();
		}
	}

	/**
	 * 帮助数据中每个字段出现的值（去重、保持顺序）
	 */
	private static Map<String, Set<String>> helpValues(Class<?> clazz, List<?> helpList) {
		Map<String, Set<String>> values = new HashMap<>();
		if (helpList == null) {
			return values;
		}
		Field[] fields = ReflectUtil.getFields(clazz);
		for (Object row : helpList) {
			for (Field field : fields) {
				Object value = ReflectUtil.getFieldValue(row, field);
				if (value != null && !value.toString().trim().isEmpty()) {
					values.computeIfAbsent(field.getName(), k -> new LinkedHashSet<>()).add(value.toString());
				}
			}
		}
		return values;
	}

	private static void setResponseHeader(String fileName, HttpServletResponse response) throws IOException {
		response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		response.setCharacterEncoding("utf-8");
		String name = URLEncoder.encode(fileName, StandardCharsets.UTF_8.name()).replaceAll("\\+", "%20");
		response.setHeader("Content-Disposition", "attachment;filename*=utf-8''" + name + ".xlsx");
	}

	/**
	 * 对帮助数据中有两个以上可选值的列加下拉框（显式列表，总长不超过 Excel 的 255 字符限制）
	 */
	private static class DropDownWriteHandler implements CellWriteHandler {

		private final Map<String, Set<String>> helpValues;

		DropDownWriteHandler(Map<String, Set<String>> helpValues) {
			this.helpValues = helpValues;
		}

		@Override
		public void afterCellDispose(CellWriteHandlerContext context) {
			if (!Boolean.TRUE.equals(context.getHead()) || context.getHeadData() == null) {
				return;
			}
			Set<String> options = helpValues.get(context.getHeadData().getFieldName());
			if (options == null || options.size() < 2 || String.join(",", options).length() > 255) {
				return;
			}
			Sheet sheet = context.getWriteSheetHolder().getSheet();
			int column = context.getColumnIndex();
			int firstRow = context.getRowIndex() + 1;
			DataValidationHelper helper = sheet.getDataValidationHelper();
			DataValidationConstraint constraint = helper.createExplicitListConstraint(options.toArray(new String[0]));
			DataValidation validation = helper.createValidation(constraint, new CellRangeAddressList(firstRow, DROP_DOWN_LAST_ROW, column, column));
			if (validation instanceof XSSFDataValidation) {
				// XSSF 中 true 表示显示下拉箭头
				validation.setSuppressDropDownArrow(true);
			}
			validation.setShowErrorBox(true);
			sheet.addValidationData(validation);
		}
	}
}
