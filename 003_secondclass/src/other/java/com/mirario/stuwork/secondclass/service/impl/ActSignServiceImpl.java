/*
 * Manages students' sign-up records for published activities. Records are created when a student
 * applies, when organisers add students by hand, name helpers or import a spreadsheet; pending
 * enrolments and leave requests are then approved or rejected. Check-in and check-out are allowed
 * only inside the publication's time windows, either directly or through QR codes kept in Redis,
 * and they trigger grade creation in the grade service. Listing methods decorate mapper rows with
 * dictionary labels and derive stage text, colours and buttons by comparing the current time with
 * the publication's activity and sign windows. Status fields are string codes: entry "0" pending,
 * "1" passed, "2" rejected; leave "0" pending, "1" approved, "2" rejected, "3" allowed, "4" not
 * allowed.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.entity.Student;
import com.drarara.basedata.entity.StudentCache;
import com.drarara.basedata.entity.TeacherStudent;
import com.drarara.basedata.feign.IStudentClient;
import com.mirario.stuwork.secondclass.constant.ActConstant;
import com.mirario.stuwork.secondclass.dto.ActPublishDTO;
import com.mirario.stuwork.secondclass.entity.ActBlackList;
import com.mirario.stuwork.secondclass.entity.ActCompanyRecord;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActGradeHour;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.entity.Activity;
import com.mirario.stuwork.secondclass.entity.IntegrityManage;
import com.mirario.stuwork.secondclass.entity.TribeMemberManage;
import com.mirario.stuwork.secondclass.excel.template.ActEntryTemplate;
import com.mirario.stuwork.secondclass.mapper.ActSignMapper;
import com.mirario.stuwork.secondclass.service.IActBlackListService;
import com.mirario.stuwork.secondclass.service.IActCompanyRecordService;
import com.mirario.stuwork.secondclass.service.IActGradeHourService;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActHourLevelService;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActSignService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.service.IActivityService;
import com.mirario.stuwork.secondclass.service.IIntegrityManageService;
import com.mirario.stuwork.secondclass.service.ITribeMemberManageService;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;
import com.mirario.stuwork.secondclass.vo.ActSignCountVO;
import com.mirario.stuwork.secondclass.vo.ActSignVO;
import com.mirario.stuwork.secondclass.vo.ActivityVO;

import java.text.SimpleDateFormat;
import java.time.Duration;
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
import org.springblade.core.redis.cache.BladeRedis;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.cache.DictBizCache;
import org.springblade.system.cache.DictCache;
import org.springblade.system.cache.ParamCache;
import org.springblade.system.cache.SysCache;
import org.springblade.system.entity.Dept;
import org.springblade.system.util.RedisCacheUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 活动报名签到 服务实现类
 *
 */
@Service
public class ActSignServiceImpl extends BasicServiceImpl<ActSignMapper, ActSign> implements IActSignService {

	private static final Logger log = LoggerFactory.getLogger(ActSignServiceImpl.class);
	@Autowired
	IActivityService activityService;
	/**
	 * Injected lazily, so the publication service bean is resolved on first use rather than when
	 * this bean is built.
	 */
	@Lazy
	@Autowired
	IActPublishService actPublishService;
	@Autowired
	IActGradeService actGradeService;
	@Autowired
	IStudentClient studentClient;
	@Autowired
	IActTypeService actTypeService;
	@Autowired
	IActHourLevelService actHourLevelService;
	@Autowired
	IActGradeHourService actGradeHourService;
	@Autowired
	ITribeMemberManageService tribeMemberManageService;
	@Autowired
	IActBlackListService actBlackListService;
	@Autowired
	IActCompanyRecordService actCompanyRecordService;
	@Autowired
	IIntegrityManageService integrityManageService;

	/**
	 * Runs the paged mapper query and then decorates each row. It adds dictionary labels and a
	 * not-attended count, and works out a stage caption with colours from the current time, the
	 * publication status and the row's entry, leave, sign, grade, evaluation and impression
	 * fields. myAct reuses this method after pinning the filter to the current student.
	 */
	@Override
	public IPage<ActSignVO> selectActSignPage(IPage<ActSignVO> page, ActSignVO actSign) {
		//模糊查询
		if(StrUtil.isNotBlank(actSign.getQueryKey())){
			// Wraps the key for a LIKE match, for example "abc" becomes "%abc%". The caller's VO
			// is modified in place, so the same VO passed twice would be wrapped twice.
			actSign.setQueryKey("%"+actSign.getQueryKey()+"%");
		}
		//部门和子部门
		if (Func.notNull(actSign.getDeptId())) {
			// Widens the department filter to the whole subtree: every cached child department
			// plus the department itself. With no children the list holds only the given
			// department.
			List<Long> deptIds = new ArrayList<>();
			List<Dept> deptChild = SysCache.getDeptChild(actSign.getDeptId());
			if (deptChild != null && deptChild.size() > 0) {
				deptIds = deptChild.stream().map(dept -> {
					return dept.getId();
				}).collect(Collectors.toList());
			}

			deptIds.add(actSign.getDeptId());
			actSign.setDeptIds(deptIds);
		}

		// When a single publication is targeted, its apply type is copied into the filter. An
		// unknown publication ID aborts the query.
		if(Func.notNull(actSign.getPublishId())){
			ActPublish actPublish = actPublishService.getById(actSign.getPublishId());
			if (Func.isNull(actPublish)){
				throw new ServiceException("未找到发布记录！");
			}
			actSign.setApplyType(actPublish.getApplyType());
		}
		List<ActSignVO> actSignVOS = baseMapper.selectActSignPage(page, actSign);
		if(CollectionUtil.isNotEmpty(actSignVOS)){
			// One timestamp is taken for all rows, so every row on the page is judged against the
			// same moment.
			Date now = DateUtil.now();
			actSignVOS.forEach(as->{
				if (StrUtil.isNotBlank(as.getSignStatus())){
					as.setSignStatusName(DictCache.getValue("second_class_act_sign_status", as.getSignStatus()));
				}
				if (StrUtil.isNotBlank(as.getEntryStatus())){
					as.setEntryStatusName(DictCache.getValue("second_class_act_entry_status", as.getEntryStatus()));
				}
				if (StrUtil.isNotBlank(as.getLeaveStatus())){
					as.setLeaveStatusName(DictCache.getValue("second_class_act_leave_status", as.getLeaveStatus()));
				}
				//报名信息列表-显示活动等级名称
				if (StrUtil.isNotBlank(as.getActivityLevel())){
					as.setActivityLevelName(DictBizCache.getValue("act_ACTIVITY_LEVEL", as.getActivityLevel()));
				}
				if(StrUtil.isNotBlank(as.getSignOffStatus())){
					as.setSignOffStatusName(DictBizCache.getValue("second_class_act_sign_off_status", as.getSignOffStatus()));
				}
				//未参加活动数量
				Integer notAttendNum = getNotAttendNum(as.getStudentId());
				as.setNotAttendNum(notAttendNum);
				//提示文案生成
				if("2".equals(as.getActivityPublishStatus())){
					as.setStage("活动因特殊原因中止举办");
					if(now.getTime() < as.getActivityStartTime().getTime()){
						as.setStageColor("red");
					}else{
						as.setStageColor("black");
					}
				}else{
					//报名阶段
					if(now.getTime() < as.getActivityStartTime().getTime() && now.getTime() < as.getSignStartTime().getTime()) {//活动尚未开始，签到未开始
						as.setStage("报名阶段：");
						as.setStageDetail(as.getEntryStatusName());
						if("1".equals(as.getEntryStatus())){
							as.setStageColor("green");
							//是否允许请假 0:不允许 1:允许
							if("1".equals(as.getAllowLeave())){
								if("3".equals(as.getLeaveStatus())){
									as.setStageDetail2("（允许请假）");
								}else{
									if("1".equals(as.getLeaveStatus())){
										as.setStageDetail2("（"+as.getLeaveStatusName()+"）");
									}else{
										as.setStageDetail2("(请假"+as.getLeaveStatusName()+")");
									}
								}
							}else{
								as.setStageDetail2("（不允许请假）");
							}
							as.setStageColor2("black");
						}else if("0".equals(as.getEntryStatus())){
							as.setStageColor("black");
						}else{
							as.setStageColor("red");
						}
					}else{ //活动进行中或结束
						//报名阶段已通过，且未请假
						if("1".equals(as.getEntryStatus()) && !"1".equals(as.getLeaveStatus())) {
							if (StrUtil.isBlank(as.getGradeResult())) {//未生成成绩记录
								//活动结束 && 签到结束 后并且未生成成绩
								if ((now.getTime() > as.getActivityEndTime().getTime()) && (now.getTime() > as.getSignEndTime().getTime())) {
									as.setStage("成绩阶段：");
									as.setStageDetail("未记录");
									as.setStageColor("red");
								} else {
									as.setStage("签到阶段：");
									as.setStageDetail("（" + as.getSignStatusName() + "）");
									if ("0".equals(as.getSignStatus())) {
										as.setStageColor("red");
									} else {
										as.setStageColor("green");
									}
									//允许签退
									if ("1".equals(as.getIsSignOff())) {
										as.setStageDetail2("/（" + as.getSignOffStatusName() + "）");
										if ("0".equals(as.getSignOffStatus())) {
											as.setStageColor2("red");
										} else {
											as.setStageColor2("green");
										}
									}
								}
							} else {
								as.setStage("成绩阶段：");
								as.setStageDetail("已记录");
								as.setStageColor("green");
								//记录成绩 && 活动结束后的阶段
								if (now.getTime() > as.getActivityEndTime().getTime()) {
									String stageDetail2 = "";
									if(as.getActEvaluationsNumber() == 0){
										stageDetail2 += "（可评价）";
									}else{
										stageDetail2 += "（已评价）";
									}
									//是否需要提交感想 0:否 1:是
									if ("1".equals(as.getIsImpression())) {
										if (StrUtil.isBlank(as.getFileId())) {//未上传感想
											// The impression deadline is the activity end plus
											// ImpressionTime whole days, in milliseconds. For
											// example, "3" gives end + 3 × 86,400,000 ms = end +
											// 259,200,000 ms. The 24L keeps the product in long
											// arithmetic so large day counts don't overflow int,
											// and a non-numeric ImpressionTime throws
											// NumberFormatException.
											Long impressionTime = as.getActivityEndTime().getTime() + Integer.parseInt(as.getImpressionTime()) * 24L * 3600 * 1000;
											if (now.getTime() <= impressionTime) {
												stageDetail2 += "（可上传感想）";
											}
										} else {
											stageDetail2 += "（已上传感想）";
										}
									}
									as.setStageDetail2(stageDetail2);
									as.setStageColor2("black");
								}
							}

						} else { //报名阶段未通过，或已请假
							// Reached when the entry is not passed or leave was approved. A passed
							// entry therefore shows its leave label; anything else is shown as not
							// passed, even if it is still pending.
							as.setStage("报名阶段：");
							as.setStageDetail(as.getEntryStatusName());
							if("1".equals(as.getEntryStatus())){
								as.setStageColor("green");
								as.setStageDetail2("（"+as.getLeaveStatusName()+"）");
								as.setStageColor2("black");
							}else{
								as.setStageDetail("未通过");
								as.setStageColor("red");
							}
						}
					}
				}
			});
		}
		// setRecords returns the same page object, now holding the decorated rows.
		return page.setRecords(actSignVOS);
	}

	/**
	* 批量删除活动报名签到 
	* @param ids
	* @return
	*/
	@Override
	public R deleteByIds(List<Long> ids) {
		// Each ID is removed separately, so one failure does not stop the rest; the totals are
		// reported in the message.
		int cntSuccess = 0, cntFail = 0;
		for (Long id : ids) {
			boolean res = deleteById(id);
			if (res) { cntSuccess += 1; } else { cntFail += 1; }
		}
		// The message always ends with the same fixed reason text, whatever the counts are.
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "活动报名签到表已被使用，不可删除"));
	}


	/**
	 * 根据id删除
	 */
	@Transactional
    boolean deleteById(Long id) {
		// removeById returns false when no row matched the ID, which deleteByIds counts as a
		// failure.
		return removeById(id);
	}

	/**
	 * 单次活动报名
	 * @param actSign
	 * @return
	 */
	@Override
	public boolean actApply(ActSignVO actSign) {
		//参数校验
		if(Func.isNull(actSign.getStudentId())){
			throw new ServiceException("studentId不能为空");
		}
		if(Func.isNull(actSign.getPublishId())){
			throw new ServiceException("publishId不能为空");
		}
		BladeUser bladeUser = SecureUtil.getUser();
		//判断是否已经报名该活动
		int count = (int)count(Wrappers.<ActSign>lambdaQuery()
			.eq(ActSign::getPublishId,actSign.getPublishId())
			.eq(ActSign::getStudentId,bladeUser.getUserId()));
		if(count > 0){
			throw new ServiceException("该活动您已报名！");
		}
		ActPublish actPublish = actPublishService.getById(actSign.getPublishId());

		if(actPublish != null){
			Activity activity = activityService.getById(actPublish.getActivityId());
			//是否允许报名
			//在限制范围内并且有报名时间
			boolean isAllowEntrySign = isAllowEntrySign(activity,bladeUser);
			if(isAllowEntrySign){
				ActSign as = new ActSign();
				as.setPublishId(actSign.getPublishId());
				as.setStudentId(bladeUser.getUserId());
				//报名方式
				if("01".equals(actPublish.getApplyType())){ //报名待审核
					as.setEntryStatus("0");
					//是否允许请假 0:不允许 1:允许
					if("0".equals(actPublish.getAllowLeave())){
						as.setLeaveStatus("4");
					}
				}else if("02".equals(actPublish.getApplyType())){ //直接报名,先判报名人数是否达到限额
					//报名人数是否已达限额
					Integer applyLimit = actPublish.getApplyLimit();
					//判断限额是否为0，若为0则不限制申请人数
					if(!applyLimit.equals(0)){
						int count2 = (int)count(Wrappers.<ActSign>lambdaQuery()
							.eq(ActSign::getPublishId,actSign.getPublishId())
							.eq(ActSign::getEntryStatus,"1")
							.ne(ActSign::getLeaveStatus,"1"));//不是已请假的
						if(count2 >= applyLimit){
							throw new ServiceException("该活动申请人数已超过限额"+applyLimit+"人！"); //已达限额则不允许申请
						}
						//未达限额则可以申请
						as.setEntryStatus("1");//报名
						as.setSignStatus("0");//未签到
						//是否允许签退
						if("1".equals(actPublish.getIsSignOff())){
							as.setSignOffStatus("0");//未签退
						}
						//是否允许请假 0:不允许 1:允许
						if("0".equals(actPublish.getAllowLeave())){//不允许请假
							as.setLeaveStatus("4");//默认不允许请假
						}else{//允许请假
							as.setLeaveStatus("3");//默认允许请假;
						}
					}else{
						//限额为0，则不限人数
						as.setEntryStatus("1");//报名
						as.setSignStatus("0");//未签到
						//是否允许签退
						if("1".equals(actPublish.getIsSignOff())){
							as.setSignOffStatus("0");//未签退
						}
						//是否允许请假 0:不允许 1:允许
						if("0".equals(actPublish.getAllowLeave())){//不允许请假
							as.setLeaveStatus("4");//默认不允许请假
						}else{//允许请假
							as.setLeaveStatus("3");//默认允许请假;
						}
					}
				}else if("03".equals(actPublish.getApplyType())){
					//暂不可申请
					throw new ServiceException("该活动暂不可申请报名！");
				}
				save(as);
			}
			// Returns true on every path that doesn't throw.
			return Boolean.TRUE;
		}else{
			throw new ServiceException("活动不存在");
		}
	}

	/**
	 * 是否允许报名（黑名单、校区、学院、班级、年级、诚信分、部落）
	 * @param activity
	 * 活动
	 * @param bladeUser
	 * 当前用户
	 * @return
	 */
	private boolean isAllowEntrySign(Activity activity,BladeUser bladeUser) {
		//判断是否属于黑名单用户
		if(isBlackListUser(bladeUser.getUserId())){
			throw new ServiceException("您已是黑名单用户，没有报名权限！");
		}
		//1 先校验-校区
		String campusIds = activity.getLimitCampus();
		//2.学院对限制
		String deptIds = activity.getLimitCollege();
		//2.5班级
		String isLimitStartUserClass = activity.getIsLimitActStartUserClass();
		// Stays 0 unless the activity limits entry to the starter's class, in which case it holds
		// that student's class ID for the mapper check.
		Long startUserClassId = 0L;
		if("1".equals(isLimitStartUserClass)){
			// The class limit needs the starter's student record; a failed remote call or an empty
			// result aborts the sign-up.
			R<StudentDTO> studentR = studentClient.getStudentByNo(activity.getStartUserNo());
			if(!studentR.isSuccess() || Func.isNull(studentR.getData())){
				throw new ServiceException("获取学生信息失败！");
			}
			startUserClassId = studentR.getData().getClassId();
		}
		//3.部落
		String tribeIds = activity.getLimitTribe();
		//4.年级
		String grades = activity.getLimitGrade();

		//5.获取当前报名人学生信息
		TeacherStudent teacherStudent = baseMapper.getTeacherStudentById(String.valueOf(bladeUser.getUserId()));
		if(Func.isNull(teacherStudent) || "2".equals(teacherStudent.getType())){
			throw new ServiceException("当前用户不是学生！");
		}else{
			ActSignVO actSign = new ActSignVO();
			actSign.setCampusIds(campusIds);
			actSign.setDeptsIds(deptIds);
			//判断是否是学生
			if("1".equals(teacherStudent.getType())){
				actSign.setStudentId(bladeUser.getUserId());
				actSign.setGrades(grades);
				actSign.setClassId(startUserClassId);
				//VO中添加班级信息 做精准判断
				Boolean isMeetConditions = baseMapper.isMeetEnterConditionsByStudentId(actSign);
				if("1".equals(activity.getIsLimitIntegrityPoint())){//是否开启了 报名参与活动用户信用分
					IntegrityManage integrityManage = integrityManageService.getOne(Wrappers.<IntegrityManage>lambdaQuery().eq(IntegrityManage::getStudentId,bladeUser.getUserId()));
					if(integrityManage == null){
						throw new ServiceException("未查询到您的诚信分，请联系管理员");
					}
					// The limit string is trimmed and parsed, so " 80 " becomes 80 and a student
					// with 79 points fails; a non-numeric limit throws NumberFormatException.
					Integer limitIntegrityPoint = Integer.valueOf(activity.getLimitIntegrityPoint().trim());
					isMeetConditions = isMeetConditions && integrityManage.getIntegrityPoints() >= limitIntegrityPoint;
				}
				if(!isMeetConditions){
					throw new ServiceException("您不在报名范围内，没有报名权限（不在指定的校区、年级、学院、班级或诚信分不满足条件）");
				}
			}
			//部落限制
			if(Func.isNotBlank(tribeIds)){
				Integer tribeNum = (int) tribeMemberManageService.count(Wrappers.<TribeMemberManage>lambdaQuery()
					.in(TribeMemberManage::getTribeManageId	, Func.toLongList(tribeIds))
					.eq(TribeMemberManage::getStudentNo,bladeUser.getAccount()));
				if (Func.isNull(tribeNum) || tribeNum == 0){
					throw new ServiceException("您不在报名范围内，没有报名权限（不在指定的部落内）");
				}
			}
			return Boolean.TRUE;
		}
	}

	/**
	 * Returns true when at least one blacklist row for the student has IsRelieved "0"; relieved
	 * rows are ignored.
	 */
	@Override
	public boolean isBlackListUser(Long userId) {
		//如果存在黑名单未被解除的数据，返回true
		int count = (int) actBlackListService.count(Wrappers.<ActBlackList>lambdaQuery()
			.eq(ActBlackList::getStudentId,userId)
			.eq(ActBlackList::getIsRelieved,"0"));
		if(count>0){
			return Boolean.TRUE;
		}else{
			return Boolean.FALSE;
		}
	}

	/**
	 * Batch approval for a list of record IDs in Ids. Each record found is set to passed, with
	 * sign and sign-off status "0". Leave becomes "3" unless it is "4" (leave not allowed), so
	 * approved "01" applicants get the default that direct sign-up gives them. IDs that don't
	 * exist are skipped, and the result is true even when nothing changed.
	 */
	@Override
	public boolean actApplyApprovePass(ActSignVO actSign) {
		BladeUser bladeUser = SecureUtil.getUser();
		if(StrUtil.isBlank(actSign.getIds())){
			throw new ServiceException("ids不能为空！");
		}
		// 批量审核
		List<ActSign> oldList = this.list(Wrappers.<ActSign>lambdaQuery()
			.in(ActSign::getId, Func.toLongList(actSign.getIds())));

		if(CollectionUtil.isNotEmpty(oldList)){
			Date now = DateUtil.now();
			oldList.forEach(as->{
				as.setEntryStatus("1");
				as.setSignStatus("0");
				as.setSignOffStatus("0");
				if(!"4".equals(as.getLeaveStatus())){
					as.setLeaveStatus("3");
				}
				as.setUpdateTime(now);
				as.setUpdateUser(bladeUser.getUserId());
			});
			updateBatchById(oldList);
		}
		return Boolean.TRUE;
	}

	/**
	 * Batch rejection: only the entry status changes, to "2". Other statuses are left as they
	 * were, and the result is true even when no IDs matched.
	 */
	@Override
	public boolean actApplyApproveNotPass(ActSignVO actSign) {
		BladeUser bladeUser = SecureUtil.getUser();
		if(StrUtil.isBlank(actSign.getIds())){
			throw new ServiceException("ids不能为空！");
		}
		// 批量审核
		List<ActSign> oldList = this.list(Wrappers.<ActSign>lambdaQuery()
			.in(ActSign::getId, Func.toLongList(actSign.getIds())));

		if(CollectionUtil.isNotEmpty(oldList)){
			Date now = DateUtil.now();
			oldList.forEach(as->{
				as.setEntryStatus("2");
				as.setUpdateTime(now);
				as.setUpdateUser(bladeUser.getUserId());
			});
			updateBatchById(oldList);
		}
		return Boolean.TRUE;
	}

	/**
	 * The student asks for leave on their own record for the publication. The entry must be passed
	 * and leave must not be "4". The status becomes "0" (pending) and the sign status is cleared
	 * to null, which is why getSignCountByPublishId counts pending leave with a null sign status
	 * as not signed.
	 */
	@Override
	public boolean actLeaveApply(ActSignVO actSign) {
		BladeUser bladeUser = SecureUtil.getUser();
		if(StrUtil.isBlank(actSign.getLeaveReason())){
			throw new ServiceException("请假理由不能为空！");
		}
		ActSign old = this.getOne(Wrappers.<ActSign>lambdaQuery()
			.eq(ActSign::getPublishId,actSign.getPublishId())
			.eq(ActSign::getStudentId,bladeUser.getUserId())
			.select(ActSign::getPublishId,ActSign::getId,ActSign::getLeaveStatus,ActSign::getEntryStatus)
		);
		if(Func.isNull(old)){
			throw new ServiceException("未找到报名记录！");
		}else{
			if(!"1".equals(old.getEntryStatus())){
				throw new ServiceException("未成功报名，不允许请假！");
			}else {
				//是否允许请假
				if("4".equals(old.getLeaveStatus())){
					throw new ServiceException("该活动不允许请假！");
				}
				return this.update(Wrappers.<ActSign>lambdaUpdate()
					.eq(ActSign::getId,old.getId())
					.set(ActSign::getLeaveStatus,"0")
					.set(ActSign::getSignStatus,null)//若是请假了 则签到状态改为空
					.set(ActSign::getLeaveReason,actSign.getLeaveReason())
					.set(ActSign::getUpdateTime,DateUtil.now())
					.set(ActSign::getUpdateUser,bladeUser.getUserId()));
			}
		}
	}

	/**
	 * Guarded update: only a record whose leave status is "0" changes, to "1". The result is false
	 * when the record isn't pending or doesn't exist, because no row is updated.
	 */
	@Override
	public boolean actLeavePass(ActSignVO actSign) {
		BladeUser bladeUser = SecureUtil.getUser();
		return this.update(Wrappers.<ActSign>lambdaUpdate()
			.eq(ActSign::getId,actSign.getId())
			.eq(ActSign::getLeaveStatus,"0")//只能操作待审批的
			.set(ActSign::getLeaveStatus,"1")
			.set(ActSign::getUpdateTime,DateUtil.now())
			.set(ActSign::getUpdateUser,bladeUser.getUserId()));
	}

	/**
	 * Rejecting leave resets the sign and sign-off status to "0", because actLeaveApply had
	 * cleared the sign status, and so the student can check in again. Only pending ("0") records
	 * are touched.
	 */
	@Override
	public boolean actLeaveNotPass(ActSignVO actSign) {
		BladeUser bladeUser = SecureUtil.getUser();
		return this.update(Wrappers.<ActSign>lambdaUpdate()
			.eq(ActSign::getId,actSign.getId())
			.eq(ActSign::getLeaveStatus,"0")//只能操作待审批的
			.set(ActSign::getLeaveStatus,"2")
			.set(ActSign::getSignStatus,"0")
			.set(ActSign::getSignOffStatus,"0")
			.set(ActSign::getUpdateTime,DateUtil.now())
			.set(ActSign::getUpdateUser,bladeUser.getUserId()));
	}

	/**
	 * Checks the current user in to a publication. The check-in must fall inside the publication's
	 * sign window (both ends inclusive) and the entry must be passed. When the publication has no
	 * sign-off, the grade is created now; otherwise grade creation waits for actSignOff. Runs in
	 * one transaction, so the grade insert and the status update commit or roll back together.
	 */
	@Override
	@Transactional
	public boolean actSign(ActSignVO actSign){
		BladeUser bladeUser = SecureUtil.getUser();

		// 查询活动发布
		ActPublish actPublish = actPublishService.getById(actSign.getPublishId());
		// The publication is read without a null check, so an unknown publishId fails here. The
		// query runs with the current user as creator and with identity "02" to fetch the admin
		// view of the activity.
		ActivityVO activity = new ActivityVO();
		activity.setId(actPublish.getActivityId());
		//活动办理员
		activity.setCreateUser(bladeUser.getUserId());
		activity.setCreateUserNo(bladeUser.getAccount());
		activity.setIdentity(activityService.getActivityIdentityByUser(bladeUser,"02"));
		ActivityVO activityVO = activityService.selectAdminActivityById(activity);
		ActSign old = this.getOne(Wrappers.<ActSign>lambdaQuery()
			.eq(ActSign::getPublishId,actSign.getPublishId())
			.eq(ActSign::getStudentId,bladeUser.getUserId())
			.select(ActSign::getId,ActSign::getStudentId,ActSign::getPublishId,ActSign::getEntryStatus)
		);
		//如果活动报名表没有找到相关的报名记录
		if(Func.isNull(old)){
			if (Func.isNull(activityVO)){
				throw new ServiceException("未找到报名记录！");
			}else {
				return Boolean.TRUE;
			}
		}
		ActPublish publish = actPublishService.getById(old.getPublishId());
		if(Func.isNull(publish)){
			throw new ServiceException("未找到发布记录！");
		}else{
			//是否在签到时间范围内
			if(Func.isNull(publish.getSignStartTime()) || Func.isNull(publish.getSignEndTime())){
				throw new ServiceException("签到时间为空，请联系活动管理员！");
			}else{
				Date now = DateUtil.now();
				// Both ends are inclusive: a start equal to now is not after now, and an end equal
				// to now is not before now.
				if(publish.getSignStartTime().after(now) || publish.getSignEndTime().before(now)){
					throw new ServiceException("不在签到时间范围内！");
				}else{
					if(!"1".equals(old.getEntryStatus())){
						throw new ServiceException("未成功报名，不允许签到！");
					}else{ //未报名则无法签到
						//签到时同时生成活动成绩
						//是否允许签退
						if("0".equals(publish.getIsSignOff())){ //不允许签退
							actGradeService.saveBySign(old.getPublishId(),old.getStudentId());
						}
							// Stores the check-in status, the time and the coordinates and address
							// sent by the client.
							return this.update(Wrappers.<ActSign>lambdaUpdate()
								.eq(ActSign::getId, old.getId())
								.set(ActSign::getSignStatus, "1")
								.set(ActSign::getSigninLatitude,actSign.getSigninLatitude())
								.set(ActSign::getSigninLongitude,actSign.getSigninLongitude())
								.set(ActSign::getSignTime, now)
								.set(ActSign::getSignAddress,actSign.getSignAddress())
								.set(ActSign::getUpdateTime, now)
								.set(ActSign::getUpdateUser, bladeUser.getUserId()));
					}
				}
			}
		}
	}

	/**
	 * Check-out mirrors actSign. It uses the same admin lookup shortcut when no record exists and
	 * checks the sign-off window inclusively. Only a record with sign status "0" is refused. When
	 * sign-off is enabled, the grade is produced through the service before the status update.
	 */
	@Override
	public boolean actSignOff(ActSignVO actSign){
		BladeUser bladeUser = SecureUtil.getUser();
		// 查询活动发布
		ActPublish actPublish = actPublishService.getById(actSign.getPublishId());
		ActivityVO activity = new ActivityVO();
		activity.setId(actPublish.getActivityId());
		//活动办理员
		activity.setCreateUser(bladeUser.getUserId());
		activity.setCreateUserNo(bladeUser.getAccount());
		activity.setIdentity(activityService.getActivityIdentityByUser(bladeUser,"02"));
		ActivityVO activityVO = activityService.selectAdminActivityById(activity);
		ActSign old = this.getOne(Wrappers.<ActSign>lambdaQuery()
			.eq(ActSign::getPublishId,actSign.getPublishId())
			.eq(ActSign::getStudentId,bladeUser.getUserId())
		);
		//如果活动报名表没有找到相关的报名记录
		if(Func.isNull(old)){
			if (Func.isNull(activityVO)){
				throw new ServiceException("未找到报名记录！");
			}else {
				return Boolean.TRUE;
			}
		}
		ActPublish publish = actPublishService.getById(old.getPublishId());
		// The publication fetched here is not null-checked before its sign-off times are read.
		if(Func.isNull(publish.getSignOffStartTime()) || Func.isNull(publish.getSignOffEndTime())){
			throw new ServiceException("签退时间为空，请联系活动管理员！");
		}else {
			Date now = DateUtil.now();
			//是否在签退时间范围内
			if (publish.getSignOffStartTime().after(now) || publish.getSignOffEndTime().before(now)) {
				throw new ServiceException("不在签退时间范围内！");
			}else {
				if("0".equals(old.getSignStatus())){
					throw new ServiceException("未签到，不允许签退！");
				}else{ //未签到则无法签退
					//签退时同时生成活动成绩
					//是否允许签退
					if("1".equals(publish.getIsSignOff())){ //允许签退
						// With ActHourCalculateResult "1", hours come from the span between the
						// stored check-in time and this check-out time. Any other value grades the
						// same way as a check-in.
						if("1".equals(publish.getActHourCalculateResult())){//以签退为准
							actGradeService.saveBySignOff(old.getPublishId(),old.getStudentId(),old.getSignTime(),now);
						}else{//以签到为准
							actGradeService.saveBySign(old.getPublishId(),old.getStudentId());
						}
					}

					// The sign-off coordinates and address are taken from the VO's sign-in fields,
					// so clients send them in the same fields for both actions.
					return this.update(Wrappers.<ActSign>lambdaUpdate()
							.eq(ActSign::getId, old.getId())
							.set(ActSign::getSignOffStatus,"1")
							.set(ActSign::getSignOffLatitude,actSign.getSigninLatitude())
							.set(ActSign::getSignOffLongitude,actSign.getSigninLongitude())
							.set(ActSign::getSignOffTime, now)
							.set(ActSign::getSignOffAddress,actSign.getSignAddress())
							.set(ActSign::getUpdateTime, now)
							.set(ActSign::getUpdateUser, bladeUser.getUserId()));
				}
			}
		}
	}

	@Override
	@Deprecated
	@Transactional
	public boolean actSignConfirm(ActSignVO actSign) {
		return Boolean.TRUE;
	}

	/**
	 * Throws when the student or publication ID is missing; otherwise returns true.
	 */
	@Override
	public boolean checkRequired(ActSignVO actSign) {
		//参数校验
		if(Func.isNull(actSign.getStudentId())){
			throw new ServiceException("studentId不能为空");
		}
		if(Func.isNull(actSign.getPublishId())){
			throw new ServiceException("publishId不能为空");
		}
		return Boolean.TRUE;
	}

	/**
	 * Returns three figures: passed entries that are not on approved leave (the same count
	 * actApply compares against the limit), the configured limit (0 means unlimited), and entries
	 * still pending review. An unknown publication throws.
	 */
	@Override
	public ActSignCountVO getCountByPublishId(Long publishId) {
		ActSignCountVO actSignCountVO = new ActSignCountVO();
		//审核申请人(已通过)
		ActPublish publish = actPublishService.getById(publishId);
		if(Func.isNull(publish)){
			throw new ServiceException("未找到发布记录!");
		}else{
			Integer alreadyEntryNum = (int) this.count(
				Wrappers.<ActSign>lambdaQuery()
					.eq(ActSign::getPublishId, publishId)
					.eq(ActSign::getEntryStatus,"1")
					.ne(ActSign::getLeaveStatus,"1")  // 去除已请假数据
			);
			Integer applyLimitNum = publish.getApplyLimit();
			//待活动管理员审核的
			Integer waitApproveNum = (int) this.count(
				Wrappers.<ActSign>lambdaQuery()
					.eq(ActSign::getPublishId, publishId)
					.eq(ActSign::getEntryStatus,"0")
			);
			actSignCountVO.setAlreadyEntryNum(alreadyEntryNum);
			actSignCountVO.setApplyLimitNum(applyLimitNum);
			actSignCountVO.setWaitApproveNum(waitApproveNum);
		}
		return actSignCountVO;
	}

	/**
	 * Lists the current student's own sign-ups by pinning StudentId to the logged-in user before
	 * paging. Each row then gets a helper flag, the impression file ID from the grade and the
	 * class hours from the grade hour, so each row costs up to two extra queries.
	 */
	@Override
	public IPage<ActSignVO> myAct(IPage<ActSignVO> page, ActSignVO actSignVO) {
		BladeUser bladeUser = SecureUtil.getUser();
		Long userId = bladeUser.getUserId();
		actSignVO.setStudentId(userId);
		IPage<ActSignVO> actSignVOIPage = this.selectActSignPage(page, actSignVO);
		if(CollectionUtil.isNotEmpty(actSignVOIPage.getRecords())){
			actSignVOIPage.getRecords().forEach(as->{
				//是否为协助人员
				boolean isActivityHelper = Boolean.FALSE;
				// The helper field is split into a list and compared against the login account as
				// whole entries.
				if(StrUtil.isNotBlank(as.getActivityHelper())){
					List<String> activityHelperList = Func.toStrList(as.getActivityHelper());
					if(activityHelperList.contains(bladeUser.getAccount())){
						isActivityHelper = true;
					}
				}
				as.setIsActivityHelper(isActivityHelper);
				// 查询文件ID
				ActGrade actGrade = actGradeService.getOne(Wrappers.<ActGrade>lambdaQuery()
					.eq(ActGrade::getPublishId, as.getPublishId())
					.eq(ActGrade::getStudentId, userId)
					.eq(ActGrade::getIsDeleted, 0)
				);
				if (Func.isNotEmpty(actGrade)) {
					String fileId = actGrade.getFileId();
					as.setFileId(fileId);
				}
				// Class hours stay unset when there is no grade or no grade-hour row.
				ActGradeHour gradeHour;
				if (Func.isNotEmpty(actGrade)) {
					gradeHour = actGradeHourService.getOne(Wrappers.<ActGradeHour>lambdaQuery().eq(ActGradeHour::getActGradeId, actGrade.getId()).eq(ActGradeHour::getIsDeleted, 0));
					if (Func.notNull(gradeHour)) {
						as.setClassHours(gradeHour.getGradeHour());
					}
				}
			});
		}
		return actSignVOIPage;
	}

	/**
	 * Builds the ordered stage timeline for one sign-up of the current user. Each stage is a map
	 * with the keys stage, stageDetail, stageData and stageButton; the impression stage adds
	 * stageData2. The order is enrolment, leave, sign, optional sign-off, then grade, and after
	 * the activity end optionally impression and evaluation. A suspended publication yields a
	 * single stage.
	 */
	@Override
	public List<Map<String,String>> selectMyActStage(ActSignVO actSignVO){
		List<Map<String,String>> stageList = new ArrayList<>();
		BladeUser bladeUser = SecureUtil.getUser();
		actSignVO.setStudentId(bladeUser.getUserId());
		ActSignVO actSign = baseMapper.selectMyActDetail(actSignVO);
		if(Func.isNull(actSign)){
			throw new ServiceException("查询阶段信息失败！");
		}
		Date now = DateUtil.now();
		// A new formatter is made per call; SimpleDateFormat is not thread-safe, so it is not kept
		// in a field.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		//发布表：活动发布状态 是 中止 特殊处理
		if("2".equals(actSign.getActivityPublishStatus())){//中止
			Map<String,String> map = new HashMap<>();
			map.put("stage","活动因特殊原因中止举办");
			map.put("stageDetail","");
			map.put("stageData","");
			map.put("stageButton","");
			stageList.add(map);
		}else { //正常 报名阶段\成绩阶段\...
			//报名阶段
			Map<String, String> entryMap = new HashMap<>();
			entryMap.put("stage", "报名阶段");
			entryMap.put("stageDetail", DictCache.getValue("second_class_act_entry_status", actSign.getEntryStatus()));
			//若当前时间已经开始了 且未报名通过 处理为：未通过
			if (now.getTime() > actSign.getActivityStartTime().getTime()) {
				if (!"1".equals(actSign.getEntryStatus())) {
					entryMap.put("stageDetail", "未通过");
				}
			}
			entryMap.put("stageData", "");
			entryMap.put("stageButton", "");
			stageList.add(entryMap);
			//请假阶段
			Map<String, String> leaveMap = new HashMap<>();
			leaveMap.put("stage", "请假阶段");
			//只有报名通过了(审核通过了)才有请假按钮
			if("1".equals(actSign.getEntryStatus())){
				leaveMap.put("stageDetail", DictCache.getValue("second_class_act_leave_status",actSign.getLeaveStatus()));
				//允许请假 并且 请假状态为允许请假 并且 活动未开始 签到未开始 显示请假按钮
				if("1".equals(actSign.getAllowLeave()) && "3".equals(actSign.getLeaveStatus()) && now.getTime() < actSign.getActivityStartTime().getTime() && now.getTime() < actSign.getSignStartTime().getTime()){
					leaveMap.put("stageButton", "申请请假");
				}else{
					leaveMap.put("stageButton", "");
				}
			}else{ //未报名直接显示""
				leaveMap.put("stageDetail", "");
				leaveMap.put("stageButton", "");
			}
			// The leave reason is returned whenever present, even when the detail and button are
			// blank.
			leaveMap.put("stageData",actSign.getLeaveReason());
			stageList.add(leaveMap);
			//签到阶段
			Map<String,String> signMap = new HashMap<>();
			signMap.put("stage","签到阶段");
			//只有报名通过了(审核通过了)并且未请假才有展示
			if((!"1".equals(actSign.getEntryStatus()))||("1".equals(actSign.getLeaveStatus()))){
				signMap.put("stageDetail","");
				signMap.put("stageButton","");
			}else{
				//已到签到时间 或 已记录成绩 时显示签到状态
				if((Func.notNull(actSign.getSignStartTime())&&now.getTime() >= actSign.getSignStartTime().getTime())
					|| StrUtil.isNotBlank(actSign.getGradeResult())){
					signMap.put("stageDetail",DictCache.getValue("second_class_act_sign_status",actSign.getSignStatus()));
				}else{
					signMap.put("stageDetail","");
				}
				//活动类型为4时 无法签到
				if("4".equals(actSign.getActivityType())){
					signMap.put("stageButton","");
				}else{ //否 - 签到功能
					//发布人(当前) / 办理员(活动)   --> 代签按钮
					if(bladeUser.getUserId().longValue() == actSign.getActCreateUser().longValue() ||
						(StrUtil.isNotBlank(actSign.getActivityHelper()) && actSign.getActivityHelper().contains(bladeUser.getAccount()))){
						//代签按钮 仅在规定签到时间可点
						if(Func.notNull(actSign.getSignStartTime())&& Func.notNull(actSign.getSignEndTime())
							&& now.getTime() >= actSign.getSignStartTime().getTime() && now.getTime() <= actSign.getSignEndTime().getTime()){
							//签到方式：定位签到
							if("3".equals(actSign.getSignMethod())){
								signMap.put("stageButton","");
							}else{
								signMap.put("stageButton","办理签到");
							}
						}else{
							signMap.put("stageButton","");
						}
					}else { //（非发布人） 签到时间内且未签到 显示签到按钮
						// A participant sees a button only inside the sign window and only before
						// a sign time is stored. Method "3" gives the location button; every other
						// method gives the scan button.
						if((Func.notNull(actSign.getSignStartTime())&& Func.notNull(actSign.getSignEndTime()) &&
							now.getTime() >= actSign.getSignStartTime().getTime() && now.getTime() <= actSign.getSignEndTime().getTime())&&Func.isNull(actSign.getSignTime())){
							//签到方式：定位签到
							if("3".equals(actSign.getSignMethod())){
								signMap.put("stageButton","定位签到");
							}else{
								signMap.put("stageButton","扫码签到");
							}
						}else{
							signMap.put("stageButton","");
						}
					}
				}
			}
			if(Func.notNull(actSign.getSignTime())){
				signMap.put("stageData",sdf.format(actSign.getSignTime()));
			}else{
				signMap.put("stageData","");
			}
			stageList.add(signMap);

			//签退阶段 （是否需要签退）
			if("1".equals(actSign.getIsSignOff())){
				Map<String,String> signOffMap = new HashMap<>();
				signOffMap.put("stage","签退阶段");
				//只有报名通过了(审核通过了)并且未请假才有展示
				if((!"1".equals(actSign.getEntryStatus()))||("1".equals(actSign.getLeaveStatus()))){
					signOffMap.put("stageDetail","");
					signOffMap.put("stageButton","");
				}else{
					//当前时间还未到签退时间 并且 未生成成绩 那么stageDetail = ""
					if((now.getTime() >= actSign.getSignOffStartTime().getTime())||(StrUtil.isNotBlank(actSign.getGradeResult())) ){
						signOffMap.put("stageDetail",DictBizCache.getValue("second_class_act_sign_off_status",actSign.getSignOffStatus()));
					}else{
						signOffMap.put("stageDetail","");
					}
					//活动类型为4时 无法签退
					if("4".equals(actSign.getActivityType())){
						signOffMap.put("stageButton","");
					}else{ //非
						//发布人(当前) / 办理员(活动)  -->  代签按钮
						if(bladeUser.getUserId().longValue() == actSign.getActCreateUser().longValue() ||
							(StrUtil.isNotBlank(actSign.getActivityHelper()) && actSign.getActivityHelper().contains(bladeUser.getAccount()))){
							//代签按钮 仅在规定签退时间可点
							if((now.getTime() >= actSign.getSignOffStartTime().getTime())&&(now.getTime() <= actSign.getSignOffEndTime().getTime())){
								//签退方式：定位签退
								if("3".equals(actSign.getSignMethod())){
									signOffMap.put("stageButton","");
								}else{
									signOffMap.put("stageButton","办理签退");
								}
							}else{
								signOffMap.put("stageButton","");
							}
						}else{ //（非发布人） 签退时间内且未签退 显示签退按钮
							if((now.getTime() >= actSign.getSignOffStartTime().getTime())&&(now.getTime() <= actSign.getSignOffEndTime().getTime())&&Func.isNull(actSign.getSignOffTime())){
								//签退方式：定位签退
								if("3".equals(actSign.getSignMethod())){
									signOffMap.put("stageButton","定位签退");
								}else{
									signOffMap.put("stageButton","扫码签退");
								}
							}else{
								signOffMap.put("stageButton","");
							}
						}
					}
				}
				if(Func.notNull(actSign.getSignOffTime())) {
					signOffMap.put("stageData",sdf.format(actSign.getSignOffTime()));
				}else{
					signOffMap.put("stageData","");
				}
				stageList.add(signOffMap);
			}

			//成绩阶段
			Map<String,String> gradeMap = new HashMap<>();
			gradeMap.put("stage","成绩阶段");
			gradeMap.put("stageButton","");
			gradeMap.put("stageData","");
			//未记录成绩
			if(StrUtil.isBlank(actSign.getGradeResult())){
				//报名通过 未请假 && (活动已开始 || 签到已开始) 显示 未记录
				if(("1".equals(actSign.getEntryStatus())) && (!"1".equals(actSign.getLeaveStatus())) && (now.getTime() >= actSign.getActivityStartTime().getTime() || now.getTime() >= actSign.getSignStartTime().getTime())){
					gradeMap.put("stageDetail","未记录");
				}else{
					gradeMap.put("stageDetail","");
				}
				stageList.add(gradeMap);
			}else{//已记录成绩
				gradeMap.put("stageDetail","已记录");
				stageList.add(gradeMap);
				//活动结束后
				if (now.getTime() > actSign.getActivityEndTime().getTime()){
					if (!"4".equals(actSign.getActivityType())){
						//是否需要上传感想(0:否 1:是)
						if ("1".equals(actSign.getIsImpression())){
							//感想阶段
							Map<String,String> impressionMap = new HashMap<>();
							impressionMap.put("stage","感想阶段");
							if (StrUtil.isBlank(actSign.getFileId())){ //未上传感想
								// The same deadline as in selectActSignPage: activity end plus
								// ImpressionTime days in milliseconds. After it passes, the detail
								// shows not submitted and the button is hidden.
								Long impressionTime = actSign.getActivityEndTime().getTime() + Integer.parseInt(actSign.getImpressionTime()) * 24L * 3600 * 1000;
								if (now.getTime() <= impressionTime){
									impressionMap.put("stageDetail","可上传感想");
									impressionMap.put("stageButton","提交感想");
								}else {
									impressionMap.put("stageDetail","未提交");
									impressionMap.put("stageButton","");
								}
							}else{
								impressionMap.put("stageDetail","已上传感想");
								impressionMap.put("stageButton","");
							}
							// The file name and link are passed through as stageData and
							// stageData2 whether or not a file exists.
							impressionMap.put("stageData",actSign.getOriginalName());
							impressionMap.put("stageData2",actSign.getFileLink());
							stageList.add(impressionMap);
						}
					}
					//评价
					Map<String,String> evaluationMap = new HashMap<>();
					evaluationMap.put("stage","评价阶段");
					if(actSign.getActEvaluationsNumber()==0){
						evaluationMap.put("stageDetail","未评价");
						evaluationMap.put("stageButton","评价活动");
						evaluationMap.put("stageData","");
					}else{
						evaluationMap.put("stageDetail","已评价");
						evaluationMap.put("stageButton","");
						// Shows the score, followed by the labels after a semicolon. For example,
						// a score of "5" with labels "on time,helpful" gives "5;on time,helpful".
						String stageData = actSign.getEvaluationScore();
						if(StrUtil.isNotBlank(actSign.getEvaluationLabels())){
							stageData += ";" + actSign.getEvaluationLabels();
						}
						evaluationMap.put("stageData",stageData);
					}
					stageList.add(evaluationMap);
				}
			}
		}

		return stageList;
	}

	/**
	 * Returns null when the student has no row for the publication. Otherwise it returns a copy
	 * with only the sign status label filled in.
	 */
	@Override
	public ActSignVO getByPublishIdAndUserId(Long publishId, Long userId) {
		ActSignVO actSignVO = null;
		ActSign actSign = this.getOne(Wrappers.<ActSign>lambdaQuery()
			.eq(ActSign::getPublishId, publishId)
			.eq(ActSign::getStudentId, userId)
		);
		if(actSign != null){
			actSignVO = BeanUtil.copy(actSign,ActSignVO.class);
			if(StrUtil.isNotBlank(actSignVO.getSignStatus())){
				actSignVO.setSignStatusName(DictCache.getValue("second_class_act_sign_status", actSignVO.getSignStatus()));
			}
		}
		return actSignVO;
	}


	/**
	 * Enrols the activity helpers automatically. Each student number in the list is resolved
	 * through the student client; numbers that can't be resolved are logged and skipped. Students
	 * already enrolled are removed, and the rest are inserted in one batch as passed with sign and
	 * sign-off status "0".
	 */
	@Override
	public boolean activityHelperAutoEntry(Long publishId, String activityHelper, Long userId) {
		Date now = DateUtil.now();
		ActPublish publish = actPublishService.getById(publishId);
		if(Func.isNull(publish)){
			throw new ServiceException("未找到发布记录！");
		}
		if(StrUtil.isBlank(activityHelper)){
			throw new ServiceException("activityHelper不能为空！");
		}else{
			List<String> studentNos = Func.toStrList(activityHelper);
			List<Long> studentIds = new ArrayList<>();
			for (String studentNo : studentNos) {
				R<StudentDTO> sR = studentClient.getStudentByNo(studentNo);
				if(sR.isSuccess() && sR.getData()!=null){
					studentIds.add(sR.getData().getId());
				}else{
					log.error("获取学生信息失败，学号{}",studentNo);
				}
			}
			//已报名的
			List<ActSign> alreadySignList = this.list(Wrappers.<ActSign>lambdaQuery()
				.eq(ActSign::getPublishId, publishId)
				.in(ActSign::getStudentId, studentIds)
				.select(ActSign::getStudentId)
			);
			if(CollectionUtil.isNotEmpty(alreadySignList)){
				List<Long> ids = alreadySignList.stream().map(a->a.getStudentId()).collect(Collectors.toList());
				//去除已报名人员
				studentIds.removeAll(ids);
			}
			//是否允许请假
			String leaveStatus = "";
			if("0".equals(publish.getAllowLeave())){
				leaveStatus = "4";
			}else{
				leaveStatus = "3";
			}
			if(CollectionUtil.isNotEmpty(studentIds)){
				List<ActSign> actSignList = new ArrayList<>();
				// Copied into an effectively final local so the lambda below can use it.
				String finalLeaveStatus = leaveStatus;
				studentIds.forEach(id->{
					ActSign actSign = new ActSign();
					actSign.setPublishId(publishId);
					actSign.setStudentId(id);
					actSign.setCreateTime(now);
					actSign.setCreateUser(userId);
					actSign.setEntryStatus("1");
					actSign.setSignStatus("0");
					actSign.setSignOffStatus("0");
					actSign.setLeaveStatus(finalLeaveStatus);
					actSign.setIsDeleted(0);
					actSignList.add(actSign);
				});
				this.saveBatch(actSignList);
			}
			return Boolean.TRUE;
		}
	}

	@Override
	public Integer getNotAttendNum(Long studentId) {
		return baseMapper.selectNotAttendNum(studentId);
	}

	/**
	 * Adds one student by hand as already passed. The record is owned by the current user and gets
	 * the publication's leave default.
	 */
	@Override
	public boolean saveActSign(ActSignVO actSignVO) {
		ActPublish publish = actPublishService.getById(actSignVO.getPublishId());
		if(Func.isNull(publish)){
			throw new ServiceException("未找到发布记录！");
		}
		BladeUser user = SecureUtil.getUser();
		//是否允许请假
		String leaveStatus = "";
		if("0".equals(publish.getAllowLeave())){
			leaveStatus = "4";
		}else{
			leaveStatus = "3";
		}
		Date now = DateUtil.now();
		ActSign actSign = new ActSign();
		actSign.setPublishId(actSignVO.getPublishId());
		actSign.setStudentId(actSignVO.getStudentId());
		actSign.setCreateTime(now);
		actSign.setCreateUser(user.getUserId());
		actSign.setEntryStatus("1");
		actSign.setSignStatus("0");
		actSign.setSignOffStatus("0");
		actSign.setLeaveStatus(leaveStatus);
		actSign.setIsDeleted(0);

		return this.save(actSign);
	}

	/**
	 * Imports students by student number from a spreadsheet. An empty list returns false. Numbers
	 * are resolved through the tenant's cached student map; unknown numbers are logged and
	 * skipped, as are students already enrolled. The rest are inserted together in one transaction
	 * as passed.
	 */
	@Override
	@Transactional
	public boolean importExcel(List<ActEntryTemplate> list,BladeUser user, Long publishId) {
		//结果数据校验
		if(CollectionUtil.isEmpty(list)){
			return Boolean.FALSE;
		}
		//查询所有学生信息
		Map<String, StudentCache> studentMapNoToStudent = BaseCache.getStudentMapNoToStudent(user.getTenantId());
		if(MapUtil.isEmpty(studentMapNoToStudent)){
			throw new ServiceException("获取学生信息失败");
		}
		ActPublish publish = actPublishService.getById(publishId);
		if(Func.isNull(publish)) {
			throw new ServiceException("未找到发布记录！");
		}
		//是否允许请假
		String leaveStatus = "";
		if("0".equals(publish.getAllowLeave())){
			leaveStatus = "4";
		}else{
			leaveStatus = "3";
		}
		List<ActSign> addList = new ArrayList<>();
		Date now = DateUtil.now();
		String finalLeaveStatus = leaveStatus;
		//已报名的
		List<Long> alreadySignIds = this.list(Wrappers.<ActSign>lambdaQuery()
			.eq(ActSign::getPublishId, publishId)
			.select(ActSign::getStudentId)
		).stream().map(ActSign::getStudentId).collect(Collectors.toList());
		list.forEach(template->{
			ActSign actSign = new ActSign();
			actSign.setPublishId(publishId);
			//学号--》学生ID
			StudentCache studentCache = studentMapNoToStudent.get(template.getStudentNo());
			if(studentCache == null){
				log.error("获取学生信息失败，学号{}",template.getStudentNo());
				// Inside forEach, return acts as a continue and moves on to the next template row.
				return;
			}
			//去除已报名人员
			if(alreadySignIds.contains(studentCache.getId())){
				return;
			}
			actSign.setStudentId(studentCache.getId());
			actSign.setCreateTime(now);
			actSign.setCreateUser(user.getUserId());
			actSign.setEntryStatus("1");
			actSign.setSignStatus("0");
			actSign.setSignOffStatus("0");
			actSign.setLeaveStatus(finalLeaveStatus);
			actSign.setIsDeleted(0);
			addList.add(actSign);
		});

		if (addList.size()>0){
			this.saveBatch(addList);
		}
		return Boolean.TRUE;
	}

	/**
	 * Handles file uploads after an activity. For class forms "1" and "3" it attaches an
	 * impression file to an existing grade within the allowed days. For form "4" it upserts a sign
	 * record, a grade and a company record from the submitted practice details. Any other form
	 * returns true without changes. The method is transactional, so a ServiceException thrown
	 * midway rolls back the writes made before it.
	 */
	@Override
	@Transactional
	public boolean uploadSignFile(ActSignVO actSignVO) {
		//根据活动发布ID获取活动信息
		ActPublishVO publishDetail = actPublishService.getPublishDetailById(actSignVO.getPublishId());
		if(Func.isNull(publishDetail)) {
			throw new ServiceException("未找到活动发布记录！");
		}
		//1社团日常活动/重复活动 2正常活动 3社会实践/志愿/学分采集
		String formType = publishDetail.getClassForm();
		if(Func.isBlank(formType)){
			throw new ServiceException("未找到活动类型！");
		}
		Date now = DateUtil.now();  //当前时间，用于上传文件时使用
		//获取当前用户信息
		Long userId = SecureUtil.getUserId();
		//活动形式为1或3时提交感想日志
		if("3".equals(formType) || "1".equals(formType)){
			//计算活动结束后填写感想日志的时间（活动发布中的活动结束时间和自定义天数）
			if (!NumberUtil.isNumber(publishDetail.getImpressionTime())){
				throw new ServiceException("该提交感想时间只能为数字");
			}
			if (now.before(publishDetail.getActivityEndTime())){
				throw new ServiceException("您签到的活动还没有结束, 暂时无法上传感想材料！");
			}
			// Whole days are compared, with the part-day truncated. For example, with
			// ImpressionTime "3", an activity that ended 3 days and 20 hours ago gives toDays 3,
			// which is not greater than 3, so the upload is accepted; at 4 days it is refused.
			Duration d = DateUtil.between(publishDetail.getActivityEndTime(), now);
			if (d.toDays() > Long.parseLong(publishDetail.getImpressionTime())){
				throw new ServiceException("已超出规定时间（规定活动结束" + publishDetail.getImpressionTime() + "内完成感想提交）, 无法提交感想！");
			}
			//查询签到记录
			ActSign old = this.getOne(Wrappers.<ActSign>lambdaQuery()
					.eq(ActSign::getId,actSignVO.getId())
					.select(ActSign::getPublishId)
			);
			if(Func.isNull(old)){
				throw new ServiceException("未找到签到记录！");
			}
			//更新活动成绩
			ActGrade oldGrade = actGradeService.getOne(Wrappers.<ActGrade>lambdaQuery()
					.eq(ActGrade::getPublishId,actSignVO.getPublishId())
					.eq(ActGrade::getStudentId,userId));
			if(Func.isNull(oldGrade)){
				throw new ServiceException("未找到成绩记录，无法提交！");
			}

			// Only the file ID and upload time change on the student's grade for the publication.
			return actGradeService.update(Wrappers.<ActGrade>lambdaUpdate()
					.eq(ActGrade::getStudentId,userId)
					.eq(ActGrade::getPublishId,actSignVO.getPublishId())
					.set(ActGrade::getFileId,actSignVO.getSignFileId())
					.set(ActGrade::getUploadFileTime,now)
			);
		} else if ("4".equals(formType)) { //需要处理活动成绩记录 和拓展表ActCompanyRecord的记录

			//判断附件是否上传
			if(Func.isBlank(actSignVO.getSignFileId())){
				throw new ServiceException("请上传附件！");
			}

			//获取社会实践活动两步审核的开关
			String paramValue = actTypeService.getParamValue("second_class_social_practice_two_step_check_switch");
			// The two-step review switch must be configured; with the value "open", the new grade
			// starts in review status "1".
			if(StrUtil.isBlank(paramValue)){
				throw new ServiceException("未获取到社会实践两步审核开关配置！");
			}
			//先更新活动报名签到的表中的一些数据  作为活动的证明
			ActSign actSign = this.getOne(Wrappers.<ActSign>lambdaQuery()
					.eq(ActSign::getPublishId, actSignVO.getPublishId())
					.eq(ActSign::getStudentId, userId)
					.select(ActSign::getId)
			);
			//如果活动报名表没有找到相关的记录 则新建
			if (actSign == null) {
				actSign = new ActSign();
			}
			actSign.setPublishId(actSignVO.getPublishId());
			actSign.setStudentId(userId);
			actSign.setEntryStatus("1"); //报名状态 1 报名通过
			actSign.setSignStatus("1"); //1 已签到
			actSign.setLeaveStatus("4"); //不允许请假

			actSign.setSignTime(now); //签到时间 其实就是上传文件时间

			this.saveOrUpdate(actSign);

			//情况1 更新活动发布表对应的成绩记录
			//通过活动ID查找到成绩记录
			ActGrade actGrade = actGradeService.getOne(Wrappers.<ActGrade>lambdaQuery()
					.eq(ActGrade::getPublishId, actSignVO.getPublishId())
					.eq(ActGrade::getStudentId,userId)
					.select(ActGrade::getId)
			);
			if (actGrade == null) {
				actGrade = new ActGrade();
			}

			String resultType = publishDetail.getClassResultType();
			//成绩类型为1或3时需要学时转换规则
			if("1".equals(resultType) || "3".equals(resultType)){
				//一些基础信息转换
				actGrade.setChangeHour(publishDetail.getGradeHourChangeRule());
				//系统配置需要进行转换 --没有转换形式 使用非空判断
				if(Func.isNull(actGrade.getChangeHour())){
					throw new ServiceException("未填写二课学时转换规则");
				}
			}
			actGrade.setDatasources("03"); //数据来源：上传
			actGrade.setGradeStatus("1"); //状态 在上传的时候 直接按照通过来进行
			if("open".equals(paramValue)){
				//如果开启了审核 那么现在该活动成绩的数据就是审核中
				actGrade.setGradeApproveStatus("1"); //成绩审核状态：审核中
			}
			actGrade.setPublishId(actSignVO.getPublishId()); //发布ID
			ActPublishDTO actPublish = actPublishService.selectActPublishById(actSignVO.getPublishId());
			// The activity category is parsed as the type ID; a non-numeric category throws
			// NumberFormatException.
			actGrade.setActTypeId(Long.valueOf(actPublish.getActivityCategory())); //活动类别ID
			actGrade.setStudentId(userId); //学生ID
			actGrade.setResultType(resultType); //成绩类型
			actGrade.setFileId(actSignVO.getSignFileId()); //文件ID
			actGrade.setUploadFileTime(now); //上传时间 当前时间
			if("3".equals(resultType)){
				//学分采集 收集到的是具体分数
				actGrade.setGradeResult(actSignVO.getGradeResult());
			}else if("1".equals(resultType)){
				//成绩等级
				actGrade.setGradeResult(actSignVO.getGradeResult());
			}else if("2".equals(resultType)){
				throw new ServiceException("社会实践、志愿活动、学分采集此类活动 无成绩类型为等级的设置!");
			}
			actGrade.setConfirmGradeResult(actGrade.getGradeResult()); //确认得到的成绩结果 与之前的相同
			// The confirmed result copies the submitted result, and the confirmed hours come from
			// the hour service's calculation on this grade.
			actGrade.setConfirmGradeHour(actGradeHourService.calcGradeHour(actGrade)); //确认得到的成绩学时
			//先保存或更新 然后再根据成绩ID进行实践记录的保存
			if(actGrade.getId() == null){
				actGradeService.save(actGrade);
			}else{
				actGradeService.updateById(actGrade);
			}

			//情况2 更新成绩对应的 活动申报记录表 和成绩ID相关的
			ActCompanyRecord companyRecord = actCompanyRecordService.getOne(Wrappers.<ActCompanyRecord>lambdaQuery()
					.eq(ActCompanyRecord::getActGradeId, actGrade.getId())
					.select(ActCompanyRecord::getId)
			);
			//说明是新增一条数据
			if (companyRecord == null){
				companyRecord = new ActCompanyRecord();
			}
			companyRecord.setActGradeId(actGrade.getId());
			companyRecord.setCompanyName(actSignVO.getCompanyName()); //公司名称 为空就是没有公司名称
			companyRecord.setCompanyAddress(actSignVO.getCompanyAddress()); //公司地址
			companyRecord.setCompanyContact(actSignVO.getCompanyContact()); //公司联系人
			companyRecord.setContactPhone(actSignVO.getContactPhone()); //联系电话
			companyRecord.setWorkStartDate(actSignVO.getWorkStartDate()); //开始工作日期
			companyRecord.setWorkEndDate(actSignVO.getWorkEndDate()); //结束工作日期
			companyRecord.setTotalDays(actSignVO.getTotalDays()); //总的工作日期数
			companyRecord.setWorkAndPost(actSignVO.getWorkAndPost()); //工作岗位
			//工作内容概述 - 选填
			companyRecord.setJobSummary(actSignVO.getJobSummary());
			companyRecord.setRecordIds(actSignVO.getRecordIds());
			//Id为空则新增 否则更新
			if(null == companyRecord.getId()) {
				return actCompanyRecordService.save(companyRecord);
			}
			return actCompanyRecordService.updateById(companyRecord);
		}
		return Boolean.TRUE;
	}

	/**
	 * Issues a rotating QR key for check-in. The code string (publication ID, user ID and current
	 * epoch seconds) is stored in Redis under a random "actqr:" key that expires after the
	 * configured refresh time. Only the key goes back to the client.
	 */
	@Override
	public String getCode(Long actPublishId,String oldKey){
		String refreshTime = ParamCache.getValue("act_sigin_qr_refresh_time");
		// Without the parameter the TTL is 60 seconds; a non-numeric value throws
		// NumberFormatException.
		Integer expireTime = StringUtil.isBlank(refreshTime) ? 60 : Integer.valueOf(refreshTime);
		String code = StringUtil.format("actqr:{}:{}:{}",actPublishId,SecureUtil.getUserId(), cn.hutool.core.date.DateUtil.currentSeconds());
		log.info("plain code: {}" , code);
		String key = "actqr:" + StringUtil.randomUUID();
		log.info("key: {}" , key);
		// 缓存二维码内容
		BladeRedis bladeRedis = RedisCacheUtils.getBladeRedis();
		bladeRedis.setEx("student:signin::qrcode:" + key, code, Duration.ofSeconds(expireTime));
		// The previous key is cut to 3 seconds rather than deleted, so a code scanned just before
		// the refresh still resolves briefly.
		if (StringUtil.isNotBlank(oldKey)) {
			bladeRedis.expire("student:signin::qrcode:" + oldKey, 3L);
		}
		return key;
	}

	/**
	 * Keys starting with "actqr:" (any case) are dynamic codes looked up in Redis; any other key
	 * is read as a plain publication ID and passed to actSign.
	 */
	@Override
	public R codeSignIn(String qrKey){
		Long userId = SecureUtil.getUserId();
		Assert.notNull(userId, "用户身份获取失败");
		if(StringUtil.startsWithIgnoreCase(qrKey,"actqr:")){
			return dynamicCodeSignin(qrKey);
		}
		ActSignVO actSign = new ActSignVO();
		actSign.setPublishId(Long.parseLong(qrKey));
		return R.status(actSign(actSign));
	}

	@Override
	public R codeSignOff(String qrKey){
		Long userId = SecureUtil.getUserId();
		Assert.notNull(userId, "用户身份获取失败");
		if(StringUtil.startsWithIgnoreCase(qrKey,"actqr:")){
			return dynamicCodeSignOff(qrKey);
		}
		ActSignVO actSign = new ActSignVO();
		// Static sign-off codes may carry extra parts after ":"; only the first part is used, so
		// "123:x" signs off publication 123.
		String[] codeList = qrKey.split(":");
		actSign.setPublishId(Long.parseLong(codeList[0]));
		return R.status(actSignOff(actSign));
	}


	/**
	 * Resolves a dynamic key to its stored code and checks in to the publication it names. A
	 * missing or expired key returns a failure result instead of throwing.
	 */
	private R dynamicCodeSignin(String key){
		BladeRedis bladeRedis = RedisCacheUtils.getBladeRedis();
		key = "student:signin::qrcode:" + key;
		if (!bladeRedis.exists(key)) {
			return R.fail("该动态码已失效，请再次扫码！");
		}
		String code =  bladeRedis.get(key);
		log.info(code);
		// The stored code has the form actqr:publication:user:seconds, so index 1 is the
		// publication ID; for example "actqr:42:7:1700000000" gives 42.
		String[] codeList = code.split(":");
		ActSignVO actSign = new ActSignVO();
		actSign.setPublishId(Long.parseLong(codeList[1]));
		return R.status(actSign(actSign));
	}


	/**
	 * The sign-off counterpart of dynamicCodeSignin: it reads the same code layout and passes the
	 * publication ID to actSignOff.
	 */
	private R dynamicCodeSignOff(String key){
		BladeRedis bladeRedis = RedisCacheUtils.getBladeRedis();
		key = "student:signin::qrcode:" + key;
		if (!bladeRedis.exists(key)) {
			return R.fail("该动态码已失效，请再次扫码！");
		}
		String code =  bladeRedis.get(key);
		log.info(code);
		String[] codeList = code.split(":");
		ActSignVO actSign = new ActSignVO();
		actSign.setPublishId(Long.parseLong(codeList[1]));
		return R.status(actSignOff(actSign));
	}

	/**
	 * Counts signed rows (sign status "1") and not-signed rows. Not-signed rows are those with
	 * pending leave and a null sign status, as actLeaveApply leaves them, or sign status "0"; rows
	 * with entry status "0" or "2" are excluded.
	 */
	@Override
	public ActSignCountVO getSignCountByPublishId(Long publishId) {
		ActSignCountVO actSignCountVO = new ActSignCountVO();
		ActPublish publish = actPublishService.getById(publishId);
		if(Func.isNull(publish)){
			throw new ServiceException("未找到发布记录!");
		}else{
			//已签到人数
			Integer alreadySignNum = (int)this.count(Wrappers.<ActSign>lambdaQuery()
				.eq(ActSign::getPublishId,publishId)
				.eq(ActSign::getSignStatus,"1")
			);
			//未签到人数 : 请假待审批且签到状态为空的 和 未签到的（排除报名待审核和未通过的）
			Integer notSignNum = (int)this.count(Wrappers.<ActSign>lambdaQuery()
				 	.eq(ActSign::getPublishId,publishId)
					.and( w ->
						w.nested(ww->
							ww.eq(ActSign::getLeaveStatus,"0")
								.isNull(ActSign::getSignStatus)
							).or()
							.eq(ActSign::getSignStatus,"0")
					)
				.ne(ActSign::getEntryStatus,"0")
				.ne(ActSign::getEntryStatus,"2")
			);
			actSignCountVO.setAlreadySignNum(alreadySignNum);
			actSignCountVO.setNotSignNum(notSignNum);
		}
		return actSignCountVO;
	}

	@Override
	public List<ActSignVO> studentAct(ActSignVO actSignVO) {
		return baseMapper.selectStuActSignPage(actSignVO);
	}

	/**
	 * Returns the class form code as the data, together with a message that lists what each code
	 * means.
	 */
	@Override
	public R<String> getActTypeByPublishId(Long publishId) {
		//根据活动发布ID获取活动信息
		ActPublishVO publishDetail = actPublishService.getPublishDetailById(publishId);
		//1社团日常活动/重复活动 2正常活动 3社会实践/志愿/学分采集
		String formType = publishDetail.getClassForm();
		if(Func.isBlank(formType)){
			throw new ServiceException("未找到活动类型！");
		} else {
			return R.data(200,String.valueOf(formType),"1:社团日常活动/重复活动;2:正常活动;3:社会实践/志愿活动/学分采集");
		}
	}

	/**
	 * Moves pending enrolments of activities that have already started to not passed in one mapper
	 * update. Returns true whether or not any row changed. A failure is logged and rethrown
	 * wrapped in a checked Exception.
	 */
	@Override
	@Transactional
	public boolean autoUpdateAuditingEntryApplyOfStartedActToNotPass() throws Exception {
		int isUpdate;
		try {
			//数据更新 已开始的活动且是报名审核中的 直接改成审核不通过
			isUpdate = baseMapper.updateAuditingEntryApplyOfStartedActToNotPass();
			if(isUpdate>0){
				return Boolean.TRUE;
			}
		} catch (Exception e) {
			log.error("-----更新审核中的报名申请为未通过失败-----",e);
			throw new Exception(e);
		}
		return Boolean.TRUE;
	}

	/**
	 * The same as the method above, but limited to the publication given in the VO; it also
	 * returns true even when no row was updated.
	 */
	@Override
	@Transactional
	public boolean updateAuditingEntryApplyToNotPassByPublishId(ActSignVO actSignVO) throws Exception {
		int isUpdate;
		try {
			//数据更新 报名审核中的 直接改成审核不通过
			isUpdate = baseMapper.updateAuditingEntryApplyToNotPassByPublishId(actSignVO);
			if(isUpdate>0){
				return Boolean.TRUE;
			}
		} catch (Exception e) {
			log.error("-----更新审核中的报名申请为未通过失败-----",e);
			throw new Exception(e);
		}
		return Boolean.TRUE;
	}

	/**
	 * Pages the students on a publication's sign-up list. A publication ID is required, and the
	 * query key is wrapped for a LIKE match as in selectActSignPage.
	 */
	@Override
	public IPage<Student> getBaseStudentList(IPage<Student> page, ActSignVO actSign) {
		if (null == actSign.getPublishId()) {
			throw new ServiceException("发布ID不能为空！");
		}

		//模糊查询
		if(StrUtil.isNotBlank(actSign.getQueryKey())){
			actSign.setQueryKey("%"+actSign.getQueryKey()+"%");
		}

		//获取活动报名名单
		List<Student> list = baseMapper.getBaseStudentList(page,actSign);

		return page.setRecords(list);
	}

	@Override
	public R<StudentDTO> getStudentById(String userId) {
		return studentClient.getStudentById(userId);
	}


	public static void main(String[] args) {
		Date date1 = new Date();
		Date date2 = DateUtil.plusDays(new Date(),2);
		System.out.println("day(after)比较结果 = " + date1.after(date2));
		System.out.println("day(before)比较结果 = " + date1.before(date2));
		System.out.println("plusDays = " + DateUtil.plusDays(new Date(),2));
		System.out.println("minusDays = " + DateUtil.minusDays(new Date(),2));
		Duration d = DateUtil.between(date1, date2);
		System.out.println("between(Duration) = " + d.toDays());
		System.out.println("DateUtil.format："+DateUtil.format(new Date(),"yyyy-MM-dd"));

		String t = "1";
		if("3".equals(t)){
			System.out.println("时间间隔1："+DateUtil.format(new Date(),"yyyy-MM-dd HHmmss"));
		}

		Integer tt = 1;

		if(ActConstant.ACT_BLACK_LIST_ZERO > tt){
			System.out.println("ttttttttttttt");
		}
	}

}
