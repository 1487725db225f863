/*
 * Converts rule applicability entities into view objects by copying the properties that share a
 * name.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.LabourScoreRule;
import com.mirario.stuwork.secondclass.vo.LabourScoreRuleVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 规则适用表包装类,返回视图层所需的字段
 *
 */
public class LabourScoreRuleWrapper extends BaseEntityWrapper<LabourScoreRule, LabourScoreRuleVO>  {

	/**
	 * Returns a separate wrapper each time; it carries no fields.
	 */
	public static LabourScoreRuleWrapper build() {
		return new LabourScoreRuleWrapper();
	}

	/**
	 * Copies matching properties into a new view object; requireNonNull throws if the copy yields
	 * null.
	 */
	@Override
	public LabourScoreRuleVO entityVO(LabourScoreRule labourScoreRule) {
		LabourScoreRuleVO labourScoreRuleVO = Objects.requireNonNull(BeanUtil.copy(labourScoreRule, LabourScoreRuleVO.class));

		return labourScoreRuleVO;
	}


}
