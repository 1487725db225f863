/*
 * Converts entry-process rule entities into view objects through a same-name property copy.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActPassrule;
import com.mirario.stuwork.secondclass.vo.ActPassruleVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 活动小类给定的通过录入积分的流程规则表,表明不同的活动类别可以通过哪些录入流程包装类,返回视图层所需的字段
 *
 */
public class ActPassruleWrapper extends BaseEntityWrapper<ActPassrule, ActPassruleVO>  {

	/**
	 * Each call yields a separate wrapper with no state.
	 */
	public static ActPassruleWrapper build() {
		return new ActPassruleWrapper();
	}

	/**
	 * Per-entity conversion; if the copy returns null, requireNonNull throws NullPointerException.
	 */
	@Override
	public ActPassruleVO entityVO(ActPassrule actPassrule) {
		ActPassruleVO actPassruleVO = Objects.requireNonNull(BeanUtil.copy(actPassrule, ActPassruleVO.class));

		return actPassruleVO;
	}


}
