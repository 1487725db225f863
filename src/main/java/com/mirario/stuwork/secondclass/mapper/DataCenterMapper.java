/*
 * Feeds the data hall statistics: each read aggregates across tables in its own statement and
 * returns counts, ratios or grouped rows, mostly as DataCenterStatisticsVO. The reads share no
 * state, and several take a schoolYear string to narrow the figures. Only the two
 * training-programme methods at the end write.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.DataCenterStatistics;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitVO;
import com.mirario.stuwork.secondclass.vo.DataCenterStatisticsVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 数据大厅统计 数据来源于多表统计
 * Mapper 接口
 * </p>
 *
 */
public interface DataCenterMapper extends BaseMapper<DataCenterStatistics> {

	List<DataCenterStatisticsVO> getGenderRatio();

	List<DataCenterStatisticsVO> getParticipateRatio();

	/**
	 * Count methods return Integer, so a statement yielding no row gives null rather than zero.
	 */
	Integer getTribeCount();

	Integer getStudentCount();

	Integer getActivityCount();

	Integer getActivityParticipateNumber();

	Integer getOngoingActivityCount();

	/**
	 * size reaches the statement under that name; how it bounds the ranking is set there.
	 */
	List<DataCenterStatisticsVO> getTotalScoreRanking(@Param("size") Integer size);

	/**
	 * schoolYear is passed as a plain string, so it must match the format the statement compares
	 * against.
	 */
	List<DataCenterStatisticsVO> getCampusActivityCount(@Param("schoolYear") String schoolYear);

	List<String> getParticipateStudentGradeList();

	List<DataCenterStatisticsVO> getDeptParticipateCount();

	List<DataCenterStatisticsVO> getDeptGradeParticipateCount();

	List<DataCenterStatisticsVO> getMiddleTypeActivityCount(@Param("schoolYear") String schoolYear);

	List<DataCenterStatisticsVO> getMiddleTypeActivityParticipateNumber(@Param("schoolYear") String schoolYear);

	List<DataCenterStatisticsVO> getEveryMonthActivityCount();

	List<ActGradeRuleSuitVO> selectStudentTrainingProgrammeList(@Param("schoolYear") String schoolYear);

	List<DataCenterStatisticsVO> getFiveEduActivityCount(@Param("schoolYear") String schoolYear);

	List<DataCenterStatisticsVO> getFiveEduActivityParticipateNumber(@Param("schoolYear") String schoolYear);

	/**
	 * Takes no arguments; for a delete statement MyBatis returns the number of rows removed.
	 */
	Integer deleteStudentTrainingProgramme();

	/**
	 * 生成学生活动培养方案
	 *
	 * @return
	 */
	boolean insertStudentTrainingProgramme();

}
