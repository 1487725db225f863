package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActGradeRule;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 活动成绩计算规则服务接口
 */
public interface IActGradeRuleService extends BasicService<ActGradeRule> {

    /**
     * 批量删除计算规则
     *
     * @param actGradeRuleIds 计算规则id
     * @return 删除结果
     */
    R deleteByIds(List<Long> actGradeRuleIds);

    /**
     * 根据id获取计算规则
     *
     * @return
     */
    ActGradeRuleVO selectById(Long id);

    /**
     * 添加或更新计算规则
     *
     * @param actGradeRuleVO
     * @return
     */
    boolean saveOrUpdateActGradeRule(ActGradeRuleVO actGradeRuleVO);

    /**
     * 获取计算规则分页
     *
     * @param page          分页参数
     * @param actGradeRuleV0 查询条件
     * @return 计算规则列表
     */
    IPage<ActGradeRuleVO> selectActGradeRulePage(IPage<ActGradeRuleVO> page, ActGradeRuleVO actGradeRuleV0);
}
