/*
 * Manages per-grade grade-rule suits, each a parent row with child items keyed by school year and
 * term, and turns student activity hours into capped totals. Saves and deletes touch the parent
 * and its items together: a save writes the parent before its items, and a delete removes the
 * items before the parent. Score methods share one rule: each recorded hour is capped at the
 * item's single upper limit when that limit is positive, and the item's sum is capped at its total
 * upper limit. Query methods fill in the current school year from BaseCache, call the mapper, then
 * recompute scores or convert year and term codes to display text.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.entity.SchoolCalendar;
import com.drarara.basedata.feign.IStudentClient;
import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuit;
import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuitItem;
import com.mirario.stuwork.secondclass.excel.template.ActStudentGradeTemplate;
import com.mirario.stuwork.secondclass.mapper.ActGradeRuleSuitMapper;
import com.mirario.stuwork.secondclass.service.IActGradeActTypeService;
import com.mirario.stuwork.secondclass.service.IActGradeItemService;
import com.mirario.stuwork.secondclass.service.IActGradeRuleSuitItemService;
import com.mirario.stuwork.secondclass.service.IActGradeRuleSuitService;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitItemVO;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 成绩规则适用 服务实现类
 *
 */
@Service
public class ActGradeRuleSuitServiceImpl extends BasicServiceImpl<ActGradeRuleSuitMapper, ActGradeRuleSuit> implements IActGradeRuleSuitService {
	private static final Logger log = LoggerFactory.getLogger(ActGradeRuleSuitServiceImpl.class);

	/**
	 * Used to load a suit's items for display, to save them with the parent id, and to delete them
	 * logically when the parent is removed.
	 */
	@Autowired
	IActGradeRuleSuitItemService actGradeRuleSuitItemService;

	/**
	 * Remote student lookup, used only by getStudentByUserId.
	 */
	@Autowired
	IStudentClient studentClient;

	@Autowired
	IActGradeActTypeService actGradeActTypeService;

	@Autowired
	IActGradeItemService actGradeItemService;

	/**
	 * The page object is filled by the mapper, and each returned row then gets its items through
	 * one extra query per row.
	 */
	@Override
	public IPage<ActGradeRuleSuitVO> selectActGradeRuleSuitPage(IPage<ActGradeRuleSuitVO> page, ActGradeRuleSuitVO actGradeRuleSuit) {
		//名称模糊查询
		if (StrUtil.isNotBlank(actGradeRuleSuit.getQueryKey())) {
			// Wraps the key for a SQL LIKE match, so "2021" becomes "%2021%"; this changes the
			// caller's VO in place.
			actGradeRuleSuit.setQueryKey("%" + actGradeRuleSuit.getQueryKey() + "%");
		}
		List<ActGradeRuleSuitVO> actGradeRuleSuitVOS = baseMapper.selectActGradeRuleSuitPage(page, actGradeRuleSuit);
		if (CollectionUtil.isNotEmpty(actGradeRuleSuitVOS)) {
			actGradeRuleSuitVOS.forEach(l -> {
				//查询成绩项上限项明细
				l.setActGradeRuleSuitItemList(actGradeRuleSuitItemService.selectActGradeRuleSuitItemListByRuleSuitId(l.getId()));
			});
		}
		return page.setRecords(actGradeRuleSuitVOS);
	}

	/**
	 * Returns null when no row has this id; items are attached only to a found row.
	 */
	@Override
	public ActGradeRuleSuit selectById(Long id) {
		ActGradeRuleSuit actGradeRuleSuit = this.getById(id);
		if (!Func.isNull(actGradeRuleSuit)) {
			actGradeRuleSuit.setActGradeRuleSuitItemList(actGradeRuleSuitItemService.selectActGradeRuleSuitItemListByRuleSuitId(id));
		}
		return actGradeRuleSuit;
	}


	/**
	 * Grade must be unique among non-deleted suits: a new suit is checked always, and an edit is
	 * checked only when its grade differs from the stored one, so re-saving the same grade does
	 * not clash with itself.
	 */
	@Override
	@Transactional
	public boolean saveOrUpdateActGradeRuleSuit(ActGradeRuleSuitVO actGradeRuleSuitVO) {
		if (actGradeRuleSuitVO.getId() == null) {
			//新增时判断是否存在该年级下成绩适用规则
			ActGradeRuleSuit actGradeRuleSuit = this.getOne(Wrappers.<ActGradeRuleSuit>lambdaQuery().eq(ActGradeRuleSuit::getGrade, actGradeRuleSuitVO.getGrade())
				.eq(ActGradeRuleSuit::getIsDeleted, 0));
			if (actGradeRuleSuit != null) {
				throw new ServiceException("年级：" + actGradeRuleSuitVO.getGrade() + "的成绩适用规则已存在");
			}
		} else {
			//修改时判断是否修改了年级
			String nowGrade = actGradeRuleSuitVO.getGrade();
			String beforeGrade = this.getById(actGradeRuleSuitVO.getId()).getGrade();
			//未修改年级则不校验
			if (!nowGrade.equals(beforeGrade)) {
				ActGradeRuleSuit actGradeRuleSuit = this.getOne(Wrappers.<ActGradeRuleSuit>lambdaQuery().eq(ActGradeRuleSuit::getGrade, actGradeRuleSuitVO.getGrade())
					.eq(ActGradeRuleSuit::getIsDeleted, 0));
				if (actGradeRuleSuit != null) {
					throw new ServiceException("年级：" + actGradeRuleSuitVO.getGrade() + "的成绩适用规则已存在");
				}
			}
		}
		boolean isSave = this.saveOrUpdate(actGradeRuleSuitVO);
		// If the parent save reports false, items are not touched and false is returned.
		if (isSave) {
			saveOrUpdateGradeRuleSuitItem(actGradeRuleSuitVO);
		}
		return isSave;
	}

	/**
	 * Each item is inserted or updated in place; stored items absent from the list are left as
	 * they are. An empty or null list does nothing, and the result is always true.
	 */
	public boolean saveOrUpdateGradeRuleSuitItem(ActGradeRuleSuitVO actGradeRuleSuitVO) {
		//保存成绩项
		List<ActGradeRuleSuitItemVO> actGradeRuleSuitItemVOS = actGradeRuleSuitVO.getActGradeRuleSuitItemList();
		if (CollectionUtil.isNotEmpty(actGradeRuleSuitItemVOS)) {
			//学年学期去重,不能重复添加
			List<ActGradeRuleSuitItemVO> list = new ArrayList<>();
			// The copies keep only year and term, so the set check below, which relies on the VO's
			// equals and hashCode, compares those two fields and nothing else.
			actGradeRuleSuitItemVOS.forEach(as -> {
				ActGradeRuleSuitItemVO item = new ActGradeRuleSuitItemVO();
				item.setSchoolYear(as.getSchoolYear());
				item.setSchoolTerm(as.getSchoolTerm());
				list.add(item);
			});
			Set<ActGradeRuleSuitItemVO> set = new HashSet<>(list);
			// For example, items (2023, 1), (2023, 1) and (2024, 1) give a set of 2 against a list
			// of 3, so the whole save fails and the transaction rolls back the parent write.
			if (set.size() < list.size()) {
				throw new ServiceException("不能重复添加同一学年学期");
			}
			actGradeRuleSuitItemVOS.forEach(as -> {
				as.setGradeRuleSuitId(actGradeRuleSuitVO.getId());
				actGradeRuleSuitItemService.saveOrUpdate(as);
			});
		}
		return Boolean.TRUE;
	}


	@Override
	public List<ActGradeItemVO> selectActDevelopPlanListByGradeAndSchoolYear(ActGradeRuleSuitVO actGradeRuleSuit) {
		// With neither grade nor student given, the caller is treated as a student: the user id
		// serves as the student id, and the grade comes from the student record.
		if (Func.isBlank(actGradeRuleSuit.getGrade()) && Func.isNull(actGradeRuleSuit.getStudentId())) {
			BladeUser user = SecureUtil.getUser();
			StudentDTO student = getStudentByUserId(user.getUserId());
			// getStudentByUserId returns null both on a failed remote call and on empty data.
			if (Func.isNull(student)) {
				throw new SecurityException("查无此学生");
			}
			actGradeRuleSuit.setStudentId(user.getUserId());
			actGradeRuleSuit.setGrade(String.valueOf(student.getGrade()));
		}
		List<ActGradeItemVO> actGradeItemVOS = baseMapper.selectActDevelopPlanListByGradeAndSchoolYear(actGradeRuleSuit);
		//计算实际学时总分
		if (CollectionUtil.isNotEmpty(actGradeItemVOS)) {
			actGradeItemVOS.forEach(l -> {
				//重算实际学时总分
				l.setActualTotalScore(calcActualTotalScoreV2(l));
			});
		}
		return actGradeItemVOS;
	}

	/**
	 * Adds up the per-item actual totals and upper limits from the list above; null values are
	 * skipped, and an empty list gives 0.00 for both.
	 */
	@Override
	public ActGradeItemVO getActDevelopPlanTotalScoreByGradeAndSchoolYear(ActGradeRuleSuitVO actGradeRuleSuit) {
		List<ActGradeItemVO> list = this.selectActDevelopPlanListByGradeAndSchoolYear(actGradeRuleSuit);
		//各项实际学时总计
		BigDecimal actualTotalScore = new BigDecimal(0);
		//各项总上限
		BigDecimal limitTotalScore = new BigDecimal(0);
		ActGradeItemVO entity = new ActGradeItemVO();
		for (ActGradeItemVO l : list) {
			if (null != l.getActualTotalScore()) {
				BigDecimal total = new BigDecimal(l.getActualTotalScore().doubleValue());
				actualTotalScore = actualTotalScore.add(total);
			}
			if (null != l.getTotalScoreUpperlimit()){
				BigDecimal limit = new BigDecimal(l.getTotalScoreUpperlimit().doubleValue());
				limitTotalScore = limitTotalScore.add(limit);
			}
		}
		// Rounding is applied once, to the sums, so per-item values enter at full double
		// precision.
		actualTotalScore = actualTotalScore.setScale(2, BigDecimal.ROUND_HALF_UP);
		limitTotalScore = limitTotalScore.setScale(2, BigDecimal.ROUND_HALF_UP);
		entity.setAllItemActualTotalScore(actualTotalScore.doubleValue());
		entity.setAllItemLimitTotalScore(limitTotalScore.doubleValue());
		// Only the two summary fields are set on the returned object.
		return entity;
	}


	@Override
	public List<ActGradeRuleSuitVO> selectStudentQualityScoreList() {
		//获取当前校历
		SchoolCalendar schoolCalendar = BaseCache.getNowSchoolTerm();
		if (Func.isNull(schoolCalendar)) {
			throw new SecurityException("查无校历");
		}
		ActGradeRuleSuitVO actGradeRuleSuit = new ActGradeRuleSuitVO();
		actGradeRuleSuit.setCurrentSchoolYear(schoolCalendar.getSchoolYear());
		// The current user's account is passed as the query key, and no page is given, so every
		// matching row for the current year is returned.
		actGradeRuleSuit.setQueryKey(SecureUtil.getUserAccount());
		List<ActGradeRuleSuitVO> actGradeRuleSuitVOS = baseMapper.selectStudentGradeList(null, actGradeRuleSuit);
		if (CollectionUtil.isNotEmpty(actGradeRuleSuitVOS)) {
			actGradeRuleSuitVOS.forEach(l -> {
				//统计总学时
				l.setTotalGradeHour(calcActualTotalScore1(l.getActGradeItems()));
				//转换汉字学年
				l.setSchoolYearName(BaseCache.getSchoolYearStrByCode(l.getSchoolYear()));
			});
		}
		return actGradeRuleSuitVOS;
	}

	@Override
	public IPage<ActGradeRuleSuitVO> selectStudentGradeList(IPage<ActGradeRuleSuitVO> page, ActGradeRuleSuitVO actGradeRuleSuit) {
		//获取当前校历
		SchoolCalendar schoolCalendar = BaseCache.getNowSchoolTerm();
		if (Func.isNull(schoolCalendar)) {
			throw new SecurityException("查无校历");
		}
		BladeUser user = SecureUtil.getUser();
		String roleName = user.getRoleName();
		// Only the college_committee role is limited to its own departments; the user's dept id
		// string may hold several comma-separated ids. Other roles get no extra filter here.
		if (roleName.equals("college_committee")) {
			//如果是学院团委权限，只显示学院所有的学生成绩
			String deptId = user.getDeptId();
			List<Long> deptIdList = Func.toLongList(deptId);
			actGradeRuleSuit.setUserDeptIdList(deptIdList);
		}
		// Set after the role filter; the mapper receives the current school year as a filter
		// value.
		actGradeRuleSuit.setCurrentSchoolYear(schoolCalendar.getSchoolYear());
		List<ActGradeRuleSuitVO> actGradeRuleSuitVOS = baseMapper.selectStudentGradeList(page, actGradeRuleSuit);
		return page.setRecords(actGradeRuleSuitVOS);
	}

	@Override
	public List<ActStudentGradeTemplate> selectExportStudentGradeDataByQuery(ActGradeRuleSuitVO actGradeRuleSuit) {
		//获取当前校历
		SchoolCalendar schoolCalendar = BaseCache.getNowSchoolTerm();
		if (Func.isNull(schoolCalendar)) {
			throw new SecurityException("查无校历");
		}
		actGradeRuleSuit.setCurrentSchoolYear(schoolCalendar.getSchoolYear());
		List<ActStudentGradeTemplate> actGradeRuleSuitVOS = baseMapper.selectExportStudentGradeDataByQuery(actGradeRuleSuit);
		if (CollectionUtil.isNotEmpty(actGradeRuleSuitVOS)) {
			actGradeRuleSuitVOS.forEach(l -> {
				//转换汉字和dict字典
				if (StrUtil.isNotBlank(l.getSchoolYear())) {
					l.setSchoolYear(BaseCache.getSchoolYearStrByCode(l.getSchoolYear()));
				}
				if (StrUtil.isNotBlank(l.getSchoolTerm())) {
					l.setSchoolTerm(DictCache.getValue("school_term", l.getSchoolTerm()));
				}
			});
		}
		return actGradeRuleSuitVOS;
	}

	/**
	 * Returns null rather than throwing when the call fails or returns no data, so callers must
	 * check the result.
	 */
	@Override
	public StudentDTO getStudentByUserId(Long userId) {
		// 根据当前用户查询学生信息
		R<StudentDTO> r = studentClient.getStudentById(userId.toString());
		if (r.isSuccess() && Func.isNotEmpty(r.getData())) {
			return r.getData();
		} else {
			return null;
		}
	}

	/**
	 * 成绩项额外添加的字段计算实际成绩
	 */
	private Double calcActualTotalScoreByGradeItemId(ActGradeItemVO actGradeItemVO) {
		Double actualTotalScore = 0.0;
		List<ActGradeItemVO> actGradeHourVOS = actGradeItemService.selectActGradeHourByGradeItemId(actGradeItemVO.getId());
		//计算实际总学时
		if (CollectionUtil.isNotEmpty(actGradeHourVOS)) {
			//单项学时上限
			Double singleScoreUpLimit = actGradeItemVO.getSingleScoreUpperlimit();
			//总项学时上限
			Double totalScoreUpLimit = actGradeItemVO.getTotalScoreUpperlimit();
			for (ActGradeItemVO l : actGradeHourVOS) {
				if (singleScoreUpLimit > 0 && l.getGradeHour() >= singleScoreUpLimit) {
					actualTotalScore += singleScoreUpLimit;
				} else {
					actualTotalScore += l.getGradeHour();
				}
			}
			if (actualTotalScore >= totalScoreUpLimit) {
				actualTotalScore = totalScoreUpLimit;
			}
		}
		return actualTotalScore;
	}

	/**
	 * 成绩项额外添加的字段gradeHours使用逗号分隔计算实际成绩
	 */
	private Double calcActualTotalScore1(String actGradeItems) {
		Double actualTotalScore = 0.0;
		if (Func.isNotBlank(actGradeItems)) {
			List<String> actGradeItemsList = Func.toStrList(";", actGradeItems);
			for (String l : actGradeItemsList) {
				String[] actGradeItemsArr = l.split(":");
				if (Func.isNotBlank(actGradeItemsArr[0])) {
					Double actualTotalScore1 = 0.0;
					//单项学时上限
					Double singleScoreUpLimit = Double.parseDouble(actGradeItemsArr[1]);
					//总项学时上限
					Double totalScoreUpLimit = Double.parseDouble(actGradeItemsArr[2]);
					if (Func.isNotBlank(actGradeItemsArr[3])) {
						List<String> gradeHoursList = Func.toStrList(actGradeItemsArr[3]);
						for (String s : gradeHoursList) {
							Double gradeHour = Func.isNotBlank(s) ? Double.parseDouble(s) : 0.0;
							// For example, with single 4, total 10 and hours "3,5,6", the sum is
							// 3+4+4=11, which is capped to 10. A single limit of 0 or less leaves
							// each hour uncapped.
							if (singleScoreUpLimit > 0 && gradeHour >= singleScoreUpLimit) {
								actualTotalScore1 += singleScoreUpLimit;
							} else {
								actualTotalScore1 += gradeHour;
							}
						}
						if (actualTotalScore1 >= totalScoreUpLimit) {
							actualTotalScore1 = totalScoreUpLimit;
						}
					}
					// Each entry is capped on its own before being added, so the overall sum can
					// exceed any one total limit. The result is rounded to two places.
					actualTotalScore += actualTotalScore1;
				}
			}
		}
		actualTotalScore = new BigDecimal(Double.valueOf(actualTotalScore)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		return actualTotalScore;
	}

	@Override
	public Double calcActualTotalScoreV2(ActGradeItemVO actGradeItemVO) {
		BigDecimal actualTotalScore = new BigDecimal(0);
		//单项学时上限
		Double singleScoreUpLimit = actGradeItemVO.getSingleScoreUpperlimit();
		BigDecimal limit = new BigDecimal(singleScoreUpLimit);
		//总项学时上限
		Double totalScoreUpLimit = actGradeItemVO.getTotalScoreUpperlimit();
		String gradeHours = actGradeItemVO.getGradeHours();
		if (Func.isNotBlank(gradeHours)) {
			List<String> gradeHourList = Func.toStrList(gradeHours);
			for (String s : gradeHourList) {
				Double gradeHour = Func.isNotBlank(s) ? Double.parseDouble(s) : 0.0;
				BigDecimal hour = new BigDecimal(gradeHour);
				// For example, with single 2, total 5 and hours "1.5,3,2,4", the sum is
				// 1.5+2+2+2=7.5, which is capped to 5 and returned as 5.0.
				if (singleScoreUpLimit > 0 && gradeHour >= singleScoreUpLimit) {
					actualTotalScore = actualTotalScore.add(limit);

				} else {
					actualTotalScore = actualTotalScore.add(hour);
				}
			}
			if (actualTotalScore.doubleValue() >= totalScoreUpLimit) {
				actualTotalScore = new BigDecimal(totalScoreUpLimit);
			}
		}
		 // Rounding happens only at the end, after the total cap.
		 actualTotalScore = actualTotalScore.setScale(2, BigDecimal.ROUND_HALF_UP);
		return actualTotalScore.doubleValue();
	}

	/**
	 * 批量删除
	 */
	@Override
	public R deleteByIds(List<Long> ids) {
		int cntSuccess = 0;
		int cntFail = 0;
		for (Long id : ids) {
			boolean res = deleteById(id);
			if (res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条", cntSuccess, cntFail));
	}

	/**
	 * Items go first, then the suit; only the suit removal result decides success.
	 */
	@Transactional
	boolean deleteById(Long id) {
		// 同时删除子表记录
		deleteActGradeRuleSuitItemByGradeRuleSuitId(id);
		return this.removeById(id);
	}

	/**
	 * Loads only the id column of the suit's items and passes those ids to deleteLogic. With no
	 * items it returns true at once.
	 */
	private boolean deleteActGradeRuleSuitItemByGradeRuleSuitId(Long gradeRuleSuitId) {
		List<ActGradeRuleSuitItem> actGradeRuleSuitItemList = actGradeRuleSuitItemService.list(Wrappers.<ActGradeRuleSuitItem>lambdaQuery().eq(ActGradeRuleSuitItem::getGradeRuleSuitId, gradeRuleSuitId)
			.select(ActGradeRuleSuitItem::getId));
		if (CollectionUtil.isNotEmpty(actGradeRuleSuitItemList)) {
			List<Long> actGradeRuleSuitItemIds = actGradeRuleSuitItemList.stream().map(a -> a.getId()).collect(Collectors.toList());
			return actGradeRuleSuitItemService.deleteLogic(actGradeRuleSuitItemIds);
		}
		return Boolean.TRUE;
	}

	/**
	 * 移动端我的成绩情况详情
	 */
	@Override
	public List<Map<String, Object>> getMyGradeDetail() {
		//当前学年
		SchoolCalendar schoolCalendar = BaseCache.getNowSchoolTerm();
		if(Func.isNull(schoolCalendar)){
			throw new SecurityException("查无校历信息！");
		}
		//当前用户信息
		BladeUser user = SecureUtil.getUser();
		if(Func.isNull(user)){
			throw new SecurityException("未获取到登录信息！");
		}
		List<Map<String, Object>> result = new ArrayList<>();
		Double avgHour = 0.0;
		Double totalHour = 0.0;
		List<ActGradeRuleSuitVO> planGradeList = baseMapper.selectMyGradeList(schoolCalendar.getSchoolYear(), user.getUserId());
		if(CollectionUtil.isNotEmpty(planGradeList)){
			for(ActGradeRuleSuitVO planGrade : planGradeList){
				Map<String, Object> map = new HashMap<>();
				//根据年级和学年查询到的成绩详细信息
				List<ActGradeItemVO> gradeItemList = baseMapper.selectMyGradeDetailList(planGrade.getGrade(), planGrade.getSchoolYear(), planGrade.getStudentId());
				if(CollectionUtil.isNotEmpty(gradeItemList)){
					//计算实际成绩
					for(ActGradeItemVO gradeItem : gradeItemList){
						gradeItem.setActualTotalScore(calcActualTotalScoreV2(gradeItem));
						// totalHour runs across all years, not per year.
						totalHour += gradeItem.getActualTotalScore();
					}
				}
				//获取学年文字
				String schoolYearName = BaseCache.getSchoolYearStrByCode(planGrade.getSchoolYear());
				map.put("title", schoolYearName);
				map.put("data", gradeItemList);
				result.add(map);
			}
			//计算学年平均学时
			avgHour = totalHour / planGradeList.size();
			BigDecimal b = new BigDecimal(avgHour);
			avgHour = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		//添加总信息
		Map<String, Object> totalMap = new HashMap<>();
		List<ActGradeItemVO> totalGradeItemList = new ArrayList<>();
		ActGradeItemVO avgGradeItem = new ActGradeItemVO();
		avgGradeItem.setGradeItemName("学年平均学时");
		// With no year rows, the average and the total both stay 0.0.
		avgGradeItem.setActualTotalScore(avgHour);
		totalGradeItemList.add(avgGradeItem);
		ActGradeItemVO totalGradeItem = new ActGradeItemVO();
		totalGradeItem.setGradeItemName("总计学时");
		// The total is not rounded here; it is a double sum of per-item values, each already
		// rounded to two places.
		totalGradeItem.setActualTotalScore(totalHour);
		totalGradeItemList.add(totalGradeItem);
		totalMap.put("title", "在校总计");
		totalMap.put("data", totalGradeItemList);
		result.add(totalMap);
		return result;
	}
}
