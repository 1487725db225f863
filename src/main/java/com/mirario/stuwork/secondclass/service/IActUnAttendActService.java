package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.ActUnAttendAct;
import com.mirario.stuwork.secondclass.vo.ActUnAttendActVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 重点关注活动类型服务类
 *
 */
public interface IActUnAttendActService extends BasicService<ActUnAttendAct> {

	/**
	 * 批量删除
	 * @param ids id集合
	 * @return 是否删除成功
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 查询所有重点关注活动类型
	 * @return 重点关注的活动
	 */
    List<ActUnAttendActVO> selectAllUnAttendActList();

	/**
	 * 查询重点关注活动类型
	 * @param blackListId 黑名单id
	 * @return 重点关注的活动
	 */
	List<ActUnAttendActVO> selectUnAttendActListByActBlackListId(@Param("blackListId") Long blackListId);
}
