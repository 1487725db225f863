/*
 * Exposes the annual inspection of tribes. It lists tribes taking part in yearly inspection and
 * keeps inspection time records: list, save, delete and look up by school year. It also dissolves
 * or registers tribes, pages inspection and registration applications per tribe, and exports the
 * inspection list to Excel. Most calls go to `ITribeAnnualInspectManageService`, while dissolve
 * and register go to `ITribeManageService`. Boolean results become responses through `R.status`,
 * data through `R.data`, and delete returns the service's own `R` unchanged.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.excel.utils.ExcelExportUtils;
import com.mirario.stuwork.secondclass.excel.template.TribeAnnualInspectExportTemplate;
import com.mirario.stuwork.secondclass.service.ITribeAnnualInspectManageService;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import com.mirario.stuwork.secondclass.vo.TribeAnnualInspectApplyVO;
import com.mirario.stuwork.secondclass.vo.TribeAnnualInspectTimeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeRegisterApplyVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 年检管理
 */
@RestController
@RequestMapping("/tribeAnnualInspectManage")
@PreAuth("permissionAllV2()")
@Api(value = "部落年检管理", tags = "部落年检管理")
@AllArgsConstructor
public class TribeAnnualInspectManageController extends BladeController {

	@Autowired
	private ITribeManageService tribeManageService;

	@Autowired
	private ITribeAnnualInspectManageService tribeAnnualInspectManageService;

	@ApiLog("列表 年检管理")
	@GetMapping("/list")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "列表", notes = "传入tribeManageVO")
	public R<IPage<TribeManageVO>> page(TribeManageVO tribeManageVO, Query query) {
		// Overwrites any value the client sent, so the paged query always runs with
		// `isEnabledYearInspect` set to `"1"`.
		tribeManageVO.setIsEnabledYearInspect("1");
		IPage<TribeManageVO> pages = tribeAnnualInspectManageService.selectPage(Condition.getPage(query), tribeManageVO);
		return R.data(pages);
	}

	@ApiLog("列表 年检时间管理")
	@GetMapping("/findAnnualCheckTimeList")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "列表", notes = "传入空")
	public R<List<TribeAnnualInspectTimeManageVO>> findAnnualCheckTimeList() {
		// No filter or paging: the service returns its whole list of inspection time records.
		List<TribeAnnualInspectTimeManageVO> list = tribeAnnualInspectManageService.selectList();
		return R.data(list);
	}

	@ApiLog("保存 年检时间")
	@PostMapping("/save")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "保存", notes = "传入yearInspectManageVO")
	public R save(@RequestBody TribeAnnualInspectTimeManageVO yearInspectManageVO) throws Exception {
		// The request body is the time record itself; `R.status` maps the service's boolean to a
		// success or failure response.
		return R.status(tribeAnnualInspectManageService.saveOrUpdate(yearInspectManageVO));
	}

	@ApiLog("删除 年检时间")
	@PostMapping("/delete")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "删除", notes = "传入id")
	public R delete(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) throws Exception {
		// `Func.toLongList` splits the comma-separated `ids` string into `Long` values; the
		// service builds the `R` itself, so its message reaches the client unchanged.
		return tribeAnnualInspectManageService.deleteByIds(Func.toLongList(ids));
	}

	/**
	 * Dissolving changes tribe state yet is mapped as GET, with its parameters bound from the
	 * query string.
	 */
	@ApiLog("解散部落")
	@GetMapping("/dissolve")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "解散", notes = "传入tribeManageVO")
	public R dissolve(TribeManageVO tribeManageVO) throws Exception {
		// The whole VO goes to the tribe service, which decides which of its fields identify the
		// tribe.
		return R.status(tribeManageService.dissolveById(tribeManageVO));
	}

	@ApiLog("注册部落")
	@GetMapping("/register")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "注册", notes = "传入tribeManageVO")
	public R register(TribeManageVO tribeManageVO) throws Exception {
		// Mirrors `dissolve`: GET mapping, VO bound from query parameters, boolean result turned
		// into `R.status`.
		return R.status(tribeManageService.registerById(tribeManageVO));
	}

	@ApiLog("查询年检时间")
	@GetMapping("/getAnnualInspectDate")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "查询年检时间", notes = "传入schoolYear")
	public R<TribeAnnualInspectTimeManageVO> getAnnualInspectDate(String schoolYear){
		// `schoolYear` is an optional plain request parameter; if it is absent the service
		// receives null, and `R.data` wraps whatever it returns, null included.
		return R.data(tribeAnnualInspectManageService.findAnnualInspectDate(schoolYear));
	}

	@ApiLog("查询当前年检申请APPLY")
	@GetMapping("/getCurrentAnnualInspectData")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "查询当前年检申请APPLY", notes = "传入tribeManageId")
	public R<TribeAnnualInspectApplyVO> getCurrentAnnualInspectData(TribeAnnualInspectApplyVO annualInspectApply){
		// The apply VO is bound from request parameters, mainly `tribeManageId`, and used as the
		// lookup key for the current record.
		return R.data(tribeAnnualInspectManageService.findCurrentAnnualInspectData(annualInspectApply));
	}

	@ApiLog("年检申请列表查询")
	@GetMapping("/getAnnualInspectListByTribeId")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "年检申请列表查询", notes = "传入tribeManageId")
	public R<IPage<TribeAnnualInspectApplyVO>> getAnnualInspectListByTribeId(String tribeManageId, Query query){
		// `tribeManageId` stays a `String` here; any conversion to a numeric key happens in the
		// service.
		IPage<TribeAnnualInspectApplyVO> pages = tribeAnnualInspectManageService.selectAnnualInspectListByTribeId(Condition.getPage(query), tribeManageId);
		return R.data(pages);
	}

	@ApiLog("查询当前年注册申请记录")
	@GetMapping("/getCurrentRegisterData")
	@ApiOperationSupport(order = 9)
	@ApiOperation(value = "查询当前年注册申请记录", notes = "传入tribeManageId")
	public R<TribeRegisterApplyVO> getCurrentRegisterData(TribeRegisterApplyVO registerApply){
		// Registration counterpart of `getCurrentAnnualInspectData`, bound the same way from
		// request parameters.
		return R.data(tribeAnnualInspectManageService.findCurrentRegisterData(registerApply));
	}

	@ApiLog("注册申请列表查询")
	@GetMapping("/getRegisterListByTribeId")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "注册申请列表查询", notes = "传入tribeManageId")
	public R<IPage<TribeRegisterApplyVO>> getRegisterListByTribeId(String tribeManageId, Query query){
		// Pages registration applications of one tribe, with the same paging and id handling as
		// the inspection list.
		IPage<TribeRegisterApplyVO> pages = tribeAnnualInspectManageService.selectRegisterListByTribeId(Condition.getPage(query), tribeManageId);
		return R.data(pages);
	}

	@RequestMapping("/exportExcelData")
	public void exportExcelData(TribeManageVO tribeManageVO, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The flag forced in `page` is not set here, so the filter is used exactly as bound from
		// the request, and every matching row is exported.
		List<TribeAnnualInspectExportTemplate> list = tribeAnnualInspectManageService.exportExcelByQuery(tribeManageVO);
		// A new template instance supplies the row type, and the file is written directly to
		// `response`, so nothing is returned.
		ExcelExportUtils.exportData("年检管理信息",new TribeAnnualInspectExportTemplate(),list,request,response);
	}
}
