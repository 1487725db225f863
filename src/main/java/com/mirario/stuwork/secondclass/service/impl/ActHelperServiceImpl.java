/*
 * Replaces the whole helper list of one activity with a new set of student numbers. The student
 * numbers arrive as one comma-separated string, and each saved row is stamped with the logged-in
 * user's id. All input checks run first, then the old rows are deleted, then the new rows are
 * batch-inserted.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.mirario.stuwork.secondclass.entity.ActHelper;
import com.mirario.stuwork.secondclass.mapper.ActHelperMapper;
import com.mirario.stuwork.secondclass.service.IActHelperService;

import java.util.ArrayList;
import java.util.List;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Service;

@Service
public class ActHelperServiceImpl extends BasicServiceImpl<ActHelperMapper, ActHelper> implements IActHelperService {

	/**
	 * Three checks throw ServiceException before any database change: no logged-in user, a blank
	 * helper string, or a null activity id.
	 */
	@Override
	public Boolean saveActHelper(String actHelpers, Long actId) {
		BladeUser user = SecureUtil.getUser();
		if (Func.isNull(user)) {
			throw new ServiceException("未获取到登录信息！");
		}
		if (StrUtil.isBlank(actHelpers)) {
			throw new ServiceException("活动协作人不能为空！");
		}
		if (Func.isNull(actId)) {
			throw new ServiceException("活动ID不可为空！");
		}

		// Each list element becomes one row, and repeated student numbers are not merged, so "a,a"
		// yields two rows for the same student.
		List<String> actHelperList = Func.toStrList(actHelpers);
		List<ActHelper> addList = new ArrayList<>();
		for (String studentNo : actHelperList) {
			ActHelper actHelper = new ActHelper();
			actHelper.setActivityId(actId);
			actHelper.setStudentNo(studentNo);
			actHelper.setCreateUser(user.getUserId());
			addList.add(actHelper);
		}

		// 删除该次活动的所有协作人
		this.remove(Wrappers.<ActHelper>lambdaQuery().eq(ActHelper::getActivityId, actId));
		// The old rows are removed before the insert, so the result replaces the previous set
		// rather than adding to it; the return value is the saveBatch result.
		return this.saveBatch(addList);
	}
}
