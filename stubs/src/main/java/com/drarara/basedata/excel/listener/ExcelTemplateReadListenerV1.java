// Stand-in for the platform's shared Excel helpers (base-data module, outside this service): base read listener of the project's imports.
package com.drarara.basedata.excel.listener;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.drarara.basedata.excel.template.ExcelTemplate;
import org.springblade.core.secure.BladeUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Excel 导入读取监听器基类：每行先经 verifyHandler 校验，通过的行在读完后交给 saveDataBase 一次保存，
 * 未通过的行带着 setErrorMessage 写入的错误信息留给错误文件导出（见 ExcelImportUtils）。
 */
public abstract class ExcelTemplateReadListenerV1<T extends ExcelTemplate> extends AnalysisEventListener<T> {

	/** 导入人 */
	protected BladeUser user;

	private final List<T> successList = new ArrayList<>();

	private final List<T> errorList = new ArrayList<>();

	public ExcelTemplateReadListenerV1(BladeUser user) {
		this.user = user;
	}

	/**
	 * 本次导入错误数据在 Redis 中的键前缀
	 */
	public abstract String getRedisKeyPrefix();

	/**
	 * 初始化校验所需数据（由子类构造方法调用）
	 */
	public abstract void afterInit();

	/**
	 * 导入结束（保存之后）
	 */
	public abstract void importEnd();

	/**
	 * 保存校验通过的数据
	 */
	public abstract boolean saveDataBase(List<T> successList, BladeUser user);

	/**
	 * 校验一行，不通过时用 setErrorMessage 记下原因并返回 false
	 */
	public abstract boolean verifyHandler(T entity);

	/**
	 * 追加一行的错误信息
	 */
	public void setErrorMessage(T entity, String errorMessage) {
		String old = entity.getErrorMessage();
		entity.setErrorMessage(old == null ? errorMessage : old + errorMessage);
	}

	@Override
	public void invoke(T data, AnalysisContext context) {
		// 重新上传的错误文件带有“错误信息”列，校验前清空
		data.setErrorMessage(null);
		if (verifyHandler(data)) {
			successList.add(data);
		} else {
			errorList.add(data);
		}
	}

	@Override
	public void doAfterAllAnalysed(AnalysisContext context) {
	}

	/**
	 * 保存校验通过的数据并结束导入；没有通过的数据时不调用 saveDataBase
	 */
	public boolean finish() {
		boolean saved = true;
		if (!successList.isEmpty()) {
			saved = saveDataBase(successList, user);
		}
		importEnd();
		return saved;
	}

	public BladeUser getUser() {
		return user;
	}

	public List<T> getSuccessList() {
		return successList;
	}

	public List<T> getErrorList() {
		return errorList;
	}
}
