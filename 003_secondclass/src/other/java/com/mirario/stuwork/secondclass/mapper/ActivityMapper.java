/*
 * Adds activity-specific reads to the generic Activity CRUD: paged and cycle lists, one admin
 * view, lookup by name within a date range, school areas, a teacher check by account and a tribe's
 * guide teacher. Each method is bound by its name to a MyBatis statement, which reaches the
 * arguments through the @Param names.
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
 * <p>
 * 活动信息表
 * Mapper 接口
 *
 */
public interface ActivityMapper extends BaseMapper<Activity> {

	/**
	 * With a List return, the interceptor applies the limit and sets the total on the passed page,
	 * but the caller must take the rows from the returned list.
	 */
	List<ActivityVO> selectActivityPage(IPage page, @Param("query") ActivityVO vo);

	/**
	 * No arguments, so every selection rule lives in the statement.
	 */
	List<ActivityVO> selectCycleActivityList();

	/**
	 * Takes a whole ActivityVO as query rather than an id; MyBatis returns null when no row
	 * matches and throws when more than one does.
	 */
	ActivityVO selectAdminActivityById(@Param("query") ActivityVO vo);

    /**
     * 根据名字取活动信息
     *
     * @param name
     * @param startDate
     * @param endDate
     * @return
     */
	ActivityDTO selectActivityByName(@Param("name") String name, @Param("startDate") String startDate, @Param("endDate") String endDate);

    /**
     * 取所有地区数据
     *
     * @return
     */
    List<SchoolAreaVO> getAllSchoolArea();

    /**
     * 根据账户判断是否为老师身份
     *
     * @param account
     * @return
     */
    int isTeacher(@Param("account") String account);

    /**
     * 根据部落id查询指导老师
     *
     * @param tribeId
     * @return
     */
    Teacher selectGuideTeacherByTribeIdV2(@Param("tribeId") Long tribeId);

}
