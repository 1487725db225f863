/*
 * Maps publishing department entities onto view objects through a property copy.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 活动相关发布部门表包装类,返回视图层所需的字段
 *
 */
public class ActPublishWrapper extends BaseEntityWrapper<ActPublish, ActPublishVO>  {

	/**
	 * Returns a fresh, stateless wrapper per call.
	 */
	public static ActPublishWrapper build() {
		return new ActPublishWrapper();
	}

	/**
	 * Copies same-named properties; a null copy result raises NullPointerException rather than
	 * being returned.
	 */
	@Override
	public ActPublishVO entityVO(ActPublish actPublish) {
		ActPublishVO actPublishVO = Objects.requireNonNull(BeanUtil.copy(actPublish, ActPublishVO.class));

		return actPublishVO;
	}


}
