/*
 * Turns an activity entity into its view object by copying the properties with the same names, for
 * the view layer.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.Activity;
import com.mirario.stuwork.secondclass.vo.ActivityVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 活动表包装类,返回视图层所需的字段
 *
 */
public class ActivityWrapper extends BaseEntityWrapper<Activity, ActivityVO>  {

	/**
	 * Each call returns a new wrapper, so callers need not share one.
	 */
	public static ActivityWrapper build() {
		return new ActivityWrapper();
	}

	@Override
	public ActivityVO entityVO(Activity activity) {
		// If the bean copy returns null, this throws a NullPointerException instead of passing
		// null on to the caller.
		ActivityVO activityVO = Objects.requireNonNull(BeanUtil.copy(activity, ActivityVO.class));

		return activityVO;
	}


}
