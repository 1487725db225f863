package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.dto.ActPublishDTO;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.vo.ActPublishManagementVO;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 活动发布
 * Mapper 接口
 * </p>
 *
 */
public interface ActPublishMapper extends BaseMapper<ActPublish> {

	/**
	 * 活动发布自定义分页
	 *
	 * @param page
	 * @param vo
	 * @return
	 */
	List<ActPublishVO> selectActPublishPage(IPage page,@Param("query") ActPublishVO vo);

	/**
	 * 根据id查询活动发布信息
	 */
	ActPublishDTO selectActPublishById(@Param("id") Long id);

	/**
	 * 根据活动id查询活动发布信息
	 *
	 * @param id
	 * @return
	 */
	ActPublishDTO selectActPublishByActId(@Param("actId") Long id);

	/**
	 * 选择已经发布的活动信息
	 *
	 * @param page
	 * @param vo
	 * @return
	 */
	List<ActPublishVO> selectActPublished(IPage page, @Param("query")ActPublishVO vo);

	/**
	 * 根据id活动发布详情
	 *
	 * @param id
	 * @return
	 */
	ActPublishVO selectActPublishDetailById(@Param("id") Long id);

	/**
	 * 发布管理分页
	 *
	 * @param page
	 * @param activityId
	 * @return
	 */

	List<ActPublishManagementVO> selectPublishManagementPage(IPage page, @Param("activityId") Long activityId);

	/**
	 * 发布批次列表
	 *
	 * @param activityId
	 * @return
	 */

	List<ActPublishManagementVO> selectPublishBatchList(@Param("activityId") Long activityId);

	/**
	 * Counts rows that clash with the given publish's activity time; the whole entity is bound as
	 * "actPublish", so the SQL reads its fields through that prefix.
	 */
	Integer countActivityTimeIsUse(@Param("actPublish") ActPublish actPublish);

}
