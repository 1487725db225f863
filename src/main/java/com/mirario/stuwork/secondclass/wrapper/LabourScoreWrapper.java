/*
 * Turns labour score entities into view objects for the view layer via a same-name property copy.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.LabourScore;
import com.mirario.stuwork.secondclass.vo.LabourScoreVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 课外素质劳动成绩表包装类,返回视图层所需的字段
 *
 */
public class LabourScoreWrapper extends BaseEntityWrapper<LabourScore, LabourScoreVO>  {

	/**
	 * Creates a new, stateless wrapper per call.
	 */
	public static LabourScoreWrapper build() {
		return new LabourScoreWrapper();
	}

	/**
	 * Per-entity hook; a null copy result raises NullPointerException instead of being returned.
	 */
	@Override
	public LabourScoreVO entityVO(LabourScore labourScore) {
		LabourScoreVO labourScoreVO = Objects.requireNonNull(BeanUtil.copy(labourScore, LabourScoreVO.class));

		return labourScoreVO;
	}


}
