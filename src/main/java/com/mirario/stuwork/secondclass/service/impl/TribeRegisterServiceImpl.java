/*
 * Service for tribe registration applications that adds one query to the inherited CRUD.
 * isExistsBySchoolYear passes the school year, tribe id and flow id to the mapper and returns the
 * mapper's boolean as it is. Calls run in a transaction that rolls back on any exception.
 */
package com.mirario.stuwork.secondclass.service.impl;

import com.mirario.stuwork.secondclass.entity.TribeRegisterApply;
import com.mirario.stuwork.secondclass.mapper.TribeRegisterMapper;
import com.mirario.stuwork.secondclass.service.ITribeRegisterService;

import lombok.AllArgsConstructor;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 部落注册表 服务实现类
 *
 */
@Service
@AllArgsConstructor
@Transactional(rollbackFor = Exception.class)
public class TribeRegisterServiceImpl extends BasicServiceImpl<TribeRegisterMapper, TribeRegisterApply> implements ITribeRegisterService {

	@Override
	public boolean isExistsBySchoolYear(String schoolYear, String tribeManageId, String flowId) {
		return baseMapper.isExistsBySchoolYear(schoolYear, tribeManageId,flowId);
	}
	
}
