/*
 * Declares queries and updates over sign records (ActSign), on top of the BaseMapper CRUD methods.
 * They return view objects, base-data Student and TeacherStudent entities, export template rows
 * and helper lists. Paged methods take an IPage first, and filters arrive as an ActSignVO or
 * HelperVO bound under the name query.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.entity.Student;
import com.drarara.basedata.entity.TeacherStudent;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.excel.template.ActsignExportTemplate;
import com.mirario.stuwork.secondclass.vo.ActSignVO;
import com.mirario.stuwork.secondclass.vo.HelperVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * ActSign Mapper 接口
 */
public interface ActSignMapper extends BaseMapper<ActSign> {

	List<ActSignVO> selectActSignPage(IPage page, @Param("query") ActSignVO actSignVO);

	/**
	 * Returns a single row, so the filter in actSignVO must narrow the match to one record;
	 * otherwise MyBatis fails with a too-many-results error.
	 */
	ActSignVO selectMyActDetail(@Param("query") ActSignVO actSignVO);

	ActSignVO selectDetailById(@Param("signId") Long signId);

	List<ActSignVO> selectStuActSignPage(@Param("query") ActSignVO actSignVO);

	/**
	 * 查询学生未签到次数
	 * @param studentId
	 * @return Integer
	 */
	Integer selectNotAttendNum(@Param("studentId") Long studentId);

	/**
	 * 根据学生id获取对应导师/导员
	 * @param id
	 * @return
	 */
	TeacherStudent getTeacherStudentById(@Param("id") String id);

	/**
	 * 判断是否满足招募条件
	 * @param actSignVO
	 * @return
	 */
	Boolean isMeetEnterConditionsByStudentId(@Param("query") ActSignVO actSignVO);

	/**
	 * 判断是否满足招募条件
	 * @param actSignVO
	 * @return
	 */
	Boolean isMeetEnterConditionsByTeacherId(@Param("query") ActSignVO actSignVO);

	/**
	 * 将已开始活动下待审核的入驻申请更新为不通过
	 * @return
	 */
	int updateAuditingEntryApplyOfStartedActToNotPass();

	/**
	 * 根据发布id更新待审核的入驻申请
	 * @param actSignVO
	 * @return
	 */
	int updateAuditingEntryApplyToNotPassByPublishId(@Param("query") ActSignVO actSignVO);

	/**
	 * 获取学生名单
	 * @param query
	 * @return List<Student>
	 */
	List<Student> getBaseStudentList(IPage iPage,@Param("query") ActSignVO query);

	List<ActSignVO> selectLastActivityByStudentId(@Param("studentId") Long studentId);

	/**
	 * 获取用户导出模板列表
	 * @param actSignVO
	 * @return
	 */
	List<ActsignExportTemplate> selectActSignExportList(@Param("query") ActSignVO actSignVO);

	List<HelperVO> selectHelperList(IPage page, @Param("query")HelperVO helperVO);

	/**
	 * The list of student numbers is bound as nos, so the statement can iterate over it and return
	 * the matching student ids. The order and size of the result need not match the input list.
	 */
	List<Long> selectStudentIdsByNos(@Param("nos") List<String> nos);

	List<ActSignVO> selectMyAssistAct(IPage page, @Param("query") ActSignVO actSignVO);

    /**
     * Unlike selectMyAssistAct, this takes no page and returns a single ActPublish entity rather
     * than a list of sign view objects.
     */
    ActPublish selectMyAssistActPub(@Param("query") ActSignVO actSignVO);

	ActPublish getPublishByActSignId(@Param("actSignId")Long actSignId);
}
