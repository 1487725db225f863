package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.dto.ActHourchangeDTO;
import com.mirario.stuwork.secondclass.entity.ActHourchange;
import com.mirario.stuwork.secondclass.vo.ActHourchangeVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 时长等级规则服务类
 *
 */
public interface IActHourchangeService extends BasicService<ActHourchange> {

	/**
	 * 分页
	 * @param page 分页引擎
	 * @param actHourchange 查询参数
	 * @return 分页数据
	 */
	IPage<ActHourchangeVO> selectActHourchangePage(IPage<ActHourchangeVO> page, ActHourchangeVO actHourchange);

	/**
	 * 批量删除
	 * @param ids id集合
	 * @return 是否删除成功
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 批量添加
	 * @param actHourchangeDTO 活动等级规则DTO
	 * @return 是否添加成功
	 */
	boolean saveOrUpdateall(ActHourchangeDTO actHourchangeDTO);
}
