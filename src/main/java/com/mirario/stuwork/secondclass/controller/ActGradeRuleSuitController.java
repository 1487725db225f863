/*
 * Serves the records that apply grade rules to student groups, and the student score views built
 * from them, over HTTP. Standard CRUD goes through IActGradeRuleSuitService. Its entity results
 * are converted by ActGradeRuleSuitWrapper, while the custom queries return VOs or maps directly.
 * A second service handles only deletion of suit items. Most endpoints wrap their result in R. The
 * Excel export instead streams a file into the servlet response. The class-level PreAuth
 * expression applies to all of them.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.excel.utils.ExcelExportUtils;
import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuit;
import com.mirario.stuwork.secondclass.excel.template.ActStudentGradeTemplate;
import com.mirario.stuwork.secondclass.service.IActGradeRuleSuitItemService;
import com.mirario.stuwork.secondclass.service.IActGradeRuleSuitService;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitVO;
import com.mirario.stuwork.secondclass.wrapper.ActGradeRuleSuitWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 二课成绩规则适用管理表 控制器
 */
@RestController
@RequestMapping("/actGradeRuleSuit")
@PreAuth("permissionAllV2()")
@Api(value = "二课成绩规则适用管理表", tags = "二课成绩规则适用管理表接口")
public class ActGradeRuleSuitController extends BladeController {

	/**
	 * Handles every suit query, write and score calculation in this controller.
	 */
	private final IActGradeRuleSuitService actGradeRuleSuitService;

	/**
	 * Used only by removeGradeRuleSuitItem, to delete item rows separately from their parent suit
	 * records.
	 */
	private final IActGradeRuleSuitItemService actGradeRuleSuitItemService;

	/**
	 * 单体 二课成绩规则适用管理
	 */
	@ApiLog("详情 二课成绩规则适用管理")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actGradeRuleSuitSuit")
	public R<ActGradeRuleSuitVO> detail(ActGradeRuleSuit actGradeRuleSuitSuit) {
		// Fields bound from the query string become equality conditions on the wrapper.
		// MyBatis-Plus's getOne expects at most one row to match.
		ActGradeRuleSuit detail = actGradeRuleSuitService.getOne(Condition.getQueryWrapper(actGradeRuleSuitSuit));
		return R.data(ActGradeRuleSuitWrapper.build().entityVO(detail));
	}

	/**
	 * 单体详情 二课成绩规则适用管理
	 */
	@ApiLog("详情 二课成绩规则适用管理")
	@GetMapping("/getById")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "详情", notes = "传入id")
	public R<ActGradeRuleSuitVO> getById(Long id) {
		// The service returns an entity here, so the wrapper converts it to a VO. This differs
		// from the grade rule controller, whose selectById already returns a VO.
		ActGradeRuleSuit detail = actGradeRuleSuitService.selectById(id);
		return R.data(ActGradeRuleSuitWrapper.build().entityVO(detail));
	}

	/**
	 * 分页 二课成绩规则适用管理
	 */
	@ApiLog("分页 二课成绩规则适用管理")
	@GetMapping("/list")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actGradeRuleSuit")
	public R<IPage<ActGradeRuleSuitVO>> list(ActGradeRuleSuit actGradeRuleSuit, Query query) {
		// The page is built from Query's current and size. The wrapper's pageVO then maps each
		// record to ActGradeRuleSuitVO.
		IPage<ActGradeRuleSuit> pages = actGradeRuleSuitService.page(Condition.getPage(query), Condition.getQueryWrapper(actGradeRuleSuit));
		return R.data(ActGradeRuleSuitWrapper.build().pageVO(pages));
	}

	/**
	 * 自定义分页 二课成绩规则适用管理
	 */
	@ApiLog("自定义分页 二课成绩规则适用管理")
	@GetMapping("/page")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "分页", notes = "传入actGradeRuleSuit")
	public R<IPage<ActGradeRuleSuitVO>> page(ActGradeRuleSuitVO actGradeRuleSuit, Query query) {
		// Filtering and paging are defined by the service's own query, driven by the VO's fields.
		IPage<ActGradeRuleSuitVO> pages = actGradeRuleSuitService.selectActGradeRuleSuitPage(Condition.getPage(query), actGradeRuleSuit);
		return R.data(pages);
	}

	/**
	 * 新增 二课成绩规则适用管理
	 */
	@ApiLog("新增 二课成绩规则适用管理")
	@PostMapping("/save")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "新增", notes = "传入actGradeRuleSuit")
	public R save(@Valid @RequestBody ActGradeRuleSuit actGradeRuleSuit) {
		// Generic insert of the validated body; the boolean result becomes a success or failure R.
		return R.status(actGradeRuleSuitService.save(actGradeRuleSuit));
	}

	/**
	 * 修改 二课成绩规则适用管理
	 */
	@ApiLog("修改 二课成绩规则适用管理")
	@PostMapping("/update")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "修改", notes = "传入actGradeRuleSuit")
	public R update(@Valid @RequestBody ActGradeRuleSuit actGradeRuleSuit) {
		return R.status(actGradeRuleSuitService.updateById(actGradeRuleSuit));
	}

	/**
	 * 新增或修改 二课成绩规则适用管理
	 */
	@ApiLog("新增或修改 二课成绩规则适用管理")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "新增或修改", notes = "传入actGradeRuleSuitVO")
	public R submit(@Valid @RequestBody ActGradeRuleSuitVO actGradeRuleSuit) {
		// The VO goes to the service's combined method, which chooses between insert and update.
		// The plain save and updateById above do not make that choice.
		return R.status(actGradeRuleSuitService.saveOrUpdateActGradeRuleSuit(actGradeRuleSuit));
	}

	/**
	 * 删除 二课成绩规则适用管理
	 */
	@ApiLog("删除 二课成绩规则适用管理")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// The comma-separated ids become a Long list. The service returns the R, so it controls
		// the response content.
		return actGradeRuleSuitService.deleteByIds(Func.toLongList(ids));
	}

	/**
	 * 删除 二课成绩规则适用管理
	 */
	@ApiLog("删除 二课成绩规则适用管理")
	@PostMapping("/removeGradeRuleSuitItem")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R removeGradeRuleSuitItem(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// Shares doc order 8 with /remove, but targets item rows through the item service. The ids
		// here are item keys, not suit keys.
		return actGradeRuleSuitItemService.deleteByIds(Func.toLongList(ids));
	}
	/**
	 *  通过 年级和当前学年获取 培养方案
	 */
	@ApiLog("通过年级和当前学年获取培养方案 二课成绩规则适用管理")
	@GetMapping("/selectActDevelopPlanListByGradeAndSchoolYear")
	@ApiOperationSupport(order = 9)
	@ApiOperation(value = "通过年级和当前学年获取培养方案", notes = "传入actGradeRuleSuit")
	public R<List<ActGradeItemVO>> selectActDevelopPlanListByGradeAndSchoolYear(ActGradeRuleSuitVO  actGradeRuleSuit) {

		// The VO carries the grade and school-year filter. The service resolves the matching
		// development plan items and returns them unpaged.
		List<ActGradeItemVO> list = actGradeRuleSuitService.selectActDevelopPlanListByGradeAndSchoolYear(actGradeRuleSuit);
		return R.data(list);
	}

	/**
	 *  通过 年级和当前学年获取 计算 完成总得分
	 */
	@ApiLog("通过年级和当前学年获取培养方案 完成总得分")
	@GetMapping("/getActDevelopPlanTotalScore")
	@ApiOperationSupport(order = 9)
	@ApiOperation(value = "通过年级和当前学年获取培养方案总得分", notes = "传入actGradeRuleSuit")
	public R<ActGradeItemVO> getActDevelopPlanTotalScoreByGradeAndSchoolYear(ActGradeRuleSuitVO  actGradeRuleSuit) {
		// The endpoint path differs from the method name. Clients call
		// /getActDevelopPlanTotalScore, and the service reduces the matching plan to one
		// ActGradeItemVO holding the total.
		ActGradeItemVO entity = actGradeRuleSuitService.getActDevelopPlanTotalScoreByGradeAndSchoolYear(actGradeRuleSuit);
		return R.data(entity);
	}

	/**
	 *  查询学生成绩列表
	 */
	@ApiLog("查询学生成绩列表 二课成绩规则适用管理")
	@GetMapping("/selectStudentGradeList")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "查询学生成绩列表", notes = "传入actGradeRuleSuit")
	public R<IPage<ActGradeRuleSuitVO>> selectStudentGradeList(ActGradeRuleSuitVO  actGradeRuleSuit, Query query) {
		// Paged through Condition.getPage, but the score query itself is the service's
		// selectStudentGradeList.
		IPage<ActGradeRuleSuitVO> pages = actGradeRuleSuitService.selectStudentGradeList(Condition.getPage(query), actGradeRuleSuit);
		return R.data(pages);
	}

	/**
	 *  查询学生素质得分（二课培养方案）
	 */
	@ApiLog("查询学生素质得分（二课培养方案）")
	@GetMapping("/selectStudentQualityScoreList")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "查询学生素质得分（二课培养方案）", notes = "无需传参")
	public R<List<ActGradeRuleSuitVO>> selectStudentQualityScoreList() {
		// Takes no request parameters, so the set of students and scores returned is decided
		// entirely inside the service.
		return R.data(actGradeRuleSuitService.selectStudentQualityScoreList());
	}

    /**
     * 导出学生成绩数据
     */
	@RequestMapping("/exportExcelData")
    @ApiOperationSupport(order =11)
    public void exportExcelData(ActGradeRuleSuitVO actGradeRuleSuit, HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Uses the same VO filter as the grade list but takes no Query. Nothing here pages the
        // result, so every row the service returns is exported.
        List<ActStudentGradeTemplate> list = actGradeRuleSuitService.selectExportStudentGradeDataByQuery(actGradeRuleSuit);
        // Writes the workbook to the response using the template's column layout and the given
        // sheet title. Any IOException propagates out of the endpoint.
        ExcelExportUtils.exportData("学生成绩数据列表", new ActStudentGradeTemplate (), list, request, response);
    }

    /**
     * 获取培养计划成绩
     */
    @ApiLog("获取培养计划成绩")
    @GetMapping("/getMyGradeDetail")
    @ApiOperationSupport(order = 12)
    @ApiOperation(value = "获取培养计划成绩", notes = "获取培养计划成绩")
    public R<List<Map<String,Object>>> getMyGradeDetail() {
        // Takes no parameters; the service decides whose plan scores to return, as a list of
        // field-name maps.
        List<Map<String,Object>> result = actGradeRuleSuitService.getMyGradeDetail();
        return R.data(result);
    }

	/**
	 * Spring injects both services through this single constructor, which keeps both fields final.
	 */
	public ActGradeRuleSuitController(final IActGradeRuleSuitService actGradeRuleSuitService,
			final IActGradeRuleSuitItemService actGradeRuleSuitItemService) {
		this.actGradeRuleSuitService = actGradeRuleSuitService;
		this.actGradeRuleSuitItemService = actGradeRuleSuitItemService;
	}

}
