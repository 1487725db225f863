/*
 * Converts company sign-in and registration records into view objects by copying properties with
 * matching names.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActCompanyRecord;
import com.mirario.stuwork.secondclass.vo.ActCompanyRecordVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 单位活动方签到与登记信息表包装类,返回视图层所需的字段
 *
 */
public class ActCompanyRecordWrapper extends BaseEntityWrapper<ActCompanyRecord, ActCompanyRecordVO>  {

	/**
	 * Factory for a new wrapper instance per call.
	 */
	public static ActCompanyRecordWrapper build() {
		return new ActCompanyRecordWrapper();
	}

	/**
	 * Per-entity hook of the base wrapper; a null copy result raises NullPointerException.
	 */
	@Override
	public ActCompanyRecordVO entityVO(ActCompanyRecord actCompanyRecord) {
		ActCompanyRecordVO actCompanyRecordVO = Objects.requireNonNull(BeanUtil.copy(actCompanyRecord, ActCompanyRecordVO.class));

		return actCompanyRecordVO;
	}


}
