/*
 * Maps blacklist entities onto view objects for the view layer through a property copy.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActBlackList;
import com.mirario.stuwork.secondclass.vo.ActBlackListVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 黑名单表包装类,返回视图层所需的字段
 *
 */
public class ActBlackListWrapper extends BaseEntityWrapper<ActBlackList, ActBlackListVO>  {

	/**
	 * Each call creates a fresh wrapper; no state is kept between calls.
	 */
	public static ActBlackListWrapper build() {
		return new ActBlackListWrapper();
	}

	/**
	 * The copy result is checked with requireNonNull, so a null copy fails fast.
	 */
	@Override
	public ActBlackListVO entityVO(ActBlackList actBlackList) {
		ActBlackListVO actBlackListVO = Objects.requireNonNull(BeanUtil.copy(actBlackList, ActBlackListVO.class));

		return actBlackListVO;
	}


}
