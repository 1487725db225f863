/*
 * MyBatis-Plus mapper for grade rule suits. Its custom statements list suits page by page, resolve
 * the grade items of a suit for a grade and school year, and build a student's own grade view and
 * export rows, while BaseMapper covers plain CRUD of the suit table.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuit;
import com.mirario.stuwork.secondclass.excel.template.ActStudentGradeTemplate;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *  Mapper 接口
 */
public interface ActGradeRuleSuitMapper extends BaseMapper<ActGradeRuleSuit> {

    /**
     * @title selectActGradeRuleSuitPage
     * @description 套装学分规则表
     * @param page
     * @param query
     * @return java.util.List<com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitVO>
     */
    List<ActGradeRuleSuitVO> selectActGradeRuleSuitPage(IPage page, @Param("query") ActGradeRuleSuitVO query);

    /**
    * @description: 根据套装id查询成绩计算项表
    * @param: actGradeRuleSuitVO
    * @return : List<ActGradeItemVO>
    */
    List<ActGradeItemVO> selectActDevelopPlanListByGradeAndSchoolYear(@Param("query") ActGradeRuleSuitVO actGradeRuleSuitVO);


    /**
     * @description:根据用户查询我的成绩套装信息
     * @param: [page, actGradeRuleSuitVO]
     * @return: java.util.List<com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitVO>
     */
    List<ActGradeRuleSuitVO> selectStudentGradeList(IPage page, @Param("query") ActGradeRuleSuitVO actGradeRuleSuitVO);

    /**
     * 导出学生修读活动及获取的时长/学分
     * @param actGradeRuleSuitVO
     * @return
     */
    List<ActStudentGradeTemplate> selectExportStudentGradeDataByQuery(@Param("query") ActGradeRuleSuitVO actGradeRuleSuitVO);

    /**
     * Takes the current school year and the student id as separate named parameters instead of a
     * query object.
     */
    List<ActGradeRuleSuitVO> selectMyGradeList(@Param("currentSchoolYear") String currentSchoolYear, @Param("studentId") Long studentId);

    /**
     * Returns item rows for one student, narrowed by grade and school year, with each value bound
     * under its own parameter name.
     */
    List<ActGradeItemVO> selectMyGradeDetailList(@Param("grade") String grade, @Param("schoolYear") String schoolYear, @Param("studentId")Long studentId);
}
