package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActEvaluation;
import com.mirario.stuwork.secondclass.vo.ActEvaluationVO;

import org.springblade.core.mp.basic.BasicService;

/**
 * 活动评价服务接口
 */
public interface IActEvaluationService extends BasicService<ActEvaluation> {

    /**
     * 保存评价信息
     * @param entity 评价信息
     * @return 操作结果
     */
    boolean saveActEvaluation(ActEvaluation entity);

    /**
     * 获取活动评价分页数据
     * @param page 分页参数
     * @param actEvaluationVO 搜索条件
     * @return 评价列表
     */
    IPage<ActEvaluationVO> getActEvaluationPage(IPage<ActEvaluation> page, ActEvaluationVO actEvaluationVO);

}
