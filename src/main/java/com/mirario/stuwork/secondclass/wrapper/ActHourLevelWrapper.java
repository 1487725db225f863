/*
 * Converts hour level entities into view objects by copying same-named properties.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActHourLevel;
import com.mirario.stuwork.secondclass.vo.ActHourLevelVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 课外素质学时等级表包装类,返回视图层所需的字段
 *
 */
public class ActHourLevelWrapper extends BaseEntityWrapper<ActHourLevel, ActHourLevelVO>  {

	/**
	 * Returns a fresh wrapper each time; it holds no fields.
	 */
	public static ActHourLevelWrapper build() {
		return new ActHourLevelWrapper();
	}

	/**
	 * Builds the view object by property copy and fails fast with NullPointerException on a null
	 * result.
	 */
	@Override
	public ActHourLevelVO entityVO(ActHourLevel actHourLevel) {
		ActHourLevelVO actHourLevelVO = Objects.requireNonNull(BeanUtil.copy(actHourLevel, ActHourLevelVO.class));

		return actHourLevelVO;
	}


}
