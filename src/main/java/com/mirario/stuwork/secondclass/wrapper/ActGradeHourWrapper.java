/*
 * Maps credit and hour allotment entities to view objects through a plain property copy.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActGradeHour;
import com.mirario.stuwork.secondclass.vo.ActGradeHourVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 课外素质学分学时分表,表明该活动获得什么学分和学时。包装类,返回视图层所需的字段
 *
 */
public class ActGradeHourWrapper extends BaseEntityWrapper<ActGradeHour, ActGradeHourVO>  {

	/**
	 * New wrapper per call, so callers share no state.
	 */
	public static ActGradeHourWrapper build() {
		return new ActGradeHourWrapper();
	}

	/**
	 * Copies matching properties; a null copy result makes requireNonNull throw
	 * NullPointerException.
	 */
	@Override
	public ActGradeHourVO entityVO(ActGradeHour actGradeHour) {
		ActGradeHourVO actGradeHourVO = Objects.requireNonNull(BeanUtil.copy(actGradeHour, ActGradeHourVO.class));

		return actGradeHourVO;
	}


}
