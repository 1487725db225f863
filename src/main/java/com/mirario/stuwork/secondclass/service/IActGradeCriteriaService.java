package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.ActGradeCriteria;
import com.mirario.stuwork.secondclass.vo.ActGradeCriteriaVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;

/**
 * 活动成绩评价标准服务接口
 */
public interface IActGradeCriteriaService extends BasicService<ActGradeCriteria> {

    /**
     * 根据活动规则id获取活动评价标准
     *
     * @param gradeRuleId 活动规则id
     * @return 评价标准列表
     */
    List<ActGradeCriteriaVO> selectCriteriaListByGradeRuleId(Long gradeRuleId);
}
