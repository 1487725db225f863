/*
 * Converts credit item entities into view objects by copying the properties that share a name.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActGradeItem;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 素拓学分项目表包装类,返回视图层所需的字段
 *
 */
public class ActGradeItemWrapper extends BaseEntityWrapper<ActGradeItem, ActGradeItemVO>  {

	/**
	 * Builds a fresh wrapper on each call.
	 */
	public static ActGradeItemWrapper build() {
		return new ActGradeItemWrapper();
	}

	/**
	 * Property copy into a new view object, guarded so a null result throws.
	 */
	@Override
	public ActGradeItemVO entityVO(ActGradeItem actGradeItem) {
		ActGradeItemVO actGradeItemVO = Objects.requireNonNull(BeanUtil.copy(actGradeItem, ActGradeItemVO.class));

		return actGradeItemVO;
	}


}
