/*
 * Defines the service operations for activity publishing on top of BasicService<ActPublish>. These
 * cover paged listing, detail lookups, publishing and unpublishing, stopping, recommendation
 * checks and automatic publishing of cycle activities. Many methods mirror ActPublishMapper
 * methods of the same name. Cycle scheduling is exposed through selectValidActSignCycle and
 * selectActivityDateByWeek.
 */
package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.dto.ActPublishDTO;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.ActSignCycle;
import com.mirario.stuwork.secondclass.vo.ActForEntryVO;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;
import com.mirario.stuwork.secondclass.vo.ActivityVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;

/**
 * 活动发布表 服务类
 */
public interface IActPublishService extends BasicService<ActPublish> {

	/**
	 * 活动发布分页列表
	 * @param actPublishVO 活动发布表查询条件
	 * @param page 分页参数
	 * @return IPage<ActPublishVO>
	 */
	IPage<ActPublishVO> selectActPublishPage(IPage<ActPublishVO> page, ActPublishVO actPublishVO);

	IPage<ActPublishVO> selectActPublished(IPage<ActPublishVO> page, ActPublishVO actPublishVO);

	IPage<ActPublishVO> selectAllowRecommendAct( IPage<ActPublishVO> page,  ActPublishVO actPublishVO);

	/**
	 * Returns the R response wrapper rather than a boolean, so callers receive a response object
	 * instead of a plain flag.
	 */
	R deleteByIds(List<Long> ids);

	ActPublishDTO selectActPublishById(Long id);

	ActPublishDTO selectActPublishByActId(Long actId);

	boolean actActivityPublish(ActPublishVO actPublishVO);

	boolean actActivityUnPublish(ActPublishVO actPublishVO);

	ActPublishVO getPublishDetailById(Long id);

	/**
	 * This overload also takes the requesting BladeUser, so the detail can depend on who is
	 * asking.
	 */
	ActPublishVO getPublishDetailById(Long id, BladeUser user);

	/**
	 * 批量添加
	 * @param actPublish 活动发布实体
	 * @return 是否添加成功
	 */
	boolean saveOrUpdateall(ActPublish actPublish);

	/**
	 * Differs from saveOrUpdateall in letter case and in taking an ActPublishVO instead of an
	 * ActPublish entity.
	 */
	boolean saveOrUpdateAll(ActPublishVO actPublishVO);

	boolean propubSaveOrUpdate(String actId, String publishId) throws Exception;

    boolean isRecommend(ActPublishDTO actPublishDTO);

	boolean isActStart(Long id);

	boolean stopAct(Long id);

    boolean autoPublishCycleAct();

	void setActivityCreateUser(ActivityVO activity);

	/**
	 * 获取当前时间对应的有效的周期活动配置数据
	 * @param activityId 周期活动ID
	 * @param currentTime 当前时间
	 * @return ActSignCycle
	 */
	ActSignCycle selectValidActSignCycle(Long activityId, Date currentTime);

	/**
	 * Takes its SimpleDateFormat from the caller, together with the cycle configuration, the
	 * activity and the sign time, and returns a Date. SimpleDateFormat is not thread-safe, so a
	 * shared instance must not be passed in from concurrent threads.
	 */
	Date selectActivityDateByWeek(SimpleDateFormat sdf, ActSignCycle cycle,ActivityVO activity, Date signTime);

    ActPublishVO getDetail(Long publishId);

    List<ActPublishVO> getRecommendActivity();

    ActPublishVO selectPublishById(Long publishId);

    ActPublishVO getPublishDetailById4User(Long publishId);

    List<ActPublishVO> getLastTwoHourEndPublish();

    ActForEntryVO getEntryActInfo(Long publishId);

    ActPublishVO getSignActInfo(Long publishId);

    ActPublishVO getClassFormByPublishId(Long publishId);
}
