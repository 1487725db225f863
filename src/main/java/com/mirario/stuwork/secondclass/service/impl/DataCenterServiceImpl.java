/*
 * Serves dashboard statistics by passing queries to DataCenterMapper and reshaping a few of the
 * results into maps or gap-free series. Most public methods return one or two mapper results
 * unchanged. getDeptParticipateNumber pivots department-by-grade rows into one count list per
 * grade, and getEveryMonthActivityCount fills months that have no row with zero. The two
 * training-programme methods load rows of encoded scoring strings and classify each row with a
 * private checker: the first version needs every category to reach its own target, while V2
 * compares a capped sum against the row's standard score. updateStudentTrainingProgramme rebuilds
 * the stored completion data by deleting and then inserting inside one transaction.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.mirario.stuwork.secondclass.entity.DataCenterStatistics;
import com.mirario.stuwork.secondclass.mapper.DataCenterMapper;
import com.mirario.stuwork.secondclass.service.IDataCenterService;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitVO;
import com.mirario.stuwork.secondclass.vo.DataCenterStatisticsVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 数据中心 服务实现类
 */
@Service
public class DataCenterServiceImpl extends ServiceImpl<DataCenterMapper, DataCenterStatistics> implements IDataCenterService {

    private static final Logger log = LoggerFactory.getLogger(DataCenterServiceImpl.class);

    /**
     * 获取参与度及性别比例
     */
    @Override
    public Map getParticipateRatio() {
        Map res = new HashMap();
        List<DataCenterStatisticsVO> genderRatioList = baseMapper.getGenderRatio();
        List<DataCenterStatisticsVO> participateRatioList = baseMapper.getParticipateRatio();
        // The map is raw and untyped, and each value is the mapper's list as it was returned.
        res.put("genderRatio", genderRatioList);
        res.put("participateRatio", participateRatioList);
        return res;
    }

    /**
     * 获取最上方统计数据
     */
    @Override
    public Map getTopStatistics() {
        Map res = new HashMap();
        Integer tribeCount = baseMapper.getTribeCount();
        Integer studentCount = baseMapper.getStudentCount();
        Integer activityCount = baseMapper.getActivityCount();
        Integer activityParticipateNumber = baseMapper.getActivityParticipateNumber();
        Integer ongoingActivityCount = baseMapper.getOngoingActivityCount();
        // Each count is sent as a string, and a null count from the mapper throws
        // NullPointerException at toString.
        res.put("tribeCount", tribeCount.toString());
        res.put("studentCount", studentCount.toString());
        res.put("activityCount", activityCount.toString());
        res.put("activityParticipateNumber", activityParticipateNumber.toString());
        res.put("ongoingActivityCount", ongoingActivityCount.toString());
        return res;
    }

    /**
     * 获取总分排行榜
     * @param size 前size名
     * @return List<DataCenterStatisticsVO>
     */
    @Override
    public List<DataCenterStatisticsVO> getTotalScoreRanking(Integer size) {
        // size is passed to the mapper unchanged, with no check here for null or non-positive
        // values.
        return baseMapper.getTotalScoreRanking(size);
    }

    /**
     * 获取校园活动数量
     * @param schoolYear 学年
     */
    @Override
    public List<DataCenterStatisticsVO> getCampusActivityCount(String schoolYear) {
        return baseMapper.getCampusActivityCount(schoolYear);
    }

    /**
     * 获取各学院参与人数
     */
    @Override
    public Map getDeptParticipateNumber() {
        List<DataCenterStatisticsVO> deptParticipateCountList = baseMapper.getDeptParticipateCount();
        List<String> participateStudentGradeList = baseMapper.getParticipateStudentGradeList();
        List<DataCenterStatisticsVO> deptGradeParticipateCountList = baseMapper.getDeptGradeParticipateCount();
        Map res = new HashMap();
        res.put("deptList", deptParticipateCountList);
        List<DataCenterStatisticsVO> gradeParticipateCountList = new ArrayList<>();
        // The pivot is built only when all three lists are non-empty. Otherwise "gradeList" is an
        // empty list, while "deptList" still holds the department counts.
        if (CollUtil.isNotEmpty(deptParticipateCountList)
                && CollUtil.isNotEmpty(participateStudentGradeList)
                && CollUtil.isNotEmpty(deptGradeParticipateCountList)
        ) {
            // Each grade gets one entry whose cntList is aligned by index with deptList, so
            // position i holds the count for the i-th department. Example: departments [A, B] and
            // a single row (A, grade g, 5) give grade g the cntList [5, 0].
            participateStudentGradeList.forEach(grade -> {
                DataCenterStatisticsVO gradeStatistics = new DataCenterStatisticsVO();
                List<Integer> gradeCountList = new ArrayList<>();
                deptParticipateCountList.forEach(dept -> {
                    String deptCode = dept.getDeptCode();
                    // This scans every department-grade row for each department and grade pair, so
                    // the work grows with grades × departments × rows. When several rows match,
                    // only the first row's cnt is used.
                    List<DataCenterStatisticsVO> filterList = deptGradeParticipateCountList.stream()
                            .filter(dataCenterStatisticsVO -> deptCode.equals(dataCenterStatisticsVO.getDeptCode()) && grade.equals(dataCenterStatisticsVO.getGrade()))
                            .collect(Collectors.toList());
                    // A department with no row for this grade gets 0, which keeps cntList the same
                    // length as deptList.
                    Integer cnt = 0;
                    if (CollUtil.isNotEmpty(filterList)) {
                        cnt = filterList.get(0).getCnt();
                    }
                    gradeCountList.add(cnt);
                });
                gradeStatistics.setGrade(grade);
                gradeStatistics.setCntList(gradeCountList);
                gradeParticipateCountList.add(gradeStatistics);
            });
        }
        res.put("gradeList", gradeParticipateCountList);
        return res;
    }

    /**
     * 获取按中类分组的活动情况（活动数和参与人数）
     */
    @Override
    public Map getClassifyActivitySituation(String schoolYear) {
        Map res = new HashMap();
        List<DataCenterStatisticsVO> middleTypeActivityCount = baseMapper.getMiddleTypeActivityCount(schoolYear);
        List<DataCenterStatisticsVO> middleTypeActivityParticipateNumber = baseMapper.getMiddleTypeActivityParticipateNumber(schoolYear);
        res.put("activityCount", middleTypeActivityCount);
        res.put("activityParticipateNumber", middleTypeActivityParticipateNumber);
        return res;
    }

    /**
     * 获取每月的活动开展数量
     */
    @Override
    public List<DataCenterStatisticsVO> getEveryMonthActivityCount() {
        List<DataCenterStatisticsVO> list = new ArrayList<>();
        List<DataCenterStatisticsVO> monthActivityCountList = baseMapper.getEveryMonthActivityCount();
        Date now = DateUtil.date();
        // The start is 12 months back, and the loop advances one month before it formats, so the
        // month 12 back is skipped and the loop ends on the current month. If now is month M, the
        // series runs from M-11 to M, which is 12 entries. Months are compared only as "yyyy.MM"
        // strings, so mapper rows must use that same format to match.
        DateTime date = DateUtil.offsetMonth(now, -12);
        while (!DateUtil.format(now, "yyyy.MM").equals(DateUtil.format(date, "yyyy.MM"))) {
            date = DateUtil.offsetMonth(date, 1);
            String month = DateUtil.format(date, "yyyy.MM");
            DataCenterStatisticsVO statisticsVO = new DataCenterStatisticsVO();
            statisticsVO.setMonth(month);
            List<DataCenterStatisticsVO> filterList = monthActivityCountList.stream()
                    .filter(dataCenterStatisticsVO -> month.equals(dataCenterStatisticsVO.getMonth()))
                    .collect(Collectors.toList());
            Integer cnt = 0;
            // A month with no matching row stays at 0. If a month matches several rows, the first
            // one wins.
            if (CollUtil.isNotEmpty(filterList)) {
                cnt = filterList.get(0).getCnt();
            }
            statisticsVO.setCnt(cnt);
            list.add(statisticsVO);
        }
        return list;
    }

    /**
     * 获取培养方案完成情况
     */
    @Override
    public Map getTrainingProgrammeCompleteSituation(String schoolYear) {
        List<ActGradeRuleSuitVO> actGradeRuleSuitVOS = baseMapper.selectStudentTrainingProgrammeList(schoolYear);
        Map res = new HashMap();
        Integer isCompleted = 0;
        Integer isNotCompleted = 0;
        // A null or empty list yields complete 0 and notComplete 0, and every row otherwise adds
        // exactly one to either count.
        if (CollUtil.isNotEmpty(actGradeRuleSuitVOS)) {
            for (ActGradeRuleSuitVO vo : actGradeRuleSuitVOS) {
                boolean isCompletedTrainingProgramme = this.isCompletedTrainingProgramme(vo.getActGradeItems());
                if (isCompletedTrainingProgramme) {
                    isCompleted++;
                } else {
                    isNotCompleted++;
                }
            }
        }
        res.put("complete", isCompleted);
        res.put("notComplete", isNotCompleted);
        return res;
    }

    /**
     * 获取培养方案完成情况
     */
    @Override
    public Map getTrainingProgrammeCompleteSituationV2(String schoolYear) {
        List<ActGradeRuleSuitVO> actGradeRuleSuitVOS = baseMapper.selectStudentTrainingProgrammeList(schoolYear);
        Map res = new HashMap();
        Integer isCompleted = 0;
        Integer isNotCompleted = 0;
        if (CollUtil.isNotEmpty(actGradeRuleSuitVOS)) {
            for (ActGradeRuleSuitVO vo : actGradeRuleSuitVOS) {
                // V2 also passes the row's standardScore, which the checker compares against the
                // capped total.
                boolean isCompletedTrainingProgramme = this.
                        isCompletedTrainingProgrammeV2(vo.getActGradeItems(), vo.getStandardScore());
                if (isCompletedTrainingProgramme) {
                    isCompleted++;
                } else {
                    isNotCompleted++;
                }
            }
        }
        res.put("complete", isCompleted);
        res.put("notComplete", isNotCompleted);
        return res;
    }

    /**
     * 判断是否完成培养方案
     * @param actGradeItems
     */
    private boolean isCompletedTrainingProgramme(String actGradeItems) {
        // A blank string counts as not completed. Otherwise the string is split on ";" into
        // category items. Each item is split on ":" into at least four fields: index 1 is the
        // per-activity cap, index 2 is the category target, and index 3 lists the activity hours.
        // Index 0 is never read.
        if (Func.isNotBlank(actGradeItems)) {
            List<String> actGradeItemsList = Func.toStrList(";", actGradeItems);
            for (String l : actGradeItemsList) {
                // 实际学时
                Double actualTotalScore1 = 0d;
                // A limit of -1 keeps trailing empty fields, so an item ending in ":" still has a
                // blank index 3 instead of throwing. An item with fewer than four fields throws
                // ArrayIndexOutOfBoundsException, and a non-numeric cap or target throws
                // NumberFormatException.
                String[] actGradeItemsArr = l.split(":", -1);
                // 单项得分上限
                Double singleScoreUpLimit = Double.parseDouble(actGradeItemsArr[1]);
                // 总得分上限
                Double totalScoreUpLimit = Double.parseDouble(actGradeItemsArr[2]);
                // 各项活动得分
                if (Func.isNotBlank(actGradeItemsArr[3])) {
                    List<String> gradeHoursList = Func.toStrList(actGradeItemsArr[3]);
                    for (String s : gradeHoursList) {
                        // A blank hour entry counts as 0.
                        Double gradeHour = Func.isNotBlank(s) ? Double.parseDouble(s) : 0d;
                        // Each activity contributes at most singleScoreUpLimit, and a cap of 0 or
                        // less disables this per-activity cap. Example: cap 2 with hours [3, 1.5]
                        // gives 2 + 1.5 = 3.5.
                        if (singleScoreUpLimit > 0 && gradeHour >= singleScoreUpLimit) {
                            actualTotalScore1 += singleScoreUpLimit;
                        } else {
                            actualTotalScore1 += gradeHour;
                        }
                    }
                    // 该活动分类完成情况
                    if (actualTotalScore1 < totalScoreUpLimit) {
                        return false;
                    }
                }
            }
            // This returns true when every category that was checked met its target, and also when
            // no item had any hours.
            return true;
        }
        return false;
    }

    /**
     * 判断是否完成培养方案V2
     * 单项得分未超最高也要看总分
     * @param actGradeItems
     * @param standardScore
     */
    private boolean isCompletedTrainingProgrammeV2(String actGradeItems, Double standardScore) {
        if (Func.isNotBlank(actGradeItems)) {
            List<String> actGradeItemsList = Func.toStrList(";", actGradeItems);
            // The total sums each category's capped hours, with each category limited to its own
            // target. Unlike the first version, a category that falls short does not fail on its
            // own. Example: targets 4 and 6 with capped sums 5 and 3 give 4 + 3 = 7, which is not
            // complete for a standard of 8 and complete for a standard of 7.
            Double totalGetScore = 0d;
            for (String l : actGradeItemsList) {
                // 实际学时
                Double actualTotalScore1 = 0d;
                String[] actGradeItemsArr = l.split(":", -1);
                // 单项得分上限
                Double singleScoreUpLimit = Double.parseDouble(actGradeItemsArr[1]);
                // 总得分上限
                Double totalScoreUpLimit = Double.parseDouble(actGradeItemsArr[2]);
                // 各项活动得分
                if (Func.isNotBlank(actGradeItemsArr[3])) {
                    List<String> gradeHoursList = Func.toStrList(actGradeItemsArr[3]);
                    for (String s : gradeHoursList) {
                        Double gradeHour = Func.isNotBlank(s) ? Double.parseDouble(s) : 0d;
                        // This applies the same per-activity capping as the first version, where a
                        // cap of 0 or less means there is no cap.
                        if (singleScoreUpLimit > 0 && gradeHour >= singleScoreUpLimit) {
                            actualTotalScore1 += singleScoreUpLimit;
                        } else {
                            actualTotalScore1 += gradeHour;
                        }
                    }
                    // 该活动分类完成情况
                    if (actualTotalScore1 < totalScoreUpLimit) {
                        totalGetScore += actualTotalScore1;
                    } else {
                        totalGetScore += totalScoreUpLimit;
                    }
                }
            }
            // The standard score is unboxed here, so a null standardScore throws
            // NullPointerException once the string is non-blank.
            if (totalGetScore < standardScore) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 获取德智体美劳各育活动数量
     */
    @Override
    public List<DataCenterStatisticsVO> getFiveEduActivityCount(String schoolYear) {
        // This passes the mapper result through unchanged, filtered by the given schoolYear.
        return baseMapper.getFiveEduActivityCount(schoolYear);
    }

    /**
     * 获取德智体美劳各育活动参与人次
     */
    @Override
    public List<DataCenterStatisticsVO> getFiveEduActivityParticipateNumber(String schoolYear) {
        return baseMapper.getFiveEduActivityParticipateNumber(schoolYear);
    }

    /**
     * 更新学生培养方案完成情况
     */
    @Override
    @Transactional(readOnly = false, rollbackFor = {Error.class, Exception.class})
    public boolean updateStudentTrainingProgramme() {
        // The delete runs before the insert inside one transaction that rolls back on both Error
        // and Exception. If the insert fails, the delete is undone and the previous data stays.
        // The method always returns true, and any failure surfaces as an exception instead.
        baseMapper.deleteStudentTrainingProgramme();
        baseMapper.insertStudentTrainingProgramme();
        return true;
    }
}
