/*
 * Gives the full list of integrity change rules; every other read and write uses the inherited
 * base service methods.
 */
package com.mirario.stuwork.secondclass.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.mirario.stuwork.secondclass.entity.IntegrityRule;
import com.mirario.stuwork.secondclass.mapper.IntegrityRuleMapper;
import com.mirario.stuwork.secondclass.service.IIntegrityRuleService;

import java.util.List;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springframework.stereotype.Service;

/**
 * 诚信分变更规则 服务实现类
 */
@Service
public class IntegrityRuleServiceImpl extends BasicServiceImpl<IntegrityRuleMapper, IntegrityRule> implements IIntegrityRuleService {

	@Override
	public List<IntegrityRule> selectAllRuleList() {
		// No filter is applied and rules are sorted by trigger point, highest first, so an empty
		// table yields an empty list.
		return list(Wrappers.<IntegrityRule>lambdaQuery().orderByDesc(IntegrityRule::getTriggerPoint));
	}

}
