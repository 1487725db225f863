/*
 * Exposes HTTP endpoints under /actsign for activity sign-up records: applying, approving or
 * rejecting applications, leave requests and their approval, check-in, paging, statistics, Excel
 * import and export, and deletion. Each handler binds the request into an ActSignVO, an entity or
 * a query object and hands it to IActSignService; for import it hands it to a read listener
 * instead. It then wraps the outcome in R. Boolean service results become R.status responses,
 * while the two delete endpoints return the service's own R unchanged. The controller keeps no
 * per-request state, and its three collaborators are fixed at construction.
 */
package com.mirario.stuwork.secondclass.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.entity.Student;
import com.drarara.basedata.excel.utils.ExcelExportUtils;
import com.drarara.basedata.excel.utils.ExcelImportUtils;
import com.drarara.basedata.feign.IStudentClient;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.excel.listener.ActEntryTemplateReadListener;
import com.mirario.stuwork.secondclass.excel.template.ActEntryTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActsignExportTemplate;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActSignService;
import com.mirario.stuwork.secondclass.vo.ActSignCountVO;
import com.mirario.stuwork.secondclass.vo.ActSignVO;
import com.mirario.stuwork.secondclass.vo.HelperVO;
import com.mirario.stuwork.secondclass.wrapper.ActSignWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.List;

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
 *  控制器
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/actsign")
@Api(value = "活动报名签到表", tags = "活动报名签到表接口")
public class ActSignController extends BladeController {

	private final IActSignService actSignService;

	private final IActPublishService actPublishService;

	private IStudentClient studentClient;

	/**
	 * 详情
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("详情 活动报名签到表")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actSign")
	public R<ActSignVO> detail(ActSign actSign) {
		// Condition.getQueryWrapper turns the non-null fields of actSign into equality conditions,
		// and MyBatis-Plus getOne throws when more than one row matches, so the query parameters
		// should identify a single record.
		ActSign detail = actSignService.getOne(Condition.getQueryWrapper(actSign));
		return R.data(ActSignWrapper.build().entityVO(detail));
	}


	@PreAuth("permissionAllV2()")
	@ApiLog("保存活动签到")
	@PostMapping("/saveActSign")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "保存活动签到", notes = "传入actSign")
	public R saveActSign(@Valid @RequestBody ActSignVO actSignVO) {
		// R.status turns the service's boolean into a success or failure response that carries no
		// data.
		return R.status(actSignService.saveActSign(actSignVO));
	}


	/**
	 * 自定义分页 活动报名签到表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("自定义分页 活动报名签到表")
	@GetMapping("/page")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actSign")
	public R<IPage<ActSignVO>> page(ActSignVO actSign, Query query) {
		// Condition.getPage converts the paging parameters (current page and page size) into a
		// Page, which the service fills with VO rows filtered by actSign.
		IPage<ActSignVO> pages = actSignService.selectActSignPage(Condition.getPage(query), actSign);
		return R.data(pages);
	}

	@PreAuth("permissionAllV2()")
	@ApiLog("活动报名申请")
	@PostMapping("/actApply")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "活动报名申请", notes = "传入actSign")
	public R actApply(@Valid @RequestBody ActSignVO actSign) {
		// The whole application is decided in the service; the controller only maps its boolean to
		// R.status.
		return R.status(actSignService.actApply(actSign));
	}


	@PreAuth("permissionAllV2()")
	@ApiLog("活动报名审批通过")
	@PostMapping("/actApplyApprovePass")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "活动报名审批通过", notes = "传入ids")
	public R actApplyApprovePass(@Valid @RequestBody ActSignVO actSign) {
		// The pass and not-pass endpoints take the same VO body and differ only in which service
		// method they call.
		return R.status(actSignService.actApplyApprovePass(actSign));
	}

	@PreAuth("permissionAllV2()")
	@ApiLog("活动报名审批不通过")
	@PostMapping("/actApplyApproveNotPass")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "活动报名审批不通过", notes = "传入ids")
	public R actApplyApproveNotPass(@Valid @RequestBody ActSignVO actSign) {
		return R.status(actSignService.actApplyApproveNotPass(actSign));
	}


	@PreAuth("permissionAllV2()")
	@ApiLog("活动请假申请")
	@PostMapping("/actLeaveApply")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "活动请假申请", notes = "传入actSign")
	public R actLeaveApply(@Valid @RequestBody ActSignVO actSign) {
		// Leave requests follow the same pattern as sign-up: one endpoint to apply, then pass or
		// not-pass endpoints to decide on it.
		return R.status(actSignService.actLeaveApply(actSign));
	}

	@PreAuth("permissionAllV2()")
	@ApiLog("活动请假通过")
	@PostMapping("/actLeavePass")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "活动请假通过", notes = "传入actSign")
	public R actLeavePass(@Valid @RequestBody ActSignVO actSign) {
		return R.status(actSignService.actLeavePass(actSign));
	}

	@PreAuth("permissionAllV2()")
	@ApiLog("活动请假不通过")
	@PostMapping("/actLeaveNotPass")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "活动请假不通过", notes = "传入actSign")
	public R actLeaveNotPass(@Valid @RequestBody ActSignVO actSign) {
		return R.status(actSignService.actLeaveNotPass(actSign));
	}

	@PreAuth("permissionAllV2()")
	@ApiLog("活动签到")
	@PostMapping("/actSign")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "活动签到", notes = "传入actSign")
	public R actSign(@Valid @RequestBody ActSignVO actSign) {
		// Check-in is delegated whole to the service, and its boolean becomes R.status.
		return R.status(actSignService.actSign(actSign));
	}

	/**
	 * 删除 活动报名签到表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("删除 活动报名签到表")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// Func.toLongList splits the comma-separated ids, so "3,7" becomes [3, 7]; the service
		// returns its own R, so there is no R.status wrapping here.
		return actSignService.deleteByIds(Func.toLongList(ids));
	}

	/**
	 * 获取活动添加报名信息统计
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("获取报名统计")
	@GetMapping("/getCountByPublishId")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "获取报名统计", notes = "传入publishId")
	public R<ActSignCountVO> getCountByPublishId(@RequestParam Long publishId){
		// The counts for one publishId are computed in the service and returned as they are.
		ActSignCountVO actSignCountVO =  actSignService.getCountByPublishId(publishId);
		return R.data(actSignCountVO);
	}


	/**
	 * 导入excel
	 */
	@PreAuth("permissionAllV2()")
	@PostMapping("/importExcel")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "活动报名导入", notes = "传入file")
	public R importExcel1(@RequestParam("file") MultipartFile file,
						 @RequestParam("publishId") Long publishId) {
		// The current user is read on the request thread before parsing starts and is passed to
		// the listener with publishId, both services and the student client.
		BladeUser user = SecureUtil.getUser();
		// A new listener is built for each upload, so no listener state carries over between
		// files.
		ActEntryTemplateReadListener actEntryTemplateReadListener = new ActEntryTemplateReadListener(user, actSignService, actPublishService, publishId, studentClient);
		return ExcelImportUtils.importExcel(file, actEntryTemplateReadListener, new ActEntryTemplate());
	}


	/**
	 * 将活动开始后还是审核中的报名信息更新为未通过
	 */
	@ApiLog("将活动开始后还是审核中的报名信息更新为未通过 活动报名签到表")
	@PostMapping("/autoUpdateAuditingEntryApplyToNotPass")
	@ApiOperationSupport(order = 9)
	@ApiOperation(value = "将活动开始后还是审核中的报名信息更新为未通过", notes = "传入空")
	public R autoUpdateAuditingEntryApplyToNotPass() throws Exception {

		// This endpoint takes no input; the service itself picks the started activities and the
		// applications still under review.
		return R.status(actSignService.autoUpdateAuditingEntryApplyOfStartedActToNotPass());
	}

	/**
	 * 根据publishId将活动开始后还是审核中的报名信息更新为未通过
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("根据publishId将活动开始后还是审核中的报名信息更新为未通过 活动报名签到表")
	@PostMapping("/updateAuditingEntryApplyToNotPassByPublishId")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "根据publishId将活动开始后还是审核中的报名信息更新为未通过", notes = "传入publishId")
	public R updateAuditingEntryApplyToNotPassByPublishId(@Valid @RequestBody ActSignVO actSign) throws Exception {

		// This runs the same update as the automatic endpoint, but only for the activity given by
		// the publishId in the body.
		return R.status(actSignService.updateAuditingEntryApplyToNotPassByPublishId(actSign));
	}

	/**
	 * 自定义分页 获取学生信息
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("获取学生信息")
	@GetMapping("/getBaseStudent")
	@ApiOperationSupport(order = 11)
	@ApiOperation(value = "分页", notes = "传入actGrade")
	public R<IPage<Student>> getBaseStudent(ActSignVO actSign, Query query) {
		// Student records are paged by the service and filtered by the fields of actSign.
		IPage<Student> pages = actSignService.getBaseStudentList(Condition.getPage(query), actSign);
		return R.data(pages);
	}


	@PreAuth("permissionAllV2()")
	@ApiLog("数据导出 报名/签到数据")
	@RequestMapping("/exportActSignData")
	@ApiOperationSupport(order = 12)
	@ApiOperation(value = "数据导出", notes = "传入actSignVO")
	public void exportExcel(ActSignVO actSign, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// This fixed name is handed to the export utility as the file name of the download.
		String fileName = "报名签到明细";
		List<ActsignExportTemplate> list = actSignService.selectActSignExportList(actSign);
		ActsignExportTemplate template = new ActsignExportTemplate();
		// The export writes straight to the response, which is why the method returns void;
		// @RequestMapping with no method set lets both GET and POST reach it.
		ExcelExportUtils.exportData(fileName, template, list, request, response);
	}

	/**
	 * 批量删除 活动报名签到表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("批量删除 自主申报成绩")
	@PostMapping("/removeBatch")
	@ApiOperationSupport(order = 13)
	@ApiOperation(value = "批量删除", notes = "传入ids")
	public R removeBatch(@Valid @RequestBody ActSignVO actSign) {
		// isBlank rejects null, empty and whitespace-only ids before any parsing, so a request
		// like ids = "  " fails here with a message instead of reaching the service.
		if (StrUtil.isBlank(actSign.getIds())) {
			throw new ServiceException("ids不能为空！");
		}
		List<Long> idList = Func.toLongList(actSign.getIds());
		// The service returns its own R, which is passed through unchanged.
		return actSignService.deleteActSignByIds(idList);
	}

	/**
	 * 自定义分页 活动协作人列表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("自定义分页 活动协作人列表")
	@GetMapping("/selectHelperList")
	@ApiOperationSupport(order = 14)
	@ApiOperation(value = "分页", notes = "传入actSign")
	public R<IPage<HelperVO>> selectHelperList(HelperVO helperVO, Query query) {
		// Helper entries are paged by the service and filtered by the fields of helperVO.
		IPage<HelperVO> pages = actSignService.selectHelperList(Condition.getPage(query), helperVO);
		return R.data(pages);
	}

}
