/*
 * Maps grade entities onto view objects by copying properties with matching names.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.vo.ActGradeVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 第二课堂成绩表(学生基础信息) 包装类,返回视图层所需的字段
 *
 */
public class ActGradeWrapper extends BaseEntityWrapper<ActGrade, ActGradeVO>  {

	/**
	 * Creates a new wrapper per call.
	 */
	public static ActGradeWrapper build() {
		return new ActGradeWrapper();
	}

	/**
	 * Property copy into the view object; a null result makes requireNonNull throw.
	 */
	@Override
	public ActGradeVO entityVO(ActGrade actGrade) {
		ActGradeVO actGradeVO = Objects.requireNonNull(BeanUtil.copy(actGrade, ActGradeVO.class));

		return actGradeVO;
	}


}
