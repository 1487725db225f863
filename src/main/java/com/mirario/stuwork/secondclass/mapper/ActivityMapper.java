/*
 * Declares the activity queries used beyond BaseMapper CRUD: paged activity lists, detail lookups,
 * a lookup by name and dates, school areas and teacher checks.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.entity.Teacher;
import com.mirario.stuwork.secondclass.dto.ActivityDTO;
import com.mirario.stuwork.secondclass.entity.Activity;
import com.mirario.stuwork.secondclass.vo.ActivityVO;
import com.mirario.stuwork.secondclass.vo.SchoolAreaVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 第二课堂活动表 Mapper 接口
 */
public interface ActivityMapper extends BaseMapper<Activity> {

	List<ActivityVO> selectActivityPage(IPage page,@Param("query") ActivityVO activityVO);

	List<ActivityVO> selectActivityPageBak(IPage page,@Param("query") ActivityVO activityVO);

	ActivityVO selectActivityDetail(@Param("query") ActivityVO activity);

	List<ActivityVO> selectCycleActivityList();

	Activity selectAdminActivityById(@Param("query") ActivityVO activity);

    /**
     * Dates are passed as strings and bound as startDate and endDate along with the name. Since
     * one ActivityDTO is returned, at most one row may match.
     */
    ActivityDTO selectActivityByName(@Param("name")String name, @Param("startDate")String startDate, @Param("endDate")String endDate);

    List<SchoolAreaVO> getAllSchoolArea();

    /**
     * Returns an int rather than a boolean for the account, so the caller decides how the value
     * maps to yes or no.
     */
    int isTeacher(@Param("account") String account);


	Teacher selectGuideTeacherByTribeIdV2(@Param("tribeId")Long tribeId);

    ActivityVO getActDetail(@Param("query") Activity activity);
}
