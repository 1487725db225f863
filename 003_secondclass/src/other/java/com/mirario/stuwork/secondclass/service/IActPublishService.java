package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.dto.ActPublishDTO;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.ActSignCycle;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;
import com.mirario.stuwork.secondclass.vo.ActivityVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;

/**
 * 服务类
 *
 */
public interface IActPublishService extends BasicService<ActPublish> {
	/**
	 * 分页
	 * @param page 分页引擎
	 * @param actPublish 查询参数
	 * @return 分页数据
	 */
	IPage<ActPublishVO> selectActPublishPage(IPage<ActPublishVO> page, ActPublishVO actPublish);

	/**
	 * 分页
	 * @param page 分页引擎
	 * @param actPublish 查询参数
	 * @return 分页数据
	 */
	IPage<ActPublishVO> selectActPublished(IPage<ActPublishVO> page, ActPublishVO actPublish);

	/**
	 * 批量删除
	 * @param ids id集合
	 * @return 是否删除成功
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 获取某条活动发布
	 * @param id 活动发布id
	 * @return 获取的活动发布
	 */
	ActPublishDTO selectActPublishById(Long id);

	/**
	 * 通过ActID获取某条活动发布
	 * @param actId 活动id
	 * @return 获取的活动发布
	 */
	ActPublishDTO selectActPublishByActId(Long actId);

	/**
	 * 校外普通活动直接发布
	 * @param actPublish 活动发布
	 * @return 是否操作成功
	 */
	boolean actActivityPublish(ActPublishVO actPublish);

	/**
	 * 校外活动撤销
	 * @param actPublish 活动发布
	 * @return 是否操作成功
	 */
	boolean actActivityUnPublish(ActPublishVO actPublish);

	/**
	 * 获取活动发布的活动信息
	 * @param id 活动发布id
	 * @return 活动信息
	 */
	ActPublishVO getPublishDetailById(Long id);

	/**
	 * 获取活动发布的活动信息
	 * @param id 活动发布id
	 * @param user
	 * @return 活动信息
	 */
	ActPublishVO getPublishDetailById(Long id,BladeUser user);
	/**
	 * 批量添加
	 * @param actPublish 活动发布实体
	 * @return 是否添加成功
	 */
	boolean saveOrUpdateall(ActPublish actPublish);

	/**
	 * 发布立项
	 * @param actPublish 活动发布实体的json字符串
	 * @param processKey 审批流程key
	 * @return 是否成功
	 */
	boolean propubSaveOrUpdate(String actPublish, String processKey) throws Exception;

	/**
	 * 修改活动发布是否推荐
	 * @param actPublish 活动发布实体
	 * @return 是否成功
	 */
	boolean isRecommend (ActPublishDTO actPublish);

	/**
	 * 判断活动是否已经开始
	 * @param actPublishId 活动发布实体ID
	 * @return 是否成功
	 */
	boolean isActStart (Long actPublishId);

	/**
	 * 重复活动立项中打分之前提前发布时停掉活动
	 * @param planId 活动立项ID
	 * @return 是否成功
	 */
	boolean stopAct (Long planId);

	/**
	 * 定时自动发布重复活动
	 * @return 是否成功
	 */
	boolean autoPublishCycleAct ();

	/**
	 * 设置立项活动的主体、主办部门和活动地址
	 * 用户信息/所在学院信息
	 * @param activity
	 */
	void setActivityCreateUser(ActivityVO activity);

	/**
	 * 获取当前时间对应的有效的周期活动配置数据
	 * @param activityId 周期活动ID
	 * @param currentTime 当前时间
	 * @return ActSignCycle
	 */
	ActSignCycle selectValidActSignCycle(Long activityId, Date currentTime);

	/**
	 * 发布周期（重复）活动，计算计划的发布时间
	 * @param sdf SimpleDateFormat
	 * @param activeCycle ActSignCycle
	 * @param activity 活动信息
	 * @param currentTime 当前时间
	 * @return 周期活动的计划发布时间
	 */
	Date selectActivityDateByWeek(SimpleDateFormat sdf, ActSignCycle activeCycle, ActivityVO activity, Date currentTime);
}
