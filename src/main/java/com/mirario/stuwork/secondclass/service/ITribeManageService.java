/*
 * Central service contract for TribeManage records, the student spaces. It declares the tribe
 * lifecycle operations (save-or-update, brief introduction, delete, dissolve, quit and register),
 * and each of these declares throws Exception. It also declares Excel import and export and
 * several paged tribe listings. Alongside these it exposes lookups into base data and system
 * types, such as classes, departments, students, teachers, the current school term, dictionary
 * values and the positions in a tribe. It also answers identity and guide-teacher checks for the
 * current or given user.
 */
package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.entity.SchoolCalendar;
import com.drarara.basedata.entity.Teacher;
import com.drarara.basedata.vo.ClassVO;
import com.drarara.basedata.vo.StudentVO;
import com.drarara.basedata.vo.TeacherVO;
import com.mirario.stuwork.secondclass.entity.TribeManage;
import com.mirario.stuwork.secondclass.entity.TribeMemberManage;
import com.mirario.stuwork.secondclass.excel.template.TribeManageExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.TribeManageImportTemplate;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeMemberManageVO;
import com.mirario.stuwork.secondclass.vo.TribePositionVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;
import org.springblade.system.entity.Dept;

/**
 * <p>
 * 学生空间管理表 服务类
 * </p>
 *
 */
public interface ITribeManageService extends BasicService<TribeManage> {

	/**
	 * Takes a primitive long, so a boxed null id must be ruled out before the call or unboxing
	 * fails; returns the VO form of one tribe.
	 */
	TribeManageVO selectById(long id);

	/**
	 * General paged query, with query supplying the filter conditions.
	 */
	IPage<TribeManageVO> selectPage(IPage<TribeManageVO> page, TribeManageVO query);

	/**
	 * Filters by a student id passed as a plain string rather than through a VO.
	 */
	IPage<TribeManageVO> selectApplyJoinedTribeList(IPage<TribeManageVO> page, String student_id);

	/**
	 * The page parameter is a raw IPage, so its element type is unchecked even though the method
	 * returns TribeManageVO pages.
	 */
	IPage<TribeManageVO> selectApplyToJoinTribeList(IPage page, TribeManageVO tribe);

	/**
	 * Same argument shape as selectPage, returning TribeManageVO pages for the conditions in the
	 * given VO.
	 */
	IPage<TribeManageVO> selectTribeListByColumnId(IPage<TribeManageVO> page, TribeManageVO tribe);

	/**
	 * 新增或修改
	 * @param tribe
	 * @return
	 * @throws Exception
	 */
	R<String> saveOrUpdate(TribeManageVO tribe) throws Exception;

	/**
	 * 保存简介
	 * @param tribe
	 * @return
	 */
	R<String> saveBriefIntroduce(TribeManageVO tribe) throws Exception;

	/**
	 * 删除待审批的空间
	 * @param id
	 * @return
	 */
	boolean deleteById(long id) throws Exception;

	/**
	 * 解散空间
	 * @param tribe
	 * @return
	 */
	boolean dissolveById(TribeManageVO tribe) throws Exception;

	/**
	 * Takes a TribeMemberManage entity, not a tribe VO, so the caller supplies the membership row.
	 */
	boolean quitTribe(TribeMemberManage tribe) throws Exception;

	/**
	 * 注册空间
	 * @param tribe 空间信息
	 * @return 是否成功
	 * @throws Exception
	 */
	boolean registerById(TribeManageVO tribe) throws Exception;

	/**
	 * 导入帮助信息
	 * @return
	 */
	List<TribeManageImportTemplate> getExcelImportHelp();

	/**
	 * 导入
	 * @param templates
	 * @param user
	 * @return
	 */
	boolean importExcel(List<TribeManageImportTemplate> templates, BladeUser user);

	/**
	 * 根据条件查询导出数据
	 *
	 * @param tribeManageVO
	 */
	List<TribeManageExportTemplate> exportExcelByQuery(TribeManageVO tribeManageVO);

	/**
	 * 树形
	 * @param tenantId
	 * @return
	 */
	R getClassTreeList(String tenantId);

	/**
	 * A single ClassVO acts as the filter, and the result is an unpaged list of classes.
	 */
	List<ClassVO> selectClassListByDeptOrMajorOrGrade(ClassVO classVO);

	/**
	 * The tenant id and the second id are both strings; the result is a list of system Dept
	 * entities.
	 */
	List<Dept> getDeptListByTenantId(String tenantId, String id);

	/**
	 * Looks up one student by number and returns a StudentDTO inside an R wrapper.
	 */
	R<StudentDTO> getStudentByNo(String studentNo);

	/**
	 * Teacher counterpart of getStudentByNo, returning the Teacher entity inside R.
	 */
	R<Teacher> getTeacherByNo(String teacherNo);

	/**
	 * Takes no arguments, so the current term is determined inside the implementation; returns a
	 * SchoolCalendar.
	 */
	SchoolCalendar getNowSchoolTerm();

	/**
	 * Returns the entries for a dictionary code as plain strings.
	 */
	List<String> getDictListByCode(String code);

	/**
	 * Both arguments are strings; this is the type-filtered form of selectPositionListByTribeId.
	 */
	List<TribePositionVO> selectPositionListByTribeIdAndType(String tribeId, String type);

	/**
	 * Returns every position configured for the tribe, as TribePositionVO.
	 */
	List<TribePositionVO> selectPositionListByTribeId(String tribeId);

	/**
	 * Returns each student as a map of string keys to string values rather than as a typed VO; the
	 * class id is a Long and the job a string.
	 */
	List<Map<String, String>> selectStudentListByClassAndJob(Long classId, String job);

	/**
	 * 查询学工部领导
	 * @param classId
	 * @param job
	 * @return
	 */
	List<Map<String, String>> selectLeadClassUserListByClassAndJob(Long classId, String job);

	/**
	 * 查询待办任务列表：处理业务
	 */
	IPage<TribeMemberManageVO> selectTodoTaskList(IPage<TribeMemberManageVO> iPage, TribeMemberManageVO tribeMemberManageVO);

	/**
	 * Resolves one ClassVO from a single string argument.
	 */
	ClassVO selectClassByCode(String className);

	/**
	 * Returns an int count for a tribe id and a teacher id, both given as strings.
	 */
	int selectGuideTribeNum(String tribeId, String teacherId);

	/**
	 * The StudentVO carries the search input, and the result is an unpaged list.
	 */
	List<StudentVO> selectStudentListByKeyWord(StudentVO studentVO);

	/**
	 * Teacher counterpart of selectStudentListByKeyWord, using TeacherVO for both input and
	 * output.
	 */
	List<TeacherVO> selectTeacherListByKeyWord(TeacherVO teacherVO);

	/**
	 * 根据空间id查询邀请
	 * @param iPage
	 * @param memberManageVO
	 * @return
	 */
	IPage<TribeMemberManageVO> selectInviteRecordListByColumnId(IPage<TribeMemberManageVO> iPage, TribeMemberManageVO memberManageVO);

	/**
	 * 邀请学生分页列表
	 * @return
	 */
	IPage<TribeMemberManageVO> selectInviteStudentList(IPage<TribeMemberManageVO> iPage, TribeMemberManageVO memberManageVO);

	/**
	 * 身份校验
	 * @return
	 */
	R<String> selectTribeUserIdentity();

	/**
	 * 查询某个空间的平均得分
	 * @param tribeManageVO
	 * @return
	 */
	TribeManageVO selectTribeAvgEvaluation(TribeManageVO tribeManageVO);

	/**
	 * 是否部落辅导员（部落指导老师关联表中有该工号）
	 * @param user
	 * @return
	 */
	Boolean isTribeGuideTeacher(BladeUser user);
}
