package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.vo.ChangeHourDictItemVO;
import com.mirario.stuwork.secondclass.entity.ActHourLevel;
import com.mirario.stuwork.secondclass.vo.ActHourLevelVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 服务类
 *
 */
public interface IActHourLevelService extends BasicService<ActHourLevel> {

	/**
	 * 分页
	 * @param page 分页引擎
	 * @param actHourLevel 查询参数
	 * @return 分页数据
	 */
	IPage<ActHourLevelVO> selectActHourLevelPage(IPage<ActHourLevelVO> page, ActHourLevelVO actHourLevel);

	/**
	 * 批量删除
	 * @param ids id集合
	 * @return 是否删除成功
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 根据活动类型id获取等级字典列表
	 * @param typeId 活动类型id
	 * @return List<ChangeHourDictItemVO>
	 */
	List<ChangeHourDictItemVO> getDictItemsByActId(Long typeId);
}
