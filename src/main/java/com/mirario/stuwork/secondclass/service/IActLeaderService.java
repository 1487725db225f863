package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActLeader;
import com.mirario.stuwork.secondclass.vo.ActLeaderVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 分管领导服务类
 *
 */
public interface IActLeaderService extends BasicService<ActLeader> {

	/**
	 * 分页
	 * @param page 分页引擎
	 * @param actLeader 查询参数
	 * @return 分页数据
	 */
	IPage<ActLeaderVO> selectActLeaderPage(IPage<ActLeaderVO> page, ActLeaderVO actLeader);

	/**
	 * 批量删除
	 * @param ids id集合
	 * @return 是否删除成功
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 保存分管领导
	 * @param actLeader 实体对象
	 * @return 是否保存成功
	 */
	boolean saveOrUpdateActLeader(ActLeader actLeader);
}
