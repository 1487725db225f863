/*
 * Turns activity sign-in entities into view objects via a same-name property copy.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.vo.ActSignVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 活动签到表包装类,返回视图层所需的字段
 *
 */
public class ActSignWrapper extends BaseEntityWrapper<ActSign, ActSignVO>  {

	/**
	 * Creates a separate wrapper each time.
	 */
	public static ActSignWrapper build() {
		return new ActSignWrapper();
	}

	/**
	 * Copies matching properties and throws if the copy yields null.
	 */
	@Override
	public ActSignVO entityVO(ActSign actSign) {
		ActSignVO actSignVO = Objects.requireNonNull(BeanUtil.copy(actSign, ActSignVO.class));

		return actSignVO;
	}


}
