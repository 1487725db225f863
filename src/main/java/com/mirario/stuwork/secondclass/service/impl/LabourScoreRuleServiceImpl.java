/*
 * Manages credit rules for labour-education scores. Each rule belongs either to group_score, a
 * per-score-type rule with credit per item and a cap, or to group_total, a pass credit for each
 * training level stored under score type "09". getConfigList builds the editable list from two
 * dictionaries and overlays the current tenant's stored rules. submitConfig takes that list back,
 * updates rows that have ids column by column, and inserts the rest as one batch. Paged search and
 * per-id batch delete follow the same pattern as the other rule services.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.mirario.stuwork.secondclass.entity.LabourScoreRule;
import com.mirario.stuwork.secondclass.mapper.LabourScoreRuleMapper;
import com.mirario.stuwork.secondclass.service.ILabourScoreRuleService;
import com.mirario.stuwork.secondclass.vo.LabourScoreRuleVO;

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
import org.springblade.system.cache.DictCache;
import org.springblade.system.entity.Dict;
import org.springblade.system.entity.DictBiz;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 劳动教育成绩规则 服务实现类
 *
 */
@Service
public class LabourScoreRuleServiceImpl extends BasicServiceImpl<LabourScoreRuleMapper, LabourScoreRule> implements ILabourScoreRuleService {

	@Override
	public IPage<LabourScoreRuleVO> selectLabourScoreRulePage(IPage<LabourScoreRuleVO> page, LabourScoreRuleVO labourScoreRule) {
		// A non-blank key becomes a LIKE pattern, for example "x" to "%x%". This changes the
		// caller's VO in place.
		if(StrUtil.isNotBlank(labourScoreRule.getQueryKey())) {
			labourScoreRule.setQueryKey("%" + labourScoreRule.getQueryKey() + "%");
		}
		return page.setRecords(baseMapper.selectLabourScoreRulePage(page, labourScoreRule));
	}

	@Override
	public R deleteByIds(List<Long> ids) {
		int cntSuccess = 0;
		int cntFail = 0;
		// Ids are removed one at a time and counted. The message carries both counts together with
		// the fixed in-use reason.
		for(Long id:ids) {
			boolean res = deleteById(id);
			if(res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "劳动教育成绩已被使用，不可删除"));
	}

	/**
	 * 获取劳动教育成绩规则配置
	 * @return
	 */
	@Override
	public List<LabourScoreRuleVO> getConfigList() {
		BladeUser user = SecureUtil.getUser();
		List<LabourScoreRuleVO> resultList = new ArrayList<>();
		// Only the current user's tenant's rules are read, so each tenant sees its own overlay on
		// the shared dictionaries.
		List<LabourScoreRule> ruleList =list(Wrappers.<LabourScoreRule>lambdaQuery().eq(LabourScoreRule::getTenantId, user.getTenantId()));
		boolean hasRule = Boolean.FALSE;
		if(CollectionUtil.isNotEmpty(ruleList)){
			hasRule = Boolean.TRUE;
		}
		// 各成绩类型小项
		List<DictBiz> ruleTypeList =  DictBizCache.getList("second_class_score_rule_type");
		if(CollectionUtil.isEmpty(ruleTypeList)){
			throw new ServiceException("未配置字典项second_class_score_rule_type");
		}
		// Example: the score types 01, 02 and 09 plus two training levels give rows 01 and 02 here
		// and two "09" rows below, four in all.
		for (DictBiz dict : ruleTypeList) {
			// 排除09 总成绩类型
			if("09".equals(dict.getDictKey())){
				continue;
			}
			LabourScoreRuleVO scoreRuleVO = new LabourScoreRuleVO();
			scoreRuleVO.setGroupType("group_score");
			scoreRuleVO.setScoreType(dict.getDictKey());
			scoreRuleVO.setScoreTypeName(dict.getDictValue());
			if(hasRule){
				for (LabourScoreRule rule : ruleList) {
					// 已配置的规则，进行Replace
					if(dict.getDictKey().equals(rule.getScoreType())){
						scoreRuleVO.setId(rule.getId());
						if(Func.notNull(rule.getPerCredit())){
							scoreRuleVO.setPerCredit(rule.getPerCredit());
						}
						if(Func.notNull(rule.getCreditLimit())){
							scoreRuleVO.setCreditLimit(rule.getCreditLimit());
						}
					}
				}
			}
			resultList.add(scoreRuleVO);
		}

		// Every group_total row shares this one display name, looked up under the key group_score.
		String scoreTypeNameTotal =  DictCache.getValue("second_class_score_rule_type","group_score");
		// 劳动教育总分，按培养层次分别配置
		List<Dict> trainingLevelList =  DictCache.getList("training_level");
		if(CollectionUtil.isEmpty(trainingLevelList)){
			throw new ServiceException("未配置字典项training_level");
		}
		for (Dict dict : trainingLevelList) {
			LabourScoreRuleVO scoreRuleVO = new LabourScoreRuleVO();
			scoreRuleVO.setGroupType("group_total");
			scoreRuleVO.setScoreType("09");
			scoreRuleVO.setScoreTypeName(scoreTypeNameTotal);
			scoreRuleVO.setTrainingLevel(dict.getDictKey());
			scoreRuleVO.setTrainingLevelName(dict.getDictValue());
			if(hasRule){
				for (LabourScoreRule rule : ruleList) {
					// 已配置的规则，进行Replace
					if(dict.getDictKey().equals(rule.getTrainingLevel())){
						scoreRuleVO.setId(rule.getId());
						if(Func.notNull(rule.getPassCredit())){
							scoreRuleVO.setPassCredit(rule.getPassCredit());
						}
					}
				}
			}
			resultList.add(scoreRuleVO);
		}
		return resultList;
	}

	/**
	 * 配置规则提交
	 * @param labourScoreRuleList
	 * @return
	 */
	@Transactional
	@Override
	public boolean submitConfig(List<LabourScoreRuleVO> labourScoreRuleList){
		BladeUser user = SecureUtil.getUser();
		Date now = DateUtil.now();
		if(CollectionUtil.isNotEmpty(labourScoreRuleList)){
			List<LabourScoreRule> addList = new ArrayList<>();
			labourScoreRuleList.forEach(r->{
				// A missing group or score type throws mid-loop. This leaves the whole call, and
				// updates already issued for earlier rows belong to the same transaction.
				if(StrUtil.isBlank(r.getGroupType())){
					throw new ServiceException("规则组不能为空");
				}
				if(StrUtil.isBlank(r.getScoreType())){
					throw new ServiceException("成绩类型不能为空");
				}
				// Updates go out right away, one row at a time, matched by id alone. Only the
				// columns of the row's group are set, and set writes the value even when it is
				// null. Any other group value changes only the audit columns.
				if(Func.notNull(r.getId())){
					LambdaUpdateWrapper<LabourScoreRule> updateWrapper =Wrappers.<LabourScoreRule>lambdaUpdate().eq(LabourScoreRule::getId, r.getId());
					updateWrapper.set(LabourScoreRule::getUpdateTime,now);
					updateWrapper.set(LabourScoreRule::getUpdateUser,user.getUserId());
					if("group_score".equals(r.getGroupType())){
						updateWrapper.set(LabourScoreRule::getPerCredit,r.getPerCredit());
						updateWrapper.set(LabourScoreRule::getCreditLimit,r.getCreditLimit());
					}else if("group_total".equals(r.getGroupType())){
						updateWrapper.set(LabourScoreRule::getPassCredit,r.getPassCredit());
					}
					update(updateWrapper);
				}else{
					// New rows are tagged with the user's tenant so that getConfigList will find
					// them. Only group_total rows get a trainingLevel, which is what the total-row
					// overlay matches on.
					LabourScoreRule labourScoreRule = new LabourScoreRule();
					labourScoreRule.setCreateUser(user.getUserId());
					labourScoreRule.setCreateTime(now);
					labourScoreRule.setScoreType(r.getScoreType());
					labourScoreRule.setIsDeleted(0);
					labourScoreRule.setTenantId(user.getTenantId());
					if("group_score".equals(r.getGroupType())){
						labourScoreRule.setPerCredit(r.getPerCredit());
						labourScoreRule.setCreditLimit(r.getCreditLimit());
					}else if("group_total".equals(r.getGroupType())){
						labourScoreRule.setPassCredit(r.getPassCredit());
						labourScoreRule.setTrainingLevel(r.getTrainingLevel());
					}
					addList.add(labourScoreRule);
				}
			});
			// Inserts are saved as one batch after all updates, and a null or empty input still
			// returns true.
			if(CollectionUtil.isNotEmpty(addList)){
				saveBatch(addList);
			}

		}
		return Boolean.TRUE;
	}




	/*******************************
	 *
	 * 以下 内部方法
	 *
	 *******************************/
	@Transactional
	boolean deleteById(Long id) {
		return removeById(id);
	}
}
