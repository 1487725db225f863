package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.dto.ActTypeDTO;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.vo.ActType4Query;
import com.mirario.stuwork.secondclass.vo.ActTypeVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 活动类型服务类
 *
 */
public interface IActTypeService extends BasicService<ActType> {

	/**
	 * 分页
	 * @param page 分页引擎
	 * @param actType 查询参数
	 * @return 分页数据
	 */
	IPage<ActTypeVO> selectActTypePage(IPage<ActTypeVO> page, ActTypeVO actType);

	/**
	 * 获取活动类型（校内跳转流程大类展示）
	 * @param actType
	 * @return
	 */
	List<ActTypeVO> selectTypeListFromFlow(ActTypeVO actType);

	/**
	 * 活动类型树
	 * @param actType 查询参数
	 * @return 活动类型树
	 */
	List<Map<String, Object>> selectActTypeTree(ActTypeVO actType);

	/**
	 * 获取当前用户所属活动类型的父级树(全校事项会用到)
	 * @param actType 查询参数
	 * @return 活动类型树
	 */
	List<Map<String, Object>> selectActTypeParentTree(ActTypeVO actType);

	/**
	 * 管理员活动类型树
	 * @return 活动类型树
	 */
	List<Map<String, Object>> selectAuthActTypeListTree();

	/**
	 * 批量删除
	 * @param ids id集合
	 * @return 是否删除成功
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 获取小类
	 * @param typeName 小类名称
	 * @return activityTypeVO
	 */
	ActTypeVO selectSmallActType(String typeName);

	/**
	 * 获取所有叶子节点
	 * @return
	 */
	List<ActTypeDTO> selectAllLeafTypes();

	/**
	 * 活动类型修改
	 * @param actType 活动类型实体
	 * @return 是否修改成功
	 */
	boolean submit(ActTypeVO actType);

	/**
	 * 查询所有类型
	 * @param parentId 父级id
	 * @return 类型列表
	 */
	List<ActType> selectAllTypeListByParentId(Long parentId);

	/**
	 * 获取类型树结构抬头
	 * @return
	 */
	List<Map<String, String>> getTypeTableTitle();

	/**
	 * 获取参数值
	 * @param paramKey
	 * @return
	 */
	String getParamValue(String paramKey);

	/**
	 * 查询所有类型-树形结构
	 * @return
	 */
	List<Map<String, Object>> selectAllTypeTree();

	/**
	 * 获取一个活动类型
	 * @param id 活动类型Id
	 * @return  ActTypeVO
	 */
	ActTypeVO getOne(Long id);

	/**
	 * 查询所有类型-树形结构（查询条件用）
	 * @return
	 */
	List<ActType4Query> allTypeTreeCondition();
}
