/*
 * Converts records of activities with missed sign-ins into view objects through a same-name
 * property copy.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActUnAttendAct;
import com.mirario.stuwork.secondclass.vo.ActUnAttendActVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 学生缺勤签到的活动包装类,返回视图层所需的字段
 *
 */
public class ActUnAttendActWrapper extends BaseEntityWrapper<ActUnAttendAct, ActUnAttendActVO>  {

	/**
	 * Returns a new wrapper each call, so no state is shared.
	 */
	public static ActUnAttendActWrapper build() {
		return new ActUnAttendActWrapper();
	}

	/**
	 * Per-entity conversion; requireNonNull rejects a null copy result with NullPointerException.
	 */
	@Override
	public ActUnAttendActVO entityVO(ActUnAttendAct actUnAttendAct) {
		ActUnAttendActVO actUnAttendActVO = Objects.requireNonNull(BeanUtil.copy(actUnAttendAct, ActUnAttendActVO.class));

		return actUnAttendActVO;
	}


}
