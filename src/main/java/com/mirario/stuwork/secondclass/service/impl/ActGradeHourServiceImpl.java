/*
 * Turns activity grade records into class hours, stores them, and serves the hour and total-hour
 * queries behind the second-class reports. A result is converted in one of two ways: a numeric
 * score is multiplied by a conversion factor, or a level id is looked up for a fixed hour value;
 * either way the hours are rounded to two decimals. The save methods read the grade, compute or
 * accept hours, and insert or update the hour row keyed by that grade id, adding sport links only
 * on insert. The report methods read the logged-in user from SecureUtil.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.mirario.stuwork.secondclass.dto.ActGradeNumRuleDTO;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActGradeHour;
import com.mirario.stuwork.secondclass.entity.ActHourLevel;
import com.mirario.stuwork.secondclass.entity.Activity;
import com.mirario.stuwork.secondclass.mapper.ActGradeHourMapper;
import com.mirario.stuwork.secondclass.service.IActGradeHourService;
import com.mirario.stuwork.secondclass.service.IActGradeRuleSuitService;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActHourLevelService;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.service.IActivityService;
import com.mirario.stuwork.secondclass.service.IGradeHourSportService;
import com.mirario.stuwork.secondclass.vo.ActGradeHourVO;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitVO;
import com.mirario.stuwork.secondclass.vo.ActGradeTotalVO;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;
import com.mirario.stuwork.secondclass.vo.ScStuSchoolReportDetailVO;
import com.mirario.stuwork.secondclass.vo.ScStuSchoolReportVO;

import java.math.BigDecimal;
import java.util.ArrayList;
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
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictCache;
import org.springblade.system.cache.SysCache;
import org.springblade.system.entity.Dept;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 二课成绩课时表服务实现类
 */
@Service
public class ActGradeHourServiceImpl extends BasicServiceImpl<ActGradeHourMapper, ActGradeHour> implements IActGradeHourService {

    private static final Logger log = LoggerFactory.getLogger(ActGradeHourServiceImpl.class);

	/**
	 * Collaborating services: grades and their numeric rules, level-to-hour rules, publish
	 * details, system parameters, sport links, activities and per-student suit scores.
	 */
	@Autowired
	IActGradeService gradeService;
	@Autowired
	IActHourLevelService hourLevelService;
	@Autowired
	IActPublishService actPublishService;
	@Autowired
	IActTypeService actTypeService;
	@Autowired
	IGradeHourSportService gradeHourSportService;
	@Autowired
	IActivityService activityService;
	@Autowired
	IActGradeRuleSuitService actGradeRuleSuitService;

	@Override
	public IPage<ActGradeHourVO> selectActGradeHourPage(IPage<ActGradeHourVO> page, ActGradeHourVO actGradeHour) {
		// A non-blank search key is wrapped in % wildcards on the caller's own object, so a VO
		// reused for a second call is wrapped twice.
		if (StrUtil.isNotBlank(actGradeHour.getQueryKey())) {
			actGradeHour.setQueryKey("%" + actGradeHour.getQueryKey() + "%");
		}
		return page.setRecords(baseMapper.selectActGradeHourPage(page, actGradeHour));
	}

	@Override
	public R deleteByIds(List<Long> ids) {
		int cntSuccess=0;
		int cntFail=0;
		// Rows are removed one by one, and each false result is counted as a failure rather than
		// aborting the loop. The reply is always a success whose text carries both counts plus a
		// fixed note that the hour record is in use and cannot be deleted.
		for (Long id : ids) {
			boolean res = this.deleteById(id);
			if(res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail,"二课成绩课时表已被使用，不可删除"));
	}

	@Override
	public double calcGradeHour(ActGrade actGrade) {
		double hours = 0;
		String resultType = actGrade.getResultType();
		Long publishId = actGrade.getPublishId();

		// A blank gradeResult falls back to confirmGradeResult. For types 1 and 3 the chosen value
		// must parse as a number, and for type 2 as a level id; otherwise Double.valueOf or
		// Long.valueOf throws.
		String gradeResult = StrUtil.isNotBlank(actGrade.getGradeResult())? actGrade.getGradeResult():actGrade.getConfirmGradeResult();
		// Types 1 and 3 are numeric scores scaled by the rule's factor; for example, a score of 3
		// with factor 0.125 gives 0.375, which is rounded below to 0.38.
		if("3".equals(resultType) || "1".equals(resultType)) {
			Double gradeResultDouble = Double.valueOf(gradeResult);
			ActGradeNumRuleDTO gradeNumRule = gradeService.getGradeNumRuleByPublishId(publishId);
			if (Func.isNull(gradeNumRule) || Func.isNull(gradeNumRule.getGradeHourChangeRule())) {
				throw new ServiceException("未找到成绩转换规则");
			}
			hours = gradeResultDouble * gradeNumRule.getGradeHourChangeRule();

		} else if ("2".equals(resultType)) {
			Long levelId = Long.valueOf(gradeResult);
			ActHourLevel hourLevelRule = hourLevelService.getById(levelId);
			if (Func.isNull(hourLevelRule)) {
				throw new ServiceException("未找到等级转换规则");
			}
			hours = Func.isNull(hourLevelRule.getChangeHour())?0:hourLevelRule.getChangeHour().doubleValue();
		}
		// Any other result type leaves hours at 0. The value is rounded half-up to two decimals
		// before it is returned.
		BigDecimal decimal = new BigDecimal(hours);
		hours = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		return hours;
	}

	/**
	 * Same conversion as calcGradeHour, except the factor comes from the caller instead of being
	 * fetched by publish id. Only gradeResult is read here, with no fallback to
	 * confirmGradeResult.
	 */
	@Override
	public double calcGradeHourV2(ActGrade actGrade, Double gradeRule) {
		double hours = 0;
		String resultType = actGrade.getResultType();

		String gradeResult = actGrade.getGradeResult();
		if("3".equals(resultType) || "1".equals(resultType)) {
			Double gradeResultDouble = Double.valueOf(gradeResult);
			if (Func.isNull(gradeRule)) {
				throw new ServiceException("未找到成绩转换规则");
			}
			hours = gradeResultDouble * gradeRule;

		} else if ("2".equals(resultType)) {
			Long levelId = Long.valueOf(gradeResult);
			ActHourLevel hourLevelRule = hourLevelService.getById(levelId);
			if (Func.isNull(hourLevelRule)) {
				throw new ServiceException("未找到等级转换规则");
			}
			hours = Func.isNull(hourLevelRule.getChangeHour())?0:hourLevelRule.getChangeHour().doubleValue();
		}
		BigDecimal decimal = new BigDecimal(hours);
		hours = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		return hours;
	}

	/**
	 * Recomputes hours from the stored grade and inserts or updates the hour row for that grade.
	 * It always returns true; a missing grade or a missing conversion rule surfaces as a
	 * ServiceException instead.
	 */
	@Override
	public boolean saveOrUpdateGradeHour(Long gradeId) {
		ActGrade actGrade = gradeService.getById(gradeId);
		if(Func.isNull(actGrade)) {
			throw new ServiceException("未找到成绩记录");
		}

		double hours = calcGradeHour(actGrade);
		ActPublishVO publish = actPublishService.getPublishDetailById(actGrade.getPublishId());
		Activity activity = activityService.getById(publish.getActivityId());
		// getOne expects at most one hour row per grade id, and whether it finds one decides
		// between insert and update.
		ActGradeHour gradeHour1 = this.getOne(Wrappers.<ActGradeHour>lambdaQuery().eq(ActGradeHour::getActGradeId, gradeId));
		if(Func.isNull(gradeHour1)) {
			ActGradeHour gradeHour = new ActGradeHour();
			gradeHour.setActGradeId(gradeId);
			gradeHour.setGradeHour(hours);
			if(Func.notNull(activity.getMoralEducation())) {
				gradeHour.setMoralEducation(activity.getMoralEducation());
			}
			// The row is saved before the sports are linked so that its generated id is available
			// to saveGradeHourSport.
			this.save(gradeHour);
			if(StrUtil.isNotBlank(publish.getClassSportTypes())) {
				gradeHourSportService.saveGradeHourSport(publish.getClassSportTypes(), gradeHour.getId());
			}

		} else {
			// An existing row only gets its hours refreshed; its moral-education value and sport
			// links keep what they had.
			gradeHour1.setGradeHour(hours);
			this.updateById(gradeHour1);

		}
		return Boolean.TRUE;
	}
	/**
	 * Same flow as the single-argument overload, except that the given user is passed to the
	 * publish detail lookup.
	 */
	@Override
	public boolean saveOrUpdateGradeHour(Long gradeId, BladeUser user) {
		ActGrade actGrade = gradeService.getById(gradeId);
		if(Func.isNull(actGrade)) {
			throw new ServiceException("未找到成绩记录");
		}

		double hours = calcGradeHour(actGrade);
		ActPublishVO publish = actPublishService.getPublishDetailById(actGrade.getPublishId(), user);
		Activity activity = activityService.getById(publish.getActivityId());
		ActGradeHour gradeHour1 = this.getOne(Wrappers.<ActGradeHour>lambdaQuery().eq(ActGradeHour::getActGradeId, gradeId));
		if(Func.isNull(gradeHour1)) {
			ActGradeHour gradeHour = new ActGradeHour();
			gradeHour.setActGradeId(gradeId);
			gradeHour.setGradeHour(hours);
			if(Func.notNull(activity.getMoralEducation())) {
				gradeHour.setMoralEducation(activity.getMoralEducation());
			}
			this.save(gradeHour);
			if(StrUtil.isNotBlank(publish.getClassSportTypes())) {
				gradeHourSportService.saveGradeHourSport(publish.getClassSportTypes(), gradeHour.getId());
			}

		} else {
			gradeHour1.setGradeHour(hours);
			this.updateById(gradeHour1);

		}
		return Boolean.TRUE;
	}

	/**
	 * Inserts or updates a caller-built hour row without computing anything. The grade must exist;
	 * a new row is saved as given with the grade id set, and an existing row takes only the
	 * supplied gradeHour. No sport links are written here.
	 */
	@Override
	public boolean saveOrUpdateGradeHourV2(Long gradeId, ActGradeHour actGradeHour) {
		ActGrade actGrade = gradeService.getById(gradeId);
		if(Func.isNull(actGrade)) {
			throw new ServiceException("未找到成绩记录");
		}

		ActGradeHour gradeHour1 = this.getOne(Wrappers.<ActGradeHour>lambdaQuery().eq(ActGradeHour::getActGradeId, gradeId));
		if(Func.isNull(gradeHour1)) {
			actGradeHour.setActGradeId(gradeId);
			this.save(actGradeHour);

		} else {
			gradeHour1.setGradeHour(actGradeHour.getGradeHour());
			this.updateById(gradeHour1);

		}
		return Boolean.TRUE;
	}



	/**
	 * 分页获取成绩学生总课时
	 */
	@Override
	public IPage<ActGradeTotalVO> selectActGradeTotalPage(IPage<ActGradeTotalVO> page, ActGradeTotalVO actGradeTotal) {
		if (StrUtil.isNotBlank(actGradeTotal.getQueryKey())) {
			actGradeTotal.setQueryKey("%" + actGradeTotal.getQueryKey() + "%");
		}
		// A department filter widens to that department plus the children SysCache returns; for
		// example, dept 10 with children 11 and 12 becomes [11, 12, 10].
		if (Func.notNull(actGradeTotal.getDeptId())){
			List<Long> deptIds = new ArrayList<>();
			List<Dept> deptChild = SysCache.getDeptChild(actGradeTotal.getDeptId());
			if (deptChild != null && deptChild.size() >0) {
				deptIds = deptChild.stream().map(Dept::getId).collect(Collectors.toList());
			}
			deptIds.add(actGradeTotal.getDeptId());
			actGradeTotal.setDeptIds(deptIds);
		}
		BladeUser user = SecureUtil.getUser();
		String roleName = user.getRoleName();
		// Users with the college_committee role are further limited to the department ids that
		// Func.toLongList parses from their deptId string.
		if (roleName.equals("college_committee")){
			String deptId = user.getDeptId();
			List<Long> deptIdList = Func.toLongList(deptId);
			actGradeTotal.setUserDeptIdList(deptIdList);
		}

		List<ActGradeTotalVO> actGradeTotalVOS = baseMapper.selectActGradeTotalPage(page,actGradeTotal);
		if (CollectionUtil.isNotEmpty(actGradeTotalVOS)){
			// Each row gets a readable training level name from the training_level dictionary;
			// rows with a blank code are left without one.
			actGradeTotalVOS.forEach(as->{
				if (StrUtil.isNotBlank(as.getTrainingLevel())){
					as.setTrainingLevelName(DictCache.getValue("training_level",as.getTrainingLevel()));
				}

			});
		}
		return page.setRecords(actGradeTotalVOS);
	}

	@Transactional
	boolean deleteById(Long id) {
		return removeById(id);
	}

	@Override
	public List<ActGradeHourVO> getActGradeHourList(ActGradeHourVO actGradeHourVO) {
		return baseMapper.getActGradeHourList(actGradeHourVO);
	}

	/**
	 * Builds column definitions for the total-hours table as prop/label pairs. There are nine
	 * fixed columns, plus five per-category hour columns only when the
	 * second_class_sport_type_switch parameter equals "open", giving 14 in that case.
	 */
	@Override
	public List<Map<String,String>> getTotalTableTitle(){
		List<Map<String,String>> titleList = new ArrayList<>();
		String paramValue = actTypeService.getParamValue("second_class_sport_type_switch");
		titleList = addTitleList(titleList,"studentName","姓名");
		titleList = addTitleList(titleList,"studentNo","学号");
		titleList = addTitleList(titleList,"deptName","学院");
		titleList = addTitleList(titleList,"majorName","专业");
		titleList = addTitleList(titleList,"grade","年级");
		titleList = addTitleList(titleList,"className","班级");
		titleList = addTitleList(titleList,"trainingLevelName","培养层次");
		titleList = addTitleList(titleList,"numbers","成绩记录条数");
		titleList = addTitleList(titleList,"totalGrade","总学时");
		if ("open".equals(paramValue)){
			titleList = addTitleList(titleList,"deGrade","德育学时");
			titleList = addTitleList(titleList,"zhiGrade","智育学时");
			titleList = addTitleList(titleList,"tiGrade","体育学时");
			titleList = addTitleList(titleList,"meiGrade","美育学时");
			titleList = addTitleList(titleList,"laoGrade","劳育学时");
		}
		return titleList;
	}


	@Override
	public ScStuSchoolReportDetailVO getScStuSchoolReportDetail() {

		// Reads the current user's report summary, then fills in the school-wide and department
		// ranks from two separate rank queries.
		Long userId = SecureUtil.getUserId();
		ScStuSchoolReportDetailVO scStuSchoolReportDetailVO = baseMapper.getScStuSchoolReportDetail(userId);
		scStuSchoolReportDetailVO.setSchoolRank(baseMapper.getScStuSchoolReportGradeHourSchoolRank(userId));
		scStuSchoolReportDetailVO.setDeptRank(baseMapper.getScStuSchoolReportGradeHourDeptRank(userId));

		return scStuSchoolReportDetailVO;
	}

	/**
	 * Builds the printable report for the current user: base details first, then the total and
	 * mean of totalGradeHour over the student's quality score list, each rounded half-up to two
	 * decimals.
	 */
	@Override
	public ScStuSchoolReportDetailVO getScStuSchoolReportPrintDetail() {
		Long userId = SecureUtil.getUserId();
		ScStuSchoolReportDetailVO scStuSchoolReportDetailVO = baseMapper.getScStuBaseDetail(userId);
		List<ActGradeRuleSuitVO> actGradeRuleSuitVOS = actGradeRuleSuitService.selectStudentQualityScoreList();
		if (CollectionUtil.isNotEmpty(actGradeRuleSuitVOS)){
			Double totalScore = 0.0;
			for (ActGradeRuleSuitVO suitVO :actGradeRuleSuitVOS){
				totalScore = totalScore+suitVO.getTotalGradeHour();
			}
			BigDecimal totalScores = new BigDecimal(totalScore).setScale(2, BigDecimal.ROUND_HALF_UP);
			scStuSchoolReportDetailVO.setTotalScScores(totalScores.doubleValue());
			// The mean divides the already rounded total by the number of entries; for example,
			// 10.5, 20 and 4.25 give a total of 34.75 and a mean of 11.58. An empty list skips
			// this block and leaves both scores unset.
			scStuSchoolReportDetailVO.setAverageScScores(totalScores.divide(new BigDecimal(actGradeRuleSuitVOS.size()),2, BigDecimal.ROUND_HALF_UP).doubleValue());
		}
		return scStuSchoolReportDetailVO;
	}

	@Override
	public List<ScStuSchoolReportVO> getScStuSchoolReportByStudent() {
		return baseMapper.getScStuSchoolReportByStudent(SecureUtil.getUserId());
	}

	/**
	 * Appends one map holding prop and label to the given list and returns that same list, so
	 * callers may reassign or ignore the result.
	 */
	private List<Map<String,String>> addTitleList(List<Map<String,String>> list,String prop,String label ){
		Map<String,String> map = new HashMap<>();
		map.put("prop",prop);
		map.put("label",label);
		list.add(map);
		return list;
	}
}
