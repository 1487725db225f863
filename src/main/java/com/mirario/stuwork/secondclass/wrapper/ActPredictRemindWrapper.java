/*
 * Converts ActPredictRemind entities into ActPredictRemindVO view objects by copying matching
 * properties.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActPredictRemind;
import com.mirario.stuwork.secondclass.vo.ActPredictRemindVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 申请提醒设置包装类,返回视图层所需的字段
 *
 */
public class ActPredictRemindWrapper extends BaseEntityWrapper<ActPredictRemind, ActPredictRemindVO>  {

	/**
	 * Returns a new wrapper on each call, so callers never share an instance.
	 */
	public static ActPredictRemindWrapper build() {
		return new ActPredictRemindWrapper();
 	}

	@Override
	public ActPredictRemindVO entityVO(ActPredictRemind actPredictRemind) {
		// BeanUtil.copy fills a new VO from same-named properties; requireNonNull throws
		// NullPointerException rather than returning null.
		ActPredictRemindVO actPredictRemindVO = Objects.requireNonNull(BeanUtil.copy(actPredictRemind, ActPredictRemindVO.class));

		return actPredictRemindVO;
	}


}
