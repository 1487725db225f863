package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActSignCycle;
import com.mirario.stuwork.secondclass.vo.ActSignCycleVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 服务类
 *
 */
public interface IActSignCycleService extends BasicService<ActSignCycle> {
	/**
	 * 批量删除
	 * @param ids id集合
	 * @return 是否删除成功
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 分页
	 * @param page 分页引擎
	 * @param actSignCycle 查询参数
	 * @return 分页数据
	 */
	IPage<ActSignCycleVO> selectActSignCyclePage(IPage<ActSignCycleVO> page, ActSignCycleVO actSignCycle);

	/**
	 * mobile重复活动数据已发布之外的重复活动
	 * @param actId
	 * @return
	 */
	List<ActSignCycleVO> selectNotActPublishSignCycle(Long actId);
}
