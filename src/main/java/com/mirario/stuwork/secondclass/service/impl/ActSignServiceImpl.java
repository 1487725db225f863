/*
 * Manages students' sign-up records for published activities. It covers listing records with a
 * computed display stage, applying, approving entries and leave, QR and location sign-in and
 * sign-off, bulk, helper and Excel enrollment, and uploading post-activity files. Records are read
 * and written through the mapper and MyBatis-Plus wrappers. Publish, grade, student, tribe and
 * integrity data come from the injected services. For apply type "02" publishes with a nonzero
 * limit, remaining places are kept as a string in Redis under "second_class_apply_" plus the
 * publish id. actApply takes a place under a Redisson lock, while deletions and approved leave
 * give places back, and the count is rebuilt from the database whenever the key is missing.
 * Dynamic QR keys written by getCode are resolved by codeSignIn and codeSignOff, which then reach
 * actSign and actSignOff.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.entity.Student;
import com.drarara.basedata.entity.TeacherStudent;
import com.drarara.basedata.feign.IStudentClient;
import com.mirario.stuwork.secondclass.dto.ActPublishDTO;
import com.mirario.stuwork.secondclass.entity.ActBlackList;
import com.mirario.stuwork.secondclass.entity.ActCompanyRecord;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActGradeHour;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.entity.IntegrityManage;
import com.mirario.stuwork.secondclass.entity.TribeMemberManage;
import com.mirario.stuwork.secondclass.excel.template.ActEntryTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActsignExportTemplate;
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
import com.mirario.stuwork.secondclass.vo.ActForEntryVO;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;
import com.mirario.stuwork.secondclass.vo.ActSignCountVO;
import com.mirario.stuwork.secondclass.vo.ActSignVO;
import com.mirario.stuwork.secondclass.vo.HelperVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.redisson.api.RLock;
import org.redisson.api.RedissonClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicEntity;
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
 * 活动报名服务实现类
 */
@Service
public class ActSignServiceImpl extends BasicServiceImpl<ActSignMapper, ActSign> implements IActSignService {

	/**
	 * Written to only by activityHelperAutoEntry(Long, String, Long), when a helper's student
	 * number cannot be resolved.
	 */
	private static final Logger log = LoggerFactory.getLogger(ActSignServiceImpl.class);

	@Autowired
	IActivityService activityService;

	@Lazy
	@Autowired
	IActPublishService actPublishService;

	@Autowired
	IActGradeService actGradeService;

	/**
	 * Remote student lookup. The methods here check isSuccess and non-null data before use, except
	 * getStudentById, which returns the response as it is.
	 */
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
	 * Used only in actApply, to take a per-publish distributed lock around the
	 * read-decrement-write of the Redis place counter.
	 */
	@Autowired
	RedissonClient redisson;


	/**
	 * Prepares the query object in place, lets the mapper fill the page, then derives the
	 * dictionary names and the stage, detail, colour and second detail of every row from one
	 * shared "now".
	 */
	@Override
	public IPage<ActSignVO> selectActSignPage(IPage<ActSignVO> page, ActSignVO actSign) {
		// Wraps the keyword for a LIKE match, e.g. "abc" becomes "%abc%". The caller's object is
		// changed, so passing the same object twice wraps it twice.
		if (StrUtil.isNotBlank(actSign.getQueryKey())) {
			actSign.setQueryKey("%" + actSign.getQueryKey() + "%");
		}
		// Expands the department filter to the department itself plus every child SysCache
		// returns. With no children the list holds only the given id.
		if (Func.notNull(actSign.getDeptId())) {
			List<Long> deptIds = new ArrayList<>();
			List<Dept> deptChild = SysCache.getDeptChild(actSign.getDeptId());
			if (deptChild != null && deptChild.size() > 0) {
				deptIds = deptChild.stream().map(Dept::getId).collect(Collectors.toList());
			}
			deptIds.add(actSign.getDeptId());
			actSign.setDeptIds(deptIds);
		}
		//查询活动类型 02：正常活动
		if (Func.notNull(actSign.getPublishId())) {
			ActPublish actPublish = actPublishService.getById(actSign.getPublishId());
			if (Func.isNull(actPublish)) {
				throw new ServiceException("未找到发布记录！");
			}
			actSign.setApplyType(actPublish.getApplyType());
		}

		List<ActSignVO> actSignVOS = baseMapper.selectActSignPage(page, actSign);
		if (CollectionUtil.isNotEmpty(actSignVOS)) {
			Date now = DateUtil.now();
			actSignVOS.forEach(as -> {

				if (StrUtil.isNotBlank(as.getSignStatus())) {
					as.setSignStatusName(DictCache.getValue("second_class_act_sign_status", as.getSignStatus()));
				}

				if (StrUtil.isNotBlank(as.getEntryStatus())) {
					as.setEntryStatusName(DictCache.getValue("second_class_act_entry_status", as.getEntryStatus()));
				}

				if (StrUtil.isNotBlank(as.getLeaveStatus())) {
					as.setLeaveStatusName(DictCache.getValue("second_class_act_leave_status", as.getLeaveStatus()));
				}

				if (StrUtil.isNotBlank(as.getActivityLevel())) {
					as.setActivityLevelName(DictBizCache.getValue("act_ACTIVITY_LEVEL",as.getActivityLevel()));
				}
				if (StrUtil.isNotBlank(as.getSignOffStatus())) {
					as.setSignOffStatusName(DictBizCache.getValue("second_class_act_sign_off_status", as.getSignOffStatus()));
				}

				//查询未参加的活动数量
				Integer notAttendNum = getNotAttendNum(as.getStudentId());
				// getNotAttendNum runs one mapper query for each row on the page.
				as.setNotAttendNum(notAttendNum);

				//设置阶段
				//1.判断活动是否停办
				if ("2".equals(as.getActivityPublishStatus())) {
					// Publish status "2" overrides every other stage. The colour is red while the
					// activity has not started yet and black afterwards.
					as.setStage("活动因特殊原因中止举办");
					if (now.before(as.getActivityStartTime())) {
						as.setStageColor("red");
					} else {
						as.setStageColor("black");
					}
				}
				//2.判断报名阶段
				else if (now.before(as.getActivityStartTime()) && ((Func.notNull(as.getSignStartTime()) && now.before(as.getSignStartTime()))
					|| Func.isNull(as.getSignStartTime()))) {
					// Sign-up stage: the activity has not started and sign-in has not opened, or
					// has no start time. For an approved entry ("1") the second detail reports
					// leave: "3" shows leave is still allowed, "1" shows the leave status name,
					// and other values are prefixed as a leave result. Pending "0" is black and
					// every other entry status is red.
					as.setStage("报名阶段：");
					as.setStageDetail(as.getEntryStatusName());
					//报名通过的会有是否请假状态
					if ("1".equals(as.getEntryStatus())) {
						as.setStageColor("green");
						if ("1".equals(as.getAllowLeave())) {
							if (("3").equals(as.getLeaveStatus())) {
								as.setStageDetail2("（允许请假）");
							} else if ("1".equals(as.getLeaveStatus())) {
								as.setStageDetail2("（" + as.getLeaveStatusName() + "）");
							} else {
								as.setStageDetail2("(请假" + as.getLeaveStatusName() + ")");
							}
						} else {
							as.setStageDetail2("（不允许请假）");
						}
						as.setStageColor2("black");
					} else if ("0".equals(as.getEntryStatus())) {
						as.setStageColor("black");
					} else {
						as.setStageColor("red");
					}
				} else {
					//报名已经过去的情况
					if ("1".equals(as.getEntryStatus()) &&
						!"1".equals(as.getLeaveStatus())) {
						// After the sign-up stage, an approved entry whose leave is not approved
						// moves through sign-in and then grading. With no grade, it shows "未记录"
						// once both the activity and any sign-in window have ended; otherwise it
						// shows the sign-in status, plus the sign-off status when sign-off is
						// enabled.
						if (StrUtil.isBlank(as.getGradeResult())) {
							if (now.after(as.getActivityEndTime()) && ((Func.notNull(as.getSignEndTime()) && now.after(as.getSignEndTime()))
								|| Func.isNull(as.getSignEndTime()))) {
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
							// A recorded grade always shows the grade stage in green. The
							// evaluation and reflection hints in the second detail appear only
							// after the activity end time.
							as.setStage("成绩阶段：");
							as.setStageDetail("已记录");
							as.setStageColor("green");

							//活动结束之后，才开始算评价阶段
							if (now.after(as.getActivityEndTime())) {
								String stageDetail2 = "";
								// Zero evaluations means the student can still evaluate; any other
								// count means already evaluated.
								if (as.getActEvaluationsNumber() == 0) {//未评价
									stageDetail2 += "（可评价）";
								} else {
									stageDetail2 += "（已评价）";
								}
								//开启感想，感想阶段的状态
								if ("1".equals(as.getIsImpression())) {
									//如果未上传
									if (StrUtil.isBlank(as.getFileId())) {
										//计算提交感想时间
										Long impressionTime = as.getActivityEndTime().getTime() + Integer.parseInt(as.getImpressionTime()) * 24L * 3600 * 1000;
										// The reflection deadline is the activity end plus
										// impressionTime days in milliseconds, e.g. "3" gives end
										// + 3×24×3600×1000 = end + 259,200,000 ms. The upload hint
										// appears only up to that instant and nothing is appended
										// after it. A blank or non-numeric impressionTime makes
										// parseInt throw NumberFormatException.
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
					} else {
						// The sign-up window has passed and either the entry was not approved or
						// leave was approved. Approved entries show their leave status; all others
						// show "未通过" in red.
						as.setStage("报名阶段：");
						as.setStageDetail(as.getEntryStatusName());
						if ("1".equals(as.getEntryStatus())) {
							as.setStageColor("green");
							as.setStageDetail2("（" + as.getLeaveStatusName() + "）");
							as.setStageColor2("black");
						} else {
							as.setStageDetail("未通过");
							as.setStageColor("red");
						}
					}
				}
			});
		}
		// Replaces the page's records with the decorated rows; the paging totals were already set
		// by the mapper call.
		return page.setRecords(actSignVOS);
	}

	/**
	 * Deletes each id on its own, counting successes and failures. For limited "02" publishes it
	 * then returns the freed places to Redis. Expects a non-empty list, because the publish is
	 * taken from the first id and assumed shared by all of them.
	 */
	@Override
	public R deleteByIds(List<Long> ids) {
		int cntSuccess = 0;
		int cntFail = 0;

		//批量删除，所有id的记录都只跟一条publishId相关联
		ActPublish actPublish = baseMapper.getPublishByActSignId(ids.get(0));

		for (Long id : ids) {
			//删除
			boolean res = deleteById(id);
			if (res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}

		// Runs after the deletes. A missing key is rebuilt from the database, which already
		// excludes the deleted rows, e.g. limit 30 with 25 active entries gives 5. An existing key
		// is raised by the success count, e.g. stored 2 with 3 deleted gives 5.
		if ("02".equals(actPublish.getApplyType()) &&
			cntSuccess > 0) {
			//更新剩余报名数redis
			Integer applyLimit = actPublish.getApplyLimit();
			//如果是不限额则不更新
			if (applyLimit.equals(0)) {
			} else {
				BladeRedis bladeRedis = RedisCacheUtils.getBladeRedis();
				String key = "second_class_apply_" + actPublish.getId();

				int remainingCount = 0;
				if (!bladeRedis.exists(key)) {
					Long alreadyEntry = count(Wrappers.<ActSign>lambdaQuery()
						.eq(ActSign::getPublishId, actPublish.getId())
						.eq(ActSign::getEntryStatus, "1")
						.ne(ActSign::getLeaveStatus, "1"));
					remainingCount = applyLimit - Integer.valueOf(alreadyEntry.toString());
				} else {
					remainingCount = Integer.parseInt(bladeRedis.get(key)) + cntSuccess;
				}
				bladeRedis.set(key, String.valueOf(remainingCount));
			}

		}
		// The message always carries both counts and the same fixed reason text, whether or not
		// anything failed.
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "活动报名签到表已被使用，不可删除"));
	}

	/**
	 * The student id always comes from the logged-in user, replacing any id in the request. The
	 * method checks for a duplicate, loads the publish, runs isAllowEntrySign, sets the statuses
	 * by apply type and saves.
	 */
	@Override
	public boolean actApply(ActSignVO actSign) {
		actSign.setStudentId(SecureUtil.getUserId());
		if (Func.isNull(actSign.getStudentId())) {
			throw new ServiceException("studentId不能为空");
		}
		if (Func.isNull(actSign.getPublishId())) {
			throw new ServiceException("publishId不能为空");
		}
		//判断是否已报名
		Long isAlreadyEntry = count(Wrappers.<ActSign>lambdaQuery()
			.eq(ActSign::getPublishId, actSign.getPublishId())
			.eq(ActSign::getStudentId, actSign.getStudentId()));
		// Any existing record for this publish and student blocks a new application, whatever its
		// entry or leave status.
		if (isAlreadyEntry > 0) {
			throw new ServiceException("该活动您已报名！");
		}
		// A null publish skips everything below and ends in the "活动不存在" exception at the bottom of
		// the method.
		ActForEntryVO actPublish = actPublishService.getEntryActInfo(actSign.getPublishId());
		if (Func.notNull(actPublish)) {
			// isAllowEntrySign returns true or throws, so reaching the branch body means every
			// check passed.
			boolean isAllowEntrySign = isAllowEntrySign(actPublish, SecureUtil.getUser());
			if (isAllowEntrySign) {
				ActSign as = BeanUtil.copy(actSign, ActSign.class);
				// "01" entries wait for approval (entry "0"). Leave is set to "4" only when leave
				// is not allowed; otherwise the leave status stays as copied from the request.
				if ("01".equals(actPublish.getApplyType())) {
					//活动类型 01 常态申报
					as.setEntryStatus("0");
					if ("0".equals(actPublish.getAllowLeave())) {
						as.setLeaveStatus("4");
					}
				} else if ("02".equals(actPublish.getApplyType())) {
					// A limit of 0 means unlimited, so the Redis counter is neither read nor
					// changed.
					Integer applyLimit = actPublish.getApplyLimit();
					//如果是不限额则不检查名额
					if (applyLimit.equals(0)) {
					} else {
						// The message stays "error" unless a place is actually taken. An exception
						// inside the locked block is printed and leaves "error", so the applicant
						// gets the over-limit message.
						String message = "error";
						String lock_key = "second_class_apply_lock_" + actPublish.getPublishId();
						String key = "second_class_apply_" + actPublish.getPublishId();
						// One lock per publish, so concurrent applicants on any instance read and
						// decrement the counter one at a time.
						RLock lock = redisson.getLock(lock_key);
						try {
							lock.lock();
							BladeRedis bladeRedis = RedisCacheUtils.getBladeRedis();
							int remainingCount = 0;
							// On first use the counter is seeded from approved entries without
							// approved leave, e.g. limit 50 with 48 such entries stores 2.
							if (!bladeRedis.exists(key)) {
								Long alreadyEntry = count(Wrappers.<ActSign>lambdaQuery()
									.eq(ActSign::getPublishId, actSign.getPublishId())
									.eq(ActSign::getEntryStatus, "1")
									.ne(ActSign::getLeaveStatus, "1"));
								remainingCount = applyLimit - Integer.valueOf(alreadyEntry.toString());
								bladeRedis.set(key, String.valueOf(remainingCount));
							} else {
								remainingCount = Integer.parseInt(bladeRedis.get(key));
							}
							// Taking a place writes the decremented value, e.g. 2 becomes 1. At 0
							// nothing is written and the application fails after the lock is
							// released.
							if (remainingCount > 0) {
								remainingCount--;
								bladeRedis.set(key, String.valueOf(remainingCount));
								message = "success";
							}
						} catch (Throwable e) {
							e.printStackTrace();
						} finally {
							// Released in finally, so the lock is freed even if reading Redis or
							// counting entries fails.
							lock.unlock();
						}
						if (message.equals("error")) {
							throw new ServiceException("该活动申请人数已超过限额" + applyLimit + "人！");
						}
					}
					//活动类型 02 正常活动
					as.setEntryStatus("1");
					// "02" entries are approved at once and start as not signed in. Sign-off
					// starts at "0" only when the publish enables it, and leave becomes "4" when
					// not allowed or "3" when allowed.
					as.setSignStatus("0");
					if ("1".equals(actPublish.getIsSignOff())) {
						as.setSignOffStatus("0");
					}
					if ("0".equals(actPublish.getAllowLeave())) { //不允许请假leave_status 4 不请假
						as.setLeaveStatus("4");
					} else {//允许请假leave_status 3 可请假
						as.setLeaveStatus("3");
					}
				} else if ("03".equals(actPublish.getApplyType())) {
					// Apply type "03" stops here and nothing is saved. Any other unlisted apply
					// type saves only the fields copied from the request.
					throw new ServiceException("该活动暂不可申请报名！");
				}
				this.save(as);
			}
			return Boolean.TRUE;
		}
		throw new ServiceException("活动不存在");
	}

	//判断该活动是否允许报名
	private boolean isAllowEntrySign(ActForEntryVO activity, BladeUser user) {
		// Checks run in this order, each throwing ServiceException with a user-facing message:
		// application window, blacklist, being a student, range limits, then overlap with the
		// student's other activities.
		Date now = DateUtil.now();
		Date actApplyStartTime = activity.getActivityApplyStartTime();
		// The application period ends when the activity starts.
		Date actApplyEndTime = activity.getActivityStartTime();
		// The window is checked only when an application start time exists, and both ends are
		// inclusive. A start time with no activity start time would fail on the null end.
		if (Func.isNotEmpty(actApplyStartTime)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			if ((actApplyStartTime.before(now) || actApplyStartTime.equals(now)) && (actApplyEndTime.after(now) || actApplyEndTime.equals(now))) {
				// 在提交申请时间内
			} else {
				throw new ServiceException("不在报名时间内，报名时间：" + sdf.format(actApplyStartTime) + "~" + sdf.format(actApplyEndTime));
			}
		}
		//需要排除黑名单的
		if (isBlackListUser(user.getUserId())) {
			throw new ServiceException("您已是黑名单用户，没有报名权限！");
		}
		//活动申报，限制身份
		//1.是不是学生
		TeacherStudent teacherStudent = baseMapper.getTeacherStudentById(String.valueOf(user.getUserId()));
		if (Func.isNull(teacherStudent) || "2".equals(teacherStudent.getType())) {
			throw new ServiceException("当前用户不是学生！");
		}
		//2.判断报名范围限制
		if (("1").equals(activity.getIsLimitSpecificCampus()) || ("1").equals(activity.getIsLimitSpecificCollege()) ||
			("1").equals(activity.getIsLimitActStartUserClass()) || ("1").equals(activity.getIsLimitTribeInner())
			|| ("1").equals(activity.getIsLimitSpecificGrade()) || ("1").equals(activity.getIsLimitIntegrityPoint())) {
			//参数准备
			//不为空表示进行限制，为空表示不进行限制
			String campusIds = activity.getLimitCampus();
			String deptIds = activity.getLimitCollege();
			String isLimitStartUserClass = activity.getIsLimitActStartUserClass();
			// The class limit uses the class of the student who started the activity, fetched by
			// their number. A class id of 0 is passed when that limit is off.
			Long startUserClassId = 0l;
			if("1".equals(isLimitStartUserClass)){
				R<StudentDTO> studentR = studentClient.getStudentByNo(activity.getStartUserNo());
				if(!studentR.isSuccess() || Func.isNull(studentR.getData())){
					throw new ServiceException("获取学生信息失败！");
				}
				startUserClassId = studentR.getData().getClassId();
			}
			String tribeIds = activity.getLimitTribe();
			String grades = activity.getLimitGrade();

			ActSignVO actSign = new ActSignVO();
			actSign.setCampusIds(campusIds);
			actSign.setDeptsIds(deptIds);
			actSign.setStudentId(user.getUserId());
			actSign.setGrades(grades);
			actSign.setClassId(startUserClassId);

			// The mapper decides the campus, college, grade and class conditions in one query. The
			// integrity-point limit is checked only when that query passed.
			Boolean isMeetConditions = baseMapper.isMeetEnterConditionsByStudentId(actSign);
			//判断学生是否满足诚信分
			if(isMeetConditions){
				if ("1".equals(activity.getIsLimitIntegrityPoint())) {
					IntegrityManage integrityManage = integrityManageService.getOne(Wrappers.<IntegrityManage>lambdaQuery().eq(IntegrityManage::getStudentId,
						user.getUserId()));
					if (integrityManage == null) {
						throw new ServiceException("未查询到您的诚信分，请联系管理员");
					}
					// The limit is trimmed before parsing, e.g. " 80 " becomes 80, and a student
					// with 85 points passes. A non-numeric limit throws NumberFormatException.
					Integer limitIntegrityPoint = Integer.valueOf(activity.getLimitIntegrityPoint().trim());
					isMeetConditions = integrityManage.getIntegrityPoints() >= limitIntegrityPoint;
				}
			}
			if(!isMeetConditions){
				throw new ServiceException("您不在报名范围内，没有报名权限（不在指定的校区、年级、学院、班级或诚信分不满足条件）");
			}
			//判断学生是否在满足的部落内
			if(Func.isNotBlank(tribeIds)){
				// Membership is matched by the student's account against any of the listed tribe
				// ids. This runs only inside the range block and whenever the tribe list is
				// non-blank.
				Long tribeNum = tribeMemberManageService.count(Wrappers.<TribeMemberManage>lambdaQuery().in(TribeMemberManage::getTribeManageId,
					Func.toLongList(tribeIds)).eq(TribeMemberManage::getStudentNo, user.getAccount()));
				if(Func.isNull(tribeNum) || tribeNum == 0){
					throw new ServiceException("您不在报名范围内，没有报名权限（不在指定的部落内）");
				}
			}
		}
		//3.判断学生活动时间是否冲突
		boolean isConflict = isExistActivityDateConflict(user.getUserId(), activity);
		// The overlap check runs for every applicant, whether or not any range limit is set.
		if (isConflict) {
			throw new ServiceException("当前时间段已报名活动，不可重复报名");
		}
		return Boolean.TRUE;
	}

	/**
	 * A user counts as blacklisted while at least one of their blacklist rows has isRelieved "0".
	 */
	@Override
	public boolean isBlackListUser(Long userId) {
		Long count = actBlackListService.count(Wrappers.<ActBlackList>lambdaQuery()
			.eq(ActBlackList::getStudentId, userId)
			.eq(ActBlackList::getIsRelieved, "0"));
		if (count > 0) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}

	/**
	 * Approves the records whose ids appear in the comma-separated ids string. The first record's
	 * publish decides sign-off for all of them. Ids with no record are skipped, and an empty
	 * result returns true without writing anything.
	 */
	@Override
	public boolean actApplyApprovePass(ActSignVO actSign) {
		BladeUser user = SecureUtil.getUser();
		if (StrUtil.isBlank(actSign.getIds())) {
			throw new ServiceException("ids不能为空！");
		}
		List<ActSign> oldList = this.list(Wrappers.<ActSign>lambdaQuery()
			.in(ActSign::getId, Func.toLongList(actSign.getIds())));
		if (CollectionUtil.isNotEmpty(oldList)) {
			ActPublish publish = actPublishService.getById(oldList.get(0).getPublishId());
			if (Func.isNull(publish)) {
				throw new ServiceException("未查询到发布信息！");
			}
			Date now = DateUtil.now();
			oldList.forEach(as -> {
				as.setEntryStatus("1");
				as.setSignStatus("0");
				//开启了签退
				if ("1".equals(publish.getIsSignOff())) {
					as.setSignOffStatus("0");
				}
				//允许请假的设为可请假
				if (!"4".equals(as.getLeaveStatus())) {
					as.setLeaveStatus("3");
				}
				as.setUpdateTime(now);
				as.setUpdateUser(user.getUserId());
			});
			this.updateBatchById(oldList);
		}
		return Boolean.TRUE;
	}

	/**
	 * Marks every listed record as entry "2" and leaves all other status fields untouched. It
	 * returns true even when no record matched.
	 */
	@Override
	public boolean actApplyApproveNotPass(ActSignVO actSign) {
		BladeUser user = SecureUtil.getUser();
		if (StrUtil.isBlank(actSign.getIds())) {
			throw new ServiceException("ids不能为空！");
		}
		List<ActSign> oldList = this.list(Wrappers.<ActSign>lambdaQuery()
			.in(ActSign::getId, Func.toLongList(actSign.getIds())));
		if (CollectionUtil.isNotEmpty(oldList)) {
			Date now = DateUtil.now();
			oldList.forEach(as -> {
				as.setEntryStatus("2");
				as.setUpdateTime(now);
				as.setUpdateUser(user.getUserId());
			});
			this.updateBatchById(oldList);
		}
		return Boolean.TRUE;
	}

	/**
	 * Finds the current user's record for the publish, reading only the columns the checks need.
	 */
	@Override
	public boolean actLeaveApply(ActSignVO actSign) {
		BladeUser user = SecureUtil.getUser();

		//请假理由不能为空
		if (StrUtil.isBlank(actSign.getLeaveReason())) {
			throw new ServiceException("请假理由不能为空！");
		}

		ActSign old = this.getOne(Wrappers.<ActSign>lambdaQuery().eq(ActSign::getPublishId, actSign.getPublishId())
			.eq(ActSign::getStudentId, user.getUserId())
			.select(ActSign::getPublishId, ActSign::getId, ActSign::getLeaveStatus, ActSign::getEntryStatus));

		if (Func.isNull(old)) {
			throw new ServiceException("未找到报名记录！");
		}

		if (!("1").equals(old.getEntryStatus())) {
			throw new ServiceException("未成功报名，不允许请假！");
		}

		if (("4").equals(old.getLeaveStatus())) {
			throw new ServiceException("该活动不允许请假！");
		}
		//读取系统参数是否需要审批
		String isApprove = SysCache.getParamByKey("second_class_act_leave_is_approve");
		String leaveStatus = "1";
		if ("1".equals(isApprove)) {
			leaveStatus = "0";
		}
		// Sign status is cleared to null. With leave pending, getSignCountByPublishId still counts
		// the record as not signed through its leave "0" and null-sign branch.
		boolean res = this.update(Wrappers.<ActSign>lambdaUpdate()
			.eq(BasicEntity::getId, old.getId())
			.set(ActSign::getLeaveStatus, leaveStatus)
			.set(ActSign::getSignStatus, null)
			.set(ActSign::getLeaveReason, actSign.getLeaveReason())
			.set(BasicEntity::getUpdateTime, DateUtil.now())
			.set(BasicEntity::getUpdateUser, user.getUserId()));
		// A place is returned only for an immediate approval that was not already approved, so
		// applying twice does not give back two places.
		if (res && "1".equals(leaveStatus) && !"1".equals(old.getLeaveStatus())) {
			returnApplySlot(baseMapper.getPublishByActSignId(old.getId()));
		}
		return res;
	}

	/**
	 * The update only moves leave from "0" to "1", so a place is returned at most once per record.
	 * It returns true even when nothing changed.
	 */
	@Override
	public boolean actLeavePass(ActSignVO actSign) {
		BladeUser user = SecureUtil.getUser();
		ActPublish actPublish = baseMapper.getPublishByActSignId(actSign.getId());
		boolean updated = update(Wrappers.<ActSign>lambdaUpdate()
			.eq(BasicEntity::getId, actSign.getId())
			.eq(ActSign::getLeaveStatus, "0")
			.set(ActSign::getLeaveStatus, "1")
			.set(BasicEntity::getUpdateTime, DateUtil.now())
			.set(BasicEntity::getUpdateUser, user.getUserId()));

		if (updated) {
			returnApplySlot(actPublish);
		}
		return Boolean.TRUE;
	}

	//请假通过后归还剩余报名数redis
	private void returnApplySlot(ActPublish actPublish) {
		// Only limited "02" publishes keep a counter, and a null publish fails here. A missing key
		// is rebuilt from the database, which already reflects the leave; an existing key is
		// raised by one, e.g. 0 becomes 1.
		if ("02".equals(actPublish.getApplyType())) {
			//更新剩余报名数redis
			Integer applyLimit = actPublish.getApplyLimit();
			//如果是不限额则不更新
			if (applyLimit.equals(0)) {
			} else {
				BladeRedis bladeRedis = RedisCacheUtils.getBladeRedis();
				String key = "second_class_apply_" + actPublish.getId();

				int remainingCount = 0;
				if (!bladeRedis.exists(key)) {
					Long alreadyEntry = count(Wrappers.<ActSign>lambdaQuery()
						.eq(ActSign::getPublishId, actPublish.getId())
						.eq(ActSign::getEntryStatus, "1")
						.ne(ActSign::getLeaveStatus, "1"));
					remainingCount = applyLimit - Integer.valueOf(alreadyEntry.toString());
				} else {
					remainingCount = Integer.parseInt(bladeRedis.get(key)) + 1;
				}
				bladeRedis.set(key, String.valueOf(remainingCount));
			}

		}
	}

	/**
	 * Only pending leave ("0") is rejected. The sign status is reset to "0" because applying for
	 * leave cleared it, and sign-off is reset when enabled. Any other leave status returns true
	 * unchanged.
	 */
	@Override
	public boolean actLeaveNotPass(ActSignVO actSign) {
		BladeUser user = SecureUtil.getUser();
		ActSign old = this.getById(actSign.getId());
		ActPublish publish = Func.isNull(old) ? null : actPublishService.getById(old.getPublishId());
		if (Func.isNull(old) || Func.isNull(publish)) {
			throw new ServiceException("未找到发布信息或是报名记录");
		}
		if (("0").equals(old.getLeaveStatus())) {
			old.setLeaveStatus("2");//请假不通过
			old.setSignStatus("0");//签到状态改成未签到
			//开启了签退
			if ("1".equals(publish.getIsSignOff())) {
				old.setSignOffStatus("0");
			}
			old.setUpdateTime(DateUtil.now());
			old.setUpdateUser(user.getUserId());
			return this.updateById(old);
		} else {
			return Boolean.TRUE;
		}
	}

	/**
	 * Finds the current user's record for the publish. With no record it returns true without
	 * signing anything.
	 */
	@Override
	@Transactional
	public boolean actSign(ActSignVO actSignVO) {
		ActSign actSign = this.getOne(Wrappers.<ActSign>lambdaQuery()
			.eq(ActSign::getPublishId, actSignVO.getPublishId())
			.eq(ActSign::getStudentId, SecureUtil.getUserId()));
		if (Func.isNull(actSign)) {
			return Boolean.TRUE;
		}
		ActPublishVO actPublish = actPublishService.getSignActInfo(actSignVO.getPublishId());
		if (Func.isNull(actPublish)) {
			throw new ServiceException("未找到发布记录！");
		}
		// Both sign-in times must exist. The window is inclusive, because only a start after now
		// or an end before now is rejected.
		if (Func.isNull(actPublish.getSignStartTime()) || Func.isNull(actPublish.getSignEndTime())) {
			throw new ServiceException("签到时间为空，请联系活动管理员！");
		}
		Date now = DateUtil.now();
		if (actPublish.getSignStartTime().after(now) || actPublish.getSignEndTime().before(now)) {
			throw new ServiceException("不在签到时间范围内！");
		}
		// Only approved entries may sign in, and a second sign-in is refused.
		if (!("1").equals(actSign.getEntryStatus())) {
			throw new ServiceException("未成功报名，不允许签到！");
		}
		if (("1").equals(actSign.getSignStatus())) {
			throw new ServiceException("您已签到！");
		}
		// Without a QR source, the signer is recorded as the source of their own sign-in.
		if (Func.isNull(actSignVO.getSignInQrCodeSource())) {
			actSignVO.setSignInQrCodeSource(SecureUtil.getUserId());
		}
		// Updates by id within the transaction, writing the sign time, coordinates, address and QR
		// source together.
		return this.update(Wrappers.<ActSign>lambdaUpdate()
			.eq(BasicEntity::getId, actSign.getId())
			.set(ActSign::getSignStatus, "1")
			.set(ActSign::getSigninLatitude, actSignVO.getSigninLatitude())
			.set(ActSign::getSigninLongitude, actSignVO.getSigninLongitude())
			.set(ActSign::getSignTime, now)
			.set(ActSign::getSignAddress, actSignVO.getSignAddress())
			.set(BasicEntity::getUpdateTime, now)
			.set(BasicEntity::getUpdateUser, SecureUtil.getUserId())
			.set(ActSign::getSignInQrCodeSource, actSignVO.getSignInQrCodeSource()));
	}

	/**
	 * Mirrors actSign for the sign-off window, with the same inclusive bounds and the same silent
	 * true when the user has no record.
	 */
	@Override
	@Transactional
	public boolean actSignOff(ActSignVO actSignVO) {
		ActSign actSign = this.getOne(Wrappers.<ActSign>lambdaQuery()
			.eq(ActSign::getPublishId, actSignVO.getPublishId())
			.eq(ActSign::getStudentId, SecureUtil.getUserId()));
		if (Func.isNull(actSign)) {
			return Boolean.TRUE;
		}
		ActPublishVO actPublish = actPublishService.getSignActInfo(actSignVO.getPublishId());
		if (Func.isNull(actPublish)) {
			throw new ServiceException("未找到发布记录！");
		}
		if (Func.isNull(actPublish.getSignOffStartTime()) || Func.isNull(actPublish.getSignOffEndTime())) {
			throw new ServiceException("签退时间为空，请联系活动管理员！");
		}
		Date now = DateUtil.now();
		if (actPublish.getSignOffStartTime().after(now) || actPublish.getSignOffEndTime().before(now)) {
			throw new ServiceException("不在签退时间范围内！");
		}
		// A sign status of exactly "0" blocks sign-off, and an earlier sign-off is refused.
		if (("0").equals(actSign.getSignStatus())) {
			throw new ServiceException("未签到，不允许签退！");
		}
		if ("1".equals(actSign.getSignOffStatus())) {
			throw new ServiceException("您已签退！");
		}

		if (Func.isNull(actSignVO.getSignOffQrCodeSource())) {
			actSignVO.setSignOffQrCodeSource(SecureUtil.getUserId());
		}

		// The sign-off coordinates and address are read from the VO's sign-in fields, so callers
		// put sign-off location data in those fields.
		return this.update(Wrappers.<ActSign>lambdaUpdate()
			.eq(BasicEntity::getId, actSign.getId())
			.set(ActSign::getSignOffStatus, "1")
			.set(ActSign::getSignOffLatitude, actSignVO.getSigninLatitude())
			.set(ActSign::getSignOffLongitude, actSignVO.getSigninLongitude())
			.set(ActSign::getSignOffTime, now)
			.set(ActSign::getSignOffAddress, actSignVO.getSignAddress())
			.set(BasicEntity::getUpdateTime, now)
			.set(BasicEntity::getUpdateUser, SecureUtil.getUserId())
			.set(ActSign::getSignOffQrCodeSource, actSignVO.getSignOffQrCodeSource()));
	}

	/**
	 * 已弃用
	 */
	@Override
	@Deprecated
	@Transactional
	public boolean actSignConfirm(ActSignVO actSign) {
		// Returns true without reading the argument.
		return Boolean.TRUE;
	}

	/**
	 * Throws on the first missing id, checking the student before the publish, and returns true
	 * when both are present.
	 */
	@Override
	public boolean checkRequired(ActSignVO actSign) {
		if (Func.isNull(actSign.getStudentId())) {
			throw new ServiceException("studentId不能为空");
		}
		if (Func.isNull(actSign.getPublishId())) {
			throw new ServiceException("publishId不能为空");
		}
		return Boolean.TRUE;
	}

	/**
	 * Entered means approved without approved leave; waiting means entry "0". The limit is passed
	 * through unchanged, and elsewhere 0 means unlimited.
	 */
	@Override
	public ActSignCountVO getCountByPublishId(Long publishId) {
		ActSignCountVO actSignCountVO = new ActSignCountVO();
		ActPublish publish = actPublishService.getById(publishId);
		if (Func.isNull(publish)) {
			throw new ServiceException("未找到发布记录!");
		}
		Long alreadyEntryNum = this.count(Wrappers.<ActSign>lambdaQuery()
			.eq(ActSign::getPublishId, publishId)
			.eq(ActSign::getEntryStatus, "1")
			.ne(ActSign::getLeaveStatus, "1"));
		Integer applyLimitNum = publish.getApplyLimit();
		Long waitApproveNum = this.count(Wrappers.<ActSign>lambdaQuery()
			.eq(ActSign::getPublishId, publishId)
			.eq(ActSign::getEntryStatus, "0"));
		actSignCountVO.setAlreadyEntryNum(alreadyEntryNum);
		actSignCountVO.setApplyLimitNum(applyLimitNum);
		actSignCountVO.setWaitApproveNum(waitApproveNum);
		return actSignCountVO;
	}

	/**
	 * Reuses selectActSignPage with the student id forced to the current user, then adds to each
	 * row a helper flag, the latest grade's file and that grade's latest hours.
	 */
	@Override
	public IPage<ActSignVO> myAct(IPage<ActSignVO> page, ActSignVO actSignVO) {
		BladeUser user = SecureUtil.getUser();
		Long userId = user.getUserId();
		String userNo = user.getAccount();
		actSignVO.setStudentId(userId);
		IPage<ActSignVO> actSignVOIPage = this.selectActSignPage(page, actSignVO);
		if (CollectionUtil.isNotEmpty(actSignVOIPage.getRecords())) {
			actSignVOIPage.getRecords().forEach(as -> {
				boolean isActivityHelper = Boolean.FALSE;
				if (StrUtil.isNotBlank(as.getActivityHelper())) {
					// activityHelper holds comma-separated student numbers, and the user is a
					// helper only on an exact match with their account.
					List<String> activityHelperList = Func.toStrList(as.getActivityHelper());
					if (activityHelperList.contains(userNo)) {
						isActivityHelper = Boolean.TRUE;
					}
				}
				as.setIsActivityHelper(isActivityHelper);
				//查询成绩
				List<ActGrade> gradeList = actGradeService.list(Wrappers.<ActGrade>lambdaQuery()
					.eq(ActGrade::getPublishId, as.getPublishId()).eq(ActGrade::getStudentId, userId)
					.eq(ActGrade::getIsDeleted, 0)
					.orderByDesc(ActGrade::getCreateTime));

				// The newest grade by create time supplies the file. The newest hour row of that
				// grade supplies the class hours.
				if (CollectionUtil.isNotEmpty(gradeList)) {
					ActGrade actGrade = gradeList.get(0);
					if (Func.isNotEmpty(actGrade)) {
						as.setFileId(actGrade.getFileId());

						//查询课时
						List<ActGradeHour> hourList = actGradeHourService.list(Wrappers.<ActGradeHour>lambdaQuery()
							.eq(ActGradeHour::getActGradeId, actGrade.getId())
							.eq(ActGradeHour::getIsDeleted, 0)
							.orderByDesc(ActGradeHour::getCreateTime));
						if (CollectionUtil.isNotEmpty(hourList)) {
							ActGradeHour gradeHour = hourList.get(0);
							if (Func.notNull(gradeHour)) {
								as.setClassHours(gradeHour.getGradeHour());
							}
						}

					}
				}
			});
		}
		return actSignVOIPage;
	}

	/**
	 * Returns the ordered stage cards for one activity, each a map with stage, stageDetail,
	 * stageData and stageButton; the reflection card also has stageData2. The order is sign-up,
	 * leave, sign-in, sign-off when enabled, reflection when it applies, grade, then evaluation
	 * once graded and ended. A stopped publish gives one card only.
	 */
	@Override
	public List<Map<String, String>> selectMyActStage(ActSignVO actSignVO) {
		List<Map<String, String>> stageList = new ArrayList<>();
		BladeUser user = SecureUtil.getUser();
		actSignVO.setStudentId(user.getUserId());
		// The mapper returns the current student's detail for the publish, and a missing detail
		// throws.
		ActSignVO actSign = baseMapper.selectMyActDetail(actSignVO);
		if (Func.isNull(actSign)) {
			throw new ServiceException("查询阶段信息失败！");
		}

		Date now = DateUtil.now();

		//1.判断活动是否停办
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if ("2".equals(actSign.getActivityPublishStatus())) {
			Map<String, String> map = new HashMap<>();
			map.put("stage", "活动因特殊原因中止举办");
			map.put("stageDetail", "");
			map.put("stageData", "");
			map.put("stageButton", "");
			stageList.add(map);
		} else {
			//报名阶段
			Map<String, String> entryMap = new HashMap<>();
			entryMap.put("stage", "报名阶段");
			entryMap.put("stageDetail", DictCache.getValue("second_class_act_entry_status", actSign.getEntryStatus()));

			//报名未通过，但是活动已经开始了
			if (now.getTime() > actSign.getActivityStartTime().getTime() && !"1".equals(actSign.getEntryStatus())) {
				// After the activity starts, any entry that is not approved shows "未通过" instead of
				// its dictionary name, e.g. pending "0".
				entryMap.put("stageDetail", "未通过");
			}

			entryMap.put("stageData", "");
			entryMap.put("stageButton", "");

			stageList.add(entryMap);

			//请假阶段
			Map<String, String> leaveMap = new HashMap<>();
			leaveMap.put("stage", "请假阶段");
			if ("1".equals(actSign.getEntryStatus())) {//报名成功之后
				leaveMap.put("stageDetail", DictCache.getValue("second_class_act_leave_status", actSign.getLeaveStatus()));

				// The leave button appears only when leave is allowed, the status is still "3",
				// and now is before both the activity start and any sign-in start.
				if ("1".equals(actSign.getAllowLeave()) && "3".equals(actSign.getLeaveStatus()) && now.getTime() < actSign.getActivityStartTime().getTime()
					&& (Func.isNull(actSign.getSignStartTime()) || now.getTime() < actSign.getSignStartTime().getTime())) {
					leaveMap.put("stageButton", "申请请假");
				} else {
					leaveMap.put("stageButton", "");
				}

			} else {//报名不成功
				leaveMap.put("stageDetail", "");
				leaveMap.put("stageButton", "");
			}

			// The leave reason is shown whether or not leave was approved.
			leaveMap.put("stageData", actSign.getLeaveReason());

			stageList.add(leaveMap);

			//签到阶段
			Map<String, String> signMap = new HashMap<>();
			signMap.put("stage", "签到阶段");
			//报名成功且未请假成功
			if ("1".equals(actSign.getEntryStatus()) && !"1".equals(actSign.getLeaveStatus())) {
				// The sign-in result is shown once sign-in has opened or a grade exists, and stays
				// blank before that.
				if ((Func.notNull(actSign.getSignStartTime()) && now.getTime() >= actSign.getSignStartTime().getTime())
					|| StrUtil.isNotBlank(actSign.getGradeResult())) {//根据签到开始时间显示完成情况
					signMap.put("stageDetail", DictCache.getValue("second_class_act_sign_status", actSign.getSignStatus()));
				} else {
					signMap.put("stageDetail", "");
				}

				//签到按钮
				if ("4".equals(actSign.getActivityType())) {//成绩活动不显示签到按钮(不需要签到)
					signMap.put("stageButton", "");
				} else {
					//活动负责人扫码、活动协助人员扫码、如果开启了指定位置，则定位签到、其它学生扫活动负责人二维码
					if (user.getUserId().longValue() == actSign.getActCreateUser().longValue() ||
						(StrUtil.isNotBlank(actSign.getActivityHelper()) && actSign.getActivityHelper().contains(user.getAccount()))) {//活动负责人扫码、活动协助人员扫码显示扫码签到
						//签到时间限制在签到阶段
						if (Func.notNull(actSign.getSignStartTime()) && Func.notNull(actSign.getSignEndTime())
							&& now.getTime() >= actSign.getSignStartTime().getTime() && now.getTime() <= actSign.getSignEndTime().getTime()) {
							// The creator and helpers, found by a contains test on the raw helper
							// string, get a button inside the inclusive sign-in window. Location
							// method "3" shows 定位签到 until they have signed; every other method
							// shows 办理签到.
							if ("3".equals(actSign.getSignMethod())) { //如果是定位签到，则显示定位签到
								if ("1".equals(actSign.getSignStatus())) {
									signMap.put("stageButton", "");
								} else {
									signMap.put("stageButton", "定位签到");
								}
							} else {
								signMap.put("stageButton", "办理签到");
							}
						} else {
							signMap.put("stageButton", "");
						}
					}
					//学生扫一扫
					else {
						if (((Func.notNull(actSign.getSignStartTime()) && Func.notNull(actSign.getSignEndTime()))
							&& now.getTime() >= actSign.getSignStartTime().getTime() && now.getTime() <= actSign.getSignEndTime().getTime())
							&& Func.isNull(actSign.getSignTime())) {
							// Other students get a button only inside the window and only while no
							// sign time is recorded.
							if ("3".equals(actSign.getSignMethod())) { //如果是定位签到，则显示定位签到
								signMap.put("stageButton", "定位签到");
							} else {
								signMap.put("stageButton", "扫码签到");
							}
						} else {
							signMap.put("stageButton", "");
						}
					}
				}
			} else {
				signMap.put("stageDetail", "");
				signMap.put("stageButton", "");
			}
			// stageData is the formatted sign time, or empty when none exists.
			if (Func.notNull(actSign.getSignTime())) {
				signMap.put("stageData", sdf.format(actSign.getSignTime()));
			} else {
				signMap.put("stageData", "");
			}
			stageList.add(signMap);

			//签退阶段
			if ("1".equals(actSign.getIsSignOff())) {//如果开启签退
				Map<String, String> signOffMap = new HashMap<>();
				signOffMap.put("stage", "签退阶段");

				if ("1".equals(actSign.getEntryStatus()) && !"1".equals(actSign.getLeaveStatus())) {
					// The sign-off times are read without null checks, so they must be set
					// whenever sign-off is enabled. The detail stays blank before sign-off opens
					// unless a grade exists.
					if ((now.getTime() < actSign.getSignOffStartTime().getTime()) && !StrUtil.isNotBlank(actSign.getGradeResult())) {
						signOffMap.put("stageDetail", "");
					} else {
						signOffMap.put("stageDetail", DictBizCache.getValue("second_class_act_sign_off_status", actSign.getSignOffStatus()));
					}

					//签退按钮
					if ("4".equals(actSign.getActivityType())) {//成绩活动不显示签退按钮(不需要签退)
						signOffMap.put("stageButton", "");
					} else {
						//活动负责人扫码、活动协助人员扫码、如果开启了指定位置，则定位签退、其它学生扫活动负责人二维码
						if (user.getUserId().longValue() == actSign.getActCreateUser().longValue() ||
							(StrUtil.isNotBlank(actSign.getActivityHelper()) && actSign.getActivityHelper().contains(user.getAccount()))) {//活动负责人扫码、活动协助人员扫码显示扫码签退
							//签退时间限制在签退阶段
							if (now.getTime() >= actSign.getSignOffStartTime().getTime() && now.getTime() <= actSign.getSignOffEndTime().getTime()) {
								if ("3".equals(actSign.getSignMethod())) { //如果是定位签到，则显示定位签退
									if ("1".equals(actSign.getSignOffStatus())) {
										signOffMap.put("stageButton", "");
									} else {
										signOffMap.put("stageButton", "定位签退");
									}
								} else {
									signOffMap.put("stageButton", "办理签退");
								}
							} else {
								signOffMap.put("stageButton", "");
							}
						}
						//学生扫一扫
						else {
							if ((now.getTime() >= actSign.getSignOffStartTime().getTime() && now.getTime() <= actSign.getSignOffEndTime().getTime())
								&& Func.isNull(actSign.getSignOffTime())) {
								if ("3".equals(actSign.getSignMethod())) { //如果是定位签到，则显示定位签退
									signOffMap.put("stageButton", "定位签退");
								} else {
									signOffMap.put("stageButton", "扫码签退");
								}
							} else {
								signOffMap.put("stageButton", "");
							}
						}
					}
				} else {
					signOffMap.put("stageDetail", "");
					signOffMap.put("stageButton", "");
				}
				if (Func.notNull(actSign.getSignOffTime())) {
					signOffMap.put("stageData", sdf.format(actSign.getSignOffTime()));
				} else {
					signOffMap.put("stageData", "");
				}
				stageList.add(signOffMap);
			}

			//感想阶段
			if (now.after(actSign.getActivityEndTime()) && !"4".equals(actSign.getActivityType()) && "1".equals(actSign.getIsImpression())) {//如果已经结束，并且不是成绩采集活动，并且开启感想
				// The reflection card appears only after the activity ends, for activity types
				// other than "4", and when reflections are enabled.
				Map<String, String> impressionMap = new HashMap<>();
				impressionMap.put("stage", "感想阶段");

				if (StrUtil.isBlank(actSign.getFileId())) {
					//计算提交感想时间
					Long impressionTime = actSign.getActivityEndTime().getTime() + Integer.parseInt(actSign.getImpressionTime()) * 24L * 3600 * 1000;
					// Uses the same deadline as the list view: end + impressionTime days. Past it,
					// a missing file shows "未提交" and no button.
					if (now.getTime() <= impressionTime) {
						impressionMap.put("stageDetail", "可上传感想");
						impressionMap.put("stageButton", "提交感想");
					} else {
						impressionMap.put("stageDetail", "未提交");
						impressionMap.put("stageButton", "");
					}
				} else {
					impressionMap.put("stageDetail", "已上传感想");
					impressionMap.put("stageButton", "");
				}
				// stageData carries the uploaded file's original name, and stageData2 carries its
				// link.
				impressionMap.put("stageData", actSign.getOriginalName());
				impressionMap.put("stageData2", actSign.getFileLink());

				stageList.add(impressionMap);
			}

			//成绩阶段
			Map<String, String> gradeMap = new HashMap<>();
			gradeMap.put("stage", "成绩阶段");
			gradeMap.put("stageButton", "");
			gradeMap.put("stageData", "");

			// The grade card is always added. "未记录" is shown only for approved entries without
			// approved leave once the activity or its sign-in has started; otherwise the detail is
			// blank.
			if (StrUtil.isBlank(actSign.getGradeResult())) {//未记录
				//报名已经过去的情况
				if ("1".equals(actSign.getEntryStatus()) &&
					!"1".equals(actSign.getLeaveStatus()) && (now.getTime() >= actSign.getActivityStartTime().getTime() || (Func.notNull(actSign.getSignStartTime()) && now.getTime() >= actSign.getSignStartTime().getTime()))) {
					gradeMap.put("stageDetail", "未记录");
				} else {
					gradeMap.put("stageDetail", "");
				}

				stageList.add(gradeMap);
			} else {//已记录
				gradeMap.put("stageDetail", "已记录");
				stageList.add(gradeMap);

				//评价阶段 活动结束之后，才开始算评价阶段
				if (now.getTime() > actSign.getActivityEndTime().getTime()) {
					// The evaluation card is added only for a recorded grade after the activity
					// end time.
					Map<String, String> evaluationMap = new HashMap<>();
					evaluationMap.put("stage", "评价阶段");

					if (actSign.getActEvaluationsNumber() == 0) {//未评价
						evaluationMap.put("stageDetail", "未评价");
						evaluationMap.put("stageButton", "评价活动");
						evaluationMap.put("stageData", "");
					} else {//已评价
						evaluationMap.put("stageDetail", "已评价");
						evaluationMap.put("stageButton", "");

						//stageData 为 评分;评价标签 格式
						String stageData = actSign.getEvaluationScore();
						// stageData is the score followed by ";" and the labels, or the score
						// alone when there are no labels.
						if (StrUtil.isNotBlank(actSign.getEvaluationLabels())) {
							stageData += ";" + actSign.getEvaluationLabels();
						}
						evaluationMap.put("stageData", stageData);
					}

					stageList.add(evaluationMap);
				}
			}
		}
		return stageList;
	}

	/**
	 * Returns null when the publish and user have no record; otherwise returns a copy with the
	 * sign status name filled in.
	 */
	@Override
	public ActSignVO getByPublishIdAndUserId(Long publishId, Long userId) {
		ActSignVO actSignVO = null;
		ActSign actSign = this.getOne(Wrappers.<ActSign>lambdaQuery()
			.eq(ActSign::getPublishId, publishId)
			.eq(ActSign::getStudentId, userId)
		);
		if (actSign != null) {
			actSignVO = BeanUtil.copy(actSign, ActSignVO.class);
			if (StrUtil.isNotBlank(actSignVO.getSignStatus())) {
				actSignVO.setSignStatusName(DictCache.getValue("second_class_act_sign_status", actSignVO.getSignStatus()));
			}
		}
		return actSignVO;
	}

	/**
	 * Resolves each helper number through the remote client, logs and skips failures, drops
	 * students already signed up, and inserts approved records. This overload sets sign-off to "0"
	 * whatever the publish's sign-off setting. A blank helper string throws.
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

	/**
	 * Resolves helper numbers to ids in one mapper query, drops students already signed up, and
	 * inserts approved records. Sign-off starts at "0" only when enabled. The Redis place counter
	 * is not changed.
	 */
	@Override
	public boolean activityHelperAutoEntry(ActPublish publish, String activityHelper, Long userId) {
		Date now = DateUtil.now();
		List<String> nos = Func.toStrList(activityHelper);
		List<Long> studentIds = baseMapper.selectStudentIdsByNos(nos);

		if (CollectionUtil.isNotEmpty(studentIds)) {
			//已经报名签到的去除
			List<ActSign> alreadySignList = this.list(Wrappers.<ActSign>lambdaQuery()
				.eq(ActSign::getPublishId, publish.getId())
				.in(ActSign::getStudentId, studentIds)
				.select(ActSign::getStudentId));
			if (CollectionUtil.isNotEmpty(alreadySignList)) {
				List<Long> ids = alreadySignList.stream().map(a -> a.getStudentId()).collect(Collectors.toList());
				studentIds.removeAll(ids);
			}

			if (CollectionUtil.isNotEmpty(studentIds)) {
				//批量插入数据库
				String leaveStatus = "";
				if ("0".equals(publish.getAllowLeave())) {
					leaveStatus = "4";
				} else {
					leaveStatus = "3";
				}
				List<ActSign> actSignList = new ArrayList<>();
				String finalLeaveStatus = leaveStatus;
				studentIds.forEach(id -> {
					ActSign actSign = new ActSign();
					actSign.setPublishId(publish.getId());
					actSign.setStudentId(id);
					actSign.setCreateTime(now);
					actSign.setCreateUser(userId);
					actSign.setEntryStatus("1");
					actSign.setSignStatus("0");
					if ("1".equals(publish.getIsSignOff())) {
						actSign.setSignOffStatus("0");
					}
					actSign.setLeaveStatus(finalLeaveStatus);
					actSign.setIsDeleted(0);
					actSignList.add(actSign);
				});
				this.saveBatch(actSignList);
			}
		}
		return Boolean.TRUE;
	}

	@Override
	public Integer getNotAttendNum(Long studentId) {
		return baseMapper.selectNotAttendNum(studentId);
	}

	/**
	 * Creates one approved record for the given student, owned by the current user. Leave becomes
	 * "4" or "3" from the publish setting, and sign-off is set only when enabled.
	 */
	@Override
	public boolean saveActSign(ActSignVO actSignVO) {
		ActPublish publish = actPublishService.getById(actSignVO.getPublishId());
		if (Func.isNull(publish)) {
			throw new ServiceException("未找到发布记录！");
		}
		BladeUser user = SecureUtil.getUser();

		String leaveStatus = "";
		if ("0".equals(publish.getAllowLeave())) {
			leaveStatus = "4";
		} else {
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
		if ("1".equals(publish.getIsSignOff())) {
			actSign.setSignOffStatus("0");
		}
		actSign.setLeaveStatus(leaveStatus);
		actSign.setIsDeleted(0);

		return this.save(actSign);
	}

	/**
	 * An empty list returns false. Otherwise every row becomes an approved record for the publish,
	 * and all rows are saved in one transaction.
	 */
	@Override
	@Transactional
	public boolean importExcel(List<ActEntryTemplate> list, BladeUser user, Long publishId) {
		if (CollectionUtil.isEmpty(list)) {
			return Boolean.FALSE;
		}
		ActPublish publish = actPublishService.getById(publishId);
		if (Func.isNull(publish)) {
			throw new ServiceException("未找到发布记录！");
		}

		String leaveStatus = "";
		if ("0".equals(publish.getAllowLeave())) {
			leaveStatus = "4";
		} else {
			leaveStatus = "3";
		}

		List<ActSign> addList = new ArrayList<>();
		Date now = DateUtil.now();
		String finalLeaveStatus = leaveStatus;
		list.forEach(template -> {
			ActSign actSign = new ActSign();
			actSign.setPublishId(publishId);
			actSign.setStudentId(template.getStudentId());
			actSign.setCreateTime(now);
			actSign.setCreateUser(user.getUserId());
			actSign.setEntryStatus("1");
			actSign.setSignStatus("0");
			if ("1".equals(publish.getIsSignOff())) {
				actSign.setSignOffStatus("0");
			}
			actSign.setLeaveStatus(finalLeaveStatus);
			actSign.setIsDeleted(0);

			addList.add(actSign);
		});
		if (addList.size() > 0) {
			this.saveBatch(addList);
		}
		return Boolean.TRUE;
	}


	/**
	 * Branches on the publish's class form. "1" and "3" attach a reflection file to the student's
	 * existing grade. "4" creates or updates the sign record, the grade and the company record.
	 * Any other form returns true without writing anything.
	 */
	@Override
	@Transactional
	public boolean uploadSignFile(ActSignVO actSignVO) {
		ActPublishVO publishDetail = actPublishService.getPublishDetailById(actSignVO.getPublishId());

		if (Func.isNull(publishDetail)) {
			throw new ServiceException("未找到活动发布记录！");
		}

		String formType = publishDetail.getClassForm();
		if (Func.isBlank(formType)) {
			throw new ServiceException("未找到活动类型！");
		}

		Date now = DateUtil.now();
		Long userId = SecureUtil.getUserId();

		if ("3".equals(formType) || "1".equals(formType)) {

			//过滤填写的提交感想时间  过滤掉非数字
			if (!NumberUtil.isNumber(publishDetail.getImpressionTime())) {
				throw new ServiceException("该提交感想时间只能为数字");
			}

			//在活动结束之前，是不能提交感想的
			if (now.before(publishDetail.getActivityEndTime())) {
				throw new ServiceException("您签到的活动还没有结束, 暂时无法上传感想材料！");
			}

			//现在时间减去结束时间
			Duration d = DateUtil.between(publishDetail.getActivityEndTime(), now);

			//超过规定的感想提交天数，则不让上传
			if (d.toDays() > Long.parseLong(publishDetail.getImpressionTime())) {
				throw new ServiceException("已超出规定时间（规定活动结束" + publishDetail.getImpressionTime() + "内完成感想提交）, 无法提交感想！");
			}

			// Confirms the sign record given by the VO id exists, reading only one column.
			ActSign old = this.getOne(Wrappers.<ActSign>lambdaQuery()
				.eq(BasicEntity::getId, actSignVO.getId())
				.select(ActSign::getPublishId));

			if (Func.isNull(old)) {
				throw new ServiceException("未找到签到记录！");
			}

			ActGrade oldGrade = actGradeService.getOne(Wrappers.<ActGrade>lambdaQuery()
				.eq(ActGrade::getPublishId, actSignVO.getPublishId())
				.eq(ActGrade::getStudentId, userId));

			if (Func.isNull(oldGrade)) {
				throw new ServiceException("未找到成绩记录，无法提交！");
			}

			// The update matches every grade row for this student and publish, not just one.
			return actGradeService.update(Wrappers.<ActGrade>lambdaUpdate()
				.eq(ActGrade::getStudentId, userId)
				.eq(ActGrade::getPublishId, actSignVO.getPublishId())
				.set(ActGrade::getFileId, actSignVO.getSignFileId())
				.set(ActGrade::getUploadFileTime, now));
		} else if ("4".equals(formType)) {//社会实践活动
			if (Func.isBlank(actSignVO.getSignFileId())) {
				throw new ServiceException("请上传附件！");
			}

			// The switch must be configured. Only the value "open" marks the grade as approved.
			String paramValue = actTypeService.getParamValue("second_class_social_practice_two_step_check_switch");
			if (StrUtil.isBlank(paramValue)) {
				throw new ServiceException("未获取到社会实践两步审核开关配置！");
			}

			//参与活动
			ActSign actSign = this.getOne(Wrappers.<ActSign>lambdaQuery()
				.eq(ActSign::getPublishId, actSignVO.getPublishId())
				.eq(ActSign::getStudentId, userId)
				.select(ActSign::getId)
			);
			// Only the id is selected, so saveOrUpdate updates the existing record when there is
			// one and inserts otherwise. The fields set below overwrite the stored values.
			if (actSign == null) {
				actSign = new ActSign();
			}
			actSign.setPublishId(actSignVO.getPublishId());
			actSign.setStudentId(userId);
			actSign.setEntryStatus("1"); //已报名
			actSign.setSignStatus("1");//已签到
			actSign.setLeaveStatus("4");//不允许请假
			actSign.setSignTime(now);//签到时间
			this.saveOrUpdate(actSign);

			//成绩记录
			ActGrade actGrade = actGradeService.getOne(Wrappers.<ActGrade>lambdaQuery()
				.eq(ActGrade::getPublishId, actSignVO.getPublishId())
				.eq(ActGrade::getStudentId, userId)
				.select(ActGrade::getId)
			);
			if (actGrade == null) {
				actGrade = new ActGrade();
			}
			String resultType = publishDetail.getClassResultType();
			// Result types "1" and "3" need a hour conversion rule from the publish, and a missing
			// rule throws. Type "2" is rejected further down, before anything is saved.
			if ("1".equals(resultType) || "3".equals(resultType)) {
				//设置学时转化规则
				actGrade.setChangeHour(publishDetail.getGradeHourChangeRule());//学时转换规则
				if (Func.isNull(actGrade.getChangeHour())) {
					throw new ServiceException("未填写二课学时转换规则");
				}
			}
			actGrade.setDatasources("03");//数据来源 03 自启动签到
			actGrade.setGradeStatus("1");//录入状态（0已填写，1已提交）
			if("open".equals(paramValue)){
				actGrade.setGradeApproveStatus("1");//审批状态（0未审1已审）
			}

			actGrade.setPublishId(actSignVO.getPublishId());
			ActPublishDTO actPublish = actPublishService.selectActPublishById(actSignVO.getPublishId());

			// The category string is parsed as the type id, and a non-numeric category throws
			// NumberFormatException.
			actGrade.setActTypeId(Long.valueOf(actPublish.getActivityCategory()));
			actGrade.setStudentId(userId);
			//成绩结果
			actGrade.setResultType(resultType);
			actGrade.setFileId(actSignVO.getSignFileId());//上传的附件
			actGrade.setUploadFileTime(now);//上传文件的时间
			if ("3".equals(resultType)) {//奖项
				actGrade.setConfirmGradeResult(actSignVO.getGradeResult());//奖项名称
			} else if ("1".equals(resultType)) {//等级  存储等级名称
				actGrade.setConfirmGradeResult(actSignVO.getGradeResult());
			} else if ("2".equals(resultType)) {
				throw new ServiceException("社会实践、志愿活动、学分采集此类活动 无成绩类型为等级的设置!");
			}

			//计算转换后的课时,先不考虑需要审批的的情况
			actGrade.setConfirmGradeHour(actGradeHourService.calcGradeHour(actGrade));

			// After save, MyBatis-Plus fills the new id, which the company record lookup and link
			// below depend on.
			if (actGrade.getId() == null) {
				actGradeService.save(actGrade);
			} else {
				actGradeService.updateById(actGrade);
			}

			// Each grade has at most one company record, reused by grade id when it exists.
			ActCompanyRecord companyRecord = actCompanyRecordService.getOne(Wrappers.<ActCompanyRecord>lambdaQuery()
				.eq(ActCompanyRecord::getActGradeId, actGrade.getId())
				.select(ActCompanyRecord::getId)
			);

			if (companyRecord == null) {
				companyRecord = new ActCompanyRecord();
			}
			companyRecord.setActGradeId(actGrade.getId());
			companyRecord.setCompanyName(actSignVO.getCompanyName());
			companyRecord.setCompanyAddress(actSignVO.getCompanyAddress());
			companyRecord.setCompanyContact(actSignVO.getCompanyContact());
			companyRecord.setContactPhone(actSignVO.getContactPhone());
			companyRecord.setWorkStartDate(actSignVO.getWorkStartDate());
			companyRecord.setWorkEndDate(actSignVO.getWorkEndDate());
			companyRecord.setTotalDays(actSignVO.getTotalDays());
			companyRecord.setWorkAndPost(actSignVO.getWorkAndPost());
			companyRecord.setJobSummary(actSignVO.getJobSummary());
			companyRecord.setRecordIds(actSignVO.getRecordIds());
			if (null == companyRecord.getId()) {
				return actCompanyRecordService.save(companyRecord);
			} else {
				return actCompanyRecordService.updateById(companyRecord);
			}


		}


		// Class forms other than "1", "3" and "4" reach here with nothing written.
		return Boolean.TRUE;
	}

	/**
	 * The code lifetime comes from a parameter and defaults to 60 seconds when blank. The stored
	 * code is "actqr:publishId:userId:epochSeconds" under a random key, and the caller receives
	 * that key. The previous key is cut to 3 seconds, so a code scanned just as it refreshes still
	 * works briefly.
	 */
	@Override
	public String getCode(Long actPublishId, String oldKey) {
		String refreshTime = ParamCache.getValue("act_sigin_qr_refresh_time");
		Integer expireTime = StringUtil.isBlank(refreshTime) ? 60 : Integer.valueOf(refreshTime);
		String code = StringUtil.format("actqr:{}:{}:{}", actPublishId, SecureUtil.getUserId(), cn.hutool.core.date.DateUtil.currentSeconds());
		String key = "actqr:" + StringUtil.randomUUID();
		BladeRedis bladeRedis = RedisCacheUtils.getBladeRedis();
		//新增
		bladeRedis.setEx("student:signin::qrcode:" + key, code, Duration.ofSeconds(expireTime));
		if (StringUtil.isNotBlank(oldKey)) {
			//旧码3秒后过期
			bladeRedis.expire("student:signin::qrcode:" + oldKey, 3);
		}
		return key;
	}

	/**
	 * Keys starting with "actqr:" in any case are dynamic and resolved through Redis. Other codes
	 * are split on ":", with index 1 as the publish id and index 2 as the source user. Fewer than
	 * three parts throws, and non-numeric parts throw NumberFormatException.
	 */
	@Override
	public R codeSignIn(String qrKey) {
		Long userId = SecureUtil.getUserId();
		Assert.notNull(userId, "用户身份获取失败");
		if (StringUtil.startsWithIgnoreCase(qrKey, "actqr:")) {
			return dynamicCodeSignin(qrKey);
		}
		ActSignVO actSign = new ActSignVO();
		String[] qr = qrKey.split(":");
		if (qr.length < 3) {
			throw new ServiceException("二维码异常，请找活动负责人或活动协作人员扫码签到！");
		}
		actSign.setPublishId(Long.parseLong(qr[1]));
		actSign.setSignInQrCodeSource(Long.parseLong(qr[2]));
		return R.status(actSign(actSign));
	}

	/**
	 * Same parsing as codeSignIn, leading to actSignOff.
	 */
	@Override
	public R codeSignOff(String qrKey) {
		Long userId = SecureUtil.getUserId();
		Assert.notNull(userId, "用户身份获取失败");
		if (StringUtil.startsWithIgnoreCase(qrKey, "actqr:")) {
			return dynamicCodeSignOff(qrKey);
		}
		ActSignVO actSign = new ActSignVO();
		String[] qr = qrKey.split(":");
		if (qr.length < 3) {
			throw new ServiceException("二维码异常，请找活动负责人或活动协作人员扫码签退！");
		}
		actSign.setPublishId(Long.parseLong(qr[1]));
		actSign.setSignOffQrCodeSource(Long.parseLong(qr[2]));
		return R.status(actSignOff(actSign));
	}

	/**
	 * Adds the storage prefix used by getCode, and an expired or unknown key returns a failed R.
	 * The stored code has the same layout as a static one, e.g. "actqr:15:42:<seconds>" gives
	 * publish 15 and source 42.
	 */
	private R dynamicCodeSignin(String key) {
		BladeRedis bladeRedis = RedisCacheUtils.getBladeRedis();
		key = "student:signin::qrcode:" + key;
		if (!bladeRedis.exists(key)) {
			return R.fail("该动态码已失效，请再次扫码！");
		}
		String code = bladeRedis.get(key);
		String[] qr = code.split(":");
		ActSignVO actSign = new ActSignVO();
		actSign.setPublishId(Long.parseLong(qr[1]));
		actSign.setSignInQrCodeSource(Long.parseLong(qr[2]));
		return R.status(actSign(actSign));
	}

	/**
	 * Sign-off counterpart of dynamicCodeSignin, reading the same Redis prefix.
	 */
	private R dynamicCodeSignOff(String key) {
		BladeRedis bladeRedis = RedisCacheUtils.getBladeRedis();
		key = "student:signin::qrcode:" + key;
		if (!bladeRedis.exists(key)) {
			return R.fail("该动态码已失效，请再次扫码！");
		}
		String code = bladeRedis.get(key);
		String[] qr = code.split(":");
		ActSignVO actSign = new ActSignVO();
		actSign.setPublishId(Long.parseLong(qr[1]));
		actSign.setSignOffQrCodeSource(Long.parseLong(qr[2]));
		return R.status(actSignOff(actSign));
	}

	/**
	 * Signed counts every record with sign status "1". Not signed counts entries that are neither
	 * "0" nor "2" whose sign status is "0", or whose leave is pending "0" with a null sign status.
	 */
	@Override
	public ActSignCountVO getSignCountByPublishId(Long publishId) {
		ActSignCountVO actSignCountVO = new ActSignCountVO();
		ActPublish publish = actPublishService.getById(publishId);
		if (Func.isNull(publish)) {
			throw new ServiceException("未找到发布记录!");
		}
		Long alreadySignNum = this.count(Wrappers.<ActSign>lambdaQuery()
			.eq(ActSign::getPublishId, publishId)
			.eq(ActSign::getSignStatus, "1"));

		Long notSignNum = this.count(Wrappers.<ActSign>lambdaQuery()
			.eq(ActSign::getPublishId, publishId)
			.and(w -> {
				w.nested(ww ->
					ww.eq(ActSign::getLeaveStatus, "0")
						.isNull(ActSign::getSignStatus)
				).or().eq(ActSign::getSignStatus, "0");
			})
			.ne(ActSign::getEntryStatus, "0")
			.ne(ActSign::getEntryStatus, "2"));

		actSignCountVO.setAlreadySignNum(alreadySignNum);
		actSignCountVO.setNotSignNum(notSignNum);
		return actSignCountVO;
	}

	@Override
	public List<ActSignVO> studentAct(ActSignVO actSignVO) {
		return baseMapper.selectStuActSignPage(actSignVO);
	}

	/**
	 * Returns the raw class form code, with a message that maps each code to its activity kind.
	 */
	@Override
	public R<String> getActTypeByPublishId(Long publishId) {
		ActPublishVO publishDetail = actPublishService.getClassFormByPublishId(publishId);
		String formType = publishDetail.getClassForm();
		if (Func.isBlank(formType)) {
			throw new ServiceException("未找到活动类型！");
		}
		return R.data(200, String.valueOf(formType), "1:正常活动;2:常态申报;3:周期发布活动;4:成绩采集活动");
	}

	/**
	 * 活动开始，但是活动报名一直在待审批状态，自动将其状态改为申请不通过
	 */
	@Override
	@Transactional
	public boolean autoUpdateAuditingEntryApplyOfStartedActToNotPass() throws Exception {
		// Returns true whether or not any row changed; a failure is rethrown wrapped in a checked
		// Exception.
		try{
			int isUpdate = baseMapper.updateAuditingEntryApplyOfStartedActToNotPass();
			if(isUpdate > 0){
				return Boolean.TRUE;
			}
		} catch (Exception e) {
			throw new Exception(e);
		}
		return Boolean.TRUE;
	}

	/**
	 * 将该发布下所有报名待审批的，状态全部改为申请不通过
	 */
	@Override
	@Transactional
	public boolean updateAuditingEntryApplyToNotPassByPublishId(ActSignVO actSignVO) throws Exception{
		// As in the automatic variant, the result is true either way and failures are wrapped.
		try{
			int isUpdate = baseMapper.updateAuditingEntryApplyToNotPassByPublishId(actSignVO);
			if(isUpdate > 0){
				return Boolean.TRUE;
			}
		} catch (Exception e) {
			throw new Exception(e);
		}
		return Boolean.TRUE;
	}

	/**
	 * The publish id is required, and the keyword is wrapped for LIKE the same way as in the paged
	 * list.
	 */
	@Override
	public IPage<Student> getBaseStudentList(IPage<Student> page, ActSignVO actSign) {
		if(null == actSign.getPublishId()){
			throw new ServiceException("发布ID不能为空！");
		}
		if (StrUtil.isNotBlank(actSign.getQueryKey())) {
			actSign.setQueryKey("%" + actSign.getQueryKey() + "%");
		}

		List<Student> list = baseMapper.getBaseStudentList(page, actSign);
		return page.setRecords(list);
	}

	@Override
	public R<StudentDTO> getStudentById(String userId) {
		return studentClient.getStudentById(userId);
	}

	/**
	 * Removes one record by id; the boolean result is counted as a success or failure by
	 * deleteByIds.
	 */
	@Transactional
	boolean deleteById(Long id) {
		return this.removeById(id);
	}

	/**
	 * 判断当前学生的活动日期是否冲突
	 *
	 * @param studentId  学生id
	 * @param actPublish 去做校验的活动
	 * @return true为存在时间冲突
	 */
	boolean isExistActivityDateConflict(Long studentId, ActForEntryVO actPublish) {
		// Compares the new activity with each activity the mapper returns for the student and
		// stops at the first overlap.
		List<ActSignVO> actSignList = baseMapper.selectLastActivityByStudentId(studentId);
		if (CollectionUtil.isNotEmpty(actSignList)) {
			Date startTime1 = actPublish.getActivityStartTime();
			Date endTime1 = actPublish.getActivityEndTime();
			boolean flag = Boolean.FALSE;
			for (ActSignVO actSign : actSignList) {
				Date startTime2 = actSign.getActivityStartTime();
				Date endTime2 = actSign.getActivityEndTime();
				//两个时间段中较晚的开始时间 早于 较早的结束时间，则冲突
				if (Math.max(startTime1.getTime(), startTime2.getTime()) < Math.min(endTime1.getTime(), endTime2.getTime())) { //判断冲突
					// Two periods overlap when the later start is before the earlier end, e.g.
					// 9:00–11:00 and 10:30–12:00 (10:30 < 11:00). Back-to-back periods such as
					// 9:00–10:00 and 10:00–11:00 do not overlap, because 10:00 is not less than
					// 10:00.
					flag = Boolean.TRUE;
					break;

				}
			}
			return flag;
		}
		return Boolean.FALSE;
	}

	/**
	 * Applies the same keyword, department and apply type preparation as selectActSignPage, but
	 * returns export rows without stage fields.
	 */
	@Override
	public List<ActsignExportTemplate> selectActSignExportList(ActSignVO actSign) {
		if (StrUtil.isNotBlank(actSign.getQueryKey())) {
			actSign.setQueryKey("%" + actSign.getQueryKey() + "%");
		}
		if (Func.notNull(actSign.getDeptId())) {
			List<Long> deptIds = new ArrayList<>();
			List<Dept> deptChild = SysCache.getDeptChild(actSign.getDeptId());
			if (deptChild != null && deptChild.size() > 0) {
				deptIds = deptChild.stream().map(Dept::getId).collect(Collectors.toList());
			}
			deptIds.add(actSign.getDeptId());
			actSign.setDeptIds(deptIds);
		}
		//查询活动类型 02：正常活动
		if (Func.notNull(actSign.getPublishId())) {
			ActPublish actPublish = actPublishService.getById(actSign.getPublishId());
			if (Func.isNull(actPublish)) {
				throw new ServiceException("未找到发布记录！");
			}
			actSign.setApplyType(actPublish.getApplyType());
		}
		List<ActsignExportTemplate> actSignVOS = baseMapper.selectActSignExportList(actSign);
		return actSignVOS;
	}

	/**
	 * Like deleteByIds, but runs in one transaction and uses deleteActSignById, which refuses
	 * records with approved leave or a sign-in. The Redis arithmetic is done in Long.
	 */
	@Override
	@Transactional
	public R deleteActSignByIds(List<Long> ids) {
		int cntSuccess = 0;
		int cntFail = 0;

		//批量删除，所有id的记录都只跟一条publishId相关联
		ActPublish actPublish = baseMapper.getPublishByActSignId(ids.get(0));

		for (Long id : ids) {
			//删除
			boolean res = deleteActSignById(id);
			if (res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}

		if ("02".equals(actPublish.getApplyType()) &&
			cntSuccess > 0) {
			//更新剩余报名数redis
			Integer applyLimit = actPublish.getApplyLimit();
			//如果是不限额则不更新
			if (applyLimit.equals(0)) {
			} else {
				BladeRedis bladeRedis = RedisCacheUtils.getBladeRedis();
				String key = "second_class_apply_" + actPublish.getId();

				Long remainingCount = 0L;
				if (!bladeRedis.exists(key)) {
					Long alreadyEntry = count(Wrappers.<ActSign>lambdaQuery()
						.eq(ActSign::getPublishId, actPublish.getId())
						.eq(ActSign::getEntryStatus, "1")
						.ne(ActSign::getLeaveStatus, "1"));
					remainingCount = applyLimit - alreadyEntry;
				} else {
					// For example, stored 4 with 2 rows deleted writes 6.
					remainingCount = Long.valueOf(Integer.parseInt(bladeRedis.get(key))) + cntSuccess;
				}
				bladeRedis.set(key, String.valueOf(remainingCount));
			}

		}
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "报名签到记录中存在已请假或已签到的数据，不可删除"));
	}

	/**
	 * A missing record skips the status checks and goes straight to removeById, which then reports
	 * nothing removed.
	 */
	boolean deleteActSignById(Long id) {
		ActSign actSign = this.getById(id);
		if (actSign != null) {
			//已请假通过或已签到的记录不可删除
			if ("1".equals(actSign.getLeaveStatus())) {
				return false;
			}
			if ("1".equals(actSign.getSignStatus())) {
				return false;
			}
		}
		return this.removeById(id);
	}


	/**
	 * Prints a line when the current time falls outside the two parsed instants, using the same
	 * inclusive test as isAllowEntrySign.
	 */
	public static void main(String[] args) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date dt1 = sdf.parse("2023-11-02 12:10:10");
		Date dt2 = sdf.parse("2023-12-01 13:55:10");
		Date now = new Date();

		if(!((dt1.before(now) || dt1.equals(now)) && (dt2.after(now) || dt2.equals(now)))){
			System.out.println("!可报名");
		}
	}

	@Override
	public IPage<HelperVO> selectHelperList(IPage<HelperVO> page, HelperVO helperVO) {
		List<HelperVO> list = baseMapper.selectHelperList(page,helperVO);
		return page.setRecords(list);
	}

	/**
	 * Lists the activities where the current user's number is a helper, with a coarse stage:
	 * stopped, sign-up in progress, ended once both the activity and any sign-in window are over,
	 * or sign-in in progress.
	 */
	@Override
	public IPage<ActSignVO> selectMyAssistAct(IPage<ActSignVO> page, ActSignVO actSignVO) {
		BladeUser user = SecureUtil.getUser();
		String userNo = user.getAccount();
		actSignVO.setStudentNo(userNo);
		List<ActSignVO> list =  baseMapper.selectMyAssistAct(page,actSignVO);
		if(CollectionUtil.isNotEmpty(list)){
			Date now = DateUtil.now();
		 list.forEach(as -> {
			 as.setIsActivityHelper(Boolean.TRUE);
			 //设置阶段
				//1.判断活动是否停办
				if("2".equals(as.getActivityPublishStatus())){
					as.setStage("活动因特殊原因中止举办");
					if(now.before(as.getActivityStartTime())){
						as.setStageColor("red");
					}else{
						as.setStageColor("black");
					}
				}
				//2.判断报名阶段
				else if(now.before(as.getActivityStartTime()) && ((Func.notNull(as.getSignStartTime()) && now.before(as.getSignStartTime()))
					|| Func.isNull(as.getSignStartTime()))){
					as.setStage("报名阶段");
					as.setStageDetail("进行中");
					as.setStageColor("green");
				}
				else {
					if(now.after(as.getActivityEndTime()) && ((Func.notNull(as.getSignEndTime()) && now.after(as.getSignEndTime()))
						|| Func.isNull(as.getSignEndTime()))){
						as.setStage("活动结束");
						as.setStageColor("black");
					}else {
						as.setStage("签到阶段");
						as.setStageDetail("进行中");
						as.setStageColor("green");
					}
				}
		 });
		}
		return page.setRecords(list);
	}

	/**
	 * Builds the helper's stage cards: sign-up, sign-in, sign-off when enabled, and an end card
	 * after the activity and sign-in are over. Windows here use strict after and before, so an
	 * instant exactly at a boundary counts as outside.
	 */
	@Override
	public List<Map<String, String>> selectMyAssistActStage(ActSignVO actSignVO) {
		List<Map<String, String>> stageList = new ArrayList<>();
		actSignVO.setStudentNo(SecureUtil.getUserAccount());
		ActPublish publish = baseMapper.selectMyAssistActPub(actSignVO);
		if (Func.isNull(publish)) {
			throw new ServiceException("查询阶段信息失败！");
		}

		if("2".equals(publish.getActivityPublishStatus())){
			Map<String, String> map = new HashMap<>();
			map.put("stage", "活动因特殊原因中止举办");
			map.put("stageDetail", "");
			map.put("stageData", "");
			map.put("stageButton", "");
			stageList.add(map);
		}else{
			Date now = DateUtil.now();
			//报名阶段
			Map<String,String> entryMap = new HashMap<>();
			entryMap.put("stage","报名阶段");
			if(now.before(publish.getActivityStartTime()) && ((Func.notNull(publish.getSignStartTime()) && now.before(publish.getSignStartTime()))
				|| Func.isNull(publish.getSignStartTime()))){
				entryMap.put("stageDetail","进行中");
			}else{
				entryMap.put("stageDetail","已结束");
			}
			entryMap.put("stageData","");
			entryMap.put("stageButton","");
			stageList.add(entryMap);

			//签到阶段
			Map<String,String> signMap = new HashMap<>();
			signMap.put("stage", "签到阶段");
			if(Func.notNull(publish.getSignStartTime()) && Func.notNull(publish.getSignEndTime())
				&& now.after(publish.getSignStartTime()) && now.before(publish.getSignEndTime())){
				signMap.put("stageDetail", "进行中");
				// Location sign-in ("3") gives helpers no button, since each student signs in by
				// location.
				if ("3".equals(publish.getSignMethod())) { //定位签到时不显示办理按钮
					signMap.put("stageButton", "");
				} else {
					signMap.put("stageButton", "办理签到");
				}
			}else{
				if(Func.notNull(publish.getSignStartTime()) && now.before(publish.getSignStartTime())){
					signMap.put("stageDetail","未开始");
				}else{
					signMap.put("stageDetail","已结束");
				}
				signMap.put("stageButton", "");
			}
			signMap.put("stageData", "");
			stageList.add(signMap);

			//签退阶段
			if ("1".equals(publish.getIsSignOff())) {//如果开启签退
				Map<String, String> signOffMap = new HashMap<>();
				signOffMap.put("stage", "签退阶段");
				if(Func.notNull(publish.getSignOffStartTime()) && Func.notNull(publish.getSignOffEndTime())
					&& now.after(publish.getSignOffStartTime()) && now.before(publish.getSignOffEndTime())){
					signOffMap.put("stageDetail", "进行中");
					if ("3".equals(publish.getSignMethod())) { //定位签到时不显示办理按钮
						signOffMap.put("stageButton", "");
					} else {
						signOffMap.put("stageButton", "办理签退");
					}
				}else {
					if (Func.notNull(publish.getSignOffStartTime()) && now.before(publish.getSignOffStartTime())){
						signOffMap.put("stageDetail","未开始");
					}else {
						signOffMap.put("stageDetail","已结束");
					}
					signOffMap.put("stageButton", "");
				}
				signOffMap.put("stageData", "");
				stageList.add(signOffMap);
			}

			//活动结束阶段
			if(now.after(publish.getActivityEndTime()) && ((Func.notNull(publish.getSignEndTime()) && now.after(publish.getSignEndTime()))
				|| Func.isNull(publish.getSignEndTime()))){
				// Appended only once the activity has ended and any sign-in window has closed.
				Map<String,String> endMap = new HashMap<>();
				endMap.put("stage", "活动结束");
				endMap.put("stageDetail","");
				endMap.put("stageData","");
				endMap.put("stageButton","");
				stageList.add(endMap);
			}
		}
		return stageList;
	}
}
