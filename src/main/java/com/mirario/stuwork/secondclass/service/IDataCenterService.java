package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.mirario.stuwork.secondclass.entity.DataCenterStatistics;
import com.mirario.stuwork.secondclass.vo.DataCenterStatisticsVO;

import java.util.List;
import java.util.Map;

/**
 * 大屏服务接口
 *
 */
public interface IDataCenterService extends IService<DataCenterStatistics> {
	/**
	 * 大屏首页，参与率和活动总数
	 * @return Map
	 */
	Map getParticipateRatio();

	/**
	 * 大屏首页，学生总数，活动总数， 学分总数
	 * @return Map
	 */
	Map getTopStatistics();

	/**
	 * 大屏-活动排行榜 学分总数排名
	 * @param size 参数
	 * @return List<DataCenterStatisticsVO> 查询结果
	 */
	List<DataCenterStatisticsVO> getTotalScoreRanking(Integer size);

	/**
	 * 校区活动前五
	 * @param currentSchoolYear 当前学年
	 * @return List<DataCenterStatisticsVO>
	 */
	List<DataCenterStatisticsVO> getCampusActivityCount(String currentSchoolYear);

	/**
	 * 各二级学院各学年参与人数
	 * @return Map
	 */
	Map getDeptParticipateNumber();

	/**
	 * 分类活动报名情况
	 * @param schoolYear
	 * @return  Map
	 */
	Map getClassifyActivitySituation(String schoolYear);

	/**
	 * 本年度每月活动举办情况
	 * @return List<DataCenterStatisticsVO>
	 */
	List<DataCenterStatisticsVO> getEveryMonthActivityCount();

	/**
	 * 各学院培养方案完成情况
	 * @return Map
	 */
	Map getTrainingProgrammeCompleteSituation(String tenantId);

	/**
	 * 各学院培养方案完成情况（重构版本）
	 * @return
	 */
	Map getTrainingProgrammeCompleteSituationV2(String schoolYear);

	/**
	 * 五育课程活动举办场次
	 * @param currentSchoolYear 当前学年
	 * @return
	 */
	List<DataCenterStatisticsVO> getFiveEduActivityCount(String currentSchoolYear);

	/**
	 * 五育课程参与人数
	 * @param currentSchoolYear 当前学年
	 * @return
	 */
	List<DataCenterStatisticsVO> getFiveEduActivityParticipateNumber(String currentSchoolYear);

	/**
	 * 更新学生的培养方案
	 * @return
	 */
	boolean updateStudentTrainingProgramme();
}
