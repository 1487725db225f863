/*
 * Serves activity publish records in four ways: paged lists and detail views with dictionary
 * labels, sign-up counts and the current user's own sign-up; publish status changes; saving from a
 * form or from an approval-flow JSON payload; and scheduled creation of the next dated occurrence
 * of weekly cycle activities. Reads go through the mapper first and then call actSignService and
 * activityService once per record. The user comes from SecureUtil unless it is passed in. The flow
 * save first looks up an existing row by flow id in changeToActPublishBean, then saves and may
 * sign helpers up. The cycle path runs autoPublishCycleAct, selectValidActSignCycle,
 * selectActivityDateByWeek and the static weekday helpers, then hands each prepared ActivityVO to
 * activityService.autoSaveActPublish.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.dto.TeacherStudentDTO;
import com.drarara.basedata.entity.Position;
import com.drarara.basedata.feign.IPositionClient;
import com.drarara.basedata.feign.ITeacherStudentClient;
import com.mirario.stuwork.secondclass.dto.ActPublishDTO;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.entity.ActSignCycle;
import com.mirario.stuwork.secondclass.entity.Activity;
import com.mirario.stuwork.secondclass.mapper.ActPublishMapper;
import com.mirario.stuwork.secondclass.service.IActBlackListService;
import com.mirario.stuwork.secondclass.service.IActLeaderService;
import com.mirario.stuwork.secondclass.service.IActPubHelperService;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActSignCycleService;
import com.mirario.stuwork.secondclass.service.IActSignService;
import com.mirario.stuwork.secondclass.service.IActivityService;
import com.mirario.stuwork.secondclass.vo.ActForEntryVO;
import com.mirario.stuwork.secondclass.vo.ActPublishFormVO;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;
import com.mirario.stuwork.secondclass.vo.ActSignCountVO;
import com.mirario.stuwork.secondclass.vo.ActSignVO;
import com.mirario.stuwork.secondclass.vo.ActivityVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.cache.DictBizCache;
import org.springblade.system.cache.DictCache;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 活动发布 服务实现类
 *
 */
@Service
public class ActPublishServiceImpl extends BasicServiceImpl<ActPublishMapper, ActPublish> implements IActPublishService {

	private static final Logger log = LoggerFactory.getLogger(ActPublishServiceImpl.class);

	@Lazy
	@Autowired
	IActSignService actSignService;

	@Lazy
	@Autowired
	IActivityService activityService;

	@Autowired
	IActLeaderService actLeaderService;

	@Autowired
	IActSignCycleService actSignCycleService;

	@Autowired
	ITeacherStudentClient teacherStudentClient;

	@Autowired
	IPositionClient positionClient;

	@Autowired
	IActBlackListService actBlackListService;

	@Lazy
	@Autowired
	IActPubHelperService actPubHelperService;

	/**
	 * Wraps a non-blank queryKey in % wildcards for a LIKE match, writing the result back into the
	 * caller's VO, then runs the mapper query. For each code that is present it fills the matching
	 * label from the dictionary caches; a blank code keeps a null label. The list becomes the
	 * page's records, and that same page is returned.
	 */
	@Override
	public IPage<ActPublishVO> selectActPublishPage(IPage<ActPublishVO> page, ActPublishVO actPublish) {

		if(StrUtil.isNotBlank(actPublish.getQueryKey())) {
			actPublish.setQueryKey("%" + actPublish.getQueryKey() + "%");
		}
		List<ActPublishVO> actPublishVOS =	baseMapper.selectActPublishPage(page,actPublish);

		if(CollectionUtil.isNotEmpty(actPublishVOS)) {
			actPublishVOS.forEach(as -> {

				if(StrUtil.isNotBlank(as.getAllowLeave()))
					as.setAllowLeaveName(DictCache.getValue("yes_no",as.getAllowLeave()));

				if(StrUtil.isNotBlank(as.getApplyType()))
					as.setApplyTypeName(DictCache.getValue("second_class_act_apply_type",as.getApplyType()));

				if(StrUtil.isNotBlank(as.getActivityPublishStatus()))
					as.setActivityPublishStatusName(DictBizCache.getValue("act_ACTIVITY_PUBLISH_STATUS",as.getActivityPublishStatus()));


			});
		}
		return page.setRecords(actPublishVOS);
	}

	// 已发布列表
	@Override
	public IPage<ActPublishVO> selectActPublished(IPage<ActPublishVO> page, ActPublishVO actPublish) {
		// Builds the student view. The current user's sign-ups are loaded once, and for each
		// listed publish every sign-up is scanned for a matching publishId, so if several match,
		// the last one's entry status wins. Each row also costs one count query through
		// getCountByPublishId; a null count leaves alreadyEntryNum untouched.
		if (StrUtil.isNotBlank(actPublish.getQueryKey())) {
			actPublish.setQueryKey("%" + actPublish.getQueryKey() + "%");
		}

		BladeUser user = SecureUtil.getUser();
		Long userId = user.getUserId();
		ActSignVO actSignVO = new ActSignVO();
		actSignVO.setStudentId(userId);
		// 获取学生的报名列表
		List<ActSignVO> actSignVOS = actSignService.studentAct(actSignVO);

		List<ActPublishVO> actPublishVOS = baseMapper.selectActPublished(page, actPublish);


		if (CollectionUtil.isNotEmpty(actPublishVOS)) {
			actPublishVOS.forEach(ap -> {
				// 若报名了某活动，则设置起报名状态
				if (CollectionUtil.isNotEmpty(actSignVOS)) {
					actSignVOS.forEach(as -> {
						if (as.getPublishId().equals(ap.getId())) {
							ap.setStudentApplyStatus(as.getEntryStatus());
						}
					});
				}
				// 获取已报名数
				ActSignCountVO signCount = actSignService.getCountByPublishId(ap.getId());
				if (signCount != null) {
					ap.setAlreadyEntryNum(signCount.getAlreadyEntryNum());
				}

				// 是否允许请假->字典表
				if (StrUtil.isNotBlank(ap.getAllowLeave()))
					ap.setAllowLeaveName(DictCache.getValue("yes_no", ap.getAllowLeave()));

				// 报名方式->字典表
				if (StrUtil.isNotBlank(ap.getApplyType()))
					ap.setApplyTypeName(DictCache.getValue("second_class_act_apply_type", ap.getApplyType()));

				// 活动发布状态->字典表
				if (StrUtil.isNotBlank(ap.getActivityPublishStatus()))
					ap.setActivityPublishStatusName(DictBizCache.getValue("act_ACTIVITY_PUBLISH_STATUS", ap.getActivityPublishStatus()));

				// 活动级别->字典表
				if (StrUtil.isNotBlank(ap.getActivityLevel()))
					ap.setActivityLevelName(DictBizCache.getValue("act_ACTIVITY_LEVEL", ap.getActivityLevel()));
			});
		}
		return page.setRecords(actPublishVOS);
	}

	/**
	 * Deletes one id at a time through deleteById, so one failure does not stop the rest. The
	 * result is always success, with both counts and a fixed reason text in the message. For
	 * example, ids [1,2,3] with the second not removed report 2 deleted and 1 failed; an empty
	 * list reports 0 and 0.
	 */
	@Override
	public R deleteByIds(List<Long> ids) {
		int cntSuccess = 0;
		int cntFail = 0;
		for(Long id : ids){
			boolean res = deleteById(id);
			if(res){
				cntSuccess++;
			}else {
				cntFail++;
			}
		}
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "活动发布表已被使用，不可删除"));
	}

	@Override
	public ActPublishDTO selectActPublishById(Long id) {
		return baseMapper.selectActPublishById(id);
	}

	@Override
	public ActPublishDTO selectActPublishByActId(Long actId) {
		return baseMapper.selectActPublishByActId(actId);
	}

	/**
	 * Publishes through a conditional update that changes the row only if it has this id and
	 * status "0". Repeating the call, or calling it on a row in any other status, updates nothing
	 * and returns false. The update time and updating user are written in the same statement.
	 */
	@Override
	public boolean actActivityPublish(ActPublishVO actPublish) {
		BladeUser user = SecureUtil.getUser();
		return update(Wrappers.<ActPublish>lambdaUpdate()
			.eq(ActPublish::getId, actPublish.getId())
			.eq(ActPublish::getActivityPublishStatus, "0")
			.set(ActPublish::getActivityPublishStatus, "1")
			.set(ActPublish::getUpdateTime, DateUtil.now())
			.set(ActPublish::getUpdateUser, user.getUserId())
		);
	}

	/**
	 * Mirror of actActivityPublish: only a row currently in status "1" goes back to "0"; any other
	 * row is left alone and false is returned.
	 */
	@Override
	public boolean actActivityUnPublish(ActPublishVO actPublish) {
		BladeUser user = SecureUtil.getUser();
		return update(Wrappers.<ActPublish>lambdaUpdate()
			.eq(ActPublish::getId, actPublish.getId())
			.eq(ActPublish::getActivityPublishStatus, "1")
			.set(ActPublish::getActivityPublishStatus, "0")
			.set(ActPublish::getUpdateTime, DateUtil.now())
			.set(ActPublish::getUpdateUser, user.getUserId())
		);
	}

	/**
	 * 后台人员端
	 * @param id
	 * @return
	 */
	@Override
	public ActPublishVO getPublishDetailById(Long id) {
		// Admin detail. After the dictionary labels it adds the sign-up count, the starting
		// department's name and the logged-in user's own sign status, which replaces the status
		// read from the row when such a sign-up exists. The leave figure uses one of two queries
		// depending on whether the activity has started. It is stored as text, "0" when the count
		// is null.
		BladeUser user = SecureUtil.getUser();
		ActPublishVO ap = baseMapper.selectActPublishDetailById(id);
		if(ap != null){
			// 是否允许请假->字典表
			if (StrUtil.isNotBlank(ap.getAllowLeave()))
				ap.setAllowLeaveName(DictCache.getValue("yes_no", ap.getAllowLeave()));

			// 报名方式->字典表
			if (StrUtil.isNotBlank(ap.getApplyType()))
				ap.setApplyTypeName(DictCache.getValue("second_class_act_apply_type", ap.getApplyType()));

			// 活动级别->字典表
			if(StrUtil.isNotBlank(ap.getActivityLevel()))
				ap.setActivityLevelName(DictBizCache.getValue("act_ACTIVITY_LEVEL", ap.getActivityLevel()));

			// 签到状态->字典表
			if(StrUtil.isNotBlank(ap.getSignStatus()))
				ap.setSignStatusName(DictCache.getValue("second_class_act_sign_status", ap.getSignStatus()));

			// 获取已报名数
			ActSignCountVO signCount = actSignService.getCountByPublishId(id);
			if(signCount != null){
				ap.setAlreadyEntryNum(signCount.getAlreadyEntryNum());
			}

			// 获取发起部门得名称
			String startDeptartmentName = activityService.getStartDepartmentName(ap.getActivityId());
			ap.setStartDepartmentname(startDeptartmentName);

			// 获取当前学生的报名状态和签到状态
			ActSignVO actSignVO = actSignService.getByPublishIdAndUserId(id, user.getUserId());
			if(actSignVO != null){
				ap.setSignStatus(actSignVO.getSignStatus());
				ap.setSignStatusName(actSignVO.getSignStatusName());
			}

			// 获取已请假人数
			Long applyLeavePeopleNum;

			// 判断当前是否超过活动开始时间
			if(new Date().after(ap.getActivityStartTime())){
				// After the start time, counts sign-ups for this publish with leaveStatus "0"
				// whose signStatus is not "1" or is null. The isNull branch is needed because an
				// SQL not-equal test never matches a NULL column, so rows with no sign status
				// would otherwise be missed.
				applyLeavePeopleNum = actSignService.count(Wrappers.<ActSign>lambdaQuery()
					.eq(ActSign::getPublishId, ap.getId())
					.eq(ActSign::getLeaveStatus, "0")
					.and(w -> w
						.nested(ww -> ww
							.ne(ActSign::getSignStatus, "1"))
						.or()
						.isNull(ActSign::getSignStatus)
					)
				);
			}else {
				// 未超过活动开始时间，可以获取已报名人数(没签到，则是已请假的人数)
				applyLeavePeopleNum = actSignService.count(Wrappers.<ActSign>lambdaQuery()
					.eq(ActSign::getPublishId, id)
					.and(w -> w
						.nested(ww -> ww.eq(ActSign::getEntryStatus, "0"))
						.or(w1 ->w1
							.nested(ww -> ww
								.eq(ActSign::getLeaveStatus, "0")
								.and(w11 -> w11
									.nested(ww1 -> ww1.ne(ActSign::getSignStatus, "1"))
									.or()
									.isNull(ActSign::getSignStatus)
								)
							)
						)
					)
				);
			}
			ap.setApplyLeavePeople(StrUtil.toString(applyLeavePeopleNum != null ? applyLeavePeopleNum : 0));
		}
		return ap;
	}

	/**
	 * 学生端
	 * @param id
	 * @param user
	 * @return
	 */
	@Override
	public ActPublishVO getPublishDetailById(Long id,BladeUser user) {
		// Student detail: the same enrichment as the admin variant, but the user is passed in
		// rather than read from the security context. The leave figure always uses the
		// before-start query, whatever the current time.
		ActPublishVO ap = baseMapper.selectActPublishDetailById(id);
		if(ap != null){
			// 是否允许请假->字典表
			if (StrUtil.isNotBlank(ap.getAllowLeave()))
				ap.setAllowLeaveName(DictCache.getValue("yes_no", ap.getAllowLeave()));

			// 报名方式->字典表
			if (StrUtil.isNotBlank(ap.getApplyType()))
				ap.setApplyTypeName(DictCache.getValue("second_class_act_apply_type", ap.getApplyType()));

			// 活动级别->字典表
			if(StrUtil.isNotBlank(ap.getActivityLevel()))
				ap.setActivityLevelName(DictBizCache.getValue("act_ACTIVITY_LEVEL", ap.getActivityLevel()));

			// 签到状态->字典表
			if(StrUtil.isNotBlank(ap.getSignStatus()))
				ap.setSignStatusName(DictCache.getValue("second_class_act_sign_status", ap.getSignStatus()));

			// 获取已报名数
			ActSignCountVO signCount = actSignService.getCountByPublishId(id);
			if(signCount != null){
				ap.setAlreadyEntryNum(signCount.getAlreadyEntryNum());
			}

			// 获取发起部门得名称
			String startDeptartmentName = activityService.getStartDepartmentName(ap.getActivityId());
			ap.setStartDepartmentname(startDeptartmentName);

			// 获取当前学生的报名状态和签到状态
			ActSignVO actSignVO = actSignService.getByPublishIdAndUserId(id, user.getUserId());
			if(actSignVO != null){
				ap.setSignStatus(actSignVO.getSignStatus());
				ap.setSignStatusName(actSignVO.getSignStatusName());
			}

			long applyLeavePeopleNum = actSignService.count(Wrappers.<ActSign>lambdaQuery()
				.eq(ActSign::getPublishId, id)
				.and(w -> w
					.nested(ww -> ww.eq(ActSign::getEntryStatus, "0"))
					.or(w1 ->w1
						.nested(ww -> ww
							.eq(ActSign::getLeaveStatus, "0")
							.and(w11 -> w11
								.nested(ww1 -> ww1.ne(ActSign::getSignStatus, "1"))
								.or()
								.isNull(ActSign::getSignStatus)
							)
						)
					)
				)
			);

			ap.setApplyLeavePeople(StrUtil.toString(applyLeavePeopleNum));
		}
		return ap;
	}

	@Override
	public boolean saveOrUpdateall(ActPublish actPublish) {
		// The mapper's time-conflict count runs first, so a clash throws before anything is
		// written. Every call, updates included, forces the publish status to "1" and replaces
		// signOffId with a new IdWorker id.
		int count = baseMapper.countActivityTimeIsUse(actPublish);
		if(count > 0){
			throw new ServiceException("活动时间重复！");
		}
		// 设置为已发布
		actPublish.setActivityPublishStatus("1");
		actPublish.setSignOffId(IdWorker.getId());
		// 设置是否需要签退默认为0：否
		if(StrUtil.isBlank(actPublish.getIsSignOff())){
			actPublish.setIsSignOff("0");
		}
		// 设置活动时长计算规则默认0
		if(StrUtil.isBlank(actPublish.getActHourCalculateResult())){
			actPublish.setActHourCalculateResult("0");
		}
		// The id handed to the helper sign-up is read after this save. The sign-up runs whenever
		// activityHelper is non-blank.
		boolean actPub = this.saveOrUpdate(actPublish);

		// 自动帮其它学生报名并签到
		BladeUser user = SecureUtil.getUser();
		if(Func.isNotBlank(actPublish.getActivityHelper())) {
			actSignService.activityHelperAutoEntry(actPublish.getId(),actPublish.getActivityHelper(),user.getUserId());
		}

		return actPub;
	}

	@Override
	public boolean saveOrUpdateAll(ActPublishVO actPublishVO) {
		// Goes through the lower-case saveOrUpdateall, so the conflict check, status forcing and
		// helper sign-up all happen first. The helper link rows are written only when that save
		// returned true.
		boolean isSave = saveOrUpdateall(actPublishVO);
		// 关联活动协作人(协作人表)，已报名的协作人不会重复报名
		if (isSave && Func.isNotBlank(actPublishVO.getActivityHelper())) {
			actPubHelperService.savePublishHelper(actPublishVO.getActivityHelper(), actPublishVO.getId(), SecureUtil.getUserId(), Boolean.TRUE);
		}
		return isSave;
	}

	/**
	 * 后台详情
	 */
	@Override
	public ActPublishVO getDetail(Long publishId) {
		// Uses the getDetail mapper query plus only the four dictionary labels; no counts or
		// per-user data are added.
		ActPublishVO ap = baseMapper.getDetail(publishId);
		if (ap != null) {
			setDictNames(ap);
		}
		return ap;
	}

	/**
	 * 用户端详情：已报名数和当前用户的报名、签到状态
	 */
	@Override
	public ActPublishVO getPublishDetailById4User(Long publishId) {
		// Besides the sign-up count and sign status, this also copies the user's entry status into
		// studentApplyStatus, with the user id taken from SecureUtil.getUserId.
		ActPublishVO ap = baseMapper.getPublishDetailById4User(publishId);
		if (ap != null) {
			setDictNames(ap);
			ActSignCountVO signCount = actSignService.getCountByPublishId(publishId);
			if (signCount != null) {
				ap.setAlreadyEntryNum(signCount.getAlreadyEntryNum());
			}
			ActSignVO actSignVO = actSignService.getByPublishIdAndUserId(publishId, SecureUtil.getUserId());
			if (actSignVO != null) {
				ap.setStudentApplyStatus(actSignVO.getEntryStatus());
				ap.setSignStatus(actSignVO.getSignStatus());
				ap.setSignStatusName(actSignVO.getSignStatusName());
			}
		}
		return ap;
	}

	/**
	 * Fills the four label fields from their codes: yes_no and the apply type come from DictCache,
	 * the publish status and level from DictBizCache. A blank code leaves its label as it was.
	 */
	private void setDictNames(ActPublishVO ap) {
		if (StrUtil.isNotBlank(ap.getAllowLeave()))
			ap.setAllowLeaveName(DictCache.getValue("yes_no", ap.getAllowLeave()));
		if (StrUtil.isNotBlank(ap.getApplyType()))
			ap.setApplyTypeName(DictCache.getValue("second_class_act_apply_type", ap.getApplyType()));
		if (StrUtil.isNotBlank(ap.getActivityPublishStatus()))
			ap.setActivityPublishStatusName(DictBizCache.getValue("act_ACTIVITY_PUBLISH_STATUS", ap.getActivityPublishStatus()));
		if (StrUtil.isNotBlank(ap.getActivityLevel()))
			ap.setActivityLevelName(DictBizCache.getValue("act_ACTIVITY_LEVEL", ap.getActivityLevel()));
	}

	/**
	 * 可推荐的活动分页
	 */
	@Override
	public IPage<ActPublishVO> selectAllowRecommendAct(IPage<ActPublishVO> page, ActPublishVO actPublishVO) {
		// Same wildcard rewrite as the other pages; the caller's VO is modified.
		if (StrUtil.isNotBlank(actPublishVO.getQueryKey())) {
			actPublishVO.setQueryKey("%" + actPublishVO.getQueryKey() + "%");
		}
		List<ActPublishVO> list = baseMapper.selectAllowRecommendAct(page, actPublishVO);
		if (CollectionUtil.isNotEmpty(list)) {
			list.forEach(this::setDictNames);
		}
		return page.setRecords(list);
	}

	/**
	 * 精品(推荐)活动
	 */
	@Override
	public List<ActPublishVO> getRecommendActivity() {
		return baseMapper.selectRecommendActivity();
	}

	@Override
	public ActPublishVO selectPublishById(Long publishId) {
		return baseMapper.selectPublishById(publishId);
	}

	/**
	 * 两个小时内结束的发布
	 */
	@Override
	public List<ActPublishVO> getLastTwoHourEndPublish() {
		// The window runs from two hours before now up to now, passed as formatted datetime
		// strings. For example, at 10:30:00 the bounds are 08:30:00 and 10:30:00 of the same day.
		Date now = DateUtil.now();
		return baseMapper.getSetTimeEndPublish(DateUtil.formatDateTime(DateUtil.minusHours(now, 2)), DateUtil.formatDateTime(now));
	}

	@Override
	public ActForEntryVO getEntryActInfo(Long publishId) {
		return baseMapper.getEntryActInfo(publishId);
	}

	@Override
	public ActPublishVO getSignActInfo(Long publishId) {
		return baseMapper.getSignActInfo(publishId);
	}

	@Override
	public ActPublishVO getClassFormByPublishId(Long publishId) {
		return baseMapper.getClassFormByPublishId(publishId);
	}

	@Override
	public boolean propubSaveOrUpdate(String params, String approvalStatus) throws Exception {
			 // Flow path: the params JSON is bound to ActPublishFormVO and the given
			 // approvalStatus is put on the form. changeToActPublishBean then turns it into an
			 // entity whose id is set only if a row with the same flow id exists, so the save
			 // inserts or updates accordingly. Each call gets a new signOffId.
			 try {
				 log.info("---------调用活动发布接口---------");
				 JSONObject json = JSONObject.parseObject(params);
				 ActPublishFormVO actPublishFlowForm = json.toJavaObject(ActPublishFormVO.class);
				 actPublishFlowForm.setApprovalStatus(approvalStatus);
				ActPublish actPublish = changeToActPublishBean(actPublishFlowForm);
				actPublish.setSignOffId(IdWorker.getId());
				boolean isSave = this.saveOrUpdate(actPublish);

				// 自动帮其他同学报名参加活动
				 if(isSave) {
				 	// Helper auto sign-up runs only after a successful save, only when the
				 	// approval status is not "6" and helpers are listed. The built entity's
				 	// createUser is passed as the operator.
				 	if(!"6".equals(actPublish.getApprovalStatus())) {// 审批状态为6时不自动报名
				 		if (Func.isNotBlank(actPublish.getActivityHelper())) {
					 		actSignService.activityHelperAutoEntry(actPublish.getId(), actPublish.getActivityHelper(), actPublish.getCreateUser());
						}
					}
				 }
				 log.info("---------调用活动发布接口保存成功---------");
			 	 return isSave;
		} catch (Exception e1) {
				 log.error("---------调用活动发布保存接口失败---------" + e1);
				throw new Exception(e1);
		}
	}

	private ActPublish selectActPublishByProcessInstanceId(String processInstanceId){
		// Looks rows up by the FLOW_ID column. If several match, the first one the query returns
		// is used; no match gives null.
		Map<String,Object> flowIdMap = new HashMap<>();
		flowIdMap.put("FLOW_ID",processInstanceId);
		List<ActPublish> actPublishList = baseMapper.selectByMap(flowIdMap);
		if(CollectionUtil.isNotEmpty(actPublishList)){
			return actPublishList.get(0);
		}
		return null;
	}

	private Activity selectActivityByProcessInstanceId(String processInstanceId){
		// Same FLOW_ID lookup, against the activity table through activityService's mapper.
		Map<String,Object> flowIdMap = new HashMap<>();
		flowIdMap.put("FLOW_ID",processInstanceId);
		List<Activity> activityList = activityService.getBaseMapper().selectByMap(flowIdMap);
		if(CollectionUtil.isNotEmpty(activityList)){
			return activityList.get(0);
		}
		return null;
	}

	/**
	 * Chooses between create and update by whether the entity already has an id: no id means
	 * insert, so createUser is set, otherwise updateUser. Without a logged-in user, the form's
	 * getFbrgh account is resolved to a user id; if that is blank or not found, neither field is
	 * set.
	 */
	private void setCreateAndUpdateUser(ActPublish actPublish,ActPublishFormVO actPublishForm, BladeUser user){
		// 设置创建人和更新人
		if(user == null || user.getUserId() == null){
			// 无当前用户时，取工号查询对应的userid
			if(Func.isNotBlank(actPublishForm.getFbrgh())) {
				TeacherStudentDTO ts = activityService.getTeacherStudentByAccount(actPublishForm.getFbrgh());
				if(ts != null){
					if (actPublish.getId() == null) {
						actPublish.setCreateUser(ts.getUserId());
					} else {
						actPublish.setUpdateUser(ts.getUserId());
					}
				}
			}
		}else {
			if (actPublish.getId() == null) {
				actPublish.setCreateUser(user.getUserId());
			} else {
				actPublish.setUpdateUser(user.getUserId());
			}
		}
	}

	/**
	 * Builds a new entity rather than loading the stored row. Only the id and the activity id come
	 * from the database, matched on the flow id, and an activity found that way wins over the
	 * form's activityId. When isSignOff is "1", sign start and sign-off start both take
	 * getSignOffStartTime, and sign-off end takes getQdjsrq, the same value as sign end. Otherwise
	 * only sign start is set, from getQdkssj.
	 */
	private ActPublish changeToActPublishBean(ActPublishFormVO actPublishForm){
		ActPublish actPublish = new ActPublish();
		// 1.根据flowId查询数据库看是否存在act_publish数据
		ActPublish actPublishVO = selectActPublishByProcessInstanceId(actPublishForm.getProcessInstanceId());
		if(actPublishVO != null){
			// 若存在，则设置成更新数据
			actPublish.setId(actPublishVO.getId());
		}
		Activity activityVO = selectActivityByProcessInstanceId(actPublishForm.getProcessInstanceId());
		if(activityVO != null) {
			actPublish.setActivityId(activityVO.getId());
		}else {
			actPublish.setActivityId(actPublishForm.getActivityId());
		}
		// 表单主表标识
		actPublish.setFid(actPublishForm.getFid());
		// 表单标识
		actPublish.setFfid(actPublishForm.getFfid());
		// 流程taskId
		actPublish.setTaskId(actPublishForm.getTaskId());
		// 流程ID
		actPublish.setFlowId(actPublishForm.getProcessInstanceId());
		// 活动开始时间
		actPublish.setActivityStartTime(actPublishForm.getSjhdkssj());
		// 活动结束时间
		actPublish.setActivityEndTime(actPublishForm.getSjhdjssj());
		// 签到截止日期
		actPublish.setSignEndTime(actPublishForm.getQdjsrq());
		// 是否需要签退 1.是 0.否
		actPublish.setIsSignOff(actPublishForm.getIsSignOff());
		// 活动时长计算规则
		actPublish.setActHourCalculateResult(actPublishForm.getActHourCalculateResult());

		// 若需要签退
		if("1".equals(actPublishForm.getIsSignOff())){
			// 签到开始时间
			actPublish.setSignStartTime(actPublishForm.getSignOffStartTime());
			// 签退开始时间
			actPublish.setSignOffStartTime(actPublishForm.getSignOffStartTime());
			// 签退结束日期
			actPublish.setSignOffEndTime(actPublishForm.getQdjsrq());
		}else {
			// 签到开始时间
			actPublish.setSignStartTime(actPublishForm.getQdkssj());
		}

		// 活动校区
		actPublish.setActivitySchool(actPublishForm.getSjhdxq());
		// 活动地点
		actPublish.setActivityPlacedetail(actPublishForm.getSjhddd());
		// 签到方式
		actPublish.setSignMethod(actPublishForm.getQdfs());
		// For sign method "3" the place fields hold numeric position ids. Each is parsed with
		// Long.parseLong, so non-numeric text throws, and its name is fetched through
		// positionClient. The id is stored even when that call fails or returns no data; the
		// address name then stays null. Any other method stores the raw text as the address.
		if ("3".equals(actPublishForm.getQdfs())){
			// 签到地点
			if(Func.isNotBlank(actPublishForm.getQddd())) {
				Long positionId = Long.parseLong(actPublishForm.getQddd());// qddd存放签到地点id，用id查询地点名称存入sign_address字段
				R<Position> position = positionClient.getById(positionId);
				if (position.isSuccess() && position.getData() != null) {
					actPublish.setSignAddress(position.getData().getPositionName());
				}
				actPublish.setSignPosition(positionId);
				// 定位签到范围
				actPublish.setSignRange(actPublishForm.getDwqdfw());
			}
			// 签退地点
			if("1".equals(actPublishForm.getIsSignOff())) {
				// The sign-off place is resolved only when sign-off is also "1".
				if (Func.isNotBlank(actPublishForm.getSignOffAddress())) {
					Long signOffPositionId = Long.parseLong(actPublishForm.getSignOffAddress());// signOffAddress存放签退地点id，用id查询地点名称存入签退地点字段
					R<Position> signOffPosition = positionClient.getById(signOffPositionId);
					if (signOffPosition.isSuccess() && signOffPosition.getData() != null) {
						actPublish.setSignOffAddress(signOffPosition.getData().getPositionName());
					}
					actPublish.setSignOffPosition(signOffPositionId);
				}

			}
		}else{
			// 其他签到方式，直接保存地点
			actPublish.setSignAddress(actPublishForm.getQddd());
			actPublish.setSignOffAddress(actPublishForm.getSignOffAddress());
		}


		// 是否允许请假
		actPublish.setAllowLeave(actPublishForm.getSjsfyxqj());
		// 活动报名方式
		actPublish.setApplyType(actPublishForm.getSjbmfs());
		// 活动人数限制
		actPublish.setApplyLimit(actPublishForm.getSjrsxz());
		// 是否需要提交感想
		actPublish.setIsImpression(actPublishForm.getSfxytjgx());
		// 感想提交时间
		actPublish.setImpressionTime(actPublishForm.getTjgxsj());
		// 活动协助人员
		if(CollectionUtil.isNotEmpty(actPublishForm.getHdxzry())){
			// The helper list is joined into one string with Func.join. A null or empty list
			// leaves activityHelper null, which skips the later auto sign-up.
			String activityHelper = Func.join(actPublishForm.getHdxzry());
			actPublish.setActivityHelper(activityHelper);
		}
		// 活动介绍
		actPublish.setActivityIntroduce(actPublishForm.getSjhdjs());
		// 活动宣传图
		if(CollectionUtil.isNotEmpty(actPublishForm.getSjhdxct())){
			// Only the first picture's URL is kept.
			String activityPictureUrl = actPublishForm.getSjhdxct().get(0).getUrl();
			actPublish.setActivityPicture(activityPictureUrl);
		}
		// Only one timestamp is set from this now: createTime for a new row, updateTime for an
		// existing one.
		Date now = DateUtil.now();
		// 设置创建时间和修改时间
		if(actPublish.getId() == null){
			actPublish.setCreateTime(now);
		}else {
			actPublish.setUpdateTime(now);
		}
		// 设置创建人和更新人
		setCreateAndUpdateUser(actPublish,actPublishForm, SecureUtil.getUser());

		// 审批状态
		actPublish.setApprovalStatus(actPublishForm.getApprovalStatus());

		// Only approval status "1" sets the publish status to "1"; any other value leaves it null
		// on this new entity.
		if("1".equals(actPublishForm.getApprovalStatus())){
			// 活动发布状态->已发布
			actPublish.setActivityPublishStatus("1");
		}
		log.info("---------获取到活动发布流程表单javabean--------- " + JSONObject.toJSONString(actPublish));

		return actPublish;
	}

	/**
	 * Returns removeById's result; false is counted as a failure by deleteByIds.
	 */
	@Transactional
	boolean deleteById(Long id) {
		return removeById(id);
	}

	@Override
	public boolean isRecommend(ActPublishDTO actPublishDTO) {
		// The first update has no condition, so isRecommend is cleared on every row before the
		// listed ids get "1". For example, recommendIds naming ids 5 and 7 leave just those two
		// marked if both exist. Only the batch update's result is returned.
		update(Wrappers.<ActPublish>lambdaUpdate()
			.set(ActPublish::getIsRecommend, null));
		List<Long> Ids = Func.toLongList(actPublishDTO.getRecommendIds());
		Collection<ActPublish> collection = new ArrayList<>();
		for (Long id : Ids){
			ActPublish actPublish = new ActPublish();
			actPublish.setId(id);
			actPublish.setIsRecommend("1");
			collection.add(actPublish);
		}
		boolean recommendUpdate = updateBatchById(collection);
		return recommendUpdate;
	}

	@Override
	public boolean isActStart(Long publishId) {
		// Reads only the start time and returns true only when now is strictly after it. A missing
		// row or missing start time is logged and gives false, the same answer as "not started".
		ActPublish actPublish = this.getOne(Wrappers.<ActPublish>lambdaQuery()
			.eq(ActPublish::getId,publishId)
			.select(ActPublish::getActivityStartTime)
		);
		if(Func.notNull(actPublish) && Func.notNull(actPublish.getActivityStartTime())){
			Date now = DateUtil.now();
			return now.after(actPublish.getActivityStartTime());
		}else {
			log.error("未找到发布信息，或未配置活动开始时间");
			return Boolean.FALSE;
		}
	}

	@Override
	public boolean stopAct(Long publishId) {
		// Sets status "2" by id with no check on the current status, unlike the publish and
		// unpublish updates.
		return update(
			Wrappers.<ActPublish>lambdaUpdate()
				.eq(ActPublish::getId,publishId)
				.set(ActPublish::getActivityPublishStatus,"2")//停止报名
		);
	}

	/**
	 * 自动发布周期活动
	 * @return
	 */
	@Override
	public boolean autoPublishCycleAct() {
		// Each cycle activity goes through these steps: choose the cycle entry, pick its date,
		// resolve the creator, build full datetimes, then hand off to autoSaveActPublish. A
		// failure for one activity is caught and logged inside the loop so the others still run.
		// The method returns true in every case.
		List<ActivityVO> activityVOList = activityService.selectCycleActivityList();
		if(CollectionUtil.isNotEmpty(activityVOList)){
			// One now and one date formatter are shared by every iteration, so all activities are
			// scheduled against the same instant.
			Date now = DateUtil.now();
			String pattern = "yyyy-MM-dd HH:mm:ss";
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			activityVOList.forEach( as -> {

				try {
					// 4.查询活动是否有效
					ActSignCycle ap = selectValidActSignCycle(as.getId(), now);
					if(Func.isNotEmpty(ap)){
						// 5.获取指定活动时间
						Date activityDate = selectActivityDateByWeek(sdf, ap, as, now);
						if(Func.isNotEmpty(activityDate)){
							// 6.设置活动创建人
							setActivityCreateUser(as);
							// 获取到指定的活动日期后
							// 6.1 设置活动开始时间、活动结束时间
							// 6.2 设置活动签到开始时间、活动签到结束时间
							// 6.3 设置活动签退开始时间、活动签退结束时间
							String activityDateStr = DateUtil.format(activityDate,"yyyy-MM-dd");
							//   6.1 设置活动开始时间、活动结束时间
							String activityStartDateStr = activityDateStr + " " + ap.getActivityStartTime();
							// Full datetimes are the chosen date plus the cycle's time text,
							// parsed with the seconds pattern; for example, date 2022-04-01 and
							// start "09:00:00" give 2022-04-01 09:00:00. The time text must be in
							// HH:mm:ss form to fit that pattern.
							Date activityStartDate = DateUtil.parse(activityStartDateStr, pattern);
							String activityEndDateStr = activityDateStr + " " + ap.getActivityEndTime();
							Date activityEndDate = DateUtil.parse(activityEndDateStr,pattern);
							//   6.2 设置活动签到开始时间、活动签到结束时间
							String activitySignStartDateStr = activityDateStr + " " + ap.getSignStartTime();
							Date activitySignStartDate = DateUtil.parse(activitySignStartDateStr,pattern);
							String activitySignEndDateStr = activityDateStr + " " + ap.getSignEndTime();
							Date activitySignEndDate = DateUtil.parse(activitySignEndDateStr,pattern);
							as.setActivityStartdate(activityStartDate);
							as.setActivityEnddate(activityEndDate);
							as.setActivitySignStartDate(activitySignStartDate);
							as.setActivitySignEndDate(activitySignEndDate);
							//   6.3 设置签退开始时间和签退结束时间
							if("1".equals(as.getIsSignOff())){
								String activitySignOffStartDateStr = activityDateStr + " " + ap.getSignOffStartTime();
								Date activitySignOffStartDate = DateUtil.parse(activitySignOffStartDateStr,pattern);
								String activitySignOffEndDateStr = activityDateStr + " " + ap.getSignOffEndTime();
								Date activitySignOffEndDate = DateUtil.parse(activitySignOffEndDateStr,pattern);
								as.setActivitySignOffStartDate(activitySignOffStartDate);
								as.setActivitySignOffEndDate(activitySignOffEndDate);
							}
							// 设置活动发布周期id
							as.setActivitySignCycleId(ap.getId());
							activityService.autoSaveActPublish(as,now);
						}
					}
				}catch (Exception e1){
					e1.printStackTrace();
					log.error("------发布周期活动信息失败(活动名称为：" + as.getActivityName() + ")------"+e1);
				}

			});
		}
		return Boolean.TRUE;
	}

	@Override
	public Date selectActivityDateByWeek(SimpleDateFormat sdf,ActSignCycle ap,ActivityVO activityVO,Date now){
		// Works on the date part of now only. It finds this week's day for the cycle's weekday and
		// compares now with that day plus the cycle's end time; if that has passed, the same
		// weekday seven days later is used. Either way the date is returned only if it is on or
		// before the activity's cycle range end, otherwise null. Any exception, such as a
		// non-numeric weekday, also gives null.
		try {
			// 活动所在的星期
			int activityWeek = Integer.parseInt(ap.getActivityWeek());
			Date now_format_yyyyMMdd =sdf.parse(sdf.format(now));
			//      6.4当前系统时间在本周活动结束时间之后，则查询下周X
			String thisDateStr = DateUtil.format(getThisDateByWeek(now_format_yyyyMMdd,activityWeek),"yyyy-MM-dd");
			String activityEndDateStr = thisDateStr + " " + ap.getActivityEndTime();
			Date activityEndDate = DateUtil.parse(activityEndDateStr,"yyyy-MM-dd HH:mm:ss");
			// Example: now is Friday 2022-03-25 15:00, weekday 5, end "12:00:00". This week's day
			// is 03-25 and 12:00 has passed, so 04-01 is tried. With weekday 1 the day is Monday
			// 03-21, also passed, giving 03-28.
			if(now.after(activityEndDate)){
				Date nextWeekDate = getNextDateByWeek(now_format_yyyyMMdd,activityWeek);
				if(nextWeekDate.before(activityVO.getCycleRanageEndDate())
					|| nextWeekDate.equals(activityVO.getCycleRanageEndDate())){
					return nextWeekDate;
				}else {
					return null;
				}
			}else {
				//      6.4.2当前系统时间在本周活动结束时间之前，则取本周X
				Date thisWeekDate = getThisDateByWeek(now_format_yyyyMMdd,activityWeek);
				if(thisWeekDate.before(activityVO.getCycleRanageEndDate())
					|| thisWeekDate.equals(activityVO.getCycleRanageEndDate())){
					return thisWeekDate;
				}else {
					return null;
				}
			}
		}catch (Exception e1){
			e1.printStackTrace();
			return null;
		}
	}

	@Override
	public void setActivityCreateUser(ActivityVO as){
		TeacherStudentDTO teacherStudentDTO;
		String startUserAccount = as.getStartUserNo();
		if(Func.isNotBlank(startUserAccount)) {
			teacherStudentDTO = activityService.getTeacherStudentByAccount(startUserAccount);
			if(teacherStudentDTO != null){
				as.setCreateUser(teacherStudentDTO.getUserId());
			}
		}
	}

	@Override
	public ActSignCycle selectValidActSignCycle(Long activityId,Date now){
		// A cycle entry is chosen only when the activity has no publish yet or its newest publish,
		// by create time, has already ended. So no new occurrence is picked while the newest one
		// is still open. The first entry of the filtered list, the earliest weekday in it, is
		// returned; otherwise null.
		ActPublish actPublish = selectLatestActPublished(activityId);
		if(Func.isNull(actPublish) || now.after(actPublish.getActivityEndTime())){
			List<ActSignCycle> actSignCycleList = selectValidActSignCycleList(activityId,now);
			if(CollectionUtil.isNotEmpty(actSignCycleList)){
				return actSignCycleList.get(0);
			}
		}
		return null;
	}

	private List<ActSignCycle> selectValidActSignCycleList(Long activityId,Date now){
		// Relies on the ascending weekday order from selectActSignCycleList. If even the last
		// entry's end this week has passed, all entries are returned, so the first is picked for
		// next week; otherwise only entries whose end this week is still ahead are kept. Example:
		// Monday and Wednesday entries ending 17:00. On Tuesday only Wednesday remains; on
		// Thursday both are returned and Monday is chosen. No entries gives null.
		List<ActSignCycle> actSignCycleVOS = selectActSignCycleList(activityId);
		if(CollectionUtil.isNotEmpty(actSignCycleVOS)){
			// 查询最后一个活动
			ActSignCycle ap = actSignCycleVOS.get(actSignCycleVOS.size() - 1);
			// 获取本周的x
			String thisDateStr = DateUtil.format(getThisDateByWeek(now,Integer.parseInt(ap.getActivityWeek())),"yyyy-MM-dd");
			String activityEndDateStr = thisDateStr + " " + ap.getActivityEndTime();
			Date activityEndDate = DateUtil.parse(activityEndDateStr,"yyyy-MM-dd HH:mm:ss");
			if(now.after(activityEndDate)){
				return actSignCycleVOS;
			}
			else {
				List<ActSignCycle> actSignCycleVOS1 = new ArrayList<>();
				actSignCycleVOS.forEach(acv -> {
					String thisDateStr1 = DateUtil.format(getThisDateByWeek(now,Integer.parseInt(acv.getActivityWeek())),"yyyy-MM-dd");
					String activityEndDateStr1 = thisDateStr1 + " " + acv.getActivityEndTime();
					Date activityEndDate1 = DateUtil.parse(activityEndDateStr1,"yyyy-MM-dd HH:mm:ss");
					if(now.before(activityEndDate1)){
						actSignCycleVOS1.add(acv);
					}
				});
				return actSignCycleVOS1;
			}
		}
		return null;
	}

	private ActPublish selectLatestActPublished(Long activityId){
		// Loads only the columns needed here, newest create time first, and keeps the first row;
		// no rows gives null.
		List<ActPublish> list = this.list(
			Wrappers.<ActPublish>lambdaQuery()
				.eq(ActPublish::getActivityId,activityId)
				.orderByDesc(ActPublish::getCreateTime)
				.select(ActPublish::getId,ActPublish::getActivityStartTime,ActPublish::getActivityEndTime,ActPublish::getActivitySignCycleId)
		);
		if(CollectionUtil.isNotEmpty(list)){
			return list.get(0);
		}
		return null;
	}

	private List<ActSignCycle> selectActSignCycleList(Long activityId){
		// Ordered by weekday ascending; the callers take the first and last entries, so they
		// depend on this order.
		List<ActSignCycle> list =  actSignCycleService.list(
			Wrappers.<ActSignCycle>lambdaQuery()
				.eq(ActSignCycle::getActivityId,activityId)
				.orderByAsc(ActSignCycle::getActivityWeek)
				.select(
					ActSignCycle::getId,
					ActSignCycle::getActivityWeek,
					ActSignCycle::getActivityId,
					ActSignCycle::getActivityStartTime,
					ActSignCycle::getActivityEndTime,
					ActSignCycle::getSignStartTime,
					ActSignCycle::getSignEndTime,
					ActSignCycle::getSignOffStartTime,
					ActSignCycle::getSignOffEndTime
				)
		);
		log.info("--------selectActSignCycleList--------" + JSONObject.toJSONString(list));
		return list;
	}

	private boolean checkIsBlackListUser(List<String> userList){
		if(CollectionUtil.isNotEmpty(userList)){
			userList.forEach(l -> {
				TeacherStudentDTO teacherStudentDTO = activityService.getTeacherStudentByAccount(l);
				boolean isBlackListUser = actSignService.isBlackListUser(teacherStudentDTO.getUserId());
				if(isBlackListUser){
					throw new ServiceException("学号为" + l + "的协作人，没有自动报名权限！");
				}
			});
		}
		return Boolean.FALSE;
	}

	/**
	 * Returns 0 for Sunday through 6 for Saturday by subtracting one from Calendar's DAY_OF_WEEK;
	 * a null date means the current time. The raw value is also printed to standard output.
	 */
	public static int getDayofweek(Date date){
		Calendar cal = Calendar.getInstance();
		if (Func.isNull(date)){
			// 获取当前时间
			cal.setTime(new Date(System.currentTimeMillis()));
		}else {
			// 根据传进来的时间设置当前时间
			cal.setTime(date);
		}
		System.out.println("week=" + cal.get(Calendar.DAY_OF_WEEK));
		//一周中的某一天（星期日为0）
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}
	/**
	 * The matching day one week before getThisDateByWeek's result.
	 */
	public static Date geLastDateByWeek(Date date,int week){
		Calendar cal = Calendar.getInstance();
		cal.setTime(getThisDateByWeek(date,week));
		cal.add(Calendar.DAY_OF_MONTH,-7);
		return cal.getTime();
	}
	/**
	 * Moves the date by (week + 1) minus its Calendar DAY_OF_WEEK, after first stepping a Sunday
	 * back to Saturday, so a Sunday belongs with the days before it. setFirstDayOfWeek only
	 * supplies the target number, since DAY_OF_WEEK does not depend on it. Example: Friday
	 * 2022-03-25 (day 6) with week 1 moves by 2 - 6 = -4 to Monday 03-21. Sunday 03-27 becomes
	 * Saturday (day 7) and also lands on 03-21. The time of day is kept.
	 */
	public static Date getThisDateByWeek(Date date,int week){
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int dayWeek = cal.get(Calendar.DAY_OF_WEEK);
		if(1 == dayWeek) {
			cal.add(Calendar.DAY_OF_MONTH,-1);
		}
		cal.setFirstDayOfWeek(week + 1);//设置本周的第一天是星期几
		int day = cal.get(Calendar.DAY_OF_WEEK);
		cal.add(Calendar.DAY_OF_MONTH, cal.getFirstDayOfWeek()-day);
		return cal.getTime();
	}
	/**
	 * Seven days after getThisDateByWeek's result.
	 */
	public static Date getNextDateByWeek(Date date,int week){
		Calendar cal = Calendar.getInstance();
		cal.setTime(getThisDateByWeek(date,week));
		cal.add(Calendar.DAY_OF_MONTH,+7);
		return cal.getTime();
	}

	public static void main(String[] args) throws Exception {
		String strDateFormat = "yyyy-MM-dd" ;
		SimpleDateFormat sdf= new SimpleDateFormat(strDateFormat) ;
		System.out.println("getDayOfweek：" + getDayofweek(sdf.parse("2022-02-25")));
		String result = StringUtil.format("我的名字叫{}{}", "b", "c");
		System.out.println("StringUtil.format："  + result);
		try {
			Date date = sdf.parse("2022-03-25");
			System.out.println("今天是"+sdf.format(date));
			System.out.println("上周一"+sdf.format(geLastDateByWeek(date,2)));
			System.out.println("本周一"+sdf.format(getThisDateByWeek(date,7)));
			System.out.println("下周一"+sdf.format(getNextDateByWeek(date,2)));
			test();
			System.out.println("测试异常124");
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private static void test(){
		List<String> testList = new ArrayList<>();
		testList.add("1");
		testList.add("2");
		testList.add("3");
		testList.forEach(l -> {
			if("1".equals(l)){
				throw new SecurityException("测试异常");
			}else {
				System.out.println("测试异常123");
			}
		});
	}
}
