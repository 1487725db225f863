/*
 * Produces plan view objects from plan entities by copying matching properties.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActPlan;
import com.mirario.stuwork.secondclass.vo.ActPlanVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 课外素质学时学分计划表包装类,返回视图层所需的字段
 *
 */
public class ActPlanWrapper extends BaseEntityWrapper<ActPlan, ActPlanVO>  {

	/**
	 * Builds a new wrapper on every call.
	 */
	public static ActPlanWrapper build() {
		return new ActPlanWrapper();
	}

	/**
	 * Property copy guarded by requireNonNull, so a null result throws.
	 */
	@Override
	public ActPlanVO entityVO(ActPlan actPlan) {
		ActPlanVO actPlanVO = Objects.requireNonNull(BeanUtil.copy(actPlan, ActPlanVO.class));

		return actPlanVO;
	}


}
