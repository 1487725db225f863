package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActPlan;
import com.mirario.stuwork.secondclass.vo.ActPlanVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 活动立项服务类
 *
 */
public interface IActPlanService extends BasicService<ActPlan> {

	/**
	 * 分页
	 * @param page 分页引擎
	 * @param actPlan 查询参数
	 * @return 分页数据
	 */
	IPage<ActPlanVO> selectActPlanPage(IPage<ActPlanVO> page, ActPlanVO actPlan);

	/**
	 * 批量删除
	 * @param ids id集合
	 * @return 是否删除成功
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 活动立项
	 * @param actPlan 活动立项实体的json字符串
	 * @param processKey 审批流程key
	 * @return 是否成功
	 */
	boolean proPlanSaveOrUpdate(String actPlan, String processKey) throws Exception;

	/**
	 * 查询活动立项详情
	 * @param id
	 * @return
	 */
	ActPlanVO selectActPlanDetail(Long id);

}
