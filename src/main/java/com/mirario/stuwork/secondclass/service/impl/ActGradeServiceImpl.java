/*
 * Keeps students' activity grade records and their hour records consistent across
 * sign-in/sign-off, manual entry, Excel import, approval and deletion, and serves list, statistics
 * and attachment views over them. Each write path builds or loads an ActGrade, sets its status,
 * saves it, then calls saveGradeHour or writeGradeHour so the ActGradeHour row and its
 * five-education links follow. Deletion and a non-passing submitScore call deleteGradeHours
 * instead. Query methods first run a prepare*Query helper that mutates the query object, wrapping
 * the keyword in % and expanding dept and type ids to their descendants. Attachments are read by
 * link under fileDomain, and Word and image files are converted to PDF for preview.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.io.file.FileNameUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.entity.SchoolCalendar;
import com.drarara.basedata.entity.Student;
import com.drarara.basedata.entity.StudentCache;
import com.mirario.stuwork.secondclass.common.utils.FileUtil;
import com.mirario.stuwork.secondclass.common.utils.PdfConverUtil;
import com.mirario.stuwork.secondclass.constant.ActConstant;
import com.mirario.stuwork.secondclass.dto.ActGradeNumRuleDTO;
import com.mirario.stuwork.secondclass.dto.ActPublishDTO;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActGradeHour;
import com.mirario.stuwork.secondclass.entity.ActHourLevel;
import com.mirario.stuwork.secondclass.entity.ActPassrule;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.entity.Activity;
import com.mirario.stuwork.secondclass.entity.GradeHourSport;
import com.mirario.stuwork.secondclass.excel.template.ActFourCategoryDeptStatisticsTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActFourCategoryStudentStatisticsTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeReportExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeReportExportTemplateV2;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplateV2;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplateV3;
import com.mirario.stuwork.secondclass.excel.template.ClassActivitySituationTemplate;
import com.mirario.stuwork.secondclass.excel.template.GradeRankTemplate;
import com.mirario.stuwork.secondclass.mapper.ActGradeMapper;
import com.mirario.stuwork.secondclass.service.IActGradeHourService;
import com.mirario.stuwork.secondclass.service.IActGradeRuleSuitService;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActHourLevelService;
import com.mirario.stuwork.secondclass.service.IActPassruleService;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActSignService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.service.IActivityService;
import com.mirario.stuwork.secondclass.service.IGradeHourSportService;
import com.mirario.stuwork.secondclass.vo.ActGradeApproveCountVO;
import com.mirario.stuwork.secondclass.vo.ActGradeDetailVO;
import com.mirario.stuwork.secondclass.vo.ActGradeDetailVO4User;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;
import com.mirario.stuwork.secondclass.vo.ActGradeManageVO;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitVO;
import com.mirario.stuwork.secondclass.vo.ActGradeTotalVO;
import com.mirario.stuwork.secondclass.vo.ActGradeVO;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;
import com.mirario.stuwork.secondclass.vo.ActTypeVO;
import com.mirario.stuwork.secondclass.vo.ReportVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import io.swagger.annotations.ApiModelProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicEntity;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictBizCache;
import org.springblade.system.cache.DictCache;
import org.springblade.system.cache.SysCache;
import org.springblade.system.entity.Dept;
import org.springblade.system.entity.DictBiz;
import org.springblade.system.util.SysUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StreamUtils;

/**
 * 活动学生成绩表 服务实现类
 *
 * 成绩状态（gradeStatus）：0待提交，1待审核，2通过，3未通过；只有通过的成绩才有二课学时（STUWORK_SC_ACT_GRADE_HOUR）。
 */
@Service
public class ActGradeServiceImpl extends BasicServiceImpl<ActGradeMapper, ActGrade> implements IActGradeService {

	private static final Logger log = LoggerFactory.getLogger(ActGradeServiceImpl.class);

	@Autowired
	@Lazy
	private IActPublishService actPublishService;
	@Autowired
	@Lazy
	private IActivityService activityService;
	@Autowired
	@Lazy
	private IActSignService actSignService;
	@Autowired
	@Lazy
	private IActGradeHourService actGradeHourService;
	@Autowired
	@Lazy
	private IActTypeService actTypeService;
	@Autowired
	@Lazy
	private IActGradeRuleSuitService actGradeRuleSuitService;
	@Autowired
	@Lazy
	private IActHourLevelService actHourLevelService;
	@Autowired
	@Lazy
	private IGradeHourSportService gradeHourSportService;
	@Autowired
	@Lazy
	private IActPassruleService actPassruleService;
	/**
	 * 文件服务的文件地址前缀，附件只从其下读取
	 */
	@Value("${secondclass.file-domain}")
	private String fileDomain;

	/************************************ 成绩列表 ************************************/

	@Override
	public IPage<ActGradeVO> selectActGradePage(IPage<ActGradeVO> page, ActGradeVO actGrade) {
		// prepareGradeQuery changes the caller's object in place: a keyword "abc" becomes "%abc%"
		// and deptId is expanded into deptIds. Passing the same object twice would wrap the
		// keyword again, giving "%%abc%%".
		prepareGradeQuery(actGrade);
		List<ActGradeVO> list = baseMapper.selectActGradePage(page, actGrade);
		// Codes are replaced after the page is fetched. For level-type rows this runs one level
		// lookup per row, so the page size bounds the number of extra queries.
		list.forEach(this::fillGradeNames);
		return page.setRecords(list);
	}

	@Override
	public IPage<ActGradeDetailVO> selectActGradePageV2(IPage<ActGradeDetailVO> page, ActGradeDetailVO actGrade) {
		// prepareDetailQuery also expands actTypeId into the type and all its descendants, so
		// filtering by a parent category matches grades filed under any child category.
		prepareDetailQuery(actGrade);
		List<ActGradeDetailVO> list = baseMapper.selectActGradePageV2(page, actGrade);
		list.forEach(this::fillDetailNames);
		return page.setRecords(list);
	}

	@Override
	public IPage<ActGradeDetailVO> selectActGradeDetailPage(IPage<ActGradeDetailVO> page, ActGradeDetailVO actGrade) {
		prepareDetailQuery(actGrade);
		List<ActGradeDetailVO> list = baseMapper.selectGradeDetailPage(page, actGrade);
		list.forEach(this::fillDetailNames);
		return page.setRecords(list);
	}

	@Override
	public List<ActGradeDetailVO> selectActGradeDetailList(ActGradeDetailVO actGrade) {
		// Same preparation and name filling as the paged variants, but the mapper is called
		// without a page, so every matching row is returned.
		prepareDetailQuery(actGrade);
		List<ActGradeDetailVO> list = baseMapper.selectGradeDetailList(actGrade);
		list.forEach(this::fillDetailNames);
		return list;
	}

	@Override
	public ActGradeDetailVO getMyActGradeDetail(Long activityId) {
		// The argument is used as the publish id filter, scoped to the logged-in user. An empty
		// result gives null, and if more than one row comes back only the first is used.
		ActGradeDetailVO query = new ActGradeDetailVO();
		query.setStudentId(SecureUtil.getUserId());
		query.setPublishId(activityId);
		List<ActGradeDetailVO> list = this.selectActGradeDetailList(query);
		return CollectionUtil.isEmpty(list) ? null : list.get(0);
	}

	@Override
	public ActGradeDetailVO4User getMyActGradeDetail4User(Long publishId) {
		ActGradeDetailVO detail = this.getMyActGradeDetail(publishId);
		if (Func.isNull(detail)) {
			return null;
		}
		// Only these five fields are copied, so the user-facing view carries the result, its type,
		// impression time, hours and attachment, and no status or identity fields.
		ActGradeDetailVO4User data = new ActGradeDetailVO4User();
		data.setGradeResult(detail.getGradeResult());
		data.setResultType(detail.getResultType());
		data.setImpressionTime(detail.getImpressionTime());
		data.setClassHours(detail.getClassHours());
		data.setFileId(detail.getFileId());
		return data;
	}

	@Override
	public IPage<Student> getBaseStudentList(IPage<Student> page, ActGradeVO actGradeVO) {
		// Uses the same keyword and department expansion as the grade list, so the student list
		// and the grade list filter identically for one query object.
		prepareGradeQuery(actGradeVO);
		return page.setRecords(baseMapper.getBaseStudentList(page, actGradeVO));
	}

	/************************************ 删除 ************************************/

	@Override
	public R deleteByIds(List<Long> ids) {
		// Ids are processed one at a time and counted; nothing is thrown for a bad id. For
		// example, with ids [1,2,3] where 2 has already passed, the message reports 2 deleted and
		// 1 failed, and the note about passed grades is appended every time.
		int cntSuccess = 0;
		int cntFail = 0;
		for (Long id : ids) {
			ActGrade grade = this.getById(id);
			// 已审核通过的成绩已计入学时，只能在服务端删除
			if (Func.isNull(grade) || ActConstant.ACT_ACHIEVEMENT_STATUS_PASS.equals(grade.getGradeStatus())) {
				cntFail++;
				continue;
			}
			// A missing grade or a passed grade is counted as failed before any delete is tried.
			// Only grades in other states reach the delete, which also removes their hours.
			if (deleteGradeAndGradeHour(id)) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "已审核通过的成绩不可删除"));
	}

	@Override
	public R serviceDeleteByIds(List<Long> ids) {
		// Unlike deleteByIds there is no status check here, so passed grades are removed together
		// with their hour rows and five-education links.
		int cntSuccess = 0;
		int cntFail = 0;
		for (Long id : ids) {
			if (deleteGradeAndGradeHour(id)) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条", cntSuccess, cntFail));
	}

	/**
	 * 删除成绩及其学时、学时五育类型
	 */
	private boolean deleteGradeAndGradeHour(Long id) {
		// The grade row is removed first. Its hours are removed only when that succeeded, so an id
		// that matched no row leaves any hour rows untouched and counts as a failure.
		boolean isSuccess = this.removeById(id);
		if (!isSuccess) {
			return false;
		}
		deleteGradeHours(id);
		return true;
	}

	/**
	 * 删除成绩的学时及学时五育类型
	 */
	private void deleteGradeHours(Long gradeId) {
		// For each hour row, the five-education links that reference it are removed before the row
		// itself. A grade with no hour rows makes this a no-op.
		List<ActGradeHour> hourList = actGradeHourService.list(Wrappers.<ActGradeHour>lambdaQuery().eq(ActGradeHour::getActGradeId, gradeId));
		for (ActGradeHour hour : hourList) {
			gradeHourSportService.remove(Wrappers.<GradeHourSport>lambdaQuery().eq(GradeHourSport::getGradeHourId, hour.getId()));
			actGradeHourService.removeById(hour.getId());
		}
	}

	/************************************ 签到签退生成成绩 ************************************/

	@Override
	public boolean saveBySign(Long id, Long studentId) {
		// The stored result depends on the publish's result type. For the hour type, the
		// activity's own actGrade wins; otherwise the publish start and end times are used, so
		// 08:00 to 10:30 gives "2.5". For the count type each attendance is "1". For any other
		// type, such as level, the result stays null.
		ActPublishDTO publish = actPublishService.selectActPublishById(id);
		if (Func.isNull(publish)) {
			throw new ServiceException("未找到活动发布信息");
		}
		String gradeResult = null;
		String resultType = publish.getClassResulttype();
		if (ActConstant.ACT_CLASS_RESULT_TYPE_HOUR.equals(resultType)) {
			// 以签到为准：按活动设置的成绩取值，未设置时按活动发布的起止时间计算时长
			Activity activity = activityService.getById(publish.getActivityId());
			if (Func.notNull(activity) && Func.notNull(activity.getActGrade())) {
				gradeResult = String.valueOf(activity.getActGrade());
			} else {
				gradeResult = hoursBetween(publish.getActivityStartTime(), publish.getActivityEndTime());
			}
		} else if (ActConstant.ACT_CLASS_RESULT_TYPE_COUNT.equals(resultType)) {
			gradeResult = "1";
		}
		// 等级类成绩无法由签到得出，生成待提交的成绩记录，由活动管理员填写等级
		return saveSignGrade(publish, studentId, gradeResult);
	}

	@Override
	public boolean saveBySignOff(Long actId, Long studentId, Date signTime, Date signOffTime) {
		// Only hour-type publishes with both times present use the real attendance span; for
		// example, 14:00 to 15:20 gives "1.33". Every other case falls back to saveBySign, which
		// uses the publish times or a fixed value.
		ActPublishDTO publish = actPublishService.selectActPublishById(actId);
		if (Func.isNull(publish)) {
			throw new ServiceException("未找到活动发布信息");
		}
		// 以签退为准：学时类成绩为签到到签退的时长，其他成绩类型同签到
		if (!ActConstant.ACT_CLASS_RESULT_TYPE_HOUR.equals(publish.getClassResulttype()) || Func.isNull(signTime) || Func.isNull(signOffTime)) {
			return saveBySign(actId, studentId);
		}
		return saveSignGrade(publish, studentId, hoursBetween(signTime, signOffTime));
	}

	/**
	 * 保存签到签退产生的成绩；学生已有该活动成绩时不覆盖
	 */
	private boolean saveSignGrade(ActPublishDTO publish, Long studentId, String gradeResult) {
		// If the student already has a grade for this publish, nothing is written and true is
		// returned. This makes repeated sign events and reruns of the scheduled calculation
		// idempotent.
		long count = this.count(Wrappers.<ActGrade>lambdaQuery().eq(ActGrade::getPublishId, publish.getId()).eq(ActGrade::getStudentId, studentId));
		if (count > 0) {
			return Boolean.TRUE;
		}
		ActGrade actGrade = newPublishGrade(publish, studentId);
		actGrade.setGradeResult(gradeResult);
		actGrade.setDatasources(ActConstant.ACT_ACHIEVEMENT_SOURCE_SIGN);
		// A grade passes only when it has a result and the publish does not require grade
		// approval. A level-type grade, whose result is null here, is therefore always saved as
		// waiting for commit.
		boolean pass = StrUtil.isNotBlank(gradeResult) && !ActConstant.IS_GRADE_APPROVE.equals(publish.getIsGradeApprove());
		actGrade.setGradeStatus(pass ? ActConstant.ACT_ACHIEVEMENT_STATUS_PASS : ActConstant.ACT_ACHIEVEMENT_STATUS_WAIT_COMMIT);
		// 先算学时（缺少转换规则时抛出），不留下没有学时的通过成绩
		Double hours = pass ? actGradeHourService.calcGradeHour(actGrade) : null;
		// The hour row is written after the save because saveGradeHour links it by the grade's
		// generated id. The hours were computed beforehand, so a missing conversion rule throws
		// before anything is saved.
		boolean isSuccess = this.save(actGrade);
		if (isSuccess && pass) {
			saveGradeHour(actGrade, hours);
		}
		return isSuccess;
	}

	@Override
	public boolean autoCalcLastTwoHourActGrade() {
		// Only publishes returned by getLastTwoHourEndPublish are considered. An empty or null
		// list ends the run at once with true.
		List<ActPublishVO> publishList = actPublishService.getLastTwoHourEndPublish();
		if (CollectionUtil.isEmpty(publishList)) {
			return Boolean.TRUE;
		}
		for (ActPublishVO publish : publishList) {
			// 已报名且已签到的学生
			List<ActSign> signList = actSignService.list(Wrappers.<ActSign>lambdaQuery()
				.eq(ActSign::getPublishId, publish.getId())
				.eq(ActSign::getEntryStatus, ActConstant.ACT_ENTRY_STATUS_ALREADY)
				.eq(ActSign::getSignStatus, ActConstant.ACT_SIGN_STATUS_ALREADY));
			for (ActSign sign : signList) {
				try {
					// For publishes that require sign-off, students who have not signed off are
					// skipped. When actHourCalculateResult is "1", the student's own sign-in and
					// sign-off times are used; otherwise the result comes from the publish
					// settings as in saveBySign.
					if (ActConstant.IS_SIGN_OFF_YES.equals(publish.getIsSignOff())) {
						// 需要签退的活动，未签退不计成绩
						if (!ActConstant.ACT_SIGN_OFF_STATUS_ALREADY.equals(sign.getSignOffStatus())) {
							continue;
						}
						if ("1".equals(publish.getActHourCalculateResult())) {
							this.saveBySignOff(publish.getId(), sign.getStudentId(), sign.getSignTime(), sign.getSignOffTime());
						} else {
							this.saveBySign(publish.getId(), sign.getStudentId());
						}
					} else {
						this.saveBySign(publish.getId(), sign.getStudentId());
					}
				} catch (ServiceException e) {
					// 一名学生的成绩计算失败（如缺少学时转换规则）不影响其他学生
					log.error("自动计算成绩失败，publishId={}，studentId={}：{}", publish.getId(), sign.getStudentId(), e.getMessage());
				}
			}
		}
		return Boolean.TRUE;
	}

	/************************************ 录入、提交、审核 ************************************/

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean submitScore(ActGradeVO actGrade) {
		// buildPublishGrade validates the input and returns either the student's existing grade
		// for this publish or a new one. This keeps the method an upsert on publish plus student.
		ActGrade grade = buildPublishGrade(actGrade);
		// 按系统参数决定录入的成绩是否需要审核
		boolean pass = "0".equals(SysCache.getParamByKey(ActConstant.GRADE_IMPORT_OR_ADD_IS_APPROVE_KEY));
		// The data source is set only for new records, so editing an imported or sign-generated
		// grade keeps its original source. The operating state records whether this call added or
		// updated the record.
		if (Func.isNull(grade.getId())) {
			grade.setDatasources(ActConstant.ACT_ACHIEVEMENT_SOURCE_INPUT);
			grade.setOperatingState(ActConstant.ACT_GRADE_OPERATING_STATE_ADD);
		} else {
			grade.setOperatingState(ActConstant.ACT_GRADE_OPERATING_STATE_UPDATE);
		}
		grade.setGradeStatus(pass ? ActConstant.ACT_ACHIEVEMENT_STATUS_PASS : ActConstant.ACT_ACHIEVEMENT_STATUS_WAIT_COMMIT);
		// The method runs in a transaction that rolls back on any exception, so if hour
		// calculation throws inside saveGradeHour, the grade save is undone as well.
		boolean isSuccess = this.saveOrUpdate(grade);
		if (isSuccess && pass) {
			saveGradeHour(grade, actGrade.getGradeHour());
		} else if (isSuccess) {
			// 未通过的成绩不保留学时
			deleteGradeHours(grade.getId());
		}
		return isSuccess;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean saveOrUpdateGrade(ActGrade actGrade) {
		// Same validation and upsert as submitScore, but the grade always passes and always gets
		// an hour row: the given gradeHour is used, or the hours are calculated from the result
		// when it is null.
		ActGrade grade = buildPublishGrade(actGrade);
		if (Func.isNull(grade.getId())) {
			grade.setDatasources(ActConstant.ACT_ACHIEVEMENT_SOURCE_INPUT);
		}
		// 服务端录入的成绩直接生效
		grade.setGradeStatus(ActConstant.ACT_ACHIEVEMENT_STATUS_PASS);
		boolean isSuccess = this.saveOrUpdate(grade);
		if (isSuccess) {
			saveGradeHour(grade, actGrade.getGradeHour());
		}
		return isSuccess;
	}

	/**
	 * 由录入的成绩（学生、活动发布、成绩）生成要保存的成绩记录；同一活动发布同一学生只有一条成绩
	 */
	private ActGrade buildPublishGrade(ActGrade input) {
		// Checks run in a fixed order: ids, then a non-blank result, then that the publish exists.
		// Each failure throws a ServiceException before any lookup of existing grades.
		if (Func.isNull(input.getStudentId()) || Func.isNull(input.getPublishId())) {
			throw new ServiceException("学生ID，活动发布ID不能为空！");
		}
		if (StrUtil.isBlank(input.getGradeResult())) {
			throw new ServiceException("成绩不能为空！");
		}
		ActPublishDTO publish = actPublishService.selectActPublishById(input.getPublishId());
		if (Func.isNull(publish)) {
			throw new ServiceException("未找到活动发布信息");
		}
		// A student has at most one grade per publish. If a row exists and the input id is null,
		// that row is updated; if the input carries a different id, the call is rejected as a
		// duplicate.
		ActGrade old = this.getOne(Wrappers.<ActGrade>lambdaQuery().eq(ActGrade::getPublishId, input.getPublishId()).eq(ActGrade::getStudentId, input.getStudentId()));
		if (Func.notNull(old) && Func.notNull(input.getId()) && !old.getId().equals(input.getId())) {
			throw new ServiceException("该学生已存在成绩记录！");
		}
		ActGrade grade = Func.notNull(old) ? old : newPublishGrade(publish, input.getStudentId());
		// An input id with no existing grade for this publish and student is rejected. This
		// prevents moving a grade onto another student or publish by id.
		if (Func.isNull(old) && Func.notNull(input.getId())) {
			throw new ServiceException("未找到成绩记录！");
		}
		grade.setResultType(publish.getClassResulttype());
		String gradeResult = input.getGradeResult();
		// Level results are stored as the level id. With a level {id 11, name "A"}, both "A" and
		// "11" are stored as "11". For other types, the result must be numeric unless an explicit
		// gradeHour is supplied, so "2.5" passes and "abc" is rejected.
		if (ActConstant.ACT_CLASS_RESULT_TYPE_LEVEL.equals(grade.getResultType())) {
			// 等级成绩存等级id，可传等级名称或等级id
			gradeResult = levelIdOf(publish.getActivityId(), gradeResult);
		} else if (Func.isNull(input.getGradeHour()) && !NumberUtil.isNumber(gradeResult)) {
			throw new ServiceException("该成绩类型只能为数字！");
		}
		grade.setGradeResult(gradeResult);
		// A blank fileId in the input keeps the attachment already on the record instead of
		// clearing it.
		if (StrUtil.isNotBlank(input.getFileId())) {
			grade.setFileId(input.getFileId());
		}
		return grade;
	}

	/**
	 * 活动发布下学生的新成绩记录：成绩类型、分类、名称、学年学期、学时转换规则取自活动发布
	 */
	private ActGrade newPublishGrade(ActPublishDTO publish, Long studentId) {
		// stampCreate fills creator, creation time and isDeleted=0 from the current user. The
		// remaining fields come from the publish and its activity.
		ActGrade actGrade = new ActGrade();
		stampCreate(actGrade);
		actGrade.setPublishId(publish.getId());
		actGrade.setStudentId(studentId);
		actGrade.setResultType(publish.getClassResulttype());
		// activityCategory is text, so a non-numeric value leaves actTypeId null rather than
		// throwing.
		if (NumberUtil.isLong(publish.getActivityCategory())) {
			actGrade.setActTypeId(Long.valueOf(publish.getActivityCategory()));
		}
		Activity activity = activityService.getById(publish.getActivityId());
		if (Func.notNull(activity)) {
			actGrade.setGradeName(activity.getActivityName());
			actGrade.setChangeHour(activity.getGradeHourChangeRule());
		}
		// Without a current school term, schoolYear stays null and the term is set to
		// NO_SCHOOL_TERM.
		SchoolCalendar schoolCalendar = BaseCache.getNowSchoolTerm();
		if (Func.notNull(schoolCalendar)) {
			actGrade.setSchoolYear(schoolCalendar.getSchoolYear());
			actGrade.setSchoolTerm(schoolCalendar.getSchoolTerm());
		} else {
			actGrade.setSchoolTerm(ActConstant.NO_SCHOOL_TERM);
		}
		return actGrade;
	}

	@Override
	public boolean commitApprove(ActGradeVO actGrade) {
		// A single UPDATE moves matching ids from waiting-commit or not-passed to
		// waiting-approval. Ids in other states, or with a null result, are skipped without error,
		// and the boolean only says whether the statement succeeded as a whole.
		if (StrUtil.isBlank(actGrade.getIds())) {
			throw new ServiceException("ids不能为空！");
		}
		// 待提交、未通过的成绩可提交审核
		return this.update(Wrappers.<ActGrade>lambdaUpdate()
			.in(ActGrade::getId, Func.toLongList(actGrade.getIds()))
			.in(ActGrade::getGradeStatus, ActConstant.ACT_ACHIEVEMENT_STATUS_WAIT_COMMIT, ActConstant.ACT_ACHIEVEMENT_STATUS_NOT_PASS)
			.isNotNull(ActGrade::getGradeResult)
			.set(ActGrade::getGradeStatus, ActConstant.ACT_ACHIEVEMENT_STATUS_WAIT_APPROVE)
			.set(ActGrade::getUpdateUser, SecureUtil.getUserId())
			.set(ActGrade::getUpdateTime, DateUtil.now()));
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public String approvePass(ActGradeVO actGrade) {
		if (StrUtil.isBlank(actGrade.getIds())) {
			throw new ServiceException("ids不能为空！");
		}
		int cntSuccess = 0;
		int cntFail = 0;
		// Each id is handled separately. A missing grade, or one not waiting for approval, is
		// counted as failed, and the rest continue inside the same transaction.
		for (Long id : Func.toLongList(actGrade.getIds())) {
			ActGrade grade = this.getById(id);
			if (Func.isNull(grade) || !ActConstant.ACT_ACHIEVEMENT_STATUS_WAIT_APPROVE.equals(grade.getGradeStatus())) {
				cntFail++;
				continue;
			}
			// 待确认的成绩（如社会实践）在审核通过后成为正式成绩
			Double hours = grade.getConfirmGradeHour();
			if (StrUtil.isNotBlank(grade.getConfirmGradeResult())) {
				grade.setGradeResult(grade.getConfirmGradeResult());
			}
			grade.setGradeStatus(ActConstant.ACT_ACHIEVEMENT_STATUS_PASS);
			grade.setGradeApproveStatus(ActConstant.ACT_GRADE_APPROVE_STATUS_PASS);
			this.updateById(grade);
			saveGradeHour(grade, hours);
			// The confirm fields are cleared only after the hour row is written from them. Setting
			// them to null in an update wrapper writes NULL to the columns explicitly.
			this.update(Wrappers.<ActGrade>lambdaUpdate().eq(ActGrade::getId, id)
				.set(ActGrade::getConfirmGradeResult, null).set(ActGrade::getConfirmGradeHour, null));
			cntSuccess++;
		}
		return StrUtil.format("操作成功，审核通过{}条，失败{}条", cntSuccess, cntFail);
	}

	@Override
	public String approveNotPass(ActGradeVO actGrade) {
		if (StrUtil.isBlank(actGrade.getIds())) {
			throw new ServiceException("ids不能为空！");
		}
		int cntSuccess = 0;
		int cntFail = 0;
		for (Long id : Func.toLongList(actGrade.getIds())) {
			// The status condition is part of the WHERE clause, so an id that is not waiting for
			// approval matches no row and is counted as failed. Hour rows are not touched.
			boolean isSuccess = this.update(Wrappers.<ActGrade>lambdaUpdate()
				.eq(ActGrade::getId, id)
				.eq(ActGrade::getGradeStatus, ActConstant.ACT_ACHIEVEMENT_STATUS_WAIT_APPROVE)
				.set(ActGrade::getGradeStatus, ActConstant.ACT_ACHIEVEMENT_STATUS_NOT_PASS)
				.set(ActGrade::getGradeApproveStatus, ActConstant.ACT_GRADE_APPROVE_STATUS_NOT_PASS));
			if (isSuccess) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}
		return StrUtil.format("操作成功，审核不通过{}条，失败{}条", cntSuccess, cntFail);
	}

	@Override
	public ActGradeApproveCountVO getApproveCountByPublishId(Long mobileId) {
		// Four count queries are run. The total covers every status, including not-passed, which
		// has no counter of its own, so the total can exceed the sum of the other three.
		ActGradeApproveCountVO countVO = new ActGradeApproveCountVO();
		countVO.setTotalNum(countByStatus(mobileId, null));
		countVO.setPassNum(countByStatus(mobileId, ActConstant.ACT_ACHIEVEMENT_STATUS_PASS));
		countVO.setWaitCommitNum(countByStatus(mobileId, ActConstant.ACT_ACHIEVEMENT_STATUS_WAIT_COMMIT));
		countVO.setWaitApproveNum(countByStatus(mobileId, ActConstant.ACT_ACHIEVEMENT_STATUS_WAIT_APPROVE));
		return countVO;
	}

	private Integer countByStatus(Long publishId, String gradeStatus) {
		// A blank status drops the status condition, which gives the total for the publish.
		// toIntExact throws ArithmeticException if the count exceeds the int range.
		return Math.toIntExact(this.count(Wrappers.<ActGrade>lambdaQuery()
			.eq(ActGrade::getPublishId, publishId)
			.eq(StrUtil.isNotBlank(gradeStatus), ActGrade::getGradeStatus, gradeStatus)));
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean saveOrUpdateGradeManage(ActGradeManageVO actGradeManage) {
		// These grades are not tied to a publish. All five listed fields must be present, and the
		// result type is taken from the chosen activity category, not from the input.
		if (Func.hasEmpty(actGradeManage.getStudentId(), actGradeManage.getActivityName(), actGradeManage.getActivityCategory(),
			actGradeManage.getSchoolYear(), actGradeManage.getGradeResult())) {
			throw new ServiceException("学生ID，活动名称，活动分类，成绩认定学年，活动成绩均不可为空！");
		}
		ActTypeVO actType = actTypeService.getOne(actGradeManage.getActivityCategory());
		if (Func.isNull(actType)) {
			throw new ServiceException("未找到活动分类");
		}
		// An actGradeId that matches no row is treated like a missing id: a new grade is created
		// with the input source and NO_SCHOOL_TERM.
		ActGrade grade = Func.notNull(actGradeManage.getActGradeId()) ? this.getById(actGradeManage.getActGradeId()) : null;
		if (Func.isNull(grade)) {
			grade = new ActGrade();
			stampCreate(grade);
			grade.setDatasources(ActConstant.ACT_ACHIEVEMENT_SOURCE_INPUT);
			grade.setSchoolTerm(ActConstant.NO_SCHOOL_TERM);
		}
		grade.setStudentId(actGradeManage.getStudentId());
		grade.setGradeName(actGradeManage.getActivityName());
		grade.setActTypeId(actGradeManage.getActivityCategory());
		grade.setResultType(actType.getClassResulttype());
		grade.setSchoolYear(actGradeManage.getSchoolYear());
		grade.setGradeResult(actGradeManage.getGradeResult());
		grade.setGradeStatus(ActConstant.ACT_ACHIEVEMENT_STATUS_PASS);
		boolean isSuccess = this.saveOrUpdate(grade);
		if (!isSuccess) {
			return false;
		}
		// With hours given, the hour row named by actGradeHourId is updated, or a new one is
		// created. The category's five-education types are linked to it. Without hours, all hour
		// rows of the grade are removed.
		if (Func.notNull(actGradeManage.getGradeHour())) {
			ActGradeHour gradeHour = Func.notNull(actGradeManage.getActGradeHourId()) ? actGradeHourService.getById(actGradeManage.getActGradeHourId()) : null;
			writeGradeHour(grade, gradeHour, actGradeManage.getGradeHour(), actType.getClassSportTypes());
		} else {
			// 未填写学时则删除该成绩的学时
			deleteGradeHours(grade.getId());
		}
		return true;
	}

	/**
	 * 保存成绩的二课学时：未给出学时时按成绩和学时转换规则计算；五育类型取自活动发布（无发布时取成绩分类）
	 */
	private void saveGradeHour(ActGrade grade, Double hours) {
		// Explicit hours take precedence. Only a null value triggers calcGradeHour, which may
		// throw when no conversion rule applies.
		if (Func.isNull(hours)) {
			hours = actGradeHourService.calcGradeHour(grade);
		}
		String sportTypes = null;
		ActPublishDTO publish = null;
		// Five-education types come from the publish when the grade has one, and from the activity
		// category only when it has no publish id. If the publish lookup fails, no types are
		// linked.
		if (Func.notNull(grade.getPublishId())) {
			publish = actPublishService.selectActPublishById(grade.getPublishId());
			sportTypes = Func.isNull(publish) ? null : publish.getClassSportTypes();
		} else if (Func.notNull(grade.getActTypeId())) {
			ActTypeVO actType = actTypeService.getOne(grade.getActTypeId());
			sportTypes = Func.isNull(actType) ? null : actType.getClassSportTypes();
		}
		// At most one existing hour row is reused, so repeated passes update that row instead of
		// adding another.
		ActGradeHour gradeHour = actGradeHourService.getOne(Wrappers.<ActGradeHour>lambdaQuery().eq(ActGradeHour::getActGradeId, grade.getId()).last("limit 1"));
		// 学时的德育分取自活动
		Activity activity = Func.isNull(publish) ? null : activityService.getById(publish.getActivityId());
		// The moral education value is copied only when the grade's publish leads to an activity
		// that has one. An existing hour row otherwise keeps its previous value.
		if (Func.notNull(activity) && Func.notNull(activity.getMoralEducation())) {
			if (Func.isNull(gradeHour)) {
				gradeHour = new ActGradeHour();
				stampCreate(gradeHour);
			}
			gradeHour.setMoralEducation(activity.getMoralEducation());
		}
		writeGradeHour(grade, gradeHour, hours, sportTypes);
	}

	private void writeGradeHour(ActGrade grade, ActGradeHour gradeHour, Double hours, String sportTypes) {
		// A null row is created and stamped here. saveOrUpdate inserts it and fills its id, which
		// saveGradeHourSport then uses to link the types.
		if (Func.isNull(gradeHour)) {
			gradeHour = new ActGradeHour();
			stampCreate(gradeHour);
		}
		gradeHour.setActGradeId(grade.getId());
		gradeHour.setGradeHour(hours);
		actGradeHourService.saveOrUpdate(gradeHour);
		// Blank sport types skip the link step, so links already saved for this hour row are not
		// changed by this call.
		if (StrUtil.isNotBlank(sportTypes)) {
			gradeHourSportService.saveGradeHourSport(sportTypes, gradeHour.getId());
		}
	}

	@Override
	public ActGradeNumRuleDTO getGradeNumRuleByPublishId(Long id) {
		return baseMapper.selectGradeNumRule(id);
	}

	@Override
	public String getGradeResultName(String hourField, String gradeField) {
		// 取ActGradeVO中时长字段和学分字段的名称，如“成绩课时/成绩”
		return fieldLabel(hourField) + "/" + fieldLabel(gradeField);
	}

	private String fieldLabel(String fieldName) {
		Class<?> clazz = ActGradeVO.class;
		while (clazz != null) {
			try {
				Field field = clazz.getDeclaredField(fieldName);
				ApiModelProperty property = field.getAnnotation(ApiModelProperty.class);
				return Func.isNull(property) ? fieldName : property.value();
			} catch (NoSuchFieldException e) {
				clazz = clazz.getSuperclass();
			}
		}
		throw new ServiceException("未找到字段：" + fieldName);
	}

	/************************************ 导入 ************************************/

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean importExcel(List<ActGradeTemplate> templateList, BladeUser user, Long id, String schoolYear, String semester, List<ActHourLevel> actHourLevels) {
		// 导入监听器依次传入：活动发布id、成绩类型、成绩状态、活动的成绩等级
		Long publishId = id;
		String resultType = schoolYear;
		String gradeStatus = semester;
		if (CollectionUtil.isEmpty(templateList)) {
			return Boolean.FALSE;
		}
		// This runs before newPublishGrade, whose stampCreate reads the current user. createUser
		// and createTime are then overwritten from user and one timestamp shared by all rows.
		SysUtil.addUserInRequest(user);
		ActPublishDTO publish = actPublishService.selectActPublishById(publishId);
		if (Func.isNull(publish)) {
			throw new ServiceException("未找到活动发布信息");
		}
		// Rows are matched by student number within the user's tenant. A number with no student is
		// skipped without counting or error.
		Map<String, StudentCache> studentMap = BaseCache.getStudentMapNoToStudent(user.getTenantId());
		// Maps level name to level id, so a level-type row stores the id, matching what
		// buildPublishGrade stores for manual entry.
		Map<String, Long> levelMap = new HashMap<>();
		if (CollectionUtil.isNotEmpty(actHourLevels)) {
			actHourLevels.forEach(l -> levelMap.put(l.getLevelName(), l.getId()));
		}
		Date now = DateUtil.now();
		for (ActGradeTemplate template : templateList) {
			StudentCache student = studentMap.get(template.getStudentNo());
			if (Func.isNull(student)) {
				continue;
			}
			ActGrade grade = newPublishGrade(publish, student.getId());
			grade.setResultType(resultType);
			grade.setGradeResult(ActConstant.ACT_CLASS_RESULT_TYPE_LEVEL.equals(resultType)
				? String.valueOf(levelMap.get(template.getGradeResult())) : template.getGradeResult());
			grade.setDatasources(ActConstant.ACT_ACHIEVEMENT_SOURCE_IMPORT);
			grade.setGradeStatus(gradeStatus);
			grade.setOperatingState(ActConstant.ACT_GRADE_OPERATING_STATE_ADD);
			grade.setCreateUser(user.getUserId());
			grade.setCreateTime(now);
			this.save(grade);
			// Hour rows are created only when the import's status is passed. Since this is inside
			// the transaction, a missing conversion rule on any row rolls back the whole import.
			if (ActConstant.ACT_ACHIEVEMENT_STATUS_PASS.equals(gradeStatus)) {
				saveGradeHour(grade, null);
			}
		}
		return Boolean.TRUE;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean importExcelV2(List<ActGradeTemplateV2> templateList, BladeUser user) {
		if (CollectionUtil.isEmpty(templateList)) {
			return Boolean.FALSE;
		}
		SysUtil.addUserInRequest(user);
		// The dictionary is inverted to map display name to key, because the sheet holds
		// five-education names while hour links store keys.
		Map<String, String> sportTypeMap = new HashMap<>();
		List<DictBiz> fiveEduList = DictBizCache.getList("act_fiveedu_type");
		if (CollectionUtil.isNotEmpty(fiveEduList)) {
			fiveEduList.forEach(d -> sportTypeMap.put(d.getDictValue(), d.getDictKey()));
		}
		for (ActGradeTemplateV2 template : templateList) {
			// 五育类型按名称转为字典键，逗号分隔
			String sportTypes = Func.toStrList(StrUtil.trim(template.getSportTypeNames())).stream()
				.map(sportTypeMap::get).filter(Objects::nonNull).collect(Collectors.joining(","));
			saveImportGrade(user, template.getStudentId(), template.getActivityName(), template.getClassName(), template.getSchoolYear(),
				template.getSchoolTerm(), template.getGradeResult(), template.getGradeHour(), sportTypes);
		}
		return Boolean.TRUE;
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean importExcelV3(List<ActGradeTemplateV3> templateList, BladeUser user) {
		if (CollectionUtil.isEmpty(templateList)) {
			return Boolean.FALSE;
		}
		SysUtil.addUserInRequest(user);
		// Passing null sport types makes saveImportGrade fall back to the category's own
		// five-education types.
		for (ActGradeTemplateV3 template : templateList) {
			// 活动不关联五育：五育类型取自活动分类
			saveImportGrade(user, template.getStudentId(), template.getActivityName(), template.getClassName(), template.getSchoolYear(),
				template.getSchoolTerm(), template.getGradeResult(), template.getGradeHour(), null);
		}
		return Boolean.TRUE;
	}

	/**
	 * 保存一行成绩明细导入数据（不关联活动发布）；学年、学期为表格中的名称
	 */
	private void saveImportGrade(BladeUser user, Long studentId, String activityName, String className, String schoolYearName,
								 String schoolTermName, String gradeResult, String gradeHour, String sportTypes) {
		// The category is looked up by name among those with a form set, and the first match is
		// used. A missing category or student throws, which rolls back the caller's whole import
		// because it runs in the caller's transaction.
		ActType type = actTypeService.getOne(Wrappers.<ActType>lambdaQuery().eq(ActType::getClassName, className).isNotNull(ActType::getClassForm).last("limit 1"));
		if (Func.isNull(type) || Func.isNull(studentId)) {
			throw new ServiceException("[" + activityName + "]未找到学生或活动分类");
		}
		// The tenant's year map is inverted to map name to code. A year name that is not in the
		// map leaves schoolYear null rather than failing.
		Map<String, String> schoolYearMap = invert(BaseCache.getSchoolYearMap(user.getTenantId()));
		Map<String, String> schoolTermMap = DictCache.getValueKeyMap("school_term");
		ActGrade grade = new ActGrade();
		grade.setStudentId(studentId);
		grade.setGradeName(activityName);
		grade.setActTypeId(type.getId());
		grade.setResultType(type.getClassResulttype());
		grade.setSchoolYear(schoolYearMap.get(schoolYearName));
		// A blank term name, or an empty term dictionary, gives NO_SCHOOL_TERM. A non-blank name
		// missing from the dictionary gives null.
		grade.setSchoolTerm(StrUtil.isNotBlank(schoolTermName) && MapUtil.isNotEmpty(schoolTermMap) ? schoolTermMap.get(schoolTermName) : ActConstant.NO_SCHOOL_TERM);
		grade.setGradeResult(gradeResult);
		grade.setDatasources(ActConstant.ACT_ACHIEVEMENT_SOURCE_IMPORT);
		grade.setGradeStatus(ActConstant.ACT_ACHIEVEMENT_STATUS_PASS);
		grade.setCreateUser(user.getUserId());
		grade.setCreateTime(DateUtil.now());
		grade.setIsDeleted(0);
		this.save(grade);
		// Hours are written only when the cell is non-blank. Double.valueOf throws
		// NumberFormatException on non-numeric text, which also aborts the whole import.
		if (StrUtil.isNotBlank(gradeHour)) {
			ActTypeVO actType = actTypeService.getOne(type.getId());
			writeGradeHour(grade, null, Double.valueOf(gradeHour),
				StrUtil.isNotBlank(sportTypes) ? sportTypes : (Func.isNull(actType) ? null : actType.getClassSportTypes()));
		}
	}

	@Override
	public List<ActGradeTemplate> getHelpList(Long id) {
		// The rows guide filling in the import sheet. Level-type publishes list every level name
		// in levelSort order; other types get one row describing the expected number and its unit.
		ActPublishDTO publish = actPublishService.selectActPublishById(id);
		if (Func.isNull(publish)) {
			throw new ServiceException("未找到活动发布信息");
		}
		List<ActGradeTemplate> helpList = new ArrayList<>();
		if (ActConstant.ACT_CLASS_RESULT_TYPE_LEVEL.equals(publish.getClassResulttype())) {
			// 等级成绩：列出活动的全部等级
			List<ActHourLevel> levelList = actHourLevelService.list(Wrappers.<ActHourLevel>lambdaQuery()
				.eq(ActHourLevel::getActId, publish.getActivityId()).orderByAsc(ActHourLevel::getLevelSort));
			for (ActHourLevel level : levelList) {
				ActGradeTemplate template = new ActGradeTemplate();
				template.setGradeResult(level.getLevelName());
				helpList.add(template);
			}
		} else {
			ActGradeTemplate template = new ActGradeTemplate();
			template.setGradeResult(ActConstant.ACT_CLASS_RESULT_TYPE_COUNT.equals(publish.getClassResulttype())
				? "填写数字（" + ActConstant.ACT_CLASS_RESULT_TYPE_UNIT_COUNT + "）" : "填写数字（" + ActConstant.ACT_CLASS_RESULT_TYPE_UNIT_HOUR + "）");
			helpList.add(template);
		}
		return helpList;
	}

	@Override
	public List<ActGradeTemplateV2> getHelpListV2() {
		// Each help column is an independent list laid side by side. The row count is the longest
		// list, and shorter columns are padded with null; for example, lists of 3 and 5 items give
		// 5 rows, the last two with an empty first column.
		List<String> typeNames = helpTypeNames();
		List<String> schoolYears = new ArrayList<>(BaseCache.getSchoolYearMap(SecureUtil.getTenantId()).values());
		List<String> schoolTerms = dictValues(DictCache.getKeyValueMap("school_term"));
		List<String> levels = dictBizValues("act_ACTIVITY_LEVEL");
		List<String> schoolAreas = dictBizValues("act_ACTIVITY_FIRSTADDRESS");
		List<String> fiveEdus = dictBizValues("act_fiveedu_type");
		int max = maxSize(typeNames, schoolYears, schoolTerms, levels, schoolAreas, fiveEdus);
		List<ActGradeTemplateV2> helpList = new ArrayList<>();
		for (int i = 0; i < max; i++) {
			ActGradeTemplateV2 template = new ActGradeTemplateV2();
			template.setClassName(itemAt(typeNames, i));
			template.setSchoolYear(itemAt(schoolYears, i));
			template.setSchoolTerm(itemAt(schoolTerms, i));
			template.setActivityLevel(itemAt(levels, i));
			template.setActivitySchoolAreaName(itemAt(schoolAreas, i));
			template.setSportTypeNames(itemAt(fiveEdus, i));
			helpList.add(template);
		}
		return helpList;
	}

	@Override
	public List<ActGradeTemplateV3> getHelpListV3() {
		List<String> typeNames = helpTypeNames();
		List<String> schoolYears = new ArrayList<>(BaseCache.getSchoolYearMap(SecureUtil.getTenantId()).values());
		List<String> schoolTerms = dictValues(DictCache.getKeyValueMap("school_term"));
		int max = maxSize(typeNames, schoolYears, schoolTerms);
		List<ActGradeTemplateV3> helpList = new ArrayList<>();
		for (int i = 0; i < max; i++) {
			ActGradeTemplateV3 template = new ActGradeTemplateV3();
			template.setClassName(itemAt(typeNames, i));
			template.setSchoolYear(itemAt(schoolYears, i));
			template.setSchoolTerm(itemAt(schoolTerms, i));
			helpList.add(template);
		}
		return helpList;
	}

	/**
	 * 可导入成绩的活动分类（设置了对应表单的分类）
	 */
	private List<String> helpTypeNames() {
		// Only categories with a form set are offered, matching the classForm condition used when
		// saveImportGrade resolves a category by name.
		return actTypeService.list(Wrappers.<ActType>lambdaQuery().isNotNull(ActType::getClassForm).orderByAsc(ActType::getClassPid))
			.stream().map(ActType::getClassName).collect(Collectors.toList());
	}

	private List<String> dictBizValues(String code) {
		List<DictBiz> list = DictBizCache.getList(code);
		return CollectionUtil.isEmpty(list) ? new ArrayList<>() : list.stream().map(DictBiz::getDictValue).collect(Collectors.toList());
	}

	private static List<String> dictValues(Map<String, String> map) {
		return MapUtil.isEmpty(map) ? new ArrayList<>() : new ArrayList<>(map.values());
	}

	/**
	 * Returns 0 when called with no lists, which produces an empty help list.
	 */
	private static int maxSize(List<?>... lists) {
		int max = 0;
		for (List<?> list : lists) {
			max = Math.max(max, list.size());
		}
		return max;
	}

	private static String itemAt(List<String> list, int i) {
		return i < list.size() ? list.get(i) : null;
	}

	/**
	 * When two codes share one name, only one of them survives, depending on the map's iteration
	 * order.
	 */
	private static Map<String, String> invert(Map<String, String> map) {
		Map<String, String> result = new HashMap<>();
		if (MapUtil.isNotEmpty(map)) {
			map.forEach((k, v) -> result.put(v, k));
		}
		return result;
	}

	/************************************ 统计、成绩单 ************************************/

	@Override
	public ActGradeTotalVO getGradeTotalByStudentId(String schoolYear) {
		// Totals are always for the logged-in user. When the mapper returns nothing, an empty
		// total is created so the pass-status loop still runs and every listed type reports "0".
		Long studentId = SecureUtil.getUserId();
		ActGradeTotalVO total = baseMapper.getTotalGradeBySportType(studentId, schoolYear);
		if (Func.isNull(total)) {
			total = new ActGradeTotalVO();
			total.setStudentId(studentId);
		}
		total.setSchoolYear(schoolYear);
		// 五育达标情况：按达标规则的五育类型比较学时
		List<ActPassrule> ruleList = actPassruleService.list();
		// Rules with a non-numeric passHour are skipped. A type with no rule keeps whatever pass
		// status the mapper returned.
		for (ActPassrule rule : ruleList) {
			if (!NumberUtil.isNumber(rule.getPassHour())) {
				continue;
			}
			double passHour = Double.parseDouble(rule.getPassHour());
			String code = rule.getPassTypeCode();
			if (ActConstant.ACT_FIVEEDU_TYPE_DE.equals(code)) {
				total.setDePassStatus(passStatus(total.getDeGrade(), passHour));
			} else if (ActConstant.ACT_FIVEEDU_TYPE_ZHI.equals(code)) {
				total.setZhiPassStatus(passStatus(total.getZhiGrade(), passHour));
			} else if (ActConstant.ACT_FIVEEDU_TYPE_TI.equals(code)) {
				total.setTiPassStatus(passStatus(total.getTiGrade(), passHour));
			} else if (ActConstant.ACT_FIVEEDU_TYPE_MEI.equals(code)) {
				total.setMeiPassStatus(passStatus(total.getMeiGrade(), passHour));
			} else if (ActConstant.ACT_FIVEEDU_TYPE_LAO.equals(code)) {
				total.setLaoPassStatus(passStatus(total.getLaoGrade(), passHour));
			}
		}
		return total;
	}

	private static String passStatus(Double hours, double passHour) {
		// A missing total counts as 0. For example, 7.5 hours against a requirement of 8 gives
		// "0", and exactly 8 gives "1".
		return (Func.isNull(hours) ? 0d : hours) >= passHour ? "1" : "0";
	}

	@Override
	public List<ActGradeTotalVO> getMyTotalGradeByQueryKey(String schoolYear, String actGradeQueryKey) {
		// The keyword filter runs in memory on the category name. A row with a null name never
		// matches.
		List<ActGradeTotalVO> list = baseMapper.getMyTotalGradeByQueryKey(schoolYear, SecureUtil.getUserId());
		if (StrUtil.isBlank(actGradeQueryKey)) {
			return list;
		}
		// 查询关键字为成绩分类名称，如志愿者、讲座，取名称含关键字的分类统计
		return list.stream().filter(t -> StrUtil.contains(t.getActTypeName(), actGradeQueryKey)).collect(Collectors.toList());
	}

	@Override
	public ActGradeTotalVO getSchoolAverageActGradeTotal() {
		ActGradeTotalVO total = new ActGradeTotalVO();
		// round turns a null average into 0, so a school with no grades reports zeros instead of
		// nulls.
		total.setTotalGrade(round(baseMapper.getSchoolAverageActGradeTotal()));
		total.setDeGrade(round(baseMapper.getFiveEducationTotal(ActConstant.ACT_FIVEEDU_TYPE_DE)));
		total.setZhiGrade(round(baseMapper.getFiveEducationTotal(ActConstant.ACT_FIVEEDU_TYPE_ZHI)));
		total.setTiGrade(round(baseMapper.getFiveEducationTotal(ActConstant.ACT_FIVEEDU_TYPE_TI)));
		total.setMeiGrade(round(baseMapper.getFiveEducationTotal(ActConstant.ACT_FIVEEDU_TYPE_MEI)));
		total.setLaoGrade(round(baseMapper.getFiveEducationTotal(ActConstant.ACT_FIVEEDU_TYPE_LAO)));
		return total;
	}

	@Override
	public List<ActGradeExportTemplate> getActGradeExportList(ActGradeDetailVO actGradeDetailVO) {
		prepareDetailQuery(actGradeDetailVO);
		List<ActGradeExportTemplate> list = baseMapper.getActGradeExportList(actGradeDetailVO);
		// Rows arrive holding codes in the name fields and are rewritten in place: year code to
		// year text, term key to term name, and level and campus keys to dictionary values. Blank
		// fields are left as they are.
		Map<String, String> termMap = DictCache.getKeyValueMap("school_term");
		list.forEach(t -> {
			t.setSchoolYearName(BaseCache.getSchoolYearStrByCode(t.getSchoolYearName()));
			if (StrUtil.isNotBlank(t.getSchoolTermName()) && MapUtil.isNotEmpty(termMap)) {
				t.setSchoolTermName(termMap.get(t.getSchoolTermName()));
			}
			if (StrUtil.isNotBlank(t.getActivityLevel())) {
				t.setActivityLevel(DictBizCache.getValue("act_ACTIVITY_LEVEL", t.getActivityLevel()));
			}
			if (StrUtil.isNotBlank(t.getActivitySchool())) {
				t.setActivitySchool(DictBizCache.getValue("act_ACTIVITY_FIRSTADDRESS", t.getActivitySchool()));
			}
		});
		return list;
	}

	@Override
	public List<ActGradeReportExportTemplate> getGradeReportExportData(ActGradeTotalVO gradeTotalVO) {
		prepareTotalQuery(gradeTotalVO);
		List<ActGradeReportExportTemplate> list = baseMapper.getGradeReportExportData(gradeTotalVO);
		// A blank training level is kept as is; anything else is replaced by its dictionary name.
		list.forEach(t -> t.setTrainingLevel(trainingLevelName(t.getTrainingLevel())));
		return list;
	}

	@Override
	public List<ActGradeReportExportTemplateV2> getGradeReportExportDataV2(ActGradeTotalVO gradeTotalVO) {
		prepareTotalQuery(gradeTotalVO);
		List<ActGradeReportExportTemplateV2> list = baseMapper.getGradeReportExportDataV2(gradeTotalVO);
		list.forEach(t -> t.setTrainingLevel(trainingLevelName(t.getTrainingLevel())));
		return list;
	}

	private static String trainingLevelName(String trainingLevel) {
		return StrUtil.isBlank(trainingLevel) ? trainingLevel : DictCache.getValue("training_level", trainingLevel);
	}

	/************************************ 统计报表 ************************************/

	@Override
	public IPage<ReportVO> selectTotalGradeHourPage(IPage<ReportVO> page, ReportVO actGradeTotal) {
		// Every report page runs prepareReportQuery and then numbers its rows with setSort so
		// numbering continues across pages.
		prepareReportQuery(actGradeTotal);
		return setSort(page, baseMapper.selectTotalGradeHourPage(page, actGradeTotal));
	}

	@Override
	public IPage<ReportVO> selectSchoolYearTotalGradeHourPage(IPage<ReportVO> page, ReportVO reportVO) {
		// 未指定学年时取当前学年
		if (StrUtil.isBlank(reportVO.getSchoolYear())) {
			SchoolCalendar schoolCalendar = BaseCache.getNowSchoolTerm();
			if (Func.isNull(schoolCalendar)) {
				throw new ServiceException("获取学年信息失败");
			}
			reportVO.setSchoolYear(schoolCalendar.getSchoolYear());
		}
		prepareReportQuery(reportVO);
		return setSort(page, baseMapper.selectTotalGradeHourPage(page, reportVO));
	}

	@Override
	public IPage<ReportVO> selectMonthAddGradeHourPage(IPage<ReportVO> page, ReportVO reportVO) {
		// 未指定月份时取当前月份（yyyy-MM）
		if (StrUtil.isBlank(reportVO.getMonth())) {
			// The default month uses the same yyyy-MM text format the mapper is given for an
			// explicit month.
			reportVO.setMonth(new SimpleDateFormat("yyyy-MM").format(DateUtil.now()));
		}
		prepareReportQuery(reportVO);
		return setSort(page, baseMapper.selectMonthAddGradeHourPage(page, reportVO));
	}

	@Override
	public IPage<ReportVO> selectClassActivitySituationPage(IPage<ReportVO> page, ReportVO reportVO) {
		prepareReportQuery(reportVO);
		return setSort(page, baseMapper.selectClassActivitySituationPage(page, reportVO));
	}

	@Override
	public List<ClassActivitySituationTemplate> getClassActivitySituationExportData(ReportVO reportVO) {
		prepareReportQuery(reportVO);
		List<ClassActivitySituationTemplate> list = baseMapper.getClassActivitySituationExportData(reportVO);
		list.forEach(t -> {
			if (StrUtil.isNotBlank(t.getSchoolYear())) {
				// Func.toStr falls back to the original code when no year text is found, so an
				// unknown code is still shown.
				t.setSchoolYear(Func.toStr(BaseCache.getSchoolYearStrByCode(t.getSchoolYear()), t.getSchoolYear()));
			}
		});
		return list;
	}

	@Override
	public IPage<ReportVO> selectGradeRankPage(IPage<ReportVO> page, ReportVO gradeRankVO) {
		prepareReportQuery(gradeRankVO);
		return setSort(page, baseMapper.selectGradeRankPage(page, gradeRankVO));
	}

	@Override
	public List<GradeRankTemplate> selectGradeRankExportList(ReportVO gradeRankVO) {
		prepareReportQuery(gradeRankVO);
		List<GradeRankTemplate> list = baseMapper.selectGradeRankExportList(gradeRankVO);
		// Export rows are numbered from 1 over the whole unpaged list.
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setSort(i + 1);
		}
		return list;
	}

	/**
	 * 序号接着上一页编号
	 */
	private static IPage<ReportVO> setSort(IPage<ReportVO> page, List<ReportVO> list) {
		// Numbering continues from earlier pages. With current 3 and size 10, start is 20 and rows
		// are numbered 21 to 30. A size of 0 or less is treated as unpaged and numbering starts at
		// 1.
		long start = page.getSize() > 0 ? (page.getCurrent() - 1) * page.getSize() : 0;
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setSort((int) (start + i + 1));
		}
		return page.setRecords(list);
	}

	/************************************ 四类活动、五育、综合实践、排名、培养计划 ************************************/

	@Override
	public IPage<Map<String, Object>> getActFourCategoryStudentStatisticsData(IPage<Map<String, Object>> page, ActGradeVO actGradeVO) {
		prepareGradeQuery(actGradeVO);
		// The mapper pages the students, and fourCategoryStudentRows then loads hours for only
		// those ids in one query, so per-category totals cost one extra query per page.
		List<ActGradeTotalVO> studentList = baseMapper.selectFourCategoryStudentPage(page, actGradeVO);
		List<Map<String, Object>> records = fourCategoryStudentRows(studentList, actGradeVO);
		return page.setRecords(records);
	}

	@Override
	public List<ActFourCategoryStudentStatisticsTemplate> getActFourCategoryStudentExportData(ActGradeVO actGradeVO) {
		prepareGradeQuery(actGradeVO);
		// A null page returns every matching student for the export.
		List<ActGradeTotalVO> studentList = baseMapper.selectFourCategoryStudentPage(null, actGradeVO);
		List<ActFourCategoryStudentStatisticsTemplate> list = new ArrayList<>();
		for (Map<String, Object> row : fourCategoryStudentRows(studentList, actGradeVO)) {
			ActFourCategoryStudentStatisticsTemplate template = new ActFourCategoryStudentStatisticsTemplate();
			template.setStudentNo(str(row.get("studentNo")));
			template.setStudentName(str(row.get("studentName")));
			template.setDeptName(str(row.get("deptName")));
			template.setMajorName(str(row.get("majorName")));
			template.setGrade(str(row.get("grade")));
			template.setClassName(str(row.get("className")));
			template.setFirstCategoryScore(str(row.get(CATEGORY_KEYS[0])));
			template.setSecondCategoryScore(str(row.get(CATEGORY_KEYS[1])));
			template.setThirdCategoryScore(str(row.get(CATEGORY_KEYS[2])));
			template.setFourthCategoryScore(str(row.get(CATEGORY_KEYS[3])));
			template.setTotalScore(str(row.get("totalScore")));
			list.add(template);
		}
		return list;
	}

	@Override
	public IPage<Map<String, Object>> getActFourCategoryDeptStatisticsData(IPage<Map<String, Object>> page, ActGradeVO actGradeVO) {
		prepareGradeQuery(actGradeVO);
		List<ActGradeTotalVO> deptList = baseMapper.selectFourCategoryDeptPage(page, actGradeVO);
		return page.setRecords(fourCategoryDeptRows(deptList, actGradeVO));
	}

	@Override
	public List<ActFourCategoryDeptStatisticsTemplate> getActFourCategoryDeptExportData(ActGradeVO actGradeVO) {
		prepareGradeQuery(actGradeVO);
		List<ActGradeTotalVO> deptList = baseMapper.selectFourCategoryDeptPage(null, actGradeVO);
		List<ActFourCategoryDeptStatisticsTemplate> list = new ArrayList<>();
		for (Map<String, Object> row : fourCategoryDeptRows(deptList, actGradeVO)) {
			ActFourCategoryDeptStatisticsTemplate template = new ActFourCategoryDeptStatisticsTemplate();
			template.setDeptName(str(row.get("deptName")));
			template.setStudentNum(str(row.get("studentNum")));
			template.setFirstCategoryScore(str(row.get(CATEGORY_KEYS[0])));
			template.setSecondCategoryScore(str(row.get(CATEGORY_KEYS[1])));
			template.setThirdCategoryScore(str(row.get(CATEGORY_KEYS[2])));
			template.setFourthCategoryScore(str(row.get(CATEGORY_KEYS[3])));
			template.setTotalScore(str(row.get("totalScore")));
			list.add(template);
		}
		return list;
	}

	/**
	 * The four fixed output slots. Their order decides which root category fills which column.
	 */
	private static final String[] CATEGORY_KEYS = {"firstCategoryScore", "secondCategoryScore", "thirdCategoryScore", "fourthCategoryScore"};

	/**
	 * 四类活动：成绩分类的根节点（按排序先后取前四个），每类统计其下所有分类的成绩学时
	 */
	private List<ActType> fourCategoryTypes() {
		// Root categories are those with classPid 0, ordered by id. Only the first four are kept,
		// and fewer roots leave the later slots without a name.
		List<ActType> rootList = actTypeService.list(Wrappers.<ActType>lambdaQuery().eq(ActType::getClassPid, 0L).orderByAsc(ActType::getId));
		return rootList.size() > CATEGORY_KEYS.length ? rootList.subList(0, CATEGORY_KEYS.length) : rootList;
	}

	private List<Map<String, Object>> fourCategoryStudentRows(List<ActGradeTotalVO> studentList, ActGradeVO query) {
		List<Map<String, Object>> records = new ArrayList<>();
		if (CollectionUtil.isEmpty(studentList)) {
			return records;
		}
		List<ActType> categories = fourCategoryTypes();
		List<Long> studentIds = studentList.stream().map(ActGradeTotalVO::getStudentId).collect(Collectors.toList());
		// Hours are keyed as "ownerId:rootTypeId". For example, student 5 with 12 hours under root
		// 101 is stored as "5:101" → 12.0.
		Map<String, Double> hourMap = rootTypeHourMap(baseMapper.selectStudentRootTypeHourList(studentIds, query), "studentId");
		for (ActGradeTotalVO student : studentList) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("studentId", String.valueOf(student.getStudentId()));
			row.put("studentNo", student.getStudentNo());
			row.put("studentName", student.getStudentName());
			row.put("deptName", student.getDeptName());
			row.put("majorName", student.getMajorName());
			row.put("grade", student.getGrade());
			row.put("className", student.getClassName());
			putCategoryScores(row, categories, hourMap, student.getStudentId(), 1);
			records.add(row);
		}
		return records;
	}

	private List<Map<String, Object>> fourCategoryDeptRows(List<ActGradeTotalVO> deptList, ActGradeVO query) {
		List<Map<String, Object>> records = new ArrayList<>();
		if (CollectionUtil.isEmpty(deptList)) {
			return records;
		}
		List<ActType> categories = fourCategoryTypes();
		List<Long> deptIds = deptList.stream().map(ActGradeTotalVO::getDeptId).collect(Collectors.toList());
		Map<String, Double> hourMap = rootTypeHourMap(baseMapper.selectDeptRootTypeHourList(deptIds, query), "deptId");
		for (ActGradeTotalVO dept : deptList) {
			Map<String, Object> row = new LinkedHashMap<>();
			// A non-integer or missing student count gives 0. putCategoryScores then divides by at
			// least 1, so such a department shows its raw totals.
			int studentNum = NumberUtil.isInteger(dept.getNumbers()) ? Integer.parseInt(dept.getNumbers()) : 0;
			row.put("deptId", String.valueOf(dept.getDeptId()));
			row.put("deptName", dept.getDeptName());
			row.put("studentNum", studentNum);
			// 部门分数为该部门学生的平均分
			putCategoryScores(row, categories, hourMap, dept.getDeptId(), studentNum);
			records.add(row);
		}
		return records;
	}

	/**
	 * Each slot's score is the owner's hours under that root divided by the divisor. For example,
	 * 30 hours across 4 students gives 7.5. The total adds the unrounded scores and is rounded
	 * once. Slots beyond the available categories score 0 and get no name key such as
	 * firstCategoryName.
	 */
	private static void putCategoryScores(Map<String, Object> row, List<ActType> categories, Map<String, Double> hourMap, Long ownerId, int divisor) {
		double total = 0d;
		for (int i = 0; i < CATEGORY_KEYS.length; i++) {
			double score = 0d;
			if (i < categories.size()) {
				score = hourMap.getOrDefault(ownerId + ":" + categories.get(i).getId(), 0d) / Math.max(divisor, 1);
			}
			total += score;
			row.put(CATEGORY_KEYS[i], round(score));
			if (i < categories.size()) {
				row.put(CATEGORY_KEYS[i].replace("Score", "Name"), categories.get(i).getClassName());
			}
		}
		row.put("totalScore", round(total));
	}

	private static Map<String, Double> rootTypeHourMap(List<Map<String, Object>> list, String ownerKey) {
		Map<String, Double> map = new HashMap<>();
		for (Map<String, Object> m : list) {
			Object hours = m.get("totalGrade");
			// A null totalGrade counts as 0. Values are parsed from their text, so a non-numeric
			// value throws NumberFormatException.
			map.put(m.get(ownerKey) + ":" + m.get("rootTypeId"), hours == null ? 0d : Double.parseDouble(hours.toString()));
		}
		return map;
	}

	private static String str(Object value) {
		return value == null ? null : String.valueOf(value);
	}

	@Override
	public Map<String, Object> selectFiveEduDevelopSituation(ActGradeVO actGradeVO) {
		// Defaults to the logged-in user when no student id is given, as the other personal views
		// below do.
		Long studentId = Func.notNull(actGradeVO.getStudentId()) ? actGradeVO.getStudentId() : SecureUtil.getUserId();
		ActGradeTotalVO total = baseMapper.getTotalGradeBySportType(studentId, actGradeVO.getSchoolYear());
		List<String> names = new ArrayList<>();
		List<Double> studentData = new ArrayList<>();
		List<Double> averageData = new ArrayList<>();
		String[] codes = {ActConstant.ACT_FIVEEDU_TYPE_DE, ActConstant.ACT_FIVEEDU_TYPE_ZHI, ActConstant.ACT_FIVEEDU_TYPE_TI,
			ActConstant.ACT_FIVEEDU_TYPE_MEI, ActConstant.ACT_FIVEEDU_TYPE_LAO};
		// Without a total row the array holds five nulls, which round turns into 0 for each type.
		Double[] hours = Func.isNull(total) ? new Double[5]
			: new Double[]{total.getDeGrade(), total.getZhiGrade(), total.getTiGrade(), total.getMeiGrade(), total.getLaoGrade()};
		for (int i = 0; i < codes.length; i++) {
			// A five-education code with no dictionary name is shown as the code itself. Each code
			// also triggers one school average query, so one call makes five such queries.
			names.add(Func.toStr(DictBizCache.getValue("act_fiveedu_type", codes[i]), codes[i]));
			studentData.add(round(hours[i]));
			averageData.add(round(baseMapper.getFiveEducationTotal(codes[i])));
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("names", names);
		result.put("studentData", studentData);
		result.put("averageData", averageData);
		result.put("totalGrade", round(Func.isNull(total) ? null : total.getTotalGrade()));
		return result;
	}

	@Override
	public Map<String, Object> selectIntegratedPracticeActivity(ActGradeVO actGradeVO) {
		ActGradeDetailVO query = new ActGradeDetailVO();
		query.setStudentId(Func.notNull(actGradeVO.getStudentId()) ? actGradeVO.getStudentId() : SecureUtil.getUserId());
		query.setSchoolYear(actGradeVO.getSchoolYear());
		query.setGradeStatus(ActConstant.ACT_ACHIEVEMENT_STATUS_PASS);
		// Only passed grades are counted. Rows are grouped by activity category name in first-seen
		// order, with a null name grouped as "其他". For example, A with 2 hours, A with null hours
		// and B with 1.5 hours give A: count 2, 2.0 hours; B: count 1, 1.5 hours; and a total of
		// 3.5.
		List<ActGradeDetailVO> details = baseMapper.selectGradeDetailList(query);
		// 按活动分类汇总已通过成绩的参加次数和二课学时
		Map<String, List<ActGradeDetailVO>> groups = details.stream()
			.collect(Collectors.groupingBy(d -> Func.toStr(d.getActivityClassName(), "其他"), LinkedHashMap::new, Collectors.toList()));
		List<Map<String, Object>> list = new ArrayList<>();
		double totalHour = 0d;
		for (Map.Entry<String, List<ActGradeDetailVO>> entry : groups.entrySet()) {
			double hours = entry.getValue().stream().map(ActGradeDetailVO::getClassHours).filter(Objects::nonNull).mapToDouble(Double::doubleValue).sum();
			totalHour += hours;
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("name", entry.getKey());
			item.put("count", entry.getValue().size());
			item.put("gradeHour", round(hours));
			list.add(item);
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("totalCount", details.size());
		result.put("totalGradeHour", round(totalHour));
		result.put("list", list);
		return result;
	}

	@Override
	public Map<String, Object> selectSecondClassGradeRanking(ActGradeVO actGradeVO) {
		Long studentId = Func.notNull(actGradeVO.getStudentId()) ? actGradeVO.getStudentId() : SecureUtil.getUserId();
		Map<String, Object> ranking = baseMapper.selectStudentGradeRanking(studentId, actGradeVO.getSchoolYear());
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("studentId", String.valueOf(studentId));
		// A missing ranking row or hour value reports 0 hours, while the four rank fields below
		// are reported as null.
		result.put("totalGradeHour", round(ranking == null || ranking.get("totalGradeHour") == null ? 0d : Double.parseDouble(ranking.get("totalGradeHour").toString())));
		for (String key : new String[]{"classRank", "classNum", "majorRank", "majorNum"}) {
			result.put(key, ranking == null ? null : ranking.get(key));
		}
		return result;
	}

	@Override
	public IPage<ActGradeItemVO> selectDevelopPlanList(IPage<ActGradeItemVO> page, ActGradeVO actGradeVO) {
		ActGradeRuleSuitVO query = new ActGradeRuleSuitVO();
		query.setStudentId(actGradeVO.getStudentId());
		query.setSchoolYear(actGradeVO.getSchoolYear());
		if (Func.notNull(actGradeVO.getStudentId())) {
			// The grade comes from the student record when a student id is given, and from the
			// query's grade otherwise. If neither is given, the plan list is queried with no
			// grade.
			StudentDTO student = actGradeRuleSuitService.getStudentByUserId(actGradeVO.getStudentId());
			if (Func.isNull(student)) {
				throw new ServiceException("查无此学生");
			}
			query.setGrade(student.getGrade());
		} else if (Func.notNull(actGradeVO.getGrade())) {
			query.setGrade(String.valueOf(actGradeVO.getGrade()));
		}
		List<ActGradeItemVO> list = actGradeRuleSuitService.selectActDevelopPlanListByGradeAndSchoolYear(query);
		page.setTotal(list.size());
		// Paging is done in memory over the full list. For example, 25 items with current 3 and
		// size 10 give items 20 to 24 and a total of 25. A page past the end gives an empty list,
		// and a size of 0 or less returns every item.
		long from = Math.min((page.getCurrent() - 1) * page.getSize(), list.size());
		long to = page.getSize() > 0 ? Math.min(from + page.getSize(), list.size()) : list.size();
		return page.setRecords(new ArrayList<>(list.subList((int) from, (int) to)));
	}

	/************************************ 附件下载、预览、感想附件打包 ************************************/

	@Override
	public void download(String fileId, HttpServletResponse response) throws Exception {
		// pc预览：Word、图片转为PDF在页面内显示
		writePreviewFile(fileId, response, "inline");
	}

	/**
	 * Same conversion as download, but sent as an attachment so the browser saves the file instead
	 * of showing it.
	 */
	@Override
	public void h5Download(String fileId, HttpServletResponse response) throws Exception {
		writePreviewFile(fileId, response, "attachment");
	}

	@Override
	public String getBase64FileStreamData(String fileId, HttpServletResponse response) throws Exception {
		// Returns the preview bytes, PDF for Word and image files, as one Base64 string. The
		// response is not written.
		return Base64.getEncoder().encodeToString(previewBytes(fileLink(fileId)));
	}

	@Override
	public Boolean isExistThoughtFiles(Long publishId) {
		// Counts grades whose fileId is neither null nor empty. The check does not parse or
		// validate the links.
		return this.count(Wrappers.<ActGrade>lambdaQuery().eq(ActGrade::getPublishId, publishId)
			.isNotNull(ActGrade::getFileId).ne(ActGrade::getFileId, "")) > 0;
	}

	@Override
	public void downThoughtFilesToZip(Long publishId, HttpServletRequest request, HttpServletResponse response) {
		ActGradeVO query = new ActGradeVO();
		query.setPublishId(publishId);
		List<Map<String, String>> files = new ArrayList<>();
		// Passing a null page returns every grade of the publish. The query is not run through
		// prepareGradeQuery, and it only sets the publish id.
		for (ActGradeVO grade : baseMapper.selectActGradePage(null, query)) {
			if (StrUtil.isBlank(grade.getFileId())) {
				continue;
			}
			// One fileId may hold several comma-separated links. Each link is checked by fileLink,
			// so a single link outside the file domain aborts the whole zip.
			List<String> links = Func.toStrList(grade.getFileId());
			for (int i = 0; i < links.size(); i++) {
				String link = fileLink(links.get(i));
				Map<String, String> file = new HashMap<>();
				file.put("path", link);
				// 压缩包内文件名：学号_姓名(_序号).扩展名
				file.put("name", Func.toStr(grade.getStudentNo()) + "_" + Func.toStr(grade.getStudentName())
					+ (links.size() > 1 ? "_" + (i + 1) : "") + "." + FileNameUtil.extName(link));
				files.add(file);
			}
		}
		if (files.isEmpty()) {
			throw new ServiceException("该活动暂无感想附件");
		}
		// The activity name is prefixed when the publish and activity can be found; otherwise the
		// zip is named with the fixed text alone.
		String zipName = "感想附件";
		ActPublishDTO publish = actPublishService.selectActPublishById(publishId);
		Activity activity = Func.isNull(publish) ? null : activityService.getById(publish.getActivityId());
		if (Func.notNull(activity)) {
			zipName = activity.getActivityName() + "_" + zipName;
		}
		FileUtil.zipUrlToFile(files, zipName, request, response);
	}

	private static final List<String> WORD_EXT = Arrays.asList("doc", "docx");
	private static final List<String> IMAGE_EXT = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp");

	/**
	 * 附件地址：附件id为文件服务返回的文件地址（link），须在文件服务地址下且不含上级目录
	 */
	private String fileLink(String fileId) {
		// An id is accepted only if it is non-blank, starts with fileDomain after trimming, and
		// its URL-decoded form contains no "/..". URLDecoder throws IllegalArgumentException on
		// malformed % sequences. The trimmed, undecoded text is what gets opened.
		if (StrUtil.isBlank(fileId) || !fileId.trim().startsWith(fileDomain) || URLDecoder.decode(fileId, StandardCharsets.UTF_8).contains("/..")) {
			throw new ServiceException("未找到附件：" + fileId);
		}
		return fileId.trim();
	}

	/**
	 * The extension is compared in lower case, so "A.JPG" is converted the same way as "a.jpg".
	 */
	private static boolean isPreviewConvert(String link) {
		String ext = FileNameUtil.extName(link).toLowerCase();
		return WORD_EXT.contains(ext) || IMAGE_EXT.contains(ext);
	}

	/**
	 * 预览用的文件内容：Word、图片转为PDF，其他文件原样返回
	 */
	private static byte[] previewBytes(String link) throws Exception {
		// The whole file is read into memory first, because the conversion helpers take a stream
		// and the caller needs the final length for Content-Length.
		byte[] bytes;
		try (InputStream in = new URL(link).openStream()) {
			bytes = StreamUtils.copyToByteArray(in);
		}
		String ext = FileNameUtil.extName(link).toLowerCase();
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		if (WORD_EXT.contains(ext)) {
			PdfConverUtil.wordToPdf(new ByteArrayInputStream(bytes), pdf);
			return pdf.toByteArray();
		}
		if (IMAGE_EXT.contains(ext)) {
			// imgToPdf reports failure through its return value, not by throwing, so a false
			// result is turned into a ServiceException here.
			if (!PdfConverUtil.imgToPdf(new ByteArrayInputStream(bytes), pdf)) {
				throw new ServiceException("图片转换PDF失败");
			}
			return pdf.toByteArray();
		}
		return bytes;
	}

	private void writePreviewFile(String fileId, HttpServletResponse response, String disposition) throws Exception {
		String link = fileLink(fileId);
		byte[] bytes = previewBytes(link);
		String ext = FileNameUtil.extName(link).toLowerCase();
		// Converted files and files that are already PDF are sent as application/pdf with a .pdf
		// name. For example, ".../report.docx" becomes "report.pdf", while "data.zip" keeps its
		// name and is sent as application/octet-stream.
		boolean pdf = isPreviewConvert(link) || "pdf".equals(ext);
		String fileName = FileNameUtil.mainName(link) + "." + (pdf ? "pdf" : ext);
		// reset clears any headers and buffered output before the file is written. Under the
		// servlet rules it throws IllegalStateException if the response is already committed.
		response.reset();
		response.setContentType(pdf ? "application/pdf" : "application/octet-stream");
		// filename*=utf-8'' carries a percent-encoded UTF-8 name. URLEncoder encodes spaces as
		// "+", so they are replaced with %20, which browsers decode back to spaces.
		response.setHeader("Content-Disposition", disposition + ";filename*=utf-8''"
			+ URLEncoder.encode(fileName, StandardCharsets.UTF_8.name()).replaceAll("\\+", "%20"));
		response.setContentLength(bytes.length);
		try (OutputStream out = response.getOutputStream()) {
			out.write(bytes);
			out.flush();
		}
	}

	/************************************ 工具 ************************************/

	/**
	 * 成绩查询条件：关键字模糊匹配，部门含下级部门
	 */
	private void prepareGradeQuery(ActGradeVO query) {
		if (StrUtil.isNotBlank(query.getQueryKey())) {
			query.setQueryKey("%" + query.getQueryKey() + "%");
		}
		if (Func.notNull(query.getDeptId())) {
			query.setDeptIds(deptWithChildren(query.getDeptId()));
		}
	}

	private void prepareDetailQuery(ActGradeDetailVO query) {
		if (StrUtil.isNotBlank(query.getQueryKey())) {
			query.setQueryKey("%" + query.getQueryKey() + "%");
		}
		if (Func.notNull(query.getDeptId())) {
			query.setDeptIds(deptWithChildren(query.getDeptId()));
		}
		if (Func.notNull(query.getActTypeId())) {
			// 成绩分类含其下所有分类
			List<Long> typeIds = actTypeService.selectAllTypeListByParentId(query.getActTypeId()).stream().map(ActType::getId).collect(Collectors.toList());
			// The requested type is added after its descendants, so a leaf type with no children
			// still filters by itself.
			typeIds.add(query.getActTypeId());
			query.setActTypeIds(typeIds);
		}
	}

	private void prepareTotalQuery(ActGradeTotalVO query) {
		if (StrUtil.isNotBlank(query.getQueryKey())) {
			query.setQueryKey("%" + query.getQueryKey() + "%");
		}
		if (Func.notNull(query.getDeptId())) {
			query.setDeptIds(deptWithChildren(query.getDeptId()));
		}
	}

	/**
	 * 报表查询条件：逗号分隔的学院、专业、年级、班级转为集合
	 */
	private void prepareReportQuery(ReportVO query) {
		if (StrUtil.isNotBlank(query.getQueryKey())) {
			query.setQueryKey("%" + query.getQueryKey() + "%");
		}
		// An explicit comma-separated deptIds list takes precedence and is used as given, without
		// child departments. Only a single deptId is expanded.
		if (StrUtil.isNotBlank(query.getDeptIds())) {
			query.setDeptIdList(Func.toLongList(query.getDeptIds()));
		} else if (Func.notNull(query.getDeptId())) {
			query.setDeptIdList(deptWithChildren(query.getDeptId()));
		}
		if (StrUtil.isNotBlank(query.getMajorIds())) {
			query.setMajorIdList(Func.toLongList(query.getMajorIds()));
		}
		if (StrUtil.isNotBlank(query.getGrades())) {
			query.setGradeList(Func.toStrList(query.getGrades()));
		}
		if (StrUtil.isNotBlank(query.getClassIds())) {
			query.setClassIdList(Func.toLongList(query.getClassIds()));
		}
		if (Func.notNull(query.getGradeTypeId())) {
			List<Long> typeIds = actTypeService.selectAllTypeListByParentId(query.getGradeTypeId()).stream().map(ActType::getId).collect(Collectors.toList());
			typeIds.add(query.getGradeTypeId());
			query.setGradeTypeIdList(typeIds);
		}
	}

	/**
	 * Child departments come from the system cache, and the department itself is always appended.
	 * A department with no children yields a one-element list.
	 */
	private static List<Long> deptWithChildren(Long deptId) {
		List<Long> deptIds = new ArrayList<>();
		List<Dept> deptChild = SysCache.getDeptChild(deptId);
		if (CollectionUtil.isNotEmpty(deptChild)) {
			deptIds = deptChild.stream().map(Dept::getId).collect(Collectors.toList());
		}
		deptIds.add(deptId);
		return deptIds;
	}

	/**
	 * gradeResult is overwritten with the level name for display, so the returned objects should
	 * not be saved back as grades.
	 */
	private void fillGradeNames(ActGradeVO vo) {
		vo.setGradeStatusName(gradeStatusName(vo.getGradeStatus()));
		vo.setDatasourcesName(dataSourcesName(vo.getDatasources()));
		vo.setGradeResult(gradeResultName(vo.getResultType(), vo.getGradeResult()));
	}

	private void fillDetailNames(ActGradeDetailVO vo) {
		vo.setGradeStatusName(gradeStatusName(vo.getGradeStatus()));
		vo.setDataSourcesName(dataSourcesName(vo.getDataSources()));
		vo.setGradeResult(gradeResultName(vo.getResultType(), vo.getGradeResult()));
		if (StrUtil.isNotBlank(vo.getActivityLevel())) {
			vo.setActivityLevelName(DictBizCache.getValue("act_ACTIVITY_LEVEL", vo.getActivityLevel()));
		}
		if (StrUtil.isNotBlank(vo.getClassSportTypes())) {
			vo.setClassSportTypeName(Func.toStrList(vo.getClassSportTypes()).stream()
				.map(t -> Func.toStr(DictBizCache.getValue("act_fiveedu_type", t), t)).collect(Collectors.joining(",")));
		}
	}

	/**
	 * 等级成绩存的是等级id，显示等级名称
	 */
	private String gradeResultName(String resultType, String gradeResult) {
		// A level-type result that is not a number, or whose level no longer exists, is shown as
		// stored.
		if (ActConstant.ACT_CLASS_RESULT_TYPE_LEVEL.equals(resultType) && NumberUtil.isLong(gradeResult)) {
			ActHourLevel level = actHourLevelService.getById(Long.valueOf(gradeResult));
			if (Func.notNull(level)) {
				return level.getLevelName();
			}
		}
		return gradeResult;
	}

	/**
	 * 等级名称或等级id转为活动的等级id
	 */
	private String levelIdOf(Long activityId, String gradeResult) {
		// The input may be a level name or a level id. For example, with level {id 11, name "A"},
		// both "A" and "11" return "11". Anything else throws, so a level grade cannot be stored
		// with a value outside the activity's levels.
		List<ActHourLevel> levelList = actHourLevelService.list(Wrappers.<ActHourLevel>lambdaQuery().eq(ActHourLevel::getActId, activityId));
		for (ActHourLevel level : levelList) {
			if (level.getLevelName().equals(gradeResult) || String.valueOf(level.getId()).equals(gradeResult)) {
				return String.valueOf(level.getId());
			}
		}
		throw new ServiceException("成绩等级不正确！");
	}

	/**
	 * A blank status gives null, and unknown codes are returned unchanged rather than replaced
	 * with a label.
	 */
	private static String gradeStatusName(String gradeStatus) {
		if (StrUtil.isBlank(gradeStatus)) {
			return null;
		}
		switch (gradeStatus) {
			case ActConstant.ACT_ACHIEVEMENT_STATUS_WAIT_COMMIT:
				return "待提交";
			case ActConstant.ACT_ACHIEVEMENT_STATUS_WAIT_APPROVE:
				return "待审核";
			case ActConstant.ACT_ACHIEVEMENT_STATUS_PASS:
				return "通过";
			case ActConstant.ACT_ACHIEVEMENT_STATUS_NOT_PASS:
				return "不通过";
			default:
				return gradeStatus;
		}
	}

	private static String dataSourcesName(String dataSources) {
		if (StrUtil.isBlank(dataSources)) {
			return null;
		}
		switch (dataSources) {
			case ActConstant.ACT_ACHIEVEMENT_SOURCE_SIGN:
				return "签到签退";
			case ActConstant.ACT_ACHIEVEMENT_SOURCE_IMPORT:
				return "导入";
			case ActConstant.ACT_ACHIEVEMENT_SOURCE_INPUT:
				return "录入";
			default:
				return dataSources;
		}
	}

	/**
	 * 两个时间之间的小时数，保留两位小数
	 */
	private static String hoursBetween(Date start, Date end) {
		// Missing times, or an end before the start, give "0". Otherwise milliseconds are divided
		// by 3,600,000 and rounded: 09:00 to 11:20 is 8,400,000 ms, which gives "2.33", while
		// exactly two hours gives "2.0".
		if (Func.isNull(start) || Func.isNull(end) || end.before(start)) {
			return "0";
		}
		return String.valueOf(round((end.getTime() - start.getTime()) / 3600000d));
	}

	/**
	 * 新记录的创建人、创建时间（学时报表按创建时间统计月份）
	 */
	private static void stampCreate(BasicEntity entity) {
		// isDeleted is set to 0 explicitly so that new rows are visible to queries that filter on
		// it.
		entity.setCreateUser(SecureUtil.getUserId());
		entity.setCreateTime(DateUtil.now());
		entity.setIsDeleted(0);
	}

	private static Double round(Double value) {
		// HALF_UP to two places, and null becomes 0. BigDecimal.valueOf uses the double's shortest
		// decimal text, so 2.345 rounds to 2.35 rather than being affected by binary
		// representation error.
		return Func.isNull(value) ? 0d : BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}
}
