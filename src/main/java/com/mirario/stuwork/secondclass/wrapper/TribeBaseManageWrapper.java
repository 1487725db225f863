/*
 * Maps a TribeBaseManage entity to a TribeBaseManageVO by property copy through BeanUtil; each
 * wrapper from build carries no fields, so instances are interchangeable.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.TribeBaseManage;
import com.mirario.stuwork.secondclass.vo.TribeBaseManageVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * <p>
 * 基地管理包装类
 * </p>
 */
public class TribeBaseManageWrapper extends BaseEntityWrapper<TribeBaseManage, TribeBaseManageVO>  {

	public static TribeBaseManageWrapper build(){
		return new TribeBaseManageWrapper();
	}

 	@Override
	public TribeBaseManageVO entityVO(TribeBaseManage tribeBaseManage){
		// Objects.requireNonNull turns a null copy result into a NullPointerException instead of a
		// null VO.
		TribeBaseManageVO tribeBaseSetVO = Objects.requireNonNull(BeanUtil.copy(tribeBaseManage, TribeBaseManageVO.class));

		return tribeBaseSetVO;
	}

}
