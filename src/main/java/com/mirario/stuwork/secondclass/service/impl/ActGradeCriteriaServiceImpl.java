/*
 * Manages grade criteria on top of the generic base service. It adds one read that passes a grade
 * rule id straight to the mapper and returns the matching criteria as view objects, leaving all
 * other CRUD to the inherited base class.
 */
package com.mirario.stuwork.secondclass.service.impl;

import com.mirario.stuwork.secondclass.entity.ActGradeCriteria;
import com.mirario.stuwork.secondclass.mapper.ActGradeCriteriaMapper;
import com.mirario.stuwork.secondclass.service.IActGradeCriteriaService;
import com.mirario.stuwork.secondclass.vo.ActGradeCriteriaVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springframework.stereotype.Service;

/**
 * 二课成绩标准服务实现类
 */
@Service
public class ActGradeCriteriaServiceImpl extends BasicServiceImpl<ActGradeCriteriaMapper, ActGradeCriteria> implements IActGradeCriteriaService {

    private static final Logger log = LoggerFactory.getLogger(ActGradeCriteriaServiceImpl.class);

	@Override
	public List<ActGradeCriteriaVO> selectCriteriaListByGradeRuleId(Long actGradeRuleId) {
		return baseMapper.selectCriteriaListByGradeRuleId(actGradeRuleId);
	}
}
