/*
 * Maps activity leader entities to view objects by copying properties that share names.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActLeader;
import com.mirario.stuwork.secondclass.vo.ActLeaderVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 活动负责人表包装类,返回视图层所需的字段
 *
 */
public class ActLeaderWrapper extends BaseEntityWrapper<ActLeader, ActLeaderVO>  {

	/**
	 * Factory returning a new wrapper instance.
	 */
	public static ActLeaderWrapper build() {
		return new ActLeaderWrapper();
	}

	/**
	 * Copies the matching properties; a null copy result throws instead of being returned.
	 */
	@Override
	public ActLeaderVO entityVO(ActLeader actLeader) {
		ActLeaderVO actLeaderVO = Objects.requireNonNull(BeanUtil.copy(actLeader, ActLeaderVO.class));

		return actLeaderVO;
	}


}
