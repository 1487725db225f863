/*
 * Turns blacklist rule entities into view objects by copying same-named properties.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.ActBlackListRule;
import com.mirario.stuwork.secondclass.vo.ActBlackListRuleVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 黑名单规则表包装类,返回视图层所需的字段
 *
 */
public class ActBlackListRuleWrapper extends BaseEntityWrapper<ActBlackListRule, ActBlackListRuleVO>  {

	/**
	 * Returns a new, stateless wrapper on every call.
	 */
	public static ActBlackListRuleWrapper build() {
		return new ActBlackListRuleWrapper();
	}

	/**
	 * If the copy yields null, requireNonNull throws NullPointerException instead of returning
	 * null.
	 */
	@Override
	public ActBlackListRuleVO entityVO(ActBlackListRule actBlackListRule) {
		ActBlackListRuleVO actBlackListRuleVO = Objects.requireNonNull(BeanUtil.copy(actBlackListRule, ActBlackListRuleVO.class));

		return actBlackListRuleVO;
	}


}
