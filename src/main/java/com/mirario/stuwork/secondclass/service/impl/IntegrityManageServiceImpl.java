/*
 * Serves the paged list of students' integrity totals and, as a side effect, creates missing
 * totals. Before querying, it inserts a row at INTEGRITY_POINTS_INIT_MAX for every student id that
 * the mapper reports as lacking one. Those students therefore appear in the same result, and their
 * rows then exist for the detail service's writes.
 */
package com.mirario.stuwork.secondclass.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.constant.ActConstant;
import com.mirario.stuwork.secondclass.entity.IntegrityManage;
import com.mirario.stuwork.secondclass.mapper.IntegrityManageMapper;
import com.mirario.stuwork.secondclass.service.IIntegrityManageService;
import com.mirario.stuwork.secondclass.vo.IntegrityManageVO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.SysCache;
import org.springblade.system.entity.Dept;
import org.springframework.stereotype.Service;

/**
 * 诚信分管理 服务实现类
 */
@Service
public class IntegrityManageServiceImpl extends BasicServiceImpl<IntegrityManageMapper, IntegrityManage> implements IIntegrityManageService {

	@Override
	public IPage<IntegrityManageVO> selectIntegrityManagePage(IPage<IntegrityManageVO> page, IntegrityManageVO integrityManage) {
		// 1 获取当前用户信息
		BladeUser user = SecureUtil.getUser();
		// A missing user aborts before any insert, since each new row records the user id as its
		// creator.
		if (Func.isNull(user)) {
			throw new ServiceException("未获取到用户信息！");
		}
		// 2 获取还无初始诚信分的学生，并初始化为满分
		List<Long> studentIdList = baseMapper.selectInitStudentId();
		if (CollectionUtil.isNotEmpty(studentIdList)) {
			List<IntegrityManage> initList = new ArrayList<>();
			studentIdList.forEach(student -> {
				IntegrityManage init = new IntegrityManage();
				init.setStudentId(student);
				init.setIntegrityPoints(ActConstant.INTEGRITY_POINTS_INIT_MAX);
				init.setCreateUser(user.getUserId());
				initList.add(init);
			});
			// Runs on every page request; an empty id list skips the batch insert.
			saveBatch(initList);
		}

		// 3 处理院系id
		if (Func.notNull(integrityManage.getDeptId())) {
			// The same department widening as the detail page: the chosen department plus its
			// cached children.
			List<Long> deptIds = new ArrayList<Long>();
			List<Dept> deptChild = SysCache.getDeptChild(integrityManage.getDeptId());
			if (deptChild != null && deptChild.size() > 0) {
				deptIds = deptChild.stream().map(Dept::getId).collect(Collectors.toList());
			}
			deptIds.add(integrityManage.getDeptId());
			integrityManage.setDeptIds(deptIds);
		}
		List<IntegrityManageVO> list = baseMapper.selectIntegrityManagePage(page, integrityManage);
		return page.setRecords(list);
	}

}
