/*
 * Serves the statistics reports for the second classroom. Each paging endpoint turns the bound
 * `Query` into a MyBatis-Plus page with `Condition.getPage`. It passes that page and the
 * `ReportVO` filter to `IActGradeService` and wraps the returned page in `R.data`. The two export
 * endpoints fetch template rows from the same service and write them to the HTTP response through
 * `ExcelExportUtils`. One endpoint reads root activity types straight from `IActTypeService`.
 * Handlers share no state other than the two injected services.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.excel.utils.ExcelExportUtils;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.excel.template.ClassActivitySituationTemplate;
import com.mirario.stuwork.secondclass.excel.template.GradeRankTemplate;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.vo.ReportVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/report")
@PreAuth("permissionAllV2()")
@Api(value = "第二课堂统计报表", tags = "第二课堂统计报表接口")
public class ReportController extends BladeController {

	/**
	 * Field injection on package-private, non-final fields; both services are set by Spring after
	 * construction, not through a constructor.
	 */
	@Autowired
	IActGradeService actGradeService;
	@Autowired
	IActTypeService actTypeService;

	@ApiLog("自定义分页 二课总分排行")
	@GetMapping("/selectTotalGradeHourPage")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "分页", notes = "reportVO")
	public R<IPage<ReportVO>> selectTotalGradeHourPage(ReportVO reportVO, Query query) {
		// `ReportVO` is bound from request parameters and acts only as a filter; the service fills
		// and returns the same page type, and `R.data` wraps it even when the page holds no
		// records.
		IPage<ReportVO> page = actGradeService.selectTotalGradeHourPage(Condition.getPage(query), reportVO);
		return R.data(page);
	}

	@ApiLog("自定义分页 月增得分排行")
	@GetMapping("/selectMonthAddGradeHourPage")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "reportVO")
	public R<IPage<ReportVO>> selectMonthAddGradeHourPage(ReportVO reportVO, Query query) {
		// Same flow as the total ranking; only the service query differs, computing the monthly
		// increase instead of the running total.
		IPage<ReportVO> page = actGradeService.selectMonthAddGradeHourPage(Condition.getPage(query), reportVO);
		return R.data(page);
	}

	@ApiLog("自定义分页 班级活动参与情况")
	@GetMapping("/selectClassActivitySituationPage")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "reportVO")
	public R<IPage<ReportVO>> selectClassActivitySituationPage(ReportVO reportVO,Query query) {
		// Paged view of the same data that `/exportClassActivitySituation` exports in full, using
		// the same `ReportVO` filter.
		IPage<ReportVO> page = actGradeService.selectClassActivitySituationPage(Condition.getPage(query), reportVO);
		return R.data(page);
	}

	@ApiLog("数据导出 班级活动参与情况")
	@RequestMapping("/exportClassActivitySituation")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "数据导出", notes = "传入reportVO")
	public void exportExcel(ReportVO reportVO, HttpServletRequest request, HttpServletResponse response)throws IOException {
		// The Chinese report title is handed to the exporter as the file name of the download.
		String fileName = "班级活动参与情况";
		// Unpaged list: the export takes every row matching `reportVO`, not one page.
		List<ClassActivitySituationTemplate> list = actGradeService.getClassActivitySituationExportData(reportVO);
		// An empty template instance is passed along with the rows so that the exporter gets the
		// row type; its fields are not filled here.
		ClassActivitySituationTemplate classActivitySituationTemplate = new ClassActivitySituationTemplate();
		// The workbook is written straight into `response`, which is why the method returns `void`
		// and can throw `IOException`.
		ExcelExportUtils.exportData(fileName, classActivitySituationTemplate, list, request, response);
	}

	@ApiLog("自定义分页 成绩排名")
	@GetMapping("/selectGradeRankPage")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "分页", notes = "reportVO")
	public R<IPage<ReportVO>> selectGradeRankPage(ReportVO reportVO, Query query) {
		IPage<ReportVO> page = actGradeService.selectGradeRankPage(Condition.getPage(query),reportVO);
		return R.data(page);
	}

	@ApiLog("数据导出 成绩排名")
	@RequestMapping("/exportGradeRank")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "数据导出", notes = "传入reportVO")
	public void exportGradeRank(ReportVO reportVO, HttpServletRequest request, HttpServletResponse response) throws IOException{
		String fileName = "成绩排名";
		// Full ranking list for the export, built by a separate service method rather than by
		// reusing the paged query of `selectGradeRankPage`.
		List<GradeRankTemplate> list = actGradeService.selectGradeRankExportList(reportVO);
		GradeRankTemplate gradeRankTemplate = new GradeRankTemplate();
		ExcelExportUtils.exportData(fileName, gradeRankTemplate, list, request, response);
	}

	/**
	 * Takes no parameters and is mapped for any HTTP method.
	 */
	@ApiLog("查询根节点成绩分类")
	@RequestMapping("/selectRootGradeType")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "查询根节点成绩分类", notes = "无参")
	public R<List<ActType>> selectRootGradeType(){
		// Root types are those whose `classPid` equals `0L`; only this equality condition is
		// applied, so every matching row is returned with no paging or ordering.
		LambdaQueryWrapper<ActType> lambdaQueryWrapper = Wrappers.<ActType>lambdaQuery().eq(ActType::getClassPid, 0L);
		// `list` returns an empty list rather than null when no root type exists, and `R.data`
		// passes it through as is.
		List<ActType> typeList = actTypeService.list(lambdaQueryWrapper);
		return R.data(typeList);
	}

	@ApiLog("自定义分页 二课学年总分排名")
	@GetMapping("/selectSchoolYearTotalGradeHourPage")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "分页", notes = "reportVO")
	public R<IPage<ReportVO>> selectSchoolYearTotalGradeHourPage(ReportVO reportVO, Query query) {
		// Same paging pattern as the other rankings; any school-year filtering comes from fields
		// bound into `reportVO`.
		IPage<ReportVO> page = actGradeService.selectSchoolYearTotalGradeHourPage(Condition.getPage(query), reportVO);
		return R.data(page);
	}

}
