/*
 * Declares the database queries for activity publish records, on top of the CRUD methods inherited
 * from BaseMapper for ActPublish. Each argument is named with @Param so that the SQL statement can
 * refer to it as query, id, actId, publishId or activityId. List methods that take an IPage first
 * return one page of rows, shaped as view objects.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.dto.ActPublishDTO;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.vo.ActForEntryVO;
import com.mirario.stuwork.secondclass.vo.ActPublishManagementVO;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 活动发布表 Mapper 接口
 */
public interface ActPublishMapper extends BaseMapper<ActPublish> {

	/**
	 * The query prefix means the statement reads its filter fields as query.fieldName from the
	 * ActPublishVO passed in.
	 */
	List<ActPublishVO> selectActPublishPage(IPage page, @Param("query")ActPublishVO actPublishVO);

	ActPublishDTO selectActPublishById(@Param("id")Long id);

	ActPublishDTO selectActPublishByActId(@Param("actId")Long actId);

	List<ActPublishVO> selectActPublished(IPage page, @Param("query")ActPublishVO actPublishVO);

	List<ActPublishVO> selectAllowRecommendAct(IPage page, @Param("query")ActPublishVO actPublishVO);

	ActPublishVO selectActPublishDetailById(@Param("id")Long id);

	List<ActPublishManagementVO> selectPublishManagementPage(IPage page, @Param("activityId")Long activityId);

	List<ActPublishManagementVO> selectPublishBatchList(@Param("activityId") Long activityId);

	/**
	 * Works like the one-argument overload but also binds a type value under the name type.
	 */
	List<ActPublishManagementVO> selectPublishBatchList(@Param("activityId")Long activityId, @Param("type")String type);

	Integer countActivityTimeIsUse(@Param("actPublish") ActPublish actPublish);

    ActPublishVO getDetail(@Param("publishId")Long publishId);

	List<ActPublishVO> selectRecommendActivity();

	ActPublishVO selectPublishById(@Param("id")Long id);

	ActPublishVO getPublishDetailById4User(@Param("publishId")Long publishId);

	/**
	 * Both bounds of the time window are passed as strings, so the caller must format them before
	 * the call.
	 */
	List<ActPublishVO> getSetTimeEndPublish(@Param("startTime")String startTime,@Param("endTime") String endTime);

	ActForEntryVO getEntryActInfo(@Param("publishId")Long publishId);

	ActPublishVO getSignActInfo(@Param("publishId")Long publishId);

    ActPublishVO getClassFormByPublishId(@Param("publishId")Long publishId);
}
