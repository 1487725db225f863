/*
 * Turns credit rule applicability entities into view objects by copying properties with matching
 * names.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuit;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 素拓学分规则适用表包装类,返回视图层所需的字段
 *
 */
public class ActGradeRuleSuitWrapper extends BaseEntityWrapper<ActGradeRuleSuit, ActGradeRuleSuitVO>  {

	/**
	 * Returns a new wrapper instance; nothing is cached.
	 */
	public static ActGradeRuleSuitWrapper build() {
		return new ActGradeRuleSuitWrapper();
	}

	/**
	 * Overrides the base per-entity conversion; if the copy yields null, NullPointerException is
	 * thrown.
	 */
	@Override
	public ActGradeRuleSuitVO entityVO(ActGradeRuleSuit actGradeRuleSuit) {
		ActGradeRuleSuitVO actGradeRuleSuitVO = Objects.requireNonNull(BeanUtil.copy(actGradeRuleSuit, ActGradeRuleSuitVO.class));

		return actGradeRuleSuitVO;
	}


}
