// Stand-in for the platform's shared Excel helpers (base-data module, outside this service): reads an uploaded Excel file through a listener and keeps the rows that failed for the error file.
package com.drarara.basedata.excel.utils;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.exception.ExcelRuntimeException;
import com.drarara.basedata.excel.listener.ExcelTemplateReadListenerV1;
import com.drarara.basedata.excel.template.ExcelTemplate;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.jackson.JsonUtil;
import org.springblade.core.tool.utils.SpringUtil;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.multipart.MultipartFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Excel 导入工具
 */
public class ExcelImportUtils {

	/** 错误数据保留时间（小时） */
	static final long ERROR_EXPIRE_HOURS = 1;

	/**
	 * 用户最近一次某模板导入的错误数据所在键：导出错误文件时只知道模板和当前用户，由此找到
	 * 监听器 getRedisKeyPrefix() 下存放的错误行
	 */
	static String errorPointerKey(Long userId, Class<?> templateClass) {
		return "excel:import:error:" + userId + ":" + templateClass.getName();
	}

	/**
	 * 读取上传文件：逐行校验，保存通过的行，未通过的行（带错误信息）存入 Redis 供错误文件导出
	 *
	 * @return data 为 successCount（保存条数）、errorCount（错误条数）
	 */
	public static <T extends ExcelTemplate> R<Map<String, Object>> importExcel(MultipartFile file, ExcelTemplateReadListenerV1<T> listener, T template) {
		if (file == null || file.isEmpty()) {
			throw new ServiceException("请选择要导入的文件");
		}
		try (InputStream in = file.getInputStream()) {
			EasyExcel.read(in, template.getClass(), listener).sheet().doRead();
		} catch (IOException e) {
			throw new ServiceException("读取导入文件失败");
		} catch (ExcelRuntimeException e) {
			throw new ServiceException("导入文件不是有效的Excel文件");
		}
		int successCount = listener.getSuccessList().size();
		int errorCount = listener.getErrorList().size();
		if (successCount + errorCount == 0) {
			return R.fail("导入文件中没有数据");
		}
		// 错误行放在监听器的键前缀下，再记下当前用户此模板最近一次导入的错误键
		StringRedisTemplate redis = SpringUtil.getBean(StringRedisTemplate.class);
		Long userId = listener.getUser() == null ? null : listener.getUser().getUserId();
		String pointerKey = errorPointerKey(userId, template.getClass());
		if (errorCount > 0) {
			String errorKey = listener.getRedisKeyPrefix() + ":" + template.getClass().getSimpleName();
			redis.opsForValue().set(errorKey, JsonUtil.toJson(listener.getErrorList()), ERROR_EXPIRE_HOURS, TimeUnit.HOURS);
			redis.opsForValue().set(pointerKey, errorKey, ERROR_EXPIRE_HOURS, TimeUnit.HOURS);
		} else {
			redis.delete(pointerKey);
		}
		boolean saved = listener.finish();
		if (!saved) {
			return R.fail("导入数据保存失败");
		}
		Map<String, Object> result = new HashMap<>(2);
		result.put("successCount", successCount);
		result.put("errorCount", errorCount);
		String msg = errorCount > 0 ? "导入成功" + successCount + "条，失败" + errorCount + "条，请下载错误信息" : "导入成功" + successCount + "条";
		return R.data(result, msg);
	}
}
