// Stand-in for the platform's base service implementation (a fork of blade-core-mybatis, outside this service).
package org.springblade.core.mp.basic;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;

import java.util.Date;
import java.util.List;

/**
 * 基础业务实现类
 *
 * @param <M> mapper
 * @param <T> 实体
 */
public class BasicServiceImpl<M extends BaseMapper<T>, T extends BasicEntity> extends ServiceImpl<M, T> implements BasicService<T> {

	/**
	 * 新增：补齐创建人、创建时间与未删除标记
	 */
	@Override
	public boolean save(T entity) {
		BladeUser user = SecureUtil.getUser();
		Date now = new Date();
		if (user != null) {
			entity.setCreateUser(user.getUserId());
			entity.setUpdateUser(user.getUserId());
		}
		entity.setCreateTime(now);
		entity.setUpdateTime(now);
		if (entity.getIsDeleted() == null) {
			entity.setIsDeleted(0);
		}
		return super.save(entity);
	}

	/**
	 * 修改：记录更新人、更新时间
	 */
	@Override
	public boolean updateById(T entity) {
		BladeUser user = SecureUtil.getUser();
		if (user != null) {
			entity.setUpdateUser(user.getUserId());
		}
		entity.setUpdateTime(new Date());
		return super.updateById(entity);
	}

	/**
	 * 逻辑删除：IS_DELETED 置 1，并记录更新人、更新时间
	 */
	@Override
	public boolean deleteLogic(List<Long> ids) {
		if (ids == null || ids.isEmpty()) {
			return false;
		}
		BladeUser user = SecureUtil.getUser();
		UpdateWrapper<T> wrapper = new UpdateWrapper<>();
		wrapper.set("IS_DELETED", 1)
			.set("UPDATE_USER", user == null ? null : user.getUserId())
			.set("UPDATE_TIME", new Date())
			.in("ID", ids);
		return update(wrapper);
	}

}
