/*
 * Serves labour-education records: paged and list queries, duplicate-checked submission, batch
 * approval, per-type counts with pass or fail, and building statistics export sheets. The page and
 * statistics queries widen a chosen department to include its children from SysCache, then fill
 * display names from dictionary caches. Pass or fail comes from calcIsPass, which both
 * selectLabourCountByType and dealStatisticsVO call with the per-type pass count from
 * labourRuleService. Export columns are keyed by "labour_type_" plus the type key, a form that
 * getLabourTypeDynamicColumn and dealStatisticsVO both produce, so getStatisticsExportData can
 * match counts to columns.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.entity.SchoolCalendar;
import com.mirario.stuwork.secondclass.entity.Labour;
import com.mirario.stuwork.secondclass.mapper.LabourMapper;
import com.mirario.stuwork.secondclass.service.ILabourRuleService;
import com.mirario.stuwork.secondclass.service.ILabourService;
import com.mirario.stuwork.secondclass.vo.LabourColumnVO;
import com.mirario.stuwork.secondclass.vo.LabourCountVO;
import com.mirario.stuwork.secondclass.vo.LabourRuleVO;
import com.mirario.stuwork.secondclass.vo.LabourStatisticsVO;
import com.mirario.stuwork.secondclass.vo.LabourVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 劳动教育-劳动事务表 服务实现类
 */
@Service
public class LabourServiceImpl extends BasicServiceImpl<LabourMapper, Labour> implements ILabourService {

	private static final Logger log = LoggerFactory.getLogger(LabourServiceImpl.class);

	/**
	 * Source of the configured labour rules; each rule's type is matched to a labour type key, and
	 * its pass count becomes the per-year requirement used in calcIsPass.
	 */
	@Autowired
	ILabourRuleService labourRuleService;


	@Override
	public IPage<LabourVO> selectLabourPage(IPage<LabourVO> page, LabourVO labour) {
		// The keyword is wrapped in % wildcards for a LIKE match, and this changes the caller's VO
		// in place.
		if (StrUtil.isNotBlank(labour.getQueryKey())) {
			labour.setQueryKey("%" + labour.getQueryKey() + "%");
		}

		// A chosen department also covers its child departments; its own id is added last, so the
		// id list holds at least that one entry.
		if (Func.notNull(labour.getDeptId())) {
			List<Long> deptIds = new ArrayList<>();
			List<Dept> deptChild = SysCache.getDeptChild(labour.getDeptId());
			if (deptChild != null && deptChild.size() > 0) {
				deptIds = deptChild.stream().map(Dept::getId).collect(Collectors.toList());
			}
			deptIds.add(labour.getDeptId());
			labour.setDeptIds(deptIds);
		}

		// The mapper gets the page object for paging, and the returned rows are then put on the
		// page as its records.
		List<LabourVO> labourVOS = baseMapper.selectLabourPage(page, labour);
		if (CollectionUtil.isNotEmpty(labourVOS)) {
			// Each code is turned into its display name from the matching dictionary cache; a
			// blank code leaves its name unset.
			labourVOS.forEach(l -> {
				if (StrUtil.isNotBlank(l.getTrainingLevel())) {
					l.setTrainingLevelName(DictCache.getValue("training_level", l.getTrainingLevel()));
				}
				if (StrUtil.isNotBlank(l.getApproveStatus())) {
					l.setApproveStatusName(DictCache.getValue("second_class_labour_status", l.getApproveStatus()));
				}
				if (StrUtil.isNotBlank(l.getLabourType())) {
					l.setLabourTypeName(DictBizCache.getValue("second_class_labour_type", l.getLabourType()));
				}
				if (StrUtil.isNotBlank(l.getSchoolYear())) {
					l.setSchoolYearName(BaseCache.getSchoolYearStrByCode(l.getSchoolYear()));
				}
			});
		}
		return page.setRecords(labourVOS);
	}

	@Override
	public R deleteByIds(List<Long> ids) {
		// Records are deleted one at a time, so a failed id is counted and the loop goes on to the
		// next.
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
		// The reply is a success even when some deletes fail; failures are only reported as a
		// count next to the reason text.
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "劳动教育已被使用，不可删除"));
	}

	@Override
	@Transactional
	public boolean submitLabour(Labour labour) {
		// Student and labour count are required both when creating and when updating.
		if (Func.isNull(labour.getStudentId())) {
			throw new ServiceException("学生不能为空");
		}
		if (Func.isNull(labour.getLabourCount())) {
			throw new ServiceException("劳动次数不能为空");
		}
		// A null id means a new record. A record counts as a duplicate when it has the same
		// student, type, time and content.
		if (Func.isNull(labour.getId())) {
			Long count = count(Wrappers.<Labour>lambdaQuery().eq(Labour::getStudentId, labour.getStudentId()).eq(Labour::getLabourType, labour.getLabourType()).eq(Labour::getLabourTime, labour.getLabourTime()).eq(Labour::getLabourContent, labour.getLabourContent()));
			if (count > 0) {
				throw new ServiceException("该劳动事务已上报，请勿重复提交");
			}
			// The current term's school year is stamped only on insert; with no cached term,
			// whatever school year the caller sent is kept.
			SchoolCalendar nowSchoolTerm = BaseCache.getNowSchoolTerm();
			if (nowSchoolTerm != null) {
				labour.setSchoolYear(nowSchoolTerm.getSchoolYear());
			}
			this.save(labour);
		} else {
			// On update the record's own id is excluded, so saving it without changes does not
			// count as a duplicate of itself.
			Long count = count(Wrappers.<Labour>lambdaQuery().eq(Labour::getStudentId, labour.getStudentId()).eq(Labour::getLabourType, labour.getLabourType()).eq(Labour::getLabourTime, labour.getLabourTime()).eq(Labour::getLabourContent, labour.getLabourContent()).ne(BasicEntity::getId, labour.getId()));
			if (count > 0) {
				throw new ServiceException("该劳动事务已上报，请勿重复提交");
			}
			updateById(labour);
		}
		// Returns true whenever it finishes; rejected input shows up as a ServiceException
		// instead.
		return Boolean.TRUE;
	}

	@Override
	public boolean approve(LabourVO labour) {
		BladeUser user = SecureUtil.getUser();
		if (StrUtil.isBlank(labour.getIds())) {
			throw new ServiceException("ids不能为空");
		}
		// ids arrive as one delimited string and are parsed into a list of Longs.
		List<Long> ids = Func.toLongList(labour.getIds());
		// Every selected id must point to a record with status "0". A repeated id makes the list
		// longer than the count; for example "5,5" gives size 2 but count 1, so it is rejected.
		Long count = count(Wrappers.<Labour>lambdaQuery().eq(Labour::getApproveStatus, "0").in(BasicEntity::getId, ids));
		if (count < ids.size()) {
			throw new ServiceException("只能选择待审批的数据！");
		}
		// A single update sets the decision, opinion, rejection reason, approver and audit fields
		// on all selected records at once.
		return this.update(Wrappers.<Labour>lambdaUpdate().in(BasicEntity::getId, ids)
				.set(Labour::getApproveStatus, labour.getApproveStatus())
				.set(Labour::getApproveOpinion, labour.getApproveOpinion())
				.set(Labour::getNoPassReason, labour.getNoPassReason())
				.set(Labour::getApproveUser, user.getUserId())
				.set(BasicEntity::getUpdateUser, user.getUserId())
				.set(BasicEntity::getUpdateTime, DateUtil.now()));
	}

	@Override
	public List<LabourCountVO> selectLabourCountByType(LabourVO labour) {
		// Each type in the dictionary starts with a count of 0, so a type with no records still
		// appears. Counts for types not in the dictionary are dropped.
		List<DictBiz> labourTypeList = DictBizCache.getList("second_class_labour_type");
		List<LabourCountVO> labourCountList = new ArrayList<>();
		if (CollectionUtil.isNotEmpty(labourTypeList)) {
			labourTypeList.forEach(t -> {
				LabourCountVO labourCountVO = new LabourCountVO();
				labourCountVO.setLabourCount(0);
				labourCountVO.setLabourType(t.getDictKey());
				labourCountVO.setLabourTypeName(t.getDictValue());
				labourCountList.add(labourCountVO);
			});
		}
		List<LabourCountVO> labourCountVOS = baseMapper.selectLabourCountByType(labour);
		if (CollectionUtil.isNotEmpty(labourCountVOS)) {
			// Counts from the mapper are matched to the dictionary entries by type key; unmatched
			// entries keep 0.
			labourCountList.forEach(l -> {
				labourCountVOS.forEach(v -> {
					if (l.getLabourType().equals(v.getLabourType())) {
						l.setLabourCount(v.getLabourCount());
					}
				});
			});
		}

		// These school years set the order used by calcIsPass, where a year's 1-based position
		// scales the required count.
		List<String> shouldCalcSchoolYear = baseMapper.selectShouldCalcSchoolYear(labour.getStudentId());
		SchoolCalendar nowSchoolTerm = BaseCache.getNowSchoolTerm();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(DateUtil.now());
		// The calendar year is the fallback school year when no current term is cached.
		String currentYear = calendar.get(Calendar.YEAR) + "";
		String currentSchoolYear = nowSchoolTerm != null ? nowSchoolTerm.getSchoolYear() : currentYear;
		String maxShouldCalcSchoolYear = currentSchoolYear;
		if (CollectionUtil.isNotEmpty(shouldCalcSchoolYear)) {
			// The latest year is found by string comparison, which orders equal-length numeric
			// years correctly, for example "2024" above "2023".
			maxShouldCalcSchoolYear = shouldCalcSchoolYear.stream().max((x, y) -> x.compareTo(y)).get();
		}
		List<LabourRuleVO> configRuleList = labourRuleService.getConfigRule();
		baseMapper.selectLabourCountByTypeAndSchoolYear(labour.getStudentId());
		List<LabourCountVO> labourCountTypeYearList = baseMapper.selectLabourCountByTypeAndSchoolYear(labour.getStudentId());
		// An effectively final copy is needed so the lambda below can read it.
		String finalMaxShouldCalcSchoolYear = maxShouldCalcSchoolYear;
		labourCountList.forEach(l -> {
			int passCount = 0;
			// Only the first rule for the type is used; with no rule or a null pass count the
			// requirement is 0, which any total meets.
			List<LabourRuleVO> currentTypeRule = configRuleList.stream().filter(r -> r.getRuleType().equals(l.getLabourType())).collect(Collectors.toList());
			if (CollectionUtil.isNotEmpty(currentTypeRule)) {
				passCount = currentTypeRule.get(0).getPassCount() == null ? 0 : currentTypeRule.get(0).getPassCount();
			}

			// Keeps this type's per-school-year counts, which calcIsPass totals.
			List<LabourCountVO> currentLabourCountList = labourCountTypeYearList.stream().filter(lc -> lc.getLabourType().equals(l.getLabourType())).collect(Collectors.toList());
			// With no school year given, the earlier of the current year and the latest settlement
			// year is used. For example, current 2024 with latest 2023 gives 2023, while current
			// 2022 with latest 2023 gives 2022.
			String schoolYear = "";
			// 指定了学年时按该学年结算
			if (StrUtil.isNotBlank(labour.getSchoolYear())) {
				schoolYear = labour.getSchoolYear();
			} else {
				// 为学生自行查看时，根据当前时间的学年选择结算时间的学年，无论当前时间学年是否在配置的时间内，都需要进行结算
				schoolYear = Integer.valueOf(currentSchoolYear) >= Integer.valueOf(finalMaxShouldCalcSchoolYear) ? finalMaxShouldCalcSchoolYear : currentSchoolYear;
			}
			boolean isPass = calcIsPass(schoolYear, shouldCalcSchoolYear, passCount, currentLabourCountList);

			l.setIsPass(isPass);
		});

		return labourCountList;
	}

	@Override
	public List<LabourCountVO> selectLabourTotalCountBySchoolYear(LabourVO labour) {
		// Totals per school year come straight from the mapper; only the school year name is added
		// here.
		List<LabourCountVO> labourCountVOS = baseMapper.selectLabourTotalCountBySchoolYear(labour);
		if (CollectionUtil.isNotEmpty(labourCountVOS)) {
			labourCountVOS.forEach(l -> {
				if (StrUtil.isNotBlank(l.getSchoolYear())) {
					l.setSchoolYearName(BaseCache.getSchoolYearStrByCode(l.getSchoolYear()));
				}
			});
		}
		return labourCountVOS;
	}

	@Override
	public IPage<LabourStatisticsVO> selectLabourStatisticsPage(IPage<LabourStatisticsVO> page, LabourStatisticsVO statisticsVO) {
		if (StrUtil.isNotBlank(statisticsVO.getQueryKey())) {
			statisticsVO.setQueryKey("%" + statisticsVO.getQueryKey() + "%");
		}

		// Expands the department to include its children, as in selectLabourPage.
		if (Func.notNull(statisticsVO.getDeptId())) {
			List<Long> deptIds = new ArrayList<>();
			List<Dept> deptChild = SysCache.getDeptChild(statisticsVO.getDeptId());
			if (deptChild != null && deptChild.size() > 0) {
				deptIds = deptChild.stream().map(Dept::getId).collect(Collectors.toList());
			}
			deptIds.add(statisticsVO.getDeptId());
			statisticsVO.setDeptIds(deptIds);
		}

		List<LabourStatisticsVO> statisticsVOS = baseMapper.selectLabourStatisticsPage(page, statisticsVO);
		// TRUE asks dealStatisticsVO to also work out pass or fail for each type on each row.
		dealStatisticsVO(statisticsVOS, Boolean.TRUE);
		return page.setRecords(statisticsVOS);
	}

	@Override
	public List<LabourColumnVO> getLabourTypeDynamicColumn() {
		// One column per labour-type dictionary entry. Value and prop are both "labour_type_" plus
		// the key, matching the "prop" that dealStatisticsVO writes.
		List<LabourColumnVO> columnVOS = new ArrayList<>();
		List<DictBiz> dictList = DictBizCache.getList("second_class_labour_type");
		if (CollectionUtil.isNotEmpty(dictList)) {
			columnVOS = dictList.stream().map(d -> {
				LabourColumnVO dictItemVO = new LabourColumnVO();
				dictItemVO.setValue("labour_type_" + d.getDictKey());
				dictItemVO.setLabel(d.getDictValue());
				dictItemVO.setProp(dictItemVO.getValue());
				return dictItemVO;
			}).collect(Collectors.toList());
		}
		return columnVOS;
	}

	@Override
	public boolean calcIsPass(String schoolYear, List<String> shouldYears, Integer passCount, List<LabourCountVO> labourCountList) {
		boolean result = Boolean.FALSE;


		// 如果应结算学年时间为空，则默认合格
		if (CollectionUtil.isEmpty(shouldYears)) {
			// A student with no settlement years always passes.
			return Boolean.TRUE;
		}
		// 应达到计数
		int yearOrder = shouldYears.indexOf(schoolYear) + 1;
		// The requirement grows with the year's position. Years ["2022","2023","2024"], year
		// "2023" and pass count 3 give position 2, so 6 is needed. A year not in the list gets
		// position 0 and needs 0.
		Integer shouldPassCount = passCount * yearOrder;

		// 统计到当前选中年份为止的全部次数
		Integer totalCount = 0;
		if (CollectionUtil.isNotEmpty(labourCountList)) {
			// Adds counts from every year up to and including the chosen one, compared as
			// integers. With 2022:2, 2023:3 and 2024:5, year 2023 gives 5, which fails a
			// requirement of 6.
			totalCount = labourCountList.stream().filter(lc -> Integer.valueOf(schoolYear) >= Integer.valueOf(lc.getSchoolYear())).map(lc -> lc.getLabourCount()).reduce(0, (x, y) -> x + y);
		}
		result = totalCount >= shouldPassCount;

		return result;
	}

	@Override
	public List<LabourStatisticsVO> selectLabourStatisticsList(LabourStatisticsVO statisticsVO) {
		// Uses the same keyword wrapping and department expansion as the paged statistics query.
		if (StrUtil.isNotBlank(statisticsVO.getQueryKey())) {
			statisticsVO.setQueryKey("%" + statisticsVO.getQueryKey() + "%");
		}

		if (Func.notNull(statisticsVO.getDeptId())) {
			List<Long> deptIds = new ArrayList<>();
			List<Dept> deptChild = SysCache.getDeptChild(statisticsVO.getDeptId());
			if (deptChild != null && deptChild.size() > 0) {
				deptIds = deptChild.stream().map(Dept::getId).collect(Collectors.toList());
			}
			deptIds.add(statisticsVO.getDeptId());
			statisticsVO.setDeptIds(deptIds);
		}

		Date start = DateUtil.now();
		List<LabourStatisticsVO> statisticsVOS = baseMapper.selectLabourStatisticsList(statisticsVO);
		Date end = DateUtil.now();
		// Elapsed milliseconds are divided by 1000 as integers, so anything under a second prints
		// as 0s.
		System.out.println("查询原始数据===时间：" + (end.getTime() - start.getTime()) / 1000 + "s");
		start = DateUtil.now();
		// FALSE skips the settlement-year lookup and pass calculation; only names and per-type
		// counts are filled.
		dealStatisticsVO(statisticsVOS, Boolean.FALSE);
		end = DateUtil.now();
		System.out.println("处理统计明细数据===时间：" + (end.getTime() - start.getTime()) / 1000 + "s");
		return statisticsVOS;
	}

	@Override
	public List<List<String>> getStatisticsExportHead(List<LabourStatisticsVO> statisticsVOS, List<LabourColumnVO> labourTypeDynamicColumn) {
		// Each header is a one-element list, so the sheet has a single header row. There are eight
		// fixed columns, then one per dynamic column in the given order.
		List<List<String>> headList = new ArrayList<>();
		List<String> studentName = new ArrayList<>();
		studentName.add("姓名");
		headList.add(studentName);
		List<String> studentNo = new ArrayList<>();
		studentNo.add("学号");
		headList.add(studentNo);
		List<String> dept = new ArrayList<>();
		dept.add("学院");
		headList.add(dept);
		List<String> major = new ArrayList<>();
		major.add("专业");
		headList.add(major);
		List<String> grade = new ArrayList<>();
		grade.add("年级");
		headList.add(grade);
		List<String> classes = new ArrayList<>();
		classes.add("班级");
		headList.add(classes);
		List<String> schoolYear = new ArrayList<>();
		schoolYear.add("学年");
		headList.add(schoolYear);
		List<String> trainingLevel = new ArrayList<>();
		trainingLevel.add("培养层次");
		headList.add(trainingLevel);
		if (CollectionUtil.isNotEmpty(labourTypeDynamicColumn)) {
			labourTypeDynamicColumn.forEach(c -> {
				List<String> labourType = new ArrayList<>();
				labourType.add(c.getLabel());
				headList.add(labourType);
			});
		}
		return headList;
	}

	@Override
	public List<List<Object>> getStatisticsExportData(List<LabourStatisticsVO> statisticsVOS, List<LabourColumnVO> labourTypeDynamicColumn) {
		List<List<Object>> dataList = new ArrayList<>();
		if (CollectionUtil.isNotEmpty(statisticsVOS)) {
			// Without dynamic columns, rows hold only the eight fixed fields.
			boolean hasDynamicColumn = Boolean.TRUE;
			if (CollectionUtil.isEmpty(labourTypeDynamicColumn)) {
				hasDynamicColumn = Boolean.FALSE;
			}
			for (LabourStatisticsVO statisticsVO : statisticsVOS) {
				// Cell order must match the header order from getStatisticsExportHead.
				List<Object> row = new ArrayList<>();
				row.add(statisticsVO.getStudentName());
				row.add(statisticsVO.getStudentNo());
				row.add(statisticsVO.getDeptName());
				row.add(statisticsVO.getMajorName());
				// Concatenating with "" writes the text "null" when grade is null.
				row.add(statisticsVO.getGrade() + "");
				row.add(statisticsVO.getClassName());
				row.add(statisticsVO.getSchoolYearName());
				row.add(statisticsVO.getTrainingLevelName());

				if (hasDynamicColumn) {
					// Each dynamic column takes the count of the first detail whose prop equals
					// the column value, and "0" when there is none.
					labourTypeDynamicColumn.forEach(c -> {
						if (CollectionUtil.isNotEmpty(statisticsVO.getCountDetailList())) {
							List<Map<String, Object>> countDetailList = statisticsVO.getCountDetailList();
							List<Map<String, Object>> typeDetailList = countDetailList.stream().filter(d -> d.get("prop").equals(c.getValue())).collect(Collectors.toList());
							if (CollectionUtil.isNotEmpty(typeDetailList)) {
								// The stored count is parsed to an Integer and written back as
								// text, so a non-numeric count throws NumberFormatException.
								Integer labourCount = Integer.valueOf(typeDetailList.get(0).get("count").toString());
								row.add(labourCount + "");
							} else {
								row.add("0");
							}
						} else {
							row.add("0");
						}
					});
				}

				dataList.add(row);
			}
		}
		return dataList;
	}

	/**
	 * 处理统计数据
	 *
	 * @param statisticsVOS
	 * @param isCalcPass    true:查询条件中的结算   false：导出条件中的结算
	 */
	private void dealStatisticsVO(List<LabourStatisticsVO> statisticsVOS, boolean isCalcPass) {
		// Shared by the paged statistics and the export list. It fills names and splits each row's
		// packed counts into detail maps.
		if (CollectionUtil.isNotEmpty(statisticsVOS)) {
			// 获取劳动教育规则
			List<LabourRuleVO> configRuleList = labourRuleService.getConfigRule();
			// Maps each type key to its display name, for the detail labels.
			Map<String, String> labourDictMap = DictBizCache.getKeyValueMap("second_class_labour_type");
			statisticsVOS.forEach(s -> {
				if (StrUtil.isNotBlank(s.getTrainingLevel())) {
					s.setTrainingLevelName(DictCache.getValue("training_level", s.getTrainingLevel()));
				}
				if (StrUtil.isNotBlank(s.getSchoolYear())) {
					s.setSchoolYearName(BaseCache.getSchoolYearStrByCode(s.getSchoolYear()));
				}
				// labourCount packs "type-count" pairs separated by commas; for example "1-3,2-5"
				// becomes two details. With an empty dictionary no detail list is set.
				if (StrUtil.isNotBlank(s.getLabourCount()) && MapUtil.isNotEmpty(labourDictMap)) {
					List<Map<String, Object>> countDetailList = new ArrayList<>();
					s.setCountDetailList(countDetailList);
					String[] typeCountAry = s.getLabourCount().split(",");
					// Stays null when pass is not being calculated, since only calcIsPass would
					// read it.
					List<String> shouldCalcSchoolYear = null;
					if (isCalcPass) {
						// 获取结算时间
						shouldCalcSchoolYear = baseMapper.selectShouldCalcSchoolYear(s.getStudentId());
					}
					// Per-year counts for this student are queried once per row and then filtered
					// by type inside the loop.
					List<LabourCountVO> labourCountList = baseMapper.selectLabourCountByTypeAndSchoolYear(s.getStudentId());
					// 按“类型-次数”拆分，并根据每种类型配置的合格次数判断是否合格
					for (String typeCount : typeCountAry) {
						// Each pair is split on "-", so an entry without "-" throws
						// ArrayIndexOutOfBoundsException when the count is read.
						String type = typeCount.split("-")[0];
						String count = typeCount.split("-")[1];
						List<LabourCountVO> currentLabourCountList = labourCountList.stream().filter(lc -> lc.getLabourType().equals(type)).collect(Collectors.toList());

						Map<String, Object> countMap = new HashMap<>();
						countMap.put("prop", "labour_type_" + type);
						// The label is null when the type key is not in the dictionary.
						countMap.put("label", labourDictMap.get(type));
						countMap.put("count", count);
						if (isCalcPass) {
							int passCount = 0;
							List<LabourRuleVO> currentTypeRule = configRuleList.stream().filter(r -> r.getRuleType().equals(type)).collect(Collectors.toList());
							if (CollectionUtil.isNotEmpty(currentTypeRule)) {
								passCount = currentTypeRule.get(0).getPassCount() == null ? 0 : currentTypeRule.get(0).getPassCount();
							}
							// Pass or fail here uses the row's own school year, unlike
							// selectLabourCountByType, which picks a year from the current term.
							boolean isPass = calcIsPass(s.getSchoolYear(), shouldCalcSchoolYear, passCount, currentLabourCountList);
							countMap.put("isPass", isPass);
						}

						countDetailList.add(countMap);
					}
				}
			});
		}
	}

	@Transactional
	boolean deleteById(Long id) {
		// Returns false when no row was removed, and deleteByIds counts that as a failure.
		return removeById(id);
	}
}
