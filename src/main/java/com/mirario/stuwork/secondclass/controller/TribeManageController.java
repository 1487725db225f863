/*
 * Exposes tribe management as HTTP endpoints under /tribeManage, all behind the permissionAllV2()
 * check declared on the class. Nearly every handler binds request parameters or a JSON body into a
 * view object and passes it straight to one of three services, with no logic of its own. The main
 * tribe service does most of the work, the position service serves one position lookup, and the
 * base-manage service is used only by the Excel import listener. Paged queries turn the shared
 * Query parameters into a MyBatis-Plus page through Condition.getPage before calling the service.
 * Excel endpoints write their output directly to the servlet response instead of returning an R
 * result.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.entity.SchoolCalendar;
import com.drarara.basedata.entity.Teacher;
import com.drarara.basedata.excel.utils.ExcelExportUtils;
import com.drarara.basedata.excel.utils.ExcelImportUtils;
import com.drarara.basedata.vo.ClassVO;
import com.drarara.basedata.vo.StudentVO;
import com.drarara.basedata.vo.TeacherVO;
import com.mirario.stuwork.secondclass.excel.listener.TribeManageTemplateReadListener;
import com.mirario.stuwork.secondclass.excel.template.TribeManageExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.TribeManageImportTemplate;
import com.mirario.stuwork.secondclass.service.ITribeBaseManageService;
import com.mirario.stuwork.secondclass.service.ITribeBasePositionService;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeMemberManageVO;
import com.mirario.stuwork.secondclass.vo.TribePositionVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 部落管理 控制器
 *
 */
@RestController
@NoArgsConstructor
@AllArgsConstructor
@RequestMapping("/tribeManage")
@PreAuth("permissionAllV2()")
@Api(value = "部落管理）", tags = "部落管理接口")
public class TribeManageController extends BladeController {

	/**
	 * Main service behind almost every endpoint; like the two fields below it is filled by Spring
	 * field injection, not through the Lombok constructors.
	 */
	@Autowired
	private ITribeManageService tribeManageService;

	/**
	 * Used only by getPositionListByTribeIdAndType; getPositionListByTribeId goes through the main
	 * service instead.
	 */
	@Autowired
	private ITribeBasePositionService tribePositionService;

	/**
	 * Not called by any handler here; its only use is being handed to the import listener in
	 * importExcel1.
	 */
	@Autowired
	private ITribeBaseManageService tribeBaseManageService;

	/**
	 * 部落管理 分页
	 */
	@ApiLog("列表 部落管理")
	@GetMapping("/list")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "列表", notes = "传入tribeManageVO")
	public R<IPage<TribeManageVO>> page(TribeManageVO tribeManageVO, Query query) {
		// Condition.getPage builds the page object from Query's paging fields, and the VO's
		// populated fields act as filter criteria for the service.
		IPage<TribeManageVO> pages = tribeManageService.selectPage(Condition.getPage(query), tribeManageVO);
		// R.data wraps the page, holding both records and totals, into the framework's standard
		// response body.
		return R.data(pages);
	}

	/**
	 * 部落管理 保存
	 */
	@ApiLog("保存 部落管理")
	@PostMapping("/save")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "保存", notes = "传入tribeManageVO")
	public R<String> save(@RequestBody TribeManageVO tribeManageVO) throws Exception {
		// The service builds the R<String> itself, so its success flag and message reach the
		// client unchanged, whether the call inserted or updated.
		return tribeManageService.saveOrUpdate(tribeManageVO);
	}

	/**
	 * 简介保存
	 */
	@ApiLog("保存 简介")
	@PostMapping("/saveBriefIntroduce")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "保存", notes = "传入tribeManageVO")
	public R<String> saveBriefIntroduce(@RequestBody TribeManageVO tribeManageVO) throws Exception {
		// Only the tribe's brief introduction is meant to change here, separately from the full
		// save above; the service returns the R it builds.
		return tribeManageService.saveBriefIntroduce(tribeManageVO);
	}

	/**
	 * 部落管理 删除
	 */
	@ApiLog("删除 部落管理")
	@PostMapping("/delete")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "删除", notes = "传入id")
	public R delete(long id) throws Exception {
		// Because id is a primitive long, a request without an id fails at parameter binding
		// before the service runs. R.status turns the service's boolean into a success or failure
		// response.
		return R.status(tribeManageService.deleteById(id));
	}

	/**
	 * 解散部落
	 */
	@ApiLog("解散部落")
	@GetMapping("/dissolve")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "解散", notes = "传入id")
	public R dissolve(TribeManageVO tribeManageVO) throws Exception {
		// The whole VO is passed rather than a bare id, so the service can read more than the id
		// from the query parameters; R.status maps its boolean to the response status.
		return R.status(tribeManageService.dissolveById(tribeManageVO));
	}

	/**
	 * 注册部落
	 */
	@ApiLog("注册部落")
	@GetMapping("/register")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "注册", notes = "传入id")
	public R register(TribeManageVO tribeManageVO) throws Exception {
		// Mirrors dissolve: the VO is bound from query parameters and the service's boolean
		// becomes the response status.
		return R.status(tribeManageService.registerById(tribeManageVO));
	}

	/**
	 * 退出部落
	 */
	@ApiLog("退出部落")
	@PostMapping("/quitTribe")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "退出部落", notes = "传入TribeMember")
	public R quitTribe(@RequestBody TribeMemberManageVO TribeMember) throws Exception {
		// The member record arrives as a JSON body; the boolean outcome from the service becomes
		// the response status.
		return R.status(tribeManageService.quitTribe(TribeMember));
	}

	/**
	 * 部落管理-查询职位信息
	 */
	@ApiLog("部落管理-查询职位信息")
	@GetMapping("/getPositionListByTribeIdAndType")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "部落管理-查询职位信息", notes = "传入tribePositionVO")
	public R<List<TribePositionVO>> getPositionListByTribeIdAndType(TribePositionVO tribePositionVO) {
		// Positions are filtered by the tribe id and type taken from the bound VO.
		return R.data(tribePositionService.selectPositionListByTribeIdAndType(tribePositionVO));
	}

	/**
	 * 下载模板
	 */
	@RequestMapping("/downLoadTemp")
	public void downLoadTemp(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The service supplies helper rows that are written into the template alongside its
		// header, guiding how users fill in the import sheet.
		List<TribeManageImportTemplate> helpList = tribeManageService.getExcelImportHelp();
		// The template is streamed to the response as a download named with the given title, so
		// the method returns nothing.
		ExcelExportUtils.exportTemplate("部落管理信息导入", new TribeManageImportTemplate(), helpList, request, response);
	}

	/**
	 * 导入部落信息
	 */
	@PostMapping("/importExcel")
	@ApiOperationSupport(order = 9)
	@ApiOperation(value = "部落信息导入", notes = "传入file")
	public R importExcel1(@RequestParam("file") MultipartFile file) {
		// The current user is read from the security context while the request is being handled
		// and is handed to the listener.
		BladeUser user = SecureUtil.getUser();
		// A new listener is built for each upload with new, so Spring injects nothing into it; the
		// user and both services must be passed in, which is the only reason
		// tribeBaseManageService is a field here.
		TribeManageTemplateReadListener tribeManageTemplateReadListener = new TribeManageTemplateReadListener(user, tribeManageService, tribeBaseManageService);
		// The utility reads the uploaded file row by row against the import template type and
		// feeds the rows to the listener; its R result is returned unchanged.
		return ExcelImportUtils.importExcel(file, tribeManageTemplateReadListener, new TribeManageImportTemplate());
	}


	/**
	 * 导出部落信息导入的错误信息
	 */
	@PostMapping("/exportError")
	public void exportError(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Passes null as the data list together with the same import template type used by
		// downLoadTemp and importExcel1, leaving ExcelExportUtils to supply the rows for the error
		// sheet.
		ExcelExportUtils.exportErrorNew("部落信息导入", new TribeManageImportTemplate(), null, request, response);
	}

	/**
	 * 根据条件导出部落管理信息
	 */
	@RequestMapping(value = "/exportExcelData")
	public void exportExcelData(TribeManageVO tribeManageVO, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The same VO fields used as filters by the list endpoint select which tribes are
		// exported, already mapped to export template rows.
		List<TribeManageExportTemplate> list = tribeManageService.exportExcelByQuery(tribeManageVO);
		// The rows are written as a spreadsheet straight into the response, so nothing is returned
		// to the client as JSON.
		ExcelExportUtils.exportData("部落管理信息", new TribeManageExportTemplate(), list, request, response);
	}

	/**
	 * 根据教师号查询教职工信息
	 */
	@ApiLog("获取教职工信息")
	@GetMapping(value = "/getTeacherByNo")
	public R<Teacher> getTeacherByNo(String teacherNo) {
		// The service builds the R<Teacher> itself, including the case where no teacher has that
		// number.
		return tribeManageService.getTeacherByNo(teacherNo);
	}

	/**
	 * 获取树形结构
	 *
	 * @return R
	 */
	@GetMapping("/getClassTreeList")
	@ApiOperation(value = "树形结构", notes = "树形结构")
	public R getClassTreeList(String modelCode) {
		// modelCode is passed through as is; the untyped R comes from the service.
		return tribeManageService.getClassTreeList(modelCode);
	}

	/**
	 * 查询班级列表
	 *
	 */
	@GetMapping("/getClassListByDeptOrMajorOrGrade")
	@ApiOperation(value = "查询班级列表", notes = "查询班级列表")
	public R<List<ClassVO>> getClassListByDeptOrMajorOrGrade(ClassVO classVO) {
		// The ClassVO's department, major or grade fields act as the filter for the class list.
		return R.data(tribeManageService.selectClassListByDeptOrMajorOrGrade(classVO));
	}

	/**
	 * 获取当前学年学期
	 *
	 */
	@GetMapping("/getNowSchoolTerm")
	@ApiOperation(value = "获取当前学年学期", notes = "获取当前学年学期")
	public R<SchoolCalendar> getNowSchoolTerm() {
		// No parameters: the service decides which school calendar entry is current.
		return R.data(tribeManageService.getNowSchoolTerm());
	}

	/**
	 * 已申请加入部落列表-普通学生
	 */
	@ApiLog("已申请加入部落列表-普通学生")
	@GetMapping("/getApplyJoinedTribeList")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "已申请加入部落列表-普通学生", notes = "传入studentNo")
	public R<IPage<TribeManageVO>> getApplyJoinedTribeList(String studentNo, Query query) {
		// studentNo comes from the query string, not from the logged-in user, so the caller
		// chooses whose applications are listed.
		IPage<TribeManageVO> pages = tribeManageService.selectApplyJoinedTribeList(Condition.getPage(query), studentNo);
		// Returns the paged records with their totals for the list view.
		return R.data(pages);
	}

	/**
	 * 可申请加入部落列表-普通学生
	 */
	@ApiLog("可申请加入部落列表-普通学生")
	@GetMapping("/selectApplyToJoinTribeList")
	@ApiOperationSupport(order = 11)
	@ApiOperation(value = "可申请加入部落列表-普通学生", notes = "传入tribeManageVO")
	public R<IPage<TribeManageVO>> selectApplyToJoinTribeList(TribeManageVO tribeManageVO, Query query) {
		// Same paging pattern as page, but the service returns only tribes that can still be
		// applied to.
		IPage<TribeManageVO> pages = tribeManageService.selectApplyToJoinTribeList(Condition.getPage(query), tribeManageVO);
		// Wraps the page in the standard response body.
		return R.data(pages);
	}

	/**
	 * 可申请、已申请、受邀请-普通学生
	 */
	@ApiLog("可申请、已申请、受邀请-普通学生")
	@GetMapping("/getTribeListByColumnId")
	@ApiOperationSupport(order = 12)
	@ApiOperation(value = "可申请、已申请、受邀请-普通学生", notes = "传入columnId")
	public R<IPage<TribeManageVO>> getTribeListByColumnId(TribeManageVO tribeManageVO, Query query) {
		// The columnId carried in the VO picks the service's filter among applicable, applied and
		// invited tribes.
		IPage<TribeManageVO> pages = tribeManageService.selectTribeListByColumnId(Condition.getPage(query), tribeManageVO);
		// Wraps the page in the standard response body.
		return R.data(pages);
	}

	/**
	 * 部落详情查询
	 */
	@ApiLog("部落详情查询")
	@GetMapping("/getTribeById")
	@ApiOperationSupport(order = 13)
	@ApiOperation(value = "部落详情查询", notes = "传入id")
	public R<TribeManageVO> getTribeById(long id) {
		// As with delete, a missing id fails binding because the parameter is a primitive long.
		return R.data(tribeManageService.selectById(id));
	}

	/**
	 * 查询字典列表
	 */
	@ApiLog("通过code查询字典列表")
	@GetMapping("/getDictListByCode")
	@ApiOperationSupport(order = 14)
	@ApiOperation(value = "查询字典列表", notes = "传入code")
	public R<List<String>> getDictListByCode(String code) {
		// Returns only the dictionary entry strings for the given code.
		return R.data(tribeManageService.getDictListByCode(code));
	}

	/**
	 * 通过部落查询职位列表
	 */
	@ApiLog("通过部落查询职位列表")
	@GetMapping("/getPositionListByTribeId")
	@ApiOperationSupport(order = 15)
	@ApiOperation(value = "通过部落查询职位列表", notes = "传入tribeManageId")
	public R<List<TribePositionVO>> getPositionListByTribeId(String tribeManageId) {
		// tribeManageId is taken as a String here, while delete and getTribeById take a long id.
		return R.data(tribeManageService.selectPositionListByTribeId(tribeManageId));
	}

	/**
	 * 通过班级和职务查询学生列表
	 */
	@ApiLog("通过班级和职务查询学生列表")
	@GetMapping("/getStudentListByClassAndJob")
	@ApiOperationSupport(order = 16)
	@ApiOperation(value = "通过班级和职务查询学生列表", notes = "传入classId、cadreCode")
	public R<List<Map<String, String>>> getStudentListByClassAndJob(Long classId, String cadreCode) {
		// classId is a boxed Long, so it may be absent without a binding error and null is passed
		// on to the service; each student comes back as a string map.
		return R.data(tribeManageService.selectStudentListByClassAndJob(classId, cadreCode));
	}

	/**
	 * 查询待审核任务列表
	 */
	@ApiLog("查询待审核任务列表")
	@GetMapping("/getTodoTaskList")
	@ApiOperationSupport(order = 17)
	@ApiOperation(value = "查询待审核任务列表", notes = "传入tribeManageId")
	public R<IPage<TribeMemberManageVO>> getTodoTaskList(TribeMemberManageVO tribeMemberManageVO, Query query) {
		// Pending review tasks are paged and filtered by the fields bound into the member VO.
		return R.data(tribeManageService.selectTodoTaskList(Condition.getPage(query), tribeMemberManageVO));
	}

	/**
	 * 查询邀请记录
	 */
	@ApiLog("查询邀请记录")
	@GetMapping("/getInviteRecordListByColumnId")
	@ApiOperationSupport(order = 18)
	@ApiOperation(value = "查询邀请记录", notes = "传入tribeManageId")
	public R<IPage<TribeMemberManageVO>> selectInviteRecordListByColumnId(TribeMemberManageVO tribeMemberManageVO,Query query) {
		// Invitation records are paged and filtered by the column id and other fields bound into
		// the member VO.
		return R.data(tribeManageService.selectInviteRecordListByColumnId(Condition.getPage(query),tribeMemberManageVO));
	}

	/**
	 * 查询邀请学生
	 */
	@ApiLog("查询邀请学生")
	@GetMapping("/getInviteStudentList")
	@ApiOperationSupport(order = 19)
	@ApiOperation(value = "查询邀请学生", notes = "传入tribeManageId")
	public R<IPage<TribeMemberManageVO>> selectInviteStudentList(TribeMemberManageVO tribeMemberManageVO,Query query) {
		// Students who can be invited are paged using the same member VO filter pattern.
		return R.data(tribeManageService.selectInviteStudentList(Condition.getPage(query),tribeMemberManageVO));
	}

	/**
	 * 获取当前用户身份
	 */
	@ApiLog("获取当前用户身份")
	@GetMapping("/getTribeUserIdentity")
	@ApiOperationSupport(order = 20)
	@ApiOperation(value = "获取当前用户身份", notes = "传空")
	public R getTribeUserIdentity() {
		// No input is taken; the service works out the identity of the current user.
		return R.data(tribeManageService.selectTribeUserIdentity());
	}


	/**
	 * 通过关键字查询学生列表信息
	 */
	@ApiLog("通过关键字查询学生列表信息")
	@GetMapping("/getStudentListByKeyWord")
	@ApiOperationSupport(order = 21)
	@ApiOperation(value = "通过关键字查询学生列表信息", notes = "传入keyword")
	public R<List<StudentVO>> getStudentListByKeyWord(StudentVO studentVO) {
		// The keyword and other fields bound into StudentVO drive the student search.
		return R.data(tribeManageService.selectStudentListByKeyWord(studentVO));
	}

	/**
	 * 通过关键字查询教职工列表信息
	 */
	@ApiLog("通过关键字查询教职工列表信息")
	@GetMapping("/getTeacherListByKeyWord")
	@ApiOperationSupport(order = 22)
	@ApiOperation(value = "通过关键字查询教职工列表信息", notes = "传入keyword")
	public R<List<TeacherVO>> getTeacherListByKeyWord(TeacherVO teacherVO) {
		// The keyword and other fields bound into TeacherVO drive the staff search.
		return R.data(tribeManageService.selectTeacherListByKeyWord(teacherVO));
	}

	/**
	 * 通过部落ID获取部落平均评价分数
	 */
	@ApiLog("通过关键字查询教职工列表信息")
	@GetMapping("/getTribeAvgEvaluation")
	@ApiOperationSupport(order = 23)
	@ApiOperation(value = "通过部落ID获取部落平均评价分数", notes = "传入部落ID")
	public R getTribeAvgEvaluation(TribeManageVO tribeManageVO) {
		// The tribe to score is read from the bound VO; the average is computed by the service and
		// wrapped with R.data.
		return R.data(tribeManageService.selectTribeAvgEvaluation(tribeManageVO));
	}
}
