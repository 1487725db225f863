/*
 * Serves the activity category table: a paged list, trees and parent chains, leaf types, lookups
 * by class name or id, and id-list checks that return counts. Each method maps to a MyBatis
 * statement with its name, and most filters arrive under query.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.dto.ActTypeDTO;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.vo.ActType4Query;
import com.mirario.stuwork.secondclass.vo.ActTypeVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 活动分类表
 * Mapper 接口
 *
 */
public interface ActTypeMapper extends BaseMapper<ActType> {

	/**
	 * 自定义分页
	 *
	 * @param page
	 * @param actType
	 * @return
	 */
	List<ActTypeVO> selectActTypePage(IPage page, @Param("query") ActTypeVO actType);

	List<ActTypeVO> selectTypeListFromFlow(@Param("query") ActTypeVO actType);

	List<ActTypeVO> selectActTypeTree(@Param("query") ActTypeVO item);

	List<ActTypeVO> selectActTypeParentList(@Param("query") ActTypeVO item);

	/**
	 * The argument is exposed to the statement as id, not under its Java name.
	 */
	List<ActType> selectAllTypeListByParentId(@Param("id") Long activityCategoryId);

	/**
	 * The int methods take type ids as ids; a primitive int needs the statement to yield a row, as
	 * a count does.
	 */
	int selectHourChangeByIds(@Param("ids") List<Long> ids);

	int selectActivityByIds(@Param("ids") List<Long> ids);

	int selectActGradeRuleByIds(@Param("ids") List<Long> ids);

	/**
	 * Single-row lookup by className; null when nothing matches.
	 */
	ActTypeVO selectSmallActType(@Param("className") String className);

	List<ActTypeDTO> selectAllLeafTypes();

	/**
	 * Returns one value for paramKey, or null when no row matches.
	 */
	String selectParamValue(@Param("paramKey") String paramKey);

	/**
	 * Unlike the int checks above, the Integer result can be null when the statement returns no
	 * row.
	 */
	Integer selectActGradeByIds(@Param("ids") List<Long> ids);

	List<ActTypeVO> selectAllTypeList();

	ActTypeVO getOne(@Param("actTypeId") Long actTypeId);

	List<ActType4Query> allTypeTreeCondition();
}
