/*
 * Produces credit rule view objects from entities through a same-name property copy.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActGradeRule;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 学分规则表包装类,返回视图层所需的字段
 *
 */
public class ActGradeRuleWrapper extends BaseEntityWrapper<ActGradeRule, ActGradeRuleVO>  {

	/**
	 * Each call gives a separate, stateless wrapper.
	 */
	public static ActGradeRuleWrapper build() {
		return new ActGradeRuleWrapper();
	}

	/**
	 * Copies the entity's matching properties and rejects a null copy result with
	 * NullPointerException.
	 */
	@Override
	public ActGradeRuleVO entityVO(ActGradeRule actGradeRule) {
		ActGradeRuleVO actGradeRuleVO = Objects.requireNonNull(BeanUtil.copy(actGradeRule, ActGradeRuleVO.class));

		return actGradeRuleVO;
	}


}
