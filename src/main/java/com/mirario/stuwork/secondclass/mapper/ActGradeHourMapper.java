/*
 * MyBatis-Plus mapper for grade-hour records. BaseMapper supplies single-table CRUD, and the
 * declared methods are custom statements; those taking IPage return one requested page of rows.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActGradeHour;
import com.mirario.stuwork.secondclass.vo.ActGradeHourVO;
import com.mirario.stuwork.secondclass.vo.ActGradeTotalVO;
import com.mirario.stuwork.secondclass.vo.ScStuSchoolReportDetailVO;
import com.mirario.stuwork.secondclass.vo.ScStuSchoolReportVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *  Mapper 接口
 */
public interface ActGradeHourMapper extends BaseMapper<ActGradeHour> {

    /**
     * @title selectActGradeHourPage
     * @description 查询成绩计算表
     * @param page
     * @param query
     * @return java.util.List<com.mirario.stuwork.secondclass.vo.ActGradeHourVO>
     */
    List<ActGradeHourVO> selectActGradeHourPage(IPage page, @Param("query") ActGradeHourVO query);

    /**
     * @title selectActGradeTotalPage
     * @description 得到总成绩
     */
    List<ActGradeTotalVO> selectActGradeTotalPage(IPage page, @Param("query") ActGradeTotalVO actGradeTotalVO);

    /**
     * Unpaged form of the grade-hour query, with the filter bound under the name query.
     */
    List<ActGradeHourVO> getActGradeHourList(@Param("query") ActGradeHourVO actGradeHourVO);

    /**
     * Single unannotated parameter, which MyBatis binds whatever name the statement uses; the same
     * holds for the other studentId lookups below.
     */
    ScStuSchoolReportDetailVO getScStuSchoolReportDetail(Long studentId);

    /**
     * The rank comes back as a String, exactly as the statement produces it, not as a number.
     */
    String getScStuSchoolReportGradeHourSchoolRank(Long studentId);

    String getScStuSchoolReportGradeHourDeptRank(Long studentId);

    List<ScStuSchoolReportVO> getScStuSchoolReportByStudent(Long studentId);

    ScStuSchoolReportDetailVO getScStuBaseDetail(Long studentId);
}
