/*
 * MyBatis-Plus mapper for second-class grades: BaseMapper gives CRUD, and the custom statements
 * serve grade lists, report pages, rankings, per-category hour totals and Excel export rows.
 * Methods taking IPage return only the requested page. The export variants take the same kind of
 * filter without paging and return every matching row as a template object. Filters arrive under
 * the parameter name query, so the mapped SQL refers to them as query.field.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.entity.Student;
import com.mirario.stuwork.secondclass.dto.ActGradeDTO;
import com.mirario.stuwork.secondclass.dto.ActGradeNumRuleDTO;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.excel.template.ActGradeExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeReportExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeReportExportTemplateV2;
import com.mirario.stuwork.secondclass.excel.template.ClassActivitySituationTemplate;
import com.mirario.stuwork.secondclass.excel.template.GradeRankTemplate;
import com.mirario.stuwork.secondclass.vo.ActGradeDetailVO;
import com.mirario.stuwork.secondclass.vo.ActGradeTotalVO;
import com.mirario.stuwork.secondclass.vo.ActGradeVO;
import com.mirario.stuwork.secondclass.vo.ReportVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper 接口
 */
public interface ActGradeMapper extends BaseMapper<ActGrade> {

	/**
	 * @title selectActGradePage
	 * @description 成绩成绩表
	 * @param page
	 * @param query
	 * @return java.util.List<com.mirario.stuwork.secondclass.vo.ActGradeVO>
	 */
	List<ActGradeVO> selectActGradePage(IPage page, @Param("query") ActGradeVO query);

	/**
	 * @title selectActGradePageV2
	 * @description 分页查询 成绩成绩表
	 * @param page
	 * @param query
	 * @return java.util.List<com.mirario.stuwork.secondclass.vo.ActGradeDetailVO>
	 */
	List<ActGradeDetailVO> selectActGradePageV2(IPage page, @Param("query") ActGradeDetailVO query);

    /**
     * @title selectGradeNumRule
     * @description 查询top20成绩规则
     * @param publishId
     * @return com.mirario.stuwork.secondclass.dto.ActGradeNumRuleDTO
     */
    ActGradeNumRuleDTO selectGradeNumRule(@Param("publishId") Long publishId);

	/**
	 * @title selectGradeDetailPage
	 * @description 分页查询学生学分公示
	 * @param page
	 * @param query
	 * @return java.util.List<com.mirario.stuwork.secondclass.vo.ActGradeDetailVO>
	 */
	List<ActGradeDetailVO> selectGradeDetailPage(IPage page, @Param("query") ActGradeDetailVO query);

	/**
	 * @title selectGradeDetailList
	 * @description 查询学生学分公示
	 * @param query
	 * @return java.util.List<com.mirario.stuwork.secondclass.vo.ActGradeDetailVO>
	 */
	List<ActGradeDetailVO> selectGradeDetailList(@Param("query") ActGradeDetailVO query);

	/**
	 * @title selectDetailList
	 * @description 获取第二课堂学分
	 * @param studentIds
	 * @return java.util.List<com.mirario.stuwork.secondclass.dto.ActGradeDTO>
	 */
	List<ActGradeDTO> selectDetailList(@Param("ids") List<Long> studentIds);

	/**
	 * Besides the query object, the department id is bound separately as deptId, and as a String
	 * rather than a Long.
	 */
	List<ActGrade> selectActGradeList(@Param("query") ActGradeVO actGradeVO, @Param("deptId") String deptId);

	/**
	 * Paged report query; the month-added, class-situation and rank pages below take the same
	 * ReportVO filter shape.
	 */
	List<ReportVO> selectTotalGradeHourPage(IPage page, @Param("query") ReportVO reportVO);

	List<ReportVO> selectMonthAddGradeHourPage(IPage page, @Param("query") ReportVO reportVO);

	/**
	 * Returns base-data Student entities, not grade rows, for the page selected by the grade
	 * filter.
	 */
	List<Student> getBaseStudentList(IPage page, @Param("query") ActGradeVO actGradeVO);

	List<ReportVO> selectClassActivitySituationPage(IPage page, @Param("query") ReportVO reportVO);

	/**
	 * Unpaged export query, so every row matching the filter is loaded into memory at once, as
	 * with the other template lists.
	 */
	List<ClassActivitySituationTemplate> getClassActivitySituationExportData(@Param("query") ReportVO query);

	List<ActGradeExportTemplate> getActGradeExportList(@Param("query") ActGradeDetailVO query);

	/**
	 * Returns a single row; if the statement matches more than one, MyBatis throws rather than
	 * picking one.
	 */
	ActGradeTotalVO getTotalGradeBySportType(@Param("studentId") Long studentId, @Param("schoolYear") String schoolYear);

	/**
	 * The Java argument named schoolYear is bound as queryKey, so the statement must refer to
	 * queryKey.
	 */
	List<ActGradeTotalVO> getMyTotalGradeByQueryKey(@Param("queryKey") String schoolYear, @Param("studentId") Long studentId);

	List<ActGradeReportExportTemplate> getGradeReportExportData(@Param("query") ActGradeTotalVO query);

	List<ActGradeReportExportTemplateV2> getGradeReportExportDataV2(@Param("query") ActGradeTotalVO query);

	List<ReportVO> selectGradeRankPage(IPage page, @Param("query") ReportVO reportVO);

	List<GradeRankTemplate> selectGradeRankExportList(@Param("query") ReportVO reportVO);

	/**
	 * Boxed Double return, so a null result must be checked before unboxing.
	 */
	Double getSchoolAverageActGradeTotal();

	/**
	 * Single unannotated parameter, bound by MyBatis whatever name the statement uses.
	 */
	Double getFiveEducationTotal(String grade);

	/**
	 * 四类活动统计的学生（学生、学院、专业、班级），按学号排序
	 */
	List<ActGradeTotalVO> selectFourCategoryStudentPage(IPage page, @Param("query") ActGradeVO query);

	/**
	 * 学生在各成绩分类根节点下的已通过成绩学时：studentId, rootTypeId, totalGrade
	 */
	List<Map<String, Object>> selectStudentRootTypeHourList(@Param("studentIds") List<Long> studentIds, @Param("query") ActGradeVO query);

	/**
	 * 四类活动统计的部门（部门、学生人数 numbers）
	 */
	List<ActGradeTotalVO> selectFourCategoryDeptPage(IPage page, @Param("query") ActGradeVO query);

	/**
	 * 部门在各成绩分类根节点下的已通过成绩学时：deptId, rootTypeId, totalGrade
	 */
	List<Map<String, Object>> selectDeptRootTypeHourList(@Param("deptIds") List<Long> deptIds, @Param("query") ActGradeVO query);

	/**
	 * 学生的二课总学时及班级、专业排名：totalGradeHour, classRank, classNum, majorRank, majorNum
	 */
	Map<String, Object> selectStudentGradeRanking(@Param("studentId") Long studentId, @Param("schoolYear") String schoolYear);
}
