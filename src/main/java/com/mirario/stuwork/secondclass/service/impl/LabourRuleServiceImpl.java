/*
 * Manages labour education rules: a paged search, a bulk delete with a counted reply, and a
 * configuration read and save keyed by the labour types in the second_class_labour_type business
 * dictionary. getConfigRule builds one entry per dictionary type and fills in any stored rule of
 * that type. submitRule takes such entries, inserting those without an id and updating those with
 * one. submitRuleConfig passes the training-level part of the same request to labourRuleTlService.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.LabourRule;
import com.mirario.stuwork.secondclass.mapper.LabourRuleMapper;
import com.mirario.stuwork.secondclass.service.ILabourRuleService;
import com.mirario.stuwork.secondclass.service.ILabourRuleTlService;
import com.mirario.stuwork.secondclass.vo.LabourRuleConfigVO;
import com.mirario.stuwork.secondclass.vo.LabourRuleVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictBizCache;
import org.springblade.system.entity.DictBiz;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 劳动教育规则 服务实现类
 */
@Service
public class LabourRuleServiceImpl extends BasicServiceImpl<LabourRuleMapper, LabourRule> implements ILabourRuleService {

	/**
	 * Saves the training-level rule list from submitRuleConfig.
	 */
	@Autowired
	ILabourRuleTlService labourRuleTlService;

	@Override
	public IPage<LabourRuleVO> selectLabourRulePage(IPage<LabourRuleVO> page, LabourRuleVO labourRule) {
		// A non-blank key is wrapped for a LIKE match, e.g. "sweep" becomes "%sweep%". The
		// caller's object is changed in place.
		if (StrUtil.isNotBlank(labourRule.getQueryKey())) {
			labourRule.setQueryKey("%" + labourRule.getQueryKey() + "%");
		}
		return page.setRecords(baseMapper.selectLabourRulePage(page, labourRule));
	}

	@Override
	public R deleteByIds(List<Long> ids)
	{
		int cntSuccess = 0;
		int cntFail = 0;
		// Each id is removed on its own, so one failure does not stop the rest.
		for (Long id : ids) {
			boolean res = deleteById(id);
			if (res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}
		// The reply reports both counts and always ends with the fixed reason text, e.g. three ids
		// with one not removed gives 删除2条，失败1条.
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "劳动教育规则已被使用，不可删除"));
	}

	@Override
	public List<LabourRuleVO> getConfigRule()
	{
		List<LabourRuleVO> labourRuleVOS = new ArrayList<>();
		// 根据字典项second_class_labour_type获取劳动类型配置规则
		List<DictBiz> labourTypeList = DictBizCache.getList("second_class_labour_type");
		// Without the dictionary there are no types to configure, so the method throws instead of
		// returning an empty list.
		if (CollectionUtil.isNotEmpty(labourTypeList)) {
			labourTypeList.forEach(t -> {
				LabourRuleVO labourRuleVO = new LabourRuleVO();
				labourRuleVO.setRuleType(t.getDictKey());
				labourRuleVO.setRuleTypeName(t.getDictValue());
				labourRuleVOS.add(labourRuleVO);
			});
			// 从数据库中获取已经配置的规则
			List<LabourRule> list = list();
			if (CollectionUtil.isNotEmpty(list)) {
				// Stored rules are matched by ruleType. A type with no stored rule keeps a null id
				// and passCount, and a stored type missing from the dictionary is left out. If two
				// stored rules share a type, the later one wins.
				for (LabourRule r : list) {
					for (LabourRuleVO rv : labourRuleVOS) {
						if (r.getRuleType().equals(rv.getRuleType())) {
							rv.setPassCount(r.getPassCount());
							rv.setId(r.getId());
						}
					}
				}
			}
			return labourRuleVOS;
		} else {
			throw new ServiceException("未配置劳动类型字典项second_class_labour_type");
		}
	}

	@Override
	@Transactional
	public boolean submitRule(List<LabourRuleVO> labourRuleList)
	{
		if (CollectionUtil.isNotEmpty(labourRuleList)) {
			// One timestamp and one user are shared by every row in the batch.
			Date now = DateUtil.now();
			BladeUser user = SecureUtil.getUser();
			List<LabourRule> needAddList = new ArrayList<>();
			List<LabourRule> needUpdateList = new ArrayList<>();
			labourRuleList.forEach(l -> {
				// The id decides insert versus update, so getConfigRule entries with a stored rule
				// are updated and the rest are inserted.
				if (Func.notNull(l.getId())) {
					LabourRule labourRule = new LabourRule();
					labourRule.setPassCount(l.getPassCount());
					labourRule.setRuleType(l.getRuleType());
					labourRule.setId(l.getId());
					labourRule.setUpdateTime(now);
					labourRule.setUpdateUser(user.getUserId());
					needUpdateList.add(labourRule);
				} else {
					LabourRule labourRule = new LabourRule();
					labourRule.setPassCount(l.getPassCount());
					labourRule.setRuleType(l.getRuleType());
					labourRule.setCreateTime(now);
					labourRule.setCreateUser(user.getUserId());
					labourRule.setIsDeleted(0);
					needAddList.add(labourRule);
				}
			});

			if (CollectionUtil.isNotEmpty(needAddList)) {
				saveBatch(needAddList);
			}
			if (CollectionUtil.isNotEmpty(needUpdateList)) {
				updateBatchById(needUpdateList);
			}
		}
		// Returns true whatever the batch calls report, including for a null or empty list.
		return Boolean.TRUE;
	}

	/**
	 * Both rule sets are saved while this method's transaction is open, and the result is always
	 * true.
	 */
	@Override
	@Transactional
	public boolean submitRuleConfig(LabourRuleConfigVO labourRuleConfigVO)
	{
		// 劳动教育规则
		submitRule(labourRuleConfigVO.getLabourTypeRuleList());
		// 劳动教育规则（按培养层次）
		labourRuleTlService.submitRule(labourRuleConfigVO.getTrainingLevelRuleList());

		return Boolean.TRUE;
	}

	@Transactional
	boolean deleteById(Long id) {
		return removeById(id);
	}
}
