package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActBlackList;
import com.mirario.stuwork.secondclass.entity.ActBlackListRule;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.vo.ActBlackListVO;
import com.mirario.stuwork.secondclass.vo.ActGradeVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 第二课堂黑名单
 */
public interface ActBlackListMapper extends BaseMapper<ActBlackList> {

	/**
	 * 自定义分页
	 *
	 * @param page
	 * @param query
	 * @return List<ActBlackListVO>
	 */
	List<ActBlackListVO> selectActBlackListPage(IPage page, @Param("query") ActBlackListVO query);

	/**
	 * 查询未获得活动成绩的学生
	 *
	 * @return
	 */
	List<ActGradeVO> selectNoAchievementActStudentList();

	/**
	 * 判断未及时参加活动的学生
	 *
	 * @return
	 */
	List<ActBlackListVO> selectNotAttendStudentIdAndNum(@Param("query") ActBlackListRule rule);

	/**
	 * 判断未计分开始到当前结束，成绩小于诚信阈值的学生
	 *
	 * @param rule
	 * @return
	 */
    List<ActBlackListVO> selectScoreBelowIntegrityLimitStudentIdAndNum(@Param("query") ActBlackListRule rule);

	/**
	 * 查询滞报未统计积分的学生
	 * @param actBlackListRule
	 * @return
	 */
	List<ActSign> selectNotCountPointStudent(@Param("query") ActBlackListRule actBlackListRule);
}
