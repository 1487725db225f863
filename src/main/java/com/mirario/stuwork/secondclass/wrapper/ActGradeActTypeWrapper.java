/*
 * Produces view objects from activity subtype entities by copying their same-named properties.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActGradeActType;
import com.mirario.stuwork.secondclass.vo.ActGradeActTypeVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 活动小类表包装类,返回视图层所需的字段
 *
 */
public class ActGradeActTypeWrapper extends BaseEntityWrapper<ActGradeActType, ActGradeActTypeVO>  {

	/**
	 * Hands back a new wrapper each time it is called.
	 */
	public static ActGradeActTypeWrapper build() {
		return new ActGradeActTypeWrapper();
	}

	/**
	 * Copies the entity into a new view object; requireNonNull throws if the copy returns null.
	 */
	@Override
	public ActGradeActTypeVO entityVO(ActGradeActType actGradeActType) {
		ActGradeActTypeVO actGradeActTypeVO = Objects.requireNonNull(BeanUtil.copy(actGradeActType, ActGradeActTypeVO.class));

		return actGradeActTypeVO;
	}


}
