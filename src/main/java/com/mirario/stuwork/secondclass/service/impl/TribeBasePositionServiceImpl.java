/*
 * Persists tribe position levels from their VO form and runs a custom lookup of levels by tribe
 * configuration and type. saveOrUpdateTribePositionVO, which the base settings edit path calls,
 * decides between insert and update by whether the id is null.
 */
package com.mirario.stuwork.secondclass.service.impl;

import com.mirario.stuwork.secondclass.entity.TribeBasePosition;
import com.mirario.stuwork.secondclass.mapper.TribeBasePositionMapper;
import com.mirario.stuwork.secondclass.service.ITribeBasePositionService;
import com.mirario.stuwork.secondclass.vo.TribeBasePositionVO;
import com.mirario.stuwork.secondclass.vo.TribePositionVO;

import java.util.Date;
import java.util.List;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class TribeBasePositionServiceImpl extends BasicServiceImpl<TribeBasePositionMapper, TribeBasePosition> implements ITribeBasePositionService {

	/**
	 * 保存或更新层级信息
	 *
	 * @param tribePositionVO 参数对象
	 */
	@Override
	public void saveOrUpdateTribePositionVO(TribeBasePositionVO tribePositionVO) {
		// A null argument is ignored.
		if (tribePositionVO != null) {
			BladeUser user = SecureUtil.getUser();
			// New rows get creation and update audit fields plus the tenant id from the logged-in
			// user. Existing rows only refresh the update fields.
			if (tribePositionVO.getId() == null) {
				tribePositionVO.setCreateUser(user.getUserId());
				tribePositionVO.setCreateTime(new Date());
				tribePositionVO.setUpdateUser(user.getUserId());
				tribePositionVO.setUpdateTime(new Date());
				tribePositionVO.setTenantId(user.getTenantId());
				baseMapper.insert(tribePositionVO);
			} else {
				tribePositionVO.setUpdateTime(new Date());
				tribePositionVO.setUpdateUser(user.getUserId());
				baseMapper.update(tribePositionVO);
			}
		}
	}

	/**
	 * 根据创建部落的配置id和所选的部落类型查询层级信息
	 *
	 * @param tribePositionVO 查询参数对象
	 * @return List<TribePositionVO>
	 */
	@Override
	public List<TribePositionVO> selectPositionListByTribeIdAndType(TribePositionVO tribePositionVO) {
		return baseMapper.selectListByTribeTypeId(tribePositionVO);
	}

}
