/*
 * Service contract for TribeBaseManage tribe type records, returned as TribeBaseManageVO. It
 * declares full and enabled-only lists, lookup by id or by type name, save-or-update of a type,
 * and a listing of the subclasses under a type id given as a string.
 */
package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.TribeBaseManage;
import com.mirario.stuwork.secondclass.vo.TribeBaseManageVO;
import com.mirario.stuwork.secondclass.vo.TribeBaseSubclassVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;

/**
 * <p>
 * 学生空间分类 服务类
 * </p>
 *
 */
public interface ITribeBaseManageService extends BasicService<TribeBaseManage> {

	/**
	 * Returns the configured types as a list, without paging.
	 */
	List<TribeBaseManageVO> selectTribeBaseSetList();

	/**
	 * Same element type as selectTribeBaseSetList, so callers can handle both lists the same way.
	 */
	List<TribeBaseManageVO> selectEnabledTribeTypeList();

	/**
	 * Takes a Long id and returns the VO, rather than the entity that the inherited getById gives.
	 */
	TribeBaseManageVO selectById(Long id);

	/**
	 * 根据名字查询
	 * @param tribeTypeName 名字
	 * @return
	 */
	TribeBaseManageVO selectByTribeTypeName(String tribeTypeName);

	/**
	 * 新增或修改类型
	 * @param vo
	 * @return
	 */
	boolean saveOrUpdateTribeBaseSet(TribeBaseManageVO vo) throws Exception;

	/**
	 * 查询学生空间分类类型
	 * @param tribeTypeId
	 * @return
	 */
	List<TribeBaseSubclassVO> selectSubclassList(String tribeTypeId);
}
