/*
 * MyBatis-Plus mapper for activity plans, adding a paged plan query and a single-plan detail
 * lookup to BaseMapper's CRUD.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActPlan;
import com.mirario.stuwork.secondclass.vo.ActPlanVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 第二课堂活动计划
 *  Mapper 接口
 */
public interface ActPlanMapper extends BaseMapper<ActPlan> {

	/**
	 * 自定义分页
	 *
	 * @param page
	 * @param query
	 * @return List<ActPlanVO>
	 */
	List<ActPlanVO> selectActPlanPage(IPage page, @Param("query") ActPlanVO query);

    /**
     * Returns one detail view for the plan id, or null when no row matches.
     */
    ActPlanVO selectActPlanDetail(@Param("planId") Long planId);
}
