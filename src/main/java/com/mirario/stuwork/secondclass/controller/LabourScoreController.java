/*
 * Exposes HTTP endpoints under /labourscore for labour education scores: lookup by student, paged
 * listing, save, update, save-or-update, delete by ids and Excel import. Each handler only adapts
 * the request and delegates to the injected score service, wrapping the outcome in an R response,
 * except remove, which returns the service's own R unchanged. The class-level PreAuth check covers
 * every endpoint here.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.excel.utils.ExcelImportUtils;
import com.mirario.stuwork.secondclass.entity.LabourScore;
import com.mirario.stuwork.secondclass.excel.listener.LabourScoreTemplateReadListener;
import com.mirario.stuwork.secondclass.excel.template.LabourScoreTemplate;
import com.mirario.stuwork.secondclass.service.ILabourScoreService;
import com.mirario.stuwork.secondclass.vo.LabourScoreVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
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
 * 劳动教育成绩 控制器
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/labourscore")
@PreAuth("permissionAllV2()")
@Api(value = "劳动教育成绩", tags = "劳动教育成绩接口")
public class LabourScoreController extends BladeController {

	/**
	 * Filled through the constructor that Lombok's AllArgsConstructor generates, and shared by
	 * every handler of this controller.
	 */
	private final ILabourScoreService labourScoreService;

	@ApiLog("详情 劳动教育成绩")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入labourScore")
	public R<LabourScoreVO> detail(LabourScore labourScore) {
		// Only studentId is read from the bound object, so any other query parameters sent to
		// /detail are ignored; the lookup is by student rather than by record primary key.
		LabourScoreVO detail = labourScoreService.getDetailByStudentId(labourScore.getStudentId());
		return R.data(detail);
	}

	@ApiLog("自定义分页 劳动教育成绩")
	@GetMapping("/page")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入labourScore")
	public R<IPage<LabourScoreVO>> page(LabourScoreVO labourScore, Query query) {
		// Condition.getPage turns the paging parameters in query into an IPage that the service
		// fills; the VO doubles as the filter object.
		IPage<LabourScoreVO> pages = labourScoreService.selectLabourScorePage(Condition.getPage(query), labourScore);
		return R.data(pages);
	}

	@ApiLog("新增 劳动教育成绩")
	@PostMapping("/save")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入labourScore")
	public R save(@Valid @RequestBody LabourScore labourScore) {
		// The boolean from save becomes the response status, so a false from the service reaches
		// the client as a failed result rather than an exception.
		return R.status(labourScoreService.save(labourScore));
	}

	@ApiLog("修改 劳动教育成绩")
	@PostMapping("/update")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "修改", notes = "传入labourScore")
	public R update(@Valid @RequestBody LabourScore labourScore) {
		return R.status(labourScoreService.updateById(labourScore));
	}

	@ApiLog("新增或修改 劳动教育成绩")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入labourScore")
	public R submit(@Valid @RequestBody LabourScore labourScore) {
		// MyBatis-Plus saveOrUpdate inserts when the id is null or matches no row and updates
		// otherwise, so this one endpoint serves both create and edit.
		return R.status(labourScoreService.saveOrUpdate(labourScore));
	}

	@ApiLog("删除 劳动教育成绩")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// ids is a comma-separated string, for example "3,7" becomes [3, 7]; the service builds
		// its own R here, so its status and message pass through unchanged.
		return labourScoreService.deleteByIds(Func.toLongList(ids));
	}

	@PostMapping("/importExcel")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "劳动教育成绩导入", notes = "传入file")
	public R importExcel1(@RequestParam("file") MultipartFile file) {
		// The current user is read here, on the request thread, and handed to a fresh listener
		// built for each upload together with the service it writes through.
		BladeUser user = SecureUtil.getUser();
		LabourScoreTemplateReadListener labourScoreTemplateReadListener = new LabourScoreTemplateReadListener(user, labourScoreService);
		return ExcelImportUtils.importExcel(file, labourScoreTemplateReadListener, new LabourScoreTemplate());
	}

}
