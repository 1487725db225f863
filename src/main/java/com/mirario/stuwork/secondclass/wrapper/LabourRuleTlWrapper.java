/*
 * Produces view objects from rule column link entities by copying properties with matching names.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.LabourRuleTl;
import com.mirario.stuwork.secondclass.vo.LabourRuleTlVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 规则列关联表包装类,返回视图层所需的字段
 *
 */
public class LabourRuleTlWrapper extends BaseEntityWrapper<LabourRuleTl, LabourRuleTlVO>  {

	/**
	 * Builds a fresh, stateless wrapper.
	 */
	public static LabourRuleTlWrapper build() {
		return new LabourRuleTlWrapper();
	}

	/**
	 * Copies same-named properties; if the copy returns null, NullPointerException is thrown.
	 */
	@Override
	public LabourRuleTlVO entityVO(LabourRuleTl labourRuleTl) {
		LabourRuleTlVO labourRuleTlVO = Objects.requireNonNull(BeanUtil.copy(labourRuleTl, LabourRuleTlVO.class));

		return labourRuleTlVO;
	}


}
