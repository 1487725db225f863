/*
 * Implements the activity service on a MyBatis-Plus base service. It covers paged listing with
 * dictionary labels and workflow task ids, approval-status transitions, deletion blocked by
 * recorded grades, and saving activities with their hour levels, sign-in cycles and sport types.
 * Activities arrive either as an ActivityVO through saveOrUpdateAll, or as workflow form JSON in
 * processSaveOrUpdate, which maps the form through changeToActivityBean and its helpers. Both
 * paths then go through the private saveOrUpdate, which validates and persists the activity. Child
 * rows are written only after the activity save succeeds, because they carry its id. Many methods
 * read the current user from SecureUtil, and getActivityIdentityByUser turns roles and leader or
 * guide-teacher lookups into an identity code.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.dto.TeacherStudentDTO;
import com.drarara.basedata.entity.Teacher;
import com.drarara.basedata.feign.IStudentClient;
import com.drarara.basedata.feign.ITeacherStudentClient;
import com.mirario.stuwork.secondclass.dto.ActPublishDTO;
import com.mirario.stuwork.secondclass.dto.ActivityDTO;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActHourLevel;
import com.mirario.stuwork.secondclass.entity.ActHourchange;
import com.mirario.stuwork.secondclass.entity.ActLeader;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.entity.ActSignCycle;
import com.mirario.stuwork.secondclass.entity.ActSport;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.entity.Activity;
import com.mirario.stuwork.secondclass.entity.TribeManage;
import com.mirario.stuwork.secondclass.formflow.FormflowAPI;
import com.mirario.stuwork.secondclass.mapper.ActivityMapper;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActHourLevelService;
import com.mirario.stuwork.secondclass.service.IActHourchangeService;
import com.mirario.stuwork.secondclass.service.IActLeaderService;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActSignCycleService;
import com.mirario.stuwork.secondclass.service.IActSignService;
import com.mirario.stuwork.secondclass.service.IActSportService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.service.IActivityService;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import com.mirario.stuwork.secondclass.service.ITribeMemberManageService;
import com.mirario.stuwork.secondclass.vo.ActFlowCycleVO;
import com.mirario.stuwork.secondclass.vo.ActFlowFormVO;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;
import com.mirario.stuwork.secondclass.vo.ActSignCycleVO;
import com.mirario.stuwork.secondclass.vo.ActivityVO;
import com.mirario.stuwork.secondclass.vo.SchoolAreaVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
import org.springblade.system.cache.SysCache;
import org.springblade.system.entity.DictBiz;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 活动服务实现类
 *
 */
@Service
public class ActivityServiceImpl extends BasicServiceImpl<ActivityMapper, Activity> implements IActivityService {
	private static final Logger log = LoggerFactory.getLogger(ActivityServiceImpl.class);
	@Autowired
	IActPublishService actPublishService;
	@Autowired
	IActHourLevelService actHourLevelService;
	@Autowired
	ITribeManageService tribeManageService;
	@Autowired
	@Lazy
	IActSignService actSignService;
	@Autowired
	@Lazy
	IActGradeService actGradeService;
	@Autowired
	IActSignCycleService actSignCycleService;
	@Autowired
	IStudentClient studentClient;
	@Autowired
	ITeacherStudentClient teacherStudentClient;

	@Autowired
	IActTypeService actTypeService;

	@Autowired
	IActHourchangeService actHourchangeService;

	@Autowired
	ITribeMemberManageService tribeMemberManageService;

	@Autowired
	IActLeaderService actLeaderService;
	@Autowired
	IActSportService actSportService;


	/**
	 * Prepares the filter, runs the mapper page query, then fills each row with display labels, a
	 * one-element publish list and a workflow task id before setting the rows on the page.
	 */
	@Override
	public IPage<ActivityVO> selectActivityPage(IPage<ActivityVO> page, ActivityVO activity) {
		//模糊查询
		if(StrUtil.isNotBlank(activity.getQueryKey())){
			// The caller's filter object is changed in place, so "run" becomes "%run%" for the
			// fuzzy match the mapper query performs.
			activity.setQueryKey("%" + activity.getQueryKey() + "%");
		}
		if(StrUtil.isNotBlank(activity.getActivityName())){
			activity.setActivityName("%" + activity.getActivityName() + "%");
		}

		//院团委审核查询条件
		if(activity.getIdentity().equals("06")){
			// Identity "06" limits results to the current user's departments: a dept id string
			// such as "12,34" becomes the list [12, 34] for the mapper.
			BladeUser user = SecureUtil.getUser();
			String deptId = user.getDeptId();
			List<Long> deptIdList = Func.toLongList(deptId);
			activity.setUserDeptIdList(deptIdList);
		}
		List<ActivityVO> activityVOS = baseMapper.selectActivityPage(page, activity);
		if(CollectionUtil.isNotEmpty(activityVOS)){
			activityVOS.forEach(as -> {
				// Every row gets a list, empty when the row has no publish record, so callers
				// never see a null list.
				List<ActPublish> actPublishVOList = new ArrayList<>();
				if(Func.isNotEmpty(as.getActPublish())){
					actPublishVOList.add(as.getActPublish());
				}
				as.setActPublishVOList(actPublishVOList);
				//活动发起部门类型
				if(StrUtil.isNotBlank(as.getStartDepartmenttype())){
					// Each dictionary lookup runs only for a non-blank code, so rows without a
					// code keep a null label instead of a failed lookup.
					as.setStartDepartmenttypename(DictBizCache.getValue("act_START_DEPARTMENTTYPE", as.getStartDepartmenttype()));
				}
				//活动等级
				if(StrUtil.isNotBlank(as.getActivityLevel())){
					as.setActivityLevelname(DictBizCache.getValue("act_ACTIVITY_LEVEL", as.getActivityLevel()));
				}
				//活动校区
				if(StrUtil.isNotBlank(as.getActivityFirstaddress())){
					as.setActivityFirstaddressname(DictBizCache.getValue("act_ACTIVITY_FIRSTADDRESS", as.getActivityFirstaddress()));
				}
				//活动报名类型
				if(StrUtil.isNotBlank(as.getActivityApplytype())){
					as.setActivityApplytypeName(DictBizCache.getValue("act_ACTIVITY_APPLYTYPE", as.getActivityApplytype()));
				}
				// One workflow lookup is made per row that has a flow id, using the current user,
				// so a page of 20 flow rows makes 20 calls.
				String flowId = as.getFlowId();
				if (StrUtil.isNotBlank(flowId)) {
					//流程任务id
					String taskId = FormflowAPI.getTaskIdByProcessInstanceId(flowId, SecureUtil.getUser());
					as.setTaskId(taskId);
				}
			});
		}
		return page.setRecords(activityVOS);
	}

    /**
     * All ids are checked for grades first; if any activity has a grade, nothing is deleted.
     * Otherwise each id is deleted separately and counted, so one failure does not stop the rest.
     */
    @Override
    public R deleteByIds(List<Long> ids) {
		boolean isHaveGrade = isHaveGrade(ids);
		if (isHaveGrade) {
			return R.fail("您选择的活动包含已记录成绩的活动，无法删除");
		}

		int cntSuccess = 0;
		int cntFail = 0;
		for (Long id: ids
			 ) {
			boolean res = this.deleteById(id);
			if (res){
				cntSuccess++;
			}else {
				cntFail++;
			}

		}
		// With 3 ids where 2 removals succeed, the message reports 2 deleted and 1 failed.
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ",cntSuccess,cntFail));
	}

    /**
     * Returns an empty string when the activity is missing or either department field is blank.
     * Type "1" reads the department name from SysCache; any other type reads the tribe name. Both
     * branches parse the department with Long.valueOf, so a non-numeric value throws
     * NumberFormatException.
     */
    @Override
    public String getStartDepartmentName(Long id) {
        String departmentName = "";
        Activity act = getById(id);
        //发起部门不为空，通过部门类型和发起部门，找部门名称
        if (act != null && StrUtil.isNotBlank(act.getStartDepartmenttype()) && StrUtil.isNotBlank(act.getStartDepartment())) {
            //发起部门
            if ("1".equals(act.getStartDepartmenttype())) {
                //发起部门类型为院系，获取院系名称
                departmentName = SysCache.getDeptName(Long.valueOf(act.getStartDepartment()));
            }else {
                //其他冗余字段类型为部级学生组织，从学生组织管理表里获取部级组织姓名
                TribeManage tribeManage = tribeManageService.getById(Long.valueOf(act.getStartDepartment()));
                // An unknown tribe id leaves the name empty rather than failing.
                if (tribeManage != null) {
                    departmentName = tribeManage.getTribeName();
                }
            }
        }
        return departmentName;
    }

	/**
	 * Handles a workflow callback. The JSON must carry processInstanceId, and approvalStatus must
	 * be non-blank. The form is mapped to an ActivityVO, which is saved, and then its hour levels,
	 * sign cycles and sport types are replaced. Any exception is logged and rethrown wrapped in a
	 * checked Exception.
	 */
	@Override
	@Transactional
	public boolean processSaveOrUpdate(String params, String approvalStatus) throws Exception {
		try {
			log.info("---------------流程状态approvalStatus：----------------" + approvalStatus);
			JSONObject json = JSONObject.parseObject(params);
			String flowId=json.getString("processInstanceId");
			// hasBlank is true when either value is null or blank; then the method returns false
			// without touching the database.
			if(StrUtil.hasBlank(flowId,approvalStatus)){
				log.info("---------流程相关id,审批状态不能为空---------");
				return Boolean.FALSE;
			}
			// Field names in the form JSON bind directly to ActFlowFormVO properties, including
			// the sub-form lists.
			ActFlowFormVO actFlowForm = JSONObject.toJavaObject(json, ActFlowFormVO.class);
			//流程审批状态
			actFlowForm.setApprovalStatus(approvalStatus);
			//转为activity实体类
			ActivityVO activity = changeToActivityBean(actFlowForm);
			log.info("---------------活动表单参数activity：----------------" + JSONObject.toJSONString(activity));

			// This is the private ActivityVO overload, so the integrity-point validation runs here
			// too and its ServiceException ends up wrapped by the catch below.
			boolean result = this.saveOrUpdate(activity);
			if (result) {
				//插入学时分档
				if (CollectionUtil.isNotEmpty(activity.getActHourLevelList())) {
					// Old hour levels are deleted and the new ones inserted only when the form
					// sent some; an empty list leaves the stored levels untouched.
					actHourLevelService.getBaseMapper().delete(Wrappers.<ActHourLevel>lambdaQuery().eq(ActHourLevel::getActId, activity.getId()));
					this.saveOrUpdateFlowActHourLevel(activity);
				}

				//插入签到周期
				if (CollectionUtil.isNotEmpty(activity.getActSignCycleList())) {
					// Same replace rule for sign cycles: existing rows for the activity are
					// deleted before the new list is saved.
					actSignCycleService.getBaseMapper().delete(Wrappers.<ActSignCycle>lambdaQuery().eq(ActSignCycle::getActivityId, activity.getId()));
					this.saveOrUpdateActCycle(activity);
				}
				//新增活动运动类别
				if (StrUtil.isNotBlank(activity.getClassSportTypes())) {
					// saveOrUpdateActClassSport removes the old sport rows itself before adding
					// the new ones.
					this.saveOrUpdateActClassSport(activity);
				}
				log.info("---------调用活动发起与申请保存接口成功---------");
				return Boolean.TRUE;
			}
		} catch (Exception e) {
			log.error("---------调用活动发起与申请保存接口失败---------" + e);
			throw new Exception(e);
		}
		return Boolean.TRUE;
	}

	/**
	 * Matches on the FLOW_ID column; if several activities share a process instance, only the
	 * first returned row is used, and null means none exists yet.
	 */
	private Activity selectActivityByProcessInstanceId(String processInstanceId){
		Map<String, Object> flowIdMap = new HashMap<>();
		flowIdMap.put("FLOW_ID", processInstanceId);
		List<Activity> activityList = baseMapper.selectByMap(flowIdMap);
		if(CollectionUtil.isNotEmpty(activityList)){
			return activityList.get(0);
		}
		return null;
	}

	/**
	 * Builds a new ActivityVO from the form. If an activity already has this process instance id,
	 * its id is copied over, which later makes saveOrUpdate update instead of insert and decides
	 * create versus update timestamps and users.
	 */
	private ActivityVO changeToActivityBean(ActFlowFormVO actFlowForm) {
		ActivityVO activity = new ActivityVO();
		Activity activityVO = selectActivityByProcessInstanceId(actFlowForm.getProcessInstanceId());

		if(activityVO != null){
			activity.setId(activityVO.getId());
		}

		//表单ID
		activity.setFid(actFlowForm.getFid());
		//表单流程实例ID
		activity.setFfid(actFlowForm.getFfid());
		//流程任务ID
		activity.setTaskId(actFlowForm.getTaskId());
		//流程实例ID
		activity.setFlowId(actFlowForm.getProcessInstanceId());

		//所属规划
		activity.setPlanId(actFlowForm.getSsgh());
		//发起组织
		activity.setStartDepartment(actFlowForm.getFqzz());
		//活动宣传图
		if(CollectionUtil.isNotEmpty(actFlowForm.getHdxct())){
			// Only the first uploaded picture's url is kept; any further pictures are dropped.
			String activityPictureUrl = actFlowForm.getHdxct().get(0).getUrl();
			activity.setActivityPicture(activityPictureUrl);
		}

		//发起人工号
		activity.setStartUserNo(actFlowForm.getFqrgh());
		//活动名称
		activity.setActivityName(actFlowForm.getHdmc());
		//活动等级
		activity.setActivityLevel(actFlowForm.getHdjb());
		//活动分类3
		activity.setActivityCategory(actFlowForm.getHdlb3());
		//活动开始时间
		activity.setActivityStartdate(actFlowForm.getKsrq());
		//活动结束时间
		activity.setActivityEnddate(actFlowForm.getJsrq());
		//活动经费
		activity.setActivityFunds(actFlowForm.getSqjf());
		//活动所属校区
		if(CollectionUtil.isNotEmpty(actFlowForm.getHddd())){
			// Multi-select values are stored as one joined string, for example ["A","B"] becomes
			// "A,B"; an empty selection leaves the field null.
			String activityFirstAddress = Func.join(actFlowForm.getHddd());
			activity.setActivityFirstaddress(activityFirstAddress);
		}
		//活动地点详情
		activity.setActivityLastaddress(actFlowForm.getHdddxq());
		//参与活动人数
		activity.setActivityMaxpeople(actFlowForm.getRsxz());
		//限制校区
		if(CollectionUtil.isNotEmpty(actFlowForm.getXzxq())){
			String limitCampus = Func.join(actFlowForm.getXzxq());
			activity.setLimitCampus(limitCampus);
		}
		//限制学院
		if(CollectionUtil.isNotEmpty(actFlowForm.getXzxy())){
			String limitCollege = Func.join(actFlowForm.getXzxy());
			activity.setLimitCollege(limitCollege);
		}
		//限制班级
		if(CollectionUtil.isNotEmpty(actFlowForm.getXzbl())){
			String limitTribe = Func.join(actFlowForm.getXzbl());
			activity.setLimitTribe(limitTribe);
		}
		//限制年级
		if(CollectionUtil.isNotEmpty(actFlowForm.getXznj())){
			String limitGrade = Func.join(actFlowForm.getXznj());
			activity.setLimitGrade(limitGrade);
		}
		//发起人所属班级是否与限制班级一致
		activity.setIsLimitActStartUserClass(actFlowForm.getFqrbj());
		//是否开启限制信用分
		activity.setIsLimitIntegrityPoint(actFlowForm.getIsLimitIntegrityPoint());
		//限制信用分
		activity.setLimitIntegrityPoint(actFlowForm.getLimitIntegrityPoint());
		//活动主办单位
		activity.setActivityOwnerdepartment(actFlowForm.getHdshbm());
		//活动介绍
		activity.setActivityDetails(actFlowForm.getHdjs());
		//发起组织机构类型
		activity.setStartDepartmenttype(actFlowForm.getFqzzjglx());

		//是否允许请假
		activity.setActivityLeave(actFlowForm.getSfyxqj());
		//活动报名方式
		activity.setActivityApplytype(actFlowForm.getHdbmfs());
		//审批状态
		activity.setApprovalStatus(actFlowForm.getApprovalStatus());
		//是否免签退
		activity.setIsSignOff(actFlowForm.getIsSignOff());
		//是否按小时计算成绩
		activity.setActHourCalculateResult(actFlowForm.getActHourCalculateResult());
		//活动成绩
		activity.setActGrade(actFlowForm.getActGrade());
		//成绩学时
		activity.setGradeHour(actFlowForm.getGradeHour());

		//学时分档List/按运动档次得分，跟规则换算绑定公式进行查询活动运动档次得分
		this.setActHourLevelListAndChangeRule(activity, actFlowForm);
		//签到周期起始开始时间
		activity.setCycleRanageStartDate(actFlowForm.getQdkssj());
		//签到周期结束时间
		activity.setCycleRanageEndDate(actFlowForm.getQdjsrq());

		//每周签到时间段List
		this.setActSignCycle(activity, actFlowForm);

		//活动协助人员
		if(CollectionUtil.isNotEmpty(actFlowForm.getHdxzry())){
			String activityHelper = Func.join(actFlowForm.getHdxzry());
			activity.setActivityHelper(activityHelper);
		}

		// setCreateTime or setUpdateTime depends on the id copied earlier, so this must run after
		// the existing-activity lookup.
		Date now = DateUtil.now();
		//新增记录创建时间，已有记录更新时间
		if (activity.getId() == null) {
			activity.setCreateTime(now);
		}else {
			activity.setUpdateTime(now);
		}

		//德育考评分
		if (Func.notNull(actFlowForm.getDykpf())){
			activity.setMoralEducation(actFlowForm.getDykpf());
		}
		//选择课外体育成绩类别
		if (CollectionUtil.isNotEmpty(actFlowForm.getWylx())){
			// Sport types are joined with commas, e.g. ["1","3"] gives "1,3", which
			// saveOrUpdateActClassSport splits back into rows.
			String classSportTypes = actFlowForm.getWylx().stream().collect(Collectors.joining(","));
			activity.setClassSportTypes(classSportTypes);
		}

		//创建人
		BladeUser user = SecureUtil.getUser();
		this.setCreateAndUpdateUser(activity, actFlowForm, user);

		return activity;
	}

	/**
	 * Requires the form's activity category to exist, otherwise it throws ServiceException. Result
	 * type "2" takes the hour-level list from the form. Types "1" and "3" set the change rule only
	 * when both grade and grade hour are present.
	 */
	private void setActHourLevelListAndChangeRule(ActivityVO activity, ActFlowFormVO actFlowForm) {
		//活动分类ID
		ActType actType = actTypeService.getById(actFlowForm.getHdlb3());
		if (Func.isNull(actType)) {
			throw new ServiceException("没有查询到活动分类");
		}
		if ("2".equals(actType.getClassResulttype())) {
			//学时分档List/按运动档次得分，跟规则换算绑定公式进行查询活动运动档次得分
			activity.setActHourLevelList(this.selectActFlowHourLevelList(actFlowForm));
		} else if (("1".equals(actType.getClassResulttype()) || "3".equals(actType.getClassResulttype()))
				&& actFlowForm.getActGrade() != null && actFlowForm.getGradeHour() != null) {
			BigDecimal actGrade = new BigDecimal(actFlowForm.getActGrade().doubleValue());
			BigDecimal gradeHour = new BigDecimal(actFlowForm.getGradeHour().doubleValue());
			BigDecimal actChangeRule = new BigDecimal(actFlowForm.getGradeHour().doubleValue());
			activity.setGradeHourChangeRule(Double.parseDouble(actChangeRule.toString()));
		}
	}

	/**
	 * The logged-in user wins. Without one, the form's starter account is looked up instead. A new
	 * activity (null id) gets createUser, an existing one gets updateUser. If neither source
	 * yields a user, both fields stay unset.
	 */
	private void setCreateAndUpdateUser(ActivityVO activity, ActFlowFormVO actFlowForm, BladeUser user) {
		if (user != null && user.getUserId() != null) {
			if (activity.getId() == null) {
				activity.setCreateUser(user.getUserId());
			}else {
				activity.setUpdateUser(user.getUserId());
			}
		}else {
			if (Func.isNotBlank(actFlowForm.getFqrgh())) {
				TeacherStudentDTO teacherStudentDTO = this.getTeacherStudentByAccount(actFlowForm.getFqrgh());
				if (teacherStudentDTO != null) {
					if (activity.getId() == null) {
						activity.setCreateUser(teacherStudentDTO.getUserId());
					}else {
						activity.setUpdateUser(teacherStudentDTO.getUserId());
					}
				}
			}
		}
	}

	/**
	 * Builds one sign cycle per sub-form row. For a new activity the id is still null here;
	 * saveOrUpdateActCycle sets the real id after the activity is saved.
	 */
	private void setActSignCycle(ActivityVO activity, ActFlowFormVO actFlowForm) {
		if (CollectionUtil.isNotEmpty(actFlowForm.getSonform_colorful_egg_1637588946893())) {
			List<ActSignCycle> actSignCycleVOS = new ArrayList<>();
			List<ActFlowCycleVO> actFlowCycleVOS = actFlowForm.getSonform_colorful_egg_1637588946893();
			actFlowCycleVOS.forEach( as -> {
				ActSignCycleVO actSignCycleVO = new ActSignCycleVO();
				actSignCycleVO.setActivityId(activity.getId());
				//活动星期
				actSignCycleVO.setActivityWeek(as.getXq());
				//每周活动开始时间
				actSignCycleVO.setActivityStartTime(as.getZqhdkssj());
				//每周活动结束时间
				actSignCycleVO.setActivityEndTime(as.getZqhdjssj());

				//签到签退时间段
				if ("1".equals(actFlowForm.getIsSignOff())) {
					//免签退用签退时间
					actSignCycleVO.setSignStartTime(as.getSignOffStartTime());
					// When sign-off is waived ("1"), the sign-in window is filled from the
					// sign-off times and the sign-off fields are also kept, so both windows hold
					// the same values.
					actSignCycleVO.setSignEndTime(as.getSignOffEndTime());
					//用于记录签退时间（其他页面都是用这些时间的）
					actSignCycleVO.setSignOffStartTime(as.getSignOffStartTime());
					actSignCycleVO.setSignOffEndTime(as.getSignOffEndTime());

				} else {
					//每周签到开始时间
					actSignCycleVO.setSignStartTime(as.getQdzqkssj());
					//每周签到结束时间
					actSignCycleVO.setSignEndTime(as.getQdzqjssj());
				}
				actSignCycleVOS.add(actSignCycleVO);
			});
			activity.setActSignCycleList(actSignCycleVOS);
		}
	}

	private ActHourchange selectActHourChangeByActTypeId(String actTypeId) {
		ActType actType = actTypeService.getById(actTypeId);
		if (Func.isNull(actType)) {
			throw new ServiceException("没有查询到活动分类！");
		}
		//获取换算规则
		ActHourchange actHourchange = actHourchangeService.getById(actType.getHourchanheId());
		return actHourchange;
	}

	/**
	 * Uses the first sub-form list and falls back to the second only when the first is null or
	 * empty; the result may still be null.
	 */
	private List<ActHourLevel> selectActFlowHourLevelList(ActFlowFormVO actFlowForm){
		//学时分档List/按运动时间得分
		List<ActHourLevel> actHourLevelList = actFlowForm.getSonform_colorful_egg_1637240564594();

		//未传则按学时not null取
		if (CollectionUtil.isEmpty(actHourLevelList)) {
			//学时分档List/按学时not null
			actHourLevelList = actFlowForm.getSonform_colorful_egg_1637589515454_3();
		}
		return actHourLevelList;
	}

	/**
	 * Returns the DTO only when the call succeeds, data is present and IsExist is true. A failed
	 * call is logged; a successful call with no matching person returns null without a log.
	 */
	@Override
	public TeacherStudentDTO getTeacherStudentByAccount(String account) {
		R<TeacherStudentDTO> teacherStudentDTOR = teacherStudentClient.getTeacherStudentByAccount(account);
		if (teacherStudentDTOR.isSuccess()) {
			TeacherStudentDTO teacherStudentDTO = teacherStudentDTOR.getData();
			if (teacherStudentDTO != null && teacherStudentDTO.getIsExist()) {
				return teacherStudentDTO;
			}
		}else {
			log.error("获取教职工或学生信息失败，学工号{}", account);
		}
		return null;
	}

	/**
	 * Moves status "0" to "2" only when the row is still "0". A row already approved or rejected
	 * matches nothing, so update returns false.
	 */
	@Override
	@Transactional
	public boolean activityApprovePass(ActivityVO activity) {
		BladeUser user = SecureUtil.getUser();
		return this.update(Wrappers.<Activity>lambdaUpdate().eq(Activity::getId, activity.getId()).eq(Activity::getApprovalStatus, "0")
				.set(Activity::getApprovalStatus, "2")
				.set(Activity::getUpdateTime, DateUtil.now())
				.set(Activity::getUpdateUser, user.getUserId()));
	}

	/**
	 * Same guard as approval: only a row in status "0" can be moved to "1".
	 */
	@Override
	public boolean activityApproveNoPass(ActivityVO activity) {
		BladeUser user = SecureUtil.getUser();
		return this.update(Wrappers.<Activity>lambdaUpdate().eq(Activity::getId, activity.getId()).eq(Activity::getApprovalStatus, "0")
				.set(Activity::getApprovalStatus, "1")
				.set(Activity::getUpdateTime, DateUtil.now())
				.set(Activity::getUpdateUser, user.getUserId()));
	}

	/**
	 * Reverses a rejection: only status "1" goes back to "0", so approved rows cannot be reopened
	 * here.
	 */
	@Override
	public boolean activityReApprove(ActivityVO activity) {
		BladeUser user = SecureUtil.getUser();
		return this.update(Wrappers.<Activity>lambdaUpdate().eq(Activity::getId,activity.getId()).eq(Activity::getApprovalStatus, "1")
				.set(Activity::getApprovalStatus, "0")
				.set(Activity::getUpdateTime,DateUtil.now())
				.set(Activity::getUpdateUser,user.getUserId()));
	}

	/**
	 * Unlike the three transitions above, this sets any status with no check on the current value.
	 */
	@Override
	public boolean updateStatus(ActivityVO activity) {
		BladeUser user = SecureUtil.getUser();
		return this.update(Wrappers.<Activity>lambdaUpdate().eq(Activity::getId, activity.getId())
				.set(Activity::getApprovalStatus, activity.getApprovalStatus()).set(Activity::getUpdateTime, DateUtil.now())
				.set(Activity::getUpdateUser, user.getUserId()));
	}

	/**
	 * Saves the activity and then its children. Unlike processSaveOrUpdate, old hour levels and
	 * cycles are not deleted first; rows are inserted or updated by their own ids.
	 */
	@Override
	@Transactional
		public boolean saveOrUpdateAll(ActivityVO activity) {
		boolean isSave = this.saveOrUpdate(activity);
		if (isSave) {
			//保存或修改活动学时学分范围表
			this.saveOrUpdateActHourLevel(activity);
			//保存或修改活动签到签退时间段
			this.saveOrUpdateActCycle(activity);
			//保存或修改活动所属课外运动类别
			if (StrUtil.isNotBlank(activity.getClassSportTypes())){
				this.saveOrUpdateActClassSport(activity);
			}
		}
		return isSave;
	}

	/**
	 * Shared by both save paths. When the integrity-point limit is on ("1"), the value must trim
	 * to a positive integer: " 60 " is stored as "60", while "0", "-5" or "abc" throw
	 * ServiceException.
	 */
	private boolean saveOrUpdate(ActivityVO activity) {
		if (activity == null) {
			throw new ServiceException("请传入参数params");
		}

		//开启信用分校验
		if ("1".equals(activity.getIsLimitIntegrityPoint())){
			if (StrUtil.isBlank(activity.getLimitIntegrityPoint())){
				throw new ServiceException("限制诚信分不能为空");
			}
			try {
				Integer limitIntegrityPoint = Integer.valueOf(activity.getLimitIntegrityPoint().trim());
				if (limitIntegrityPoint <= 0){
					throw new ServiceException("限制诚信分只能为正整数");
				}

			}catch (NumberFormatException e){
				throw new ServiceException("限制诚信分只能为正整数");
			}
			activity.setLimitIntegrityPoint(activity.getLimitIntegrityPoint().trim());

		}


		// A null id means insert. The starter number is overwritten with the logged-in account
		// when there is one; otherwise the value already on the object is kept.
		if (activity.getId() == null) {
			BladeUser user = SecureUtil.getUser();
			//创建活动学号
			activity.setStartUserNo(user!=null?user.getAccount():activity.getStartUserNo());
			return this.save(activity);
		}else {
			return this.updateById(activity);
		}
	}
	/**
	 * 保存  或 修改 活动运动类别表
	 */
	private boolean saveOrUpdateActClassSport(ActivityVO activity) {
		// Removes all sport rows for the activity, then adds one row per comma-separated type, so
		// "1,3" becomes two rows. The creator is the current user, else the activity's createUser,
		// else its updateUser.
		BladeUser user = SecureUtil.getUser();
		List<String> sportList = Func.toStrList(activity.getClassSportTypes());

		List<ActSport> addList = new ArrayList<>();
		//先根据活动id删除，然后重新添加
		actSportService.remove(Wrappers.<ActSport>lambdaQuery().eq(ActSport::getActId,activity.getId()));
		sportList.forEach(sport -> {
			ActSport actSport = new ActSport();
			actSport.setActId(activity.getId());
			actSport.setClassSportType(sport);
			actSport.setCreateUser(user != null ? user.getUserId() : (activity.getCreateUser() != null ? activity.getCreateUser() : activity.getUpdateUser()));
			addList.add(actSport);
		});

		// An empty list skips the batch insert and still reports success, leaving the activity
		// with no sport rows after the removal above.
		if(CollectionUtil.isNotEmpty(addList)&& addList.size() > 0){
			return actSportService.saveBatch(addList);
		}
		return Boolean.TRUE;
	}
	/**
	 * 保存  或 修改 活动学时分档
	 */
	private boolean saveOrUpdateActHourLevel(ActivityVO activity) {
		// Binds each level to the activity id, then saveOrUpdateBatch inserts levels without ids
		// and updates those with ids.
		List<ActHourLevel> actHourLevelList = activity.getActHourLevelList();
		if (CollectionUtil.isNotEmpty(actHourLevelList)) {
			actHourLevelList.forEach(ah -> {
				ah.setActId(activity.getId());
			});
			return actHourLevelService.saveOrUpdateBatch(actHourLevelList);
		}
		return Boolean.TRUE;
	}

	/**
	 * Used on the workflow path after old levels are deleted. Each level is inserted with its list
	 * position as sort, so three levels get 0, 1 and 2, and changeHour is copied from the form's
	 * changHour value.
	 */
	private boolean saveOrUpdateFlowActHourLevel(ActivityVO activity) {
		List<ActHourLevel> actHourLevelList = activity.getActHourLevelList();
		if (CollectionUtil.isNotEmpty(actHourLevelList)) {
			for (int i = 0; i < actHourLevelList.size(); i++) {
				ActHourLevel actHourLevel = actHourLevelList.get(i);
				//换算学时
				actHourLevel.setChangeHour(actHourLevel.getChangHour());
				actHourLevel.setActId(activity.getId());
				actHourLevel.setLevelSort(i);
				actHourLevel.setIsDeleted(0);
				actHourLevelService.save(actHourLevel);
			}
		}
		return Boolean.TRUE;
	}
	/**
	 * 保存  或 修改 活动签到签退时间段
	 */
	private boolean saveOrUpdateActCycle(ActivityVO activity) {
		List<ActSignCycle> actSignCycleList = activity.getActSignCycleList();
		if (CollectionUtil.isNotEmpty(actSignCycleList)) {
			actSignCycleList.forEach(ah -> {
				ah.setActivityId(activity.getId());
				actSignCycleService.saveOrUpdate(ah);
			});
		}
		return Boolean.TRUE;
	}

	/**
	 * 根据活动发布Id下的活动分类Id查询成绩类型
	 */
	@Override
	public String getAchievementType(Long publishId) {
		// A missing publish record throws ServiceException instead of returning null.
		ActPublishDTO actPublish = this.actPublishService.selectActPublishById(publishId);
		if (Func.isNull(actPublish)) {
			throw new ServiceException("未找到活动发布信息");
		}
		return actPublish.getClassResulttype();
	}

	@Override
	public List<ActivityVO> selectCycleActivityList() {
		return baseMapper.selectCycleActivityList();
	}

	/**
	 * Creates one publish record from an activity, using the same time for creation and update and
	 * the creator as updater. Sign method is fixed to "2" and status to "1".
	 */
	@Override
	@Transactional
	public boolean autoSaveActPublish(ActivityVO activityVO, Date now) {
		ActPublishVO actPublishVO = new ActPublishVO();
		actPublishVO.setActivityId(activityVO.getId());
		//当前签到周期
		actPublishVO.setActivitySignCycleId(activityVO.getActivitySignCycleId());
		//活动开始时间
		actPublishVO.setActivityStartTime(activityVO.getActivityStartdate());
		//活动结束时间
		actPublishVO.setActivityEndTime(activityVO.getActivityEnddate());
		//活动所属校区
		actPublishVO.setActivitySchool(activityVO.getActivityFirstaddress());
		//活动地点详情
		actPublishVO.setActivityPlacedetail(activityVO.getActivityLastaddress());
		//是否允许请假
		actPublishVO.setAllowLeave(activityVO.getActivityLeave());
		//活动报名类型
		actPublishVO.setApplyType(activityVO.getActivityApplytype());
		// A non-numeric max-people value makes parseInt throw, which fails the whole transactional
		// call.
		if (StrUtil.isNotBlank(activityVO.getActivityMaxpeople())) {
			//报名上限人数
			actPublishVO.setApplyLimit(Integer.parseInt(activityVO.getActivityMaxpeople()));
		}
		//签到方式
		actPublishVO.setSignMethod("2");
		//签到开始时间
		actPublishVO.setSignStartTime(activityVO.getActivitySignStartDate());
		//签到结束时间
		actPublishVO.setSignEndTime(activityVO.getActivitySignEndDate());
		//签退开始时间
		actPublishVO.setSignOffStartTime(activityVO.getActivitySignOffStartDate());
		//签退结束时间
		actPublishVO.setSignOffEndTime(activityVO.getActivitySignOffEndDate());
		//是否免签退
		actPublishVO.setIsSignOff(activityVO.getIsSignOff());
		//是否按小时计算成绩
		actPublishVO.setActHourCalculateResult(activityVO.getActHourCalculateResult());
		//活动协助人员
		actPublishVO.setActivityHelper(activityVO.getActivityHelper());
		//活动介绍
		actPublishVO.setActivityIntroduce(activityVO.getActivityDetails());
		//活动宣传图
		actPublishVO.setActivityPicture(activityVO.getActivityPicture());
		//创建时间
		actPublishVO.setCreateTime(now);
		//更新时间
		actPublishVO.setUpdateTime(now);
		//创建人
		actPublishVO.setCreateUser(activityVO.getCreateUser());
		//更新人
		actPublishVO.setUpdateUser(activityVO.getCreateUser());
		//是否删除
		actPublishVO.setIsDeleted(0);
		//活动发布状态
		actPublishVO.setActivityPublishStatus("1");
		// MyBatis-Plus sets the generated id on the object after insert, which the helper
		// auto-entry below relies on; helpers are entered only when the save succeeds.
		boolean isSave = actPublishService.save(actPublishVO);
		if (isSave && Func.isNotBlank(activityVO.getActivityHelper())) {
			//给活动协助人员自动报名
			actSignService.activityHelperAutoEntry(actPublishVO.getId(), activityVO.getActivityHelper(), null);
		}
		return isSave;
	}

	/**
	 * Checks run in order, so the first match wins. The administrator check applies to every model
	 * type. For "01", exact role names come next, then leader and guide-teacher lookups: both give
	 * "02", leader alone "03", guide teacher alone "04". For "02" or "03", a tribe leader gives
	 * "05". Anything else gives "99".
	 */
	@Override
	public String getActivityIdentityByUser(BladeUser user, String modelType) {
		String roleName = user.getRoleName();
		if (StringUtil.containsAny(roleName, "administrator")) {
			return "01";
		}

		if ("01".equals(modelType)){
			if (Func.isNotBlank(roleName)) {
				// Both lookups query the database before the role-name checks, even when the role
				// alone decides the result.
				boolean isActivityLeader = this.isActivityLeader(user);
				boolean isTribeGuideTeacher = this.isTribeGuideTeacher(user);

				if ("leaguecommittee_manager".equals(roleName) || "secondclass_manager".equals(roleName)) {
					return "01";
				} else if ("college_committee".equals(roleName)) {
					return "06"; //院团委
				} else if (isActivityLeader && isTribeGuideTeacher) {
					return "02";
				} else if (isActivityLeader) {
					return "03";
				} else if (isTribeGuideTeacher) {
					return "04";
				}
			}
		}else if ("02".equals(modelType) || "03".equals(modelType)){
			boolean isTribeStudentLeader = this.isTribeStudentLeader(user);
			if (isTribeStudentLeader) {
				return "05"; //学生组织负责人
			}
		}
		return "99";
	}

	//查看用户是否为活动负责人
	private boolean isActivityLeader(BladeUser user) {
		// True when at least one ActLeader row has the user's account as leader number.
		int count = actLeaderService.count(Wrappers.<ActLeader>lambdaQuery().eq(ActLeader::getLeaderNumber, user.getAccount()));
		if (count > 0) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}

	//查看用户是否为学生组织指导老师
	private boolean isTribeGuideTeacher(BladeUser user) {
		// True when the account is the guide teacher of at least one tribe.
		int count = tribeManageService.count(Wrappers.<TribeManage>lambdaQuery().eq(TribeManage::getGuideTeacherNo, user.getAccount()));
		if (count > 0) {
			return Boolean.TRUE;
		} else {
			return Boolean.FALSE;
		}
	}

	/**
	 * 根据团学班id获取团学班班主任
	 */
	@Override
	public String selectGuideTeacherByTribeId(Long tribeId) {
		// Returns null when the tribe does not exist.
		TribeManage tribeManage = tribeManageService.getById(tribeId);
		if (Func.isNotEmpty(tribeManage)) {
			return tribeManage.getGuideTeacherNo();
		}
		return null;
	}

	@Override
	public Teacher selectGuideTeacherByTribeIdV2(Long tribeId) {
		return baseMapper.selectGuideTeacherByTribeIdV2(tribeId);
	}

	@Override
	public boolean isTeacher(String account) {
		int num = baseMapper.isTeacher(account);
		if (num > 0) {
			return Boolean.TRUE;
		}else {
			return Boolean.FALSE;
		}
	}

	@Override
	public ActivityVO selectAdminActivityById(ActivityVO activity) {
		return baseMapper.selectAdminActivityById(activity);
	}

	/**
	 * True when the account is the leader of at least one tribe; used for model types "02" and
	 * "03".
	 */
	public boolean isTribeStudentLeader(BladeUser user){
		int count = tribeManageService.count(Wrappers.<TribeManage>lambdaQuery().eq(TribeManage::getLeaderNo, user.getAccount()));
		if(count>0){
			return Boolean.TRUE;
		}else{
			return Boolean.FALSE;
		}
	}

	/**
	 * Removes the activity's publish records before the activity row. deleteByIds calls this for
	 * each id after its grade check.
	 */
	@Transactional
	boolean deleteById(Long id) {
		//删除团学活动对应的活动发布信息
		this.deleteActPublishByPlanId(id);
		return this.removeById(id);
	}

	/**
	 * 根据活动id 删除活动发布信息
	 */
	private boolean deleteActPublishByPlanId(Long activityId) {
		// Only the id column is read, since the ids are all that deleteLogic needs.
		List<ActPublish> actPublishList = actPublishService.list(Wrappers.<ActPublish>lambdaQuery().eq(ActPublish::getActivityId, activityId)
				.select(ActPublish::getId)
		);
		if (CollectionUtil.isNotEmpty(actPublishList)) {
			List<Long> actPublishIds = actPublishList.stream().map(a -> a.getId()).collect(Collectors.toList());
			return actPublishService.deleteLogic(actPublishIds);
		}
		return Boolean.TRUE;
	}

	/**
	 * 判断要删除的活动是否包含已记录成绩的活动
	 */
	private boolean isHaveGrade(List<Long> ids) {
		// Works in two steps: it collects publish ids for all given activities, then counts grade
		// rows on those ids. Activities with no publish records cannot have grades, so it returns
		// false early.
		List<ActPublish> actPublishList = actPublishService.list(Wrappers.<ActPublish>lambdaQuery().in(ActPublish::getActivityId, ids)
				.select(ActPublish::getId)
		);
		if (CollectionUtil.isEmpty(actPublishList)) {
			return Boolean.FALSE;
		}
		List<Long> publishIds = actPublishList.stream().map(a -> a.getId()).collect(Collectors.toList());

		//根据活动发布id，查询成绩认定表
		int gradeCount = actGradeService.count(Wrappers.<ActGrade>lambdaQuery().in(ActGrade::getPublishId, publishIds));
		if (gradeCount > 0) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}

	private Integer getApplyLeavePeopleNum(ActPublish actPublish) {
		//申请请假人数
		Integer applyLeavePeopleNum = 0;
		if (new Date().after(actPublish.getActivityStartTime())) {
			applyLeavePeopleNum = actSignService.count(Wrappers.<ActSign>lambdaQuery()
					.eq(ActSign::getPublishId, actPublish.getId())
					.eq(ActSign::getLeaveStatus, "0")
					.and(w -> {
						w.nested(ww -> {
							ww.ne(ActSign::getSignStatus, "1");
						}).or().isNull(ActSign::getSignStatus);
					})
			);
		} else {
			applyLeavePeopleNum = actSignService.count(Wrappers.<ActSign>lambdaQuery()
					.eq(ActSign::getPublishId, actPublish.getId())
					.and(w -> {
						w.nested(ww -> {
							ww.eq(ActSign::getEntryStatus, "0");
						}).or(w2 -> {
							w2.nested(ww -> {
								ww.eq(ActSign::getLeaveStatus, "0")
										.and(w3 -> {
											w3.nested(ww2 -> {
												ww2.ne(ActSign::getSignStatus, "1");
											}).or().isNull(ActSign::getSignStatus);
										});
							});
						});
					})
			);
		}
		return applyLeavePeopleNum;
	}

	/**
	 * 根据学号加逗号获取协助者信息
	 *
	 * @param activityHelper 学号1,学号2,学号3
	 */
	private String getActivityHelpersName(String activityHelper) {
		String activityHelpersName = "";
		List<String> studentNos = Func.toStrList(activityHelper);
		for (String studentNo : studentNos) {
			R<StudentDTO> studentR = studentClient.getStudentByNo(studentNo);
			if (studentR.isSuccess() && studentR.getData() != null && studentR.getData().getId() != null) {
				activityHelpersName += studentNo + " " + studentR.getData().getStudentName() + "、";
			} else {
				log.error("获取学生信息失败，学号{}", studentNo);
			}
		}
		if (StrUtil.isNotBlank(activityHelpersName)) {
			activityHelpersName = activityHelpersName.substring(0, activityHelpersName.length() - 1);
		}
		return activityHelpersName;
	}

	@Override
	public ActivityDTO selectActivityByName(String name, String startDate, String endDate) {
		return baseMapper.selectActivityByName(name, startDate, endDate);
	}

	/**
	 * Administrators and league committee managers get the full form dictionary. Everyone else
	 * gets it minus the entry whose key equals the fixed value below.
	 */
	@Override
	public List<DictBiz> getAvailableForms() {
		//当前用户角色
		String roleName = SecureUtil.getUser().getRoleName();
		List<DictBiz> dictBizList = DictBizCache.getList("act_flow_form");

		//管理员、团委书记可以查询所有活动表单
		if (StringUtil.containsAny(roleName, "administrator") || roleName.contains("leaguecommittee_manager")) {
			return dictBizList;
		}

		//其他人，社团、二级团委去掉直接上报活动H5登记表
		for (int i=dictBizList.size()-1; i >= 0 ; i--) {
			if ("write?yyid=651176ff-d383-4bbc-b0e4-32b067f86d6a".equals(dictBizList.get(i).getDictKey())) {
				dictBizList.remove(i);
			}
		}
		return dictBizList;
	}

	@Override
	public List<SchoolAreaVO> getAllSchoolArea() {
		return baseMapper.getAllSchoolArea();
	}

	/**
	 * Requires an id and updates only the auto-publish flag, leaving every other column unchanged.
	 */
	@Override
	public boolean openOrCloseAutoPublish(Activity activity) {
		if (Func.isNull(activity.getId())) {
			throw new ServiceException("活动ID不可为空！");
		}
		return this.update(Wrappers.<Activity>lambdaUpdate()
				.eq(Activity::getId, activity.getId())
				.set(Activity::getIsAutoPublish, activity.getIsAutoPublish()));
	}

	/**
	 * Runs setV1 as a standalone entry point that prints to standard output.
	 */
	public static void main(String[] args) {
		setV1();
	}

	public static void setV1() {
		ActivityVO activityVO = new ActivityVO();
		activityVO.setId(1000L);
		setValue(activityVO);
		System.out.println("activityVO.getActivityName:" + activityVO.getActivityName());

		List<ActHourLevel> list = new ArrayList<>();
		ActHourLevel actHourLevel = new ActHourLevel();
		actHourLevel.setActId(123L);
		ActHourLevel actHourLevel1 = new ActHourLevel();
		actHourLevel.setActId(124L);

		list.add(actHourLevel);
		list.add(actHourLevel1);

		// index counts loop passes, so with two list entries it ends at 2, and every entry gets
		// sort 1.
		int index = 0;
		for (ActHourLevel hourLevel:list
			 ) {
			hourLevel.setLevelSort(1);
			index++;
		}

		System.out.println("list:" + JSONObject.toJSONString(list) + ",index=" + index);

	}

	/**
	 * Sets the name on the passed object, so setV1 prints that value afterwards.
	 */
	public static void setValue(ActivityVO activityVO) {
		activityVO.setActivityName("测试");
	}
}
