/*
 * Keeps activity leaders in step with the role found under the alias college_committee. Saving
 * looks up the user by the leader number and appends that role to the user's comma-separated role
 * ids when it is missing, throwing if the user update fails. Deleting strips the role again before
 * removing the leader row. Both paths take the current user from SecureUtil to stamp who changed
 * the user record.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActLeader;
import com.mirario.stuwork.secondclass.mapper.ActLeaderMapper;
import com.mirario.stuwork.secondclass.service.IActLeaderService;
import com.mirario.stuwork.secondclass.vo.ActLeaderVO;

import java.util.List;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.user.entity.User;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 二课负责人设置 服务实现类
 *
 */
@Service
public class ActLeaderServiceImpl extends BasicServiceImpl<ActLeaderMapper, ActLeader> implements IActLeaderService {

	@Override
	public IPage<ActLeaderVO> selectActLeaderPage(IPage<ActLeaderVO> page, ActLeaderVO actLeader) {
		if(StrUtil.isNotBlank(actLeader.getQueryKey())) {}
		return page.setRecords(baseMapper.selectActLeaderPage(page, actLeader));
	}

	@Override
	public boolean saveOrUpdateActLeader(ActLeader actLeader) {
		BladeUser user = SecureUtil.getUser();

		// The leader number is looked up as a user account, and the role id is resolved from its
		// alias on every call. If the role is not yet in the user's list it is appended, so 1,4
		// plus 9 gives 1,4,9.
		User leaderUser =  baseMapper.selectUserByAccount(actLeader.getLeaderNumber());
		String roleId = baseMapper.selectRoleIdByRoleAlias("college_committee");

		// 负责人尚无该角色时自动追加授权
		if(!leaderUser.getRoleId().contains(roleId)) {
			// 更新用户角色Id
			leaderUser.setRoleId(leaderUser.getRoleId()+","+roleId);
			leaderUser.setUpdateUser(user.getUserId());
			leaderUser.setUpdateTime(DateUtil.now());
			boolean isUpdate = baseMapper.updateUserRoleIdById(leaderUser);
			// A failed user update throws ServiceException, so the leader row is not saved.
			if(!isUpdate) {throw new ServiceException("自动授权失败！");}
		}
		// The leader row is saved or updated only after the role grant has succeeded or was not
		// needed.
		return this.saveOrUpdate(actLeader);
	}

	@Override
	@Transactional
	public R deleteByIds(List<Long> ids) {

		int cntSuccess = 0;
		int cntFail = 0;

		for (Long id : ids) {
			// deleteById returns false when the role update fails. That counts as a failure here
			// and does not abort the loop.
			boolean res = this.deleteById(id);
			if (res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}

		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail,
				"已被使用，不可删除"));
	}

	/**
	 *  删除负责人 并自动撤销
	 * @param id 负责人id
	 * @return 操作结果
	 */
	@Transactional
	boolean deleteById(Long id){
		BladeUser user = SecureUtil.getUser();

		User leaderUser =  baseMapper.selectUserByActLeaderId(id);
		String roleId = baseMapper.selectRoleIdByRoleAlias("college_committee");

		// 用户持有负责人角色时撤销该角色
		if(leaderUser.getRoleId().contains(roleId)) {
			// 去掉这个角色 重新拼接角色信息
			List<String> idList = Func.toStrList(leaderUser.getRoleId());
			// The list is rebuilt without entries equal to the role id, each entry followed by a
			// comma. For example, 1,9,4 with role 9 gives 1,4, once the trailing comma is cut.
			String newRoleId = "";
			for(int i = 0  ; i < idList.size() ; i++) {
				if(!idList.get(i).equals(roleId)) {
					newRoleId += idList.get(i) + ",";
				}
			}
			// 更新用户角色Id
			if(newRoleId.length() > 0) {
				newRoleId = newRoleId.substring(0,newRoleId.length()-1);
			}
			leaderUser.setRoleId(newRoleId);
			leaderUser.setUpdateUser(user.getUserId());
			leaderUser.setUpdateTime(DateUtil.now());
			boolean isUpdate = baseMapper.updateUserRoleIdById(leaderUser);
			if(!isUpdate) {
				// A failed role update leaves the leader row in place, and the id is reported as
				// failed.
				return Boolean.FALSE;
			}
		}
		return this.removeById(id);
	}
}
