package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActEvaluation;
import com.mirario.stuwork.secondclass.vo.ActEvaluationVO;

import org.apache.ibatis.annotations.Param;

/**
 * 第二课堂评价
 *
 */
public interface ActEvaluationMapper extends BaseMapper<ActEvaluation> {

    /**
     * 活动评价
     * @param page
     * @param query
     * @return
     */
    IPage<ActEvaluationVO> selectActEvaluationPage(IPage<ActEvaluation> page, @Param("query") ActEvaluation query);

}
