/*
 * Turns hour change records into view objects for the view layer through a property copy.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActHourchange;
import com.mirario.stuwork.secondclass.vo.ActHourchangeVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 课外素质学时变化表包装类,返回视图层所需的字段
 *
 */
public class ActHourchangeWrapper extends BaseEntityWrapper<ActHourchange, ActHourchangeVO>  {

	/**
	 * New wrapper per call, so no state is shared.
	 */
	public static ActHourchangeWrapper build() {
		return new ActHourchangeWrapper();
	}

	/**
	 * Overrides the base conversion; requireNonNull turns a null copy result into
	 * NullPointerException.
	 */
	@Override
	public ActHourchangeVO entityVO(ActHourchange actHourchange) {
		ActHourchangeVO actHourchangeVO = Objects.requireNonNull(BeanUtil.copy(actHourchange, ActHourchangeVO.class));

		return actHourchangeVO;
	}


}
