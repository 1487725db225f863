/*
 * Adds activity-subject reads to the generic ActSubject CRUD from BaseMapper, each method bound by
 * name to a MyBatis statement with the same id.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.ActSubject;
import com.mirario.stuwork.secondclass.vo.ActSubjectVO;
import com.mirario.stuwork.secondclass.vo.SubjectTypeVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 活动主表
 * Mapper 接口
 * </p>
 *
 */
public interface ActSubjectMapper extends BaseMapper<ActSubject> {

	/**
	 * 活动表自定义分页
	 *
	 * @param page
	 * @param actSubject
	 * @return
	 */
	IPage<ActSubjectVO> selectAllActSubjectVO(IPage page, @Param("query")ActSubject actSubject);

	/**
	 * Returning IPage lets the MyBatis-Plus pagination interceptor hand the passed page back with
	 * records and total filled; the filter reaches the statement as query.
	 */
	IPage<SubjectTypeVO> selectActPlanDeclaration(IPage page, @Param("query") ActSubjectVO actSubject);

	/**
	 * Takes no filter, so the statement alone decides which ActPublish rows come back.
	 */
	List<ActPublish> selectActPublished();

}
