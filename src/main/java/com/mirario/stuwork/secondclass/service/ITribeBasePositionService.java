package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.TribeBasePosition;
import com.mirario.stuwork.secondclass.vo.TribeBasePositionVO;
import com.mirario.stuwork.secondclass.vo.TribePositionVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;

/**
 * <p>
 * 学生空间职称身份配置表 服务类
 * </p>
 *
 */
public interface ITribeBasePositionService extends BasicService<TribeBasePosition> {
	/**
	 * 保存基础身份
	 * @param tribePositionVO
	 */
	void saveOrUpdateTribePositionVO(TribeBasePositionVO tribePositionVO);

	/**
	 * 查询基础身份配置：key-id value-身份名称
	 * @return
	 */
	List<TribePositionVO> selectPositionListByTribeIdAndType(TribePositionVO queryVO);
}
