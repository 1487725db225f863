/*
 * Manages a single stored activity blacklist rule together with its child integrity-point rules.
 * Reads and writes treat the table as holding one row. getActBlackListRule returns the first row,
 * and saveOrUpdate inserts when the table is empty or otherwise updates that row by reusing its
 * id. When the rule's isIntegrityPoints flag is "1", its integrity rules, linked by
 * blacklistRuleId, are loaded with it on read and replaced wholesale on save; otherwise any linked
 * rules are removed on save. Paging and deletion by id go straight to the mapper and base service.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.mirario.stuwork.secondclass.entity.ActBlackListRule;
import com.mirario.stuwork.secondclass.entity.IntegrityRule;
import com.mirario.stuwork.secondclass.mapper.ActBlackListRuleMapper;
import com.mirario.stuwork.secondclass.service.IActBlackListRuleService;
import com.mirario.stuwork.secondclass.service.IIntegrityRuleService;
import com.mirario.stuwork.secondclass.vo.ActBlackListRuleVO;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.api.ResultCode;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 活动黑名单规则表 服务实现类
 *
 */
@Service
public class ActBlackListRuleServiceImpl extends BasicServiceImpl<ActBlackListRuleMapper, ActBlackListRule> implements IActBlackListRuleService {

	private static final Logger log = LoggerFactory.getLogger(ActBlackListRuleServiceImpl.class);

	/**
	 * Holds the integrity rules that hang off a blacklist rule through their blacklistRuleId.
	 */
	@Autowired
	private IIntegrityRuleService integrityRuleService;

	/**
	 * @return com.baomidou.mybatisplus.core.metadata.IPage
	 * @method selectActBlackListRulePage
	 * @description 获取分页数据
	 * @Param [page, actBlackListRuleVO]
	 */
	@Override
	public IPage<ActBlackListRuleVO> selectActBlackListRulePage(IPage<ActBlackListRuleVO> page, ActBlackListRuleVO actBlackListRule) {
		// Wraps a non-blank search key in % wildcards for a LIKE match, so "abc" becomes "%abc%";
		// this changes the caller's VO in place.
		if (StrUtil.isNotBlank(actBlackListRule.getQueryKey())) {
			actBlackListRule.setQueryKey("%" + actBlackListRule.getQueryKey() + "%");
		}
		return page.setRecords(baseMapper.selectActBlackListRulePage(page, actBlackListRule));
	}

	/**
	 * @return com.mirario.stuwork.secondclass.vo.ActBlackListRuleVO
	 * @method getActBlackListRule
	 * @description 获取活动黑名单规则
	 */
	@Override
	public ActBlackListRuleVO getActBlackListRule() {
		// Only the first row is used, so the rule acts as a single global setting.
		List<ActBlackListRule> list = this.list();
		if (CollectionUtil.isNotEmpty(list)) {
			ActBlackListRuleVO actBlackListRuleVO = Objects.requireNonNull(BeanUtil.copy(list.get(0), ActBlackListRuleVO.class));
			// Integrity rules are attached only when the flag is the string "1"; an empty query
			// result leaves the VO's list as the copy produced it.
			if ("1".equals(actBlackListRuleVO.getIsIntegrityPoints())) {
				List<IntegrityRule> ruleList = integrityRuleService.list(Wrappers.<IntegrityRule>lambdaQuery()
						.eq(IntegrityRule::getBlacklistRuleId, actBlackListRuleVO.getId()));
				if (CollectionUtil.isNotEmpty(ruleList)) {
					actBlackListRuleVO.setIntegrityRuleList(ruleList);
				}
			}
			return actBlackListRuleVO;
		}
		// When no rule is stored, an empty VO is returned rather than null, so callers can read
		// its fields without a null check.
		return new ActBlackListRuleVO();
	}

	/**
	 * @return java.lang.Boolean
	 * @method saveOrUpdate
	 * @description 保存或更新活动黑名单规则
	 * @Param [actBlackListRule]
	 */
	@Override
	@Transactional
	public Boolean saveOrUpdate(ActBlackListRuleVO actBlackListRule) {
		Boolean isSuccess;
		BladeUser user = SecureUtil.getUser();
		if (Func.isNull(user)) {
			throw new ServiceException("未获取到用户信息！");
		}
		// Only ids are selected, and whether any row exists decides between insert and update.
		List<ActBlackListRule> list = this.list(Wrappers.<ActBlackListRule>lambdaQuery().select(ActBlackListRule::getId));
		if (CollectionUtil.isEmpty(list)) {
			isSuccess = this.save(actBlackListRule);
		} else {
			// Reusing the stored id makes the update overwrite the one existing row, whatever id
			// the caller sent.
			actBlackListRule.setId(list.get(0).getId());
			isSuccess = this.updateById(actBlackListRule);
		}
		// Throwing here rolls back the transaction instead of returning false.
		if (!isSuccess) {
			throw new ServiceException("保存或更新黑名单规则设置失败！");
		}
		// All linked rules are deleted, then the submitted list is inserted, so any rule left out
		// of the list is dropped.
		if ("1".equals(actBlackListRule.getIsIntegrityPoints())) {
			integrityRuleService.remove(Wrappers.<IntegrityRule>lambdaQuery()
					.eq(IntegrityRule::getBlacklistRuleId, actBlackListRule.getId()));
			List<IntegrityRule> ruleList = actBlackListRule.getIntegrityRuleList();
			ruleList.forEach(rule -> {
				// Trigger points are stored as magnitudes, so -5 is saved as 5.
				rule.setTriggerPoint(Math.abs(rule.getTriggerPoint()));
				rule.setBlacklistRuleId(actBlackListRule.getId());
				rule.setCreateUser(user.getUserId());
			});
			isSuccess = integrityRuleService.saveBatch(ruleList);
			if (!isSuccess) {
				throw new ServiceException("保存或更新诚信分增减规则设置失败！");
			}
		} else {
			// With the flag off, all rules linked to this id are removed; the lookup only skips
			// the delete when none exist.
			List<IntegrityRule> ruleList = integrityRuleService.list(Wrappers.<IntegrityRule>lambdaQuery()
					.eq(IntegrityRule::getBlacklistRuleId, actBlackListRule.getId()));
			if (CollectionUtil.isNotEmpty(ruleList)) {
				integrityRuleService.remove(Wrappers.<IntegrityRule>lambdaQuery()
						.eq(IntegrityRule::getBlacklistRuleId, actBlackListRule.getId()));
			}
		}
		return Boolean.TRUE;
	}

	/**
	 * @return org.springblade.core.tool.api.R
	 * @method deleteByIds
	 * @description 删除活动黑名单规则
	 * @Param [ids]
	 */
	@Override
	public R deleteByIds(List<Long> ids) {
		int cntSuccess = 0, cntFail = 0;
		// Each id is removed separately, and a false result is counted as a failure rather than
		// stopping the loop.
		for (Long id : ids) {
			boolean res = deleteById(id);
			if (res) cntSuccess++;
			else cntFail++;
		}
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})",
				cntSuccess, cntFail, "活动黑名单规则表已被使用，不可删除"));
	}

	/**
	 * @return boolean
	 * @method deleteById
	 * @description 删除活动黑名单规则
	 * @Param [id]
	 */
	@Transactional
	boolean deleteById(Long id) {
		return this.removeById(id);
	}

	public static void main(String[] args) {
		System.out.println(ResultCode.SUCCESS.getCode());
	}
}
