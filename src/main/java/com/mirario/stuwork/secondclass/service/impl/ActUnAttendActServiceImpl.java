/*
 * Service for the activities a blacklist entry did not attend, with basic CRUD from
 * BasicServiceImpl. Batch delete removes ids one at a time and reports counts, and the two list
 * methods return mapper query results directly.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.mirario.stuwork.secondclass.entity.ActUnAttendAct;
import com.mirario.stuwork.secondclass.mapper.ActUnAttendActMapper;
import com.mirario.stuwork.secondclass.service.IActUnAttendActService;
import com.mirario.stuwork.secondclass.vo.ActUnAttendActVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Service;

/**
 * 黑名单未到场活动服务实现类
 */
@Service
public class ActUnAttendActServiceImpl extends BasicServiceImpl<ActUnAttendActMapper, ActUnAttendAct> implements IActUnAttendActService {

	@Override
	public R deleteByIds(List<Long> ids) {
		int cntSuccess = 0;
		int cntFail = 0;
		for (Long id : ids) {
			// Each id is removed on its own, so one failure does not stop the rest, and removeById
			// gives false when no row matched. E.g. ids [1,2,3] with 2 absent yields 删除2条，失败1条,
			// and an empty list reports 0 and 0.
			if (this.removeById(id)) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条", cntSuccess, cntFail));
	}

	@Override
	public List<ActUnAttendActVO> selectAllUnAttendActList() {
		return baseMapper.selectAllUnAttendActList();
	}

	@Override
	public List<ActUnAttendActVO> selectUnAttendActListByActBlackListId(Long blackListId) {
		return baseMapper.selectUnAttendActListByActBlackListId(blackListId);
	}
}
