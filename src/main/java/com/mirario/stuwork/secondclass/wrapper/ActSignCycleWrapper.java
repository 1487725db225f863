/*
 * Converts sign-in cycle entities into view objects by copying properties with matching names.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActSignCycle;
import com.mirario.stuwork.secondclass.vo.ActSignCycleVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 签到周期表包装类,返回视图层所需的字段
 *
 */
public class ActSignCycleWrapper extends BaseEntityWrapper<ActSignCycle, ActSignCycleVO>  {

	/**
	 * New wrapper per call; nothing is kept between calls.
	 */
	public static ActSignCycleWrapper build() {
		return new ActSignCycleWrapper();
	}

	/**
	 * Overrides the base hook; requireNonNull makes a null copy result throw NullPointerException.
	 */
	@Override
	public ActSignCycleVO entityVO(ActSignCycle actSignCycle) {
		ActSignCycleVO actSignCycleVO = Objects.requireNonNull(BeanUtil.copy(actSignCycle, ActSignCycleVO.class));

		return actSignCycleVO;
	}


}
