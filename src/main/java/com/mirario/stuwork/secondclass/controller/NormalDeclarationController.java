/*
 * Exposes endpoints under /normalDeclaration for two related things: the settings of regular
 * declaration items and the self-declared grades recorded against them. Listing, detail, save,
 * batch delete, the type tree, the process-sync callback and export all go through the declaration
 * service. Excel import instead builds a listener that also reaches the activity type service, the
 * grade service and the student client. All four collaborators are injected through the
 * constructor and shared across requests.
 */
package com.mirario.stuwork.secondclass.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.excel.utils.ExcelExportUtils;
import com.drarara.basedata.excel.utils.ExcelImportUtils;
import com.drarara.basedata.feign.IStudentClient;
import com.mirario.stuwork.secondclass.excel.listener.ProcessGradeTemplateReadListener;
import com.mirario.stuwork.secondclass.excel.template.ProcessGradeTemplate;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.service.INormalDeclarationService;
import com.mirario.stuwork.secondclass.vo.ActGradeVO;
import com.mirario.stuwork.secondclass.vo.NormalDeclarationVO;
import com.mirario.stuwork.secondclass.vo.ProcessGradeHistoryVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 常态申报项设置 控制器
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/normalDeclaration")
@PreAuth("permissionAllV2()")
@Api(value = "常态申报项设置", tags = "常态申报项设置接口")
public class NormalDeclarationController extends BladeController {

	/**
	 * Not final, yet Lombok's AllArgsConstructor still takes every non-static field as a
	 * constructor argument, so all four are injected together; actTypeService, actGradeService and
	 * studentClient are used only to build the import listener.
	 */
	private INormalDeclarationService normalDeclarationService;
	private IActTypeService actTypeService;
	private IActGradeService actGradeService;
	private IStudentClient studentClient;

	/**
	 * 分页 查询常态申报项设置
	 *
	 * @param normalDeclarationVO
	 * @param query
	 * @return
	 */
	@ApiLog("分页 查询常态申报项设置")
	@GetMapping("/pageList")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "分页", notes = "传入NormalDeclarationVO和分页对象")
	public R<IPage<NormalDeclarationVO>> list(NormalDeclarationVO normalDeclarationVO, Query query) {
		// Condition.getPage converts the paging parameters in query into an IPage, and the VO
		// carries the filter fields.
		IPage<NormalDeclarationVO> pageList = normalDeclarationService.selectNormalDeclarationPage(Condition.getPage(query), normalDeclarationVO);
		return R.data(pageList);
	}

	/**
	 * 保存或更新常态申报项设置
	 *
	 * @param normalDeclarationVO
	 * @return
	 */
	@ApiLog("保存或更新常态申报项设置")
	@PostMapping("/saveOrUpdate")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "保存或更新", notes = "传入NormalDeclarationVO对象")
	public R saveOrUpdateNormalDeclaration(@Valid @RequestBody NormalDeclarationVO normalDeclarationVO) {
		// The same VO carries both the create and the edit case; which one happens is decided
		// inside the service.
		return R.status(normalDeclarationService.saveOrUpdateNormalDeclaration(normalDeclarationVO));
	}

	/**
	 * 获取常态申报项设置详情
	 *
	 * @return
	 */
	@ApiLog("获取常态申报项设置详情")
	@GetMapping("/getDetail")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "获取常态申报项设置详情", notes = "传入id")
	public R<NormalDeclarationVO> getDetail(@RequestParam Long id) {
		// RequestParam without required=false makes id mandatory, so a request lacking it fails
		// before the service is called.
		return R.data(normalDeclarationService.getDetail(id));
	}

	/**
	 * 同步流程的常态申报成绩
	 *
	 * @param params
	 * @param approvalStatus
	 * @return
	 */
	@ApiLog("同步流程的常态申报成绩")
	@PostMapping("/processSaveOrUpdate")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "同步流程的常态申报成绩", notes = "传入params,approvalStatus")
	public R processSaveOrUpdate(@RequestBody String params, @RequestParam String approvalStatus) throws Exception {
		// The body arrives as a raw String rather than a bound object, so parsing the process
		// payload is left to the service; approvalStatus travels as a query parameter, and any
		// exception thrown there propagates out of this handler.
		return R.status(normalDeclarationService.saveOrUpdateProcessData(params,approvalStatus));
	}

	/**
	 * 查询最近6个月当前学生该成绩分类的历史记录
	 *
	 * @param entity
	 * @return
	 */
	@ApiLog("查询最近6个月当前学生该成绩分类的历史记录")
	@GetMapping("/selectLastSixMonthGrade")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "查询最近6个月当前学生该成绩分类的历史记录", notes = "传入actTypeId,退回修改时多传个processInstanceId")
	public R<List<ProcessGradeHistoryVO>> selectLastSixMonthGrade(ProcessGradeHistoryVO entity) {
		// The bound VO acts as the filter, and fields the caller leaves out are simply null when
		// passed on.
		List<ProcessGradeHistoryVO> list = normalDeclarationService.selectLastSixMonthHistoryGrade(entity);
		return R.data(list);
	}

	/**
	 * 分页 查询自主申报成绩
	 *
	 * @param entity
	 * @param query
	 * @return
	 */
	@ApiLog("分页查询 自主申报成绩")
	@GetMapping("/gradePageList")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "分页", notes = "传入ActGradeVO和分页对象")
	public R<IPage<ActGradeVO>> selectProcessGradePage(ActGradeVO entity, Query query) {
		// Same paging pattern as the settings list, but over the grade records instead of the
		// declaration items.
		IPage<ActGradeVO> pageList = normalDeclarationService.selectProcessGradePage(Condition.getPage(query), entity);
		return R.data(pageList);
	}

	/**
	 * 保存或更新自主申报成绩
	 *
	 * @param entity
	 * @return
	 */
	@ApiLog("保存或更新自主申报成绩")
	@PostMapping("/saveOrUpdateProcessGrade")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "保存或更新自主申报成绩", notes = "传入ActGradeVO对象")
	public R saveOrUpdateProcessGrade(@Valid @RequestBody ActGradeVO entity) {
		// The service's boolean becomes the response status, so a false result is reported as a
		// failure rather than thrown.
		return R.status(normalDeclarationService.saveOrUpdateProcessGrade(entity));
	}

	/**
	 * 删除
	 *
	 * @param actGrade
	 * @return
	 */
	@ApiLog("批量删除 自主申报成绩")
	@PostMapping("/removeBatch")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "批量删除", notes = "传入ids")
	public R removeBatch(@Valid @RequestBody ActGradeVO actGrade) {
		// Blank ids, meaning null, empty or whitespace only, are rejected up front with a
		// ServiceException, so Func.toLongList is never handed an empty value.
		if (StrUtil.isBlank(actGrade.getIds())) {
			throw new ServiceException("ids不能为空！");
		}
		// Splits the comma-separated ids, for example "12,15" yields [12, 15].
		List<Long> idList = Func.toLongList(actGrade.getIds());
		// Unlike LabourScoreController.remove, the service result is wrapped with R.success
		// instead of being returned directly.
		return R.success(normalDeclarationService.deleteByIds(idList));
	}

	/**
	 * 获取自主申报成绩详情
	 *
	 * @param id
	 * @return
	 */
	@ApiLog("获取自主申报成绩详情")
	@GetMapping("/getProcessGradeDetail")
	@ApiOperationSupport(order = 9)
	@ApiOperation(value = "获取自主申报成绩详情", notes = "传入id")
	public R<ActGradeVO> selectProcessGradeDetail(@RequestParam Long id) {
		// A null result from the service is sent back as null data rather than as an error.
		ActGradeVO entity = normalDeclarationService.selectProcessGradeDetail(id);
		return R.data(entity);
	}

	/**
	 * 常态申报分类树
	 *
	 * @return
	 */
	@ApiLog("常态申报分类树")
	@GetMapping("/getTypeTree")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "常态申报分类树", notes = "常态申报分类树")
	public R selectNormalDeclarationTypeTree() {
		// Each tree node is a plain map, so its keys are fixed by the service and not by a typed
		// VO.
		List<Map<String, Object>> listMap = normalDeclarationService.selectNormalDeclarationTypeTree();
		return R.data(listMap);
	}

	@ApiLog("自主申报成绩导入")
	@PostMapping("/importExcel")
	@ApiOperationSupport(order = 11)
	@ApiOperation(value = "自主申报成绩导入", notes = "传入file")
	public R importExcel(@RequestParam("file") MultipartFile file) {
		// The current user is captured on the request thread and passed, with the four
		// collaborators, into a listener created fresh for each upload.
		BladeUser user = SecureUtil.getUser();
		ProcessGradeTemplateReadListener listener = new ProcessGradeTemplateReadListener(user, actTypeService, actGradeService, normalDeclarationService, studentClient);
		return ExcelImportUtils.importExcel(file, listener, new ProcessGradeTemplate());
	}

	/**
	 * RequestMapping without a method accepts any HTTP verb; the file is written straight into the
	 * response, so the handler returns void and no R wrapper.
	 */
	@ApiLog("自主申报成绩导出")
	@RequestMapping("/exportExcel")
	@ApiOperationSupport(order = 12)
	@ApiOperation(value = "自主申报成绩导出", notes = "传入actGradeVO")
	public void exportExcel(ActGradeVO entity, HttpServletRequest request, HttpServletResponse response) throws IOException {
		String fileName = "自主申报成绩";
		// Rows come already shaped as ProcessGradeTemplate, the same class the import reads, so
		// changing its columns changes both the exported file and the layout the import endpoint
		// accepts.
		List<ProcessGradeTemplate> list = normalDeclarationService.getProcessGradeExportData(entity);
		ProcessGradeTemplate template = new ProcessGradeTemplate();
		ExcelExportUtils.exportData(fileName, template, list, request, response);
	}
}
