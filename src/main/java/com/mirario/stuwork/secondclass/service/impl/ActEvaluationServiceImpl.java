/*
 * Saves activity evaluations for the logged-in user, allowing one evaluation per publish id for
 * each evaluator and a score from 0 to 5, and pages evaluations through a mapper query.
 */
package com.mirario.stuwork.secondclass.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.mirario.stuwork.secondclass.entity.ActEvaluation;
import com.mirario.stuwork.secondclass.mapper.ActEvaluationMapper;
import com.mirario.stuwork.secondclass.service.IActEvaluationService;
import com.mirario.stuwork.secondclass.vo.ActEvaluationVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Service;

/**
 * 活动评价表 服务实现类
 */
@Service
public class ActEvaluationServiceImpl extends BasicServiceImpl<ActEvaluationMapper, ActEvaluation> implements IActEvaluationService {

	private static final Logger log = LoggerFactory.getLogger(ActEvaluationServiceImpl.class);

	@Override
	public boolean saveActEvaluation(ActEvaluation actEvaluation) {
		// The user is checked first because the evaluator id and the duplicate check both depend
		// on it.
		BladeUser user = SecureUtil.getUser();
		if (Func.isNull(user)){
			throw new ServiceException("未获取到用户信息！");
		}
		if (Func.isNull(actEvaluation.getPublishId())){
			throw new ServiceException("未获取到发布ID！");
		}
		if (Func.isNull(actEvaluation.getEvaluationScore())){
			throw new ServiceException("未获取到评分！");
		}
		// Both bounds are inclusive: 0 and 5 are accepted, while 6 or -1 are rejected.
		if (actEvaluation.getEvaluationScore() > 5 || actEvaluation.getEvaluationScore() < 0 ){
			throw new ServiceException("评分范围为0-5！");
		}
		// Any evaluatorId the caller sent is replaced by the logged-in user's id before the
		// duplicate check.
		actEvaluation.setEvaluatorId(user.getUserId());
		List<ActEvaluation> evaluationList = baseMapper.selectList(Wrappers.<ActEvaluation>lambdaQuery()
				.eq(ActEvaluation::getPublishId,actEvaluation.getPublishId())
				.eq(ActEvaluation::getEvaluatorId,actEvaluation.getEvaluatorId())
		);
		// An existing evaluation of the same publish id by the same evaluator rejects the save, so
		// each evaluator keeps only their first score.
		if (Func.isNotEmpty(evaluationList)){
			throw new ServiceException("同一活动不可重复评价！");
		}
		return this.save(actEvaluation);
	}

	@Override
	public IPage<ActEvaluationVO> getActEvaluationPage(IPage<ActEvaluation> page, ActEvaluationVO actEvaluationVO) {
		// Filtering and the mapping into VOs are both left entirely to the mapper query.
		return baseMapper.selectActEvaluationPage(page,actEvaluationVO);
	}

}
