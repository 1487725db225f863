/*
 * Maps activity category entities to view objects by copying matching properties.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.vo.ActTypeVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 活动类别表包装类,返回视图层所需的字段
 *
 */
public class ActTypeWrapper extends BaseEntityWrapper<ActType, ActTypeVO>  {

	/**
	 * Factory for a new wrapper per call.
	 */
	public static ActTypeWrapper build() {
		return new ActTypeWrapper();
	}

	/**
	 * Property copy into a new view object; a null result throws NullPointerException.
	 */
	@Override
	public ActTypeVO entityVO(ActType actType) {
		ActTypeVO actTypeVO = Objects.requireNonNull(BeanUtil.copy(actType, ActTypeVO.class));

		return actTypeVO;
	}


}
