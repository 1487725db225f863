package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.GradeHourSport;

import org.springblade.core.mp.basic.BasicService;

/**
 * 素拓课学分奖励标准-素养体育服务接口
 *
 */
public interface IGradeHourSportService extends BasicService<GradeHourSport> {

	/**
	 * 保存或更新 素拓课学分奖励标准-素养体育
	 * @param ruleAddId 规则Id
	 * @param id 学时学分id
	 * @return Boolean
	 */
	Boolean saveGradeHourSport(String ruleAddId, Long id);

}
