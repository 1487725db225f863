/*
 * Declares the black-list rule service: save or update from a VO, batch delete returning an R
 * result, fetching the current rule, and paging rules.
 */
package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActBlackListRule;
import com.mirario.stuwork.secondclass.vo.ActBlackListRuleVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 黑名单规则服务接口
 */
public interface IActBlackListRuleService extends BasicService<ActBlackListRule> {

    /**
     * 保存或修改黑名单规则
     *
     * @param actBlackListRuleVO 黑名单
     * @return 操作结果
     */
    Boolean saveOrUpdate(ActBlackListRuleVO actBlackListRuleVO);

    /**
     * 批量删除
     *
     * @param actBlackListRuleIds 活动黑名单Id
     * @return 操作结果
     */
    R deleteByIds(List<Long> actBlackListRuleIds);

    /**
     * 查询黑名单规则真实数据
     * @return
     */
    ActBlackListRuleVO getActBlackListRule();

    /**
     * Takes and returns an IPage of the VO type, so the paging settings travel in the argument and
     * the results come back typed as VOs.
     */
    IPage<ActBlackListRuleVO> selectActBlackListRulePage(IPage<ActBlackListRuleVO> page, ActBlackListRuleVO actBlackListRuleVO);
}
