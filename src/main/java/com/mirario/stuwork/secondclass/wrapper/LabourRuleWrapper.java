/*
 * Maps scoring rule entities onto view objects through a plain property copy.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.LabourRule;
import com.mirario.stuwork.secondclass.vo.LabourRuleVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 计分规则表包装类,返回视图层所需的字段
 *
 */
public class LabourRuleWrapper extends BaseEntityWrapper<LabourRule, LabourRuleVO>  {

	/**
	 * New wrapper instance per call.
	 */
	public static LabourRuleWrapper build() {
		return new LabourRuleWrapper();
	}

	/**
	 * Overrides the base conversion and fails fast with NullPointerException on a null copy
	 * result.
	 */
	@Override
	public LabourRuleVO entityVO(LabourRule labourRule) {
		LabourRuleVO labourRuleVO = Objects.requireNonNull(BeanUtil.copy(labourRule, LabourRuleVO.class));

		return labourRuleVO;
	}


}
