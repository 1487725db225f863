/*
 * Manages the activity blacklist rule as a single settings record, along with the integrity-point
 * rules linked to it by blacklist rule id. Reads return the first stored record, and attach its
 * integrity rules only when the integrity flag is "1". Saving validates the leave-count pair, then
 * either inserts the record or overwrites the first existing one. In the same transaction it
 * replaces or clears the linked integrity rules. Deletion goes through the ids one by one and
 * reports counts.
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
 * 活动黑名单规则
 */
@Service
public class ActBlackListRuleServiceImpl extends BasicServiceImpl<ActBlackListRuleMapper, ActBlackListRule> implements IActBlackListRuleService {

	private static final Logger log = LoggerFactory.getLogger(ActBlackListRuleServiceImpl.class);
	@Autowired
	private IIntegrityRuleService integrityRuleService;

	@Override
	public IPage<ActBlackListRuleVO> selectActBlackListRulePage(IPage<ActBlackListRuleVO> page, ActBlackListRuleVO actBlackListRule) {
		if(StrUtil.isNotBlank(actBlackListRule.getQueryKey())){
			// The caller's VO is modified in place so the mapper can use the keyword in a LIKE
			// match, e.g. "abc" becomes "%abc%"; a blank key is left unchanged.
			actBlackListRule.setQueryKey("%"+actBlackListRule.getQueryKey()+"%");
		}
		return page.setRecords(baseMapper.selectActBlackListRulePage(page, actBlackListRule));
	}


	@Override
	public ActBlackListRuleVO getActBlackListRule() {
		// All rows are loaded but only the first is used, since the table is meant to hold one
		// settings record.
		List<ActBlackListRule> list = this.list();
		if (CollectionUtil.isNotEmpty(list)) {
			//因为这个实体里存的是单条记录，所以查询还是原表查询，获取的list中只应该存在一条记录
			ActBlackListRuleVO actBlackListRuleVO = Objects.requireNonNull(BeanUtil.copy(list.get(0), ActBlackListRuleVO.class));
			// Integrity rules are attached only when the flag is exactly the string "1"; otherwise
			// the VO keeps whatever list the copy produced.
			if ("1".equals(actBlackListRuleVO.getIsIntegrityPoints())) {
				//查询当前黑名单规则是否存在诚信积分增减规则
				List<IntegrityRule> ruleList = integrityRuleService.list(Wrappers.<IntegrityRule>lambdaQuery()
					.eq(IntegrityRule::getBlacklistRuleId, actBlackListRuleVO.getId()));
				if(CollectionUtil.isNotEmpty(ruleList)){
					actBlackListRuleVO.setIntegrityRuleList(ruleList);
				}
			}

			return actBlackListRuleVO;
		}

		// With no stored record, an empty VO is returned instead of null.
		return new ActBlackListRuleVO();
	}

	@Override
	@Transactional
	public Boolean saveOrUpdate(ActBlackListRuleVO actBlackListRule) {
		BladeUser user = SecureUtil.getUser();
		if(Func.isNull(user)){
			throw new ServiceException("未获取到用户信息！");
		}

        Long leaveStatisticsDays = actBlackListRule.getLeaveStatisticsDays();
        Long leaveFrequency = actBlackListRule.getLeaveFrequency();
        // The two leave fields must be given together or omitted together, e.g. days 30 with a
        // null frequency is rejected, while both null skips all checks.
        if((Func.isEmpty(leaveStatisticsDays)&&Func.isNotEmpty(leaveFrequency))||(Func.isNotEmpty(leaveStatisticsDays)&&Func.isEmpty(leaveFrequency))){
            throw new ServiceException("请假统计天数和请假次数均要必填且值要大于0");
        } else if (Func.isNotEmpty(leaveStatisticsDays)&&Func.isNotEmpty(leaveFrequency)){
            if(leaveStatisticsDays<=0||leaveFrequency<=0){
                throw new ServiceException("请假统计天数和请假次数值均要大于0");
            }
        }

		Boolean isSuccess = false;
		// Only the id column is fetched, because the existing row's id is all that is needed to
		// choose between insert and update.
		List<ActBlackListRule> list = list(Wrappers.<ActBlackListRule>lambdaQuery().select(ActBlackListRule::getId));

		if(CollectionUtil.isEmpty(list)){
			isSuccess = save(actBlackListRule);
		}else{
			// Any id sent by the client is replaced with the stored row's id, so updates always
			// hit the first existing record.
			actBlackListRule.setId(list.get(0).getId());
			isSuccess = updateById(actBlackListRule);
		}
		//判断是否保存或更新成功
		if(!isSuccess){
			// Throwing here rolls back the transaction before any integrity rules are touched.
			throw new ServiceException("保存或更新黑名单规则设置失败！");
		}

		//这里判断是否开启了诚信积分
		if ("1".equals(actBlackListRule.getIsIntegrityPoints())) {
			// 如果已经开启诚信积分规则,先删除已存在的(理论上是不存在，这里做的是双保险)
			integrityRuleService.remove(Wrappers.<IntegrityRule>lambdaQuery().
				eq(IntegrityRule::getBlacklistRuleId, actBlackListRule.getId()));

			//获取前端传来的诚信积分增减规则（list）
			List<IntegrityRule> ruleList = actBlackListRule.getIntegrityRuleList();
			// The save or update above sets the record's id, so every incoming rule can be linked
			// to it; a trigger point of -5 is stored as 5.
			ruleList.forEach(rule -> {
				rule.setTriggerPoint(Math.abs(rule.getTriggerPoint().intValue()));
				rule.setBlacklistRuleId(actBlackListRule.getId());
				rule.setCreateUser(user.getUserId());
			});
			// A failed batch insert throws, which also undoes the blacklist rule save.
			isSuccess = integrityRuleService.saveBatch(ruleList);
			if(!isSuccess){
				throw new ServiceException("保存或更新诚信分增减规则设置失败！");
			}
		} else {
			// 如果未开启诚信积分规则，先查询，判断是否存在已配置的记录
			List<IntegrityRule> ruleList = integrityRuleService.list(Wrappers.<IntegrityRule>lambdaQuery().
				eq(IntegrityRule::getBlacklistRuleId, actBlackListRule.getId()));
			// 关闭诚信积分规则并且删除以前设置的诚信积分增减规则
			if(CollectionUtil.isNotEmpty(ruleList)){
				// With the integrity flag off, any rules previously linked to this record are
				// deleted.
				integrityRuleService.remove(Wrappers.<IntegrityRule>lambdaQuery().
					eq(IntegrityRule::getBlacklistRuleId, actBlackListRule.getId()));
			}
		}
		return Boolean.TRUE;
	}

	@Override
	public R deleteByIds(List<Long> ids) {
		int cntSuccess = 0;
		int cntFail = 0;
		// Each id is removed in its own call, so one failure does not stop the others from being
		// attempted.
		for (Long id : ids) {
			boolean res = deleteById(id);
			if (res) {
				cntSuccess ++;
			} else {
				cntFail ++;
			}
		}
		// The fixed reason text is appended even when the failure count is 0.
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "活动黑名单规则表已被使用，不可删除"));
	}

	@Transactional
	boolean deleteById(Long id) {
		return removeById(id);
	}

    public static void main(String[] args) {
        System.out.println(ResultCode.SUCCESS.getCode());
    }

}
