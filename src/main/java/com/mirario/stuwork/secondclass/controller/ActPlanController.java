/*
 * Serves /actplan endpoints that read, page, create, update and delete activity plan records
 * through IActPlanService, guarded by the class-level @PreAuth check. Detail and the custom /page
 * route go through service queries that return VOs directly, while /list pages entities with an
 * equality wrapper and converts them with ActPlanWrapper.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActPlan;
import com.mirario.stuwork.secondclass.service.IActPlanService;
import com.mirario.stuwork.secondclass.vo.ActPlanVO;
import com.mirario.stuwork.secondclass.wrapper.ActPlanWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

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
 * 活动规划表 控制器
 *
 */
@RestController
@RequestMapping("/actplan")
@PreAuth("permissionAllV2()")
@AllArgsConstructor
@Api(value = "活动规划表", tags = "活动规划表接口")
public class ActPlanController extends BladeController {

	/**
	 * Injected through the Lombok constructor and shared by all requests as the controller's only
	 * state.
	 */
	private final IActPlanService actPlanService;


	/**
	 * 详情 活动规划表
	 */
	@ApiLog("详情 活动规划表")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actPlan")
	public R<ActPlanVO> detail(ActPlan actPlan) {
		// Only the id bound from the request is used; any other parameters are ignored, and the
		// service builds the VO from that id.
		ActPlanVO detail =actPlanService.selectActPlanDetail(actPlan.getId());
		return R.data(detail);
	}

	/**
	 * 分页 活动规划表
	 */
	@ApiLog("分页 活动规划表")
	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入actPlan")
	public R<IPage<ActPlanVO>> list(ActPlan actPlan, Query query) {
		// Each non-null bound field becomes an equality filter, so an empty request pages over all
		// plans; page number and size come from Query.
		IPage<ActPlan> pages = actPlanService.page(Condition.getPage(query), Condition.getQueryWrapper(actPlan));
		return R.data(ActPlanWrapper.build().pageVO(pages));
	}

	/**
	 * 自定义分页 活动规划表
	 */
	@ApiLog("自定义分页 活动规划表")
	@GetMapping("/page")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actPlan")
	public R<IPage<ActPlanVO>> page(ActPlanVO actPlan, Query query) {
		// The VO goes to a service-defined query, so which fields filter the result depends on
		// that query, not on the equality wrapper used by /list.
		IPage<ActPlanVO> pages = actPlanService.selectActPlanPage(Condition.getPage(query), actPlan);
		return R.data(pages);
	}

	/**
	 * 新增 活动规划表
	 */
	@ApiLog("新增 活动规划表")
	@PostMapping("/save")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入actPlan")
	public R save(@Valid @RequestBody ActPlan actPlan) {
		return R.status(actPlanService.save(actPlan));
	}
	/**
	 * 修改 活动规划表
	 */
	@ApiLog("修改 活动规划表")
	@PostMapping("/update")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "修改", notes = "传入actPlan")
	public R update(@Valid @RequestBody ActPlan actPlan) {
		return R.status(actPlanService.updateById(actPlan));
	}

	/**
	 * 新增或修改 活动规划表
	 */
	@ApiLog("新增或修改 活动规划表")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入actPlan")
	public R submit(@Valid @RequestBody ActPlan actPlan) {
		// Inserts when the id is null; with an id it updates that row, inserting if none exists.
		return R.status(actPlanService.saveOrUpdate(actPlan));
	}


	/**
	 * 删除 活动规划表
	 */
	@ApiLog("删除 活动规划表")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// Ids arrive as one comma-separated string, e.g. "12,15", converted to [12, 15]; the
		// service returns the response body itself.
		return actPlanService.deleteByIds(Func.toLongList(ids));
	}
}
