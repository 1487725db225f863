/*
 * Provides CRUD HTTP endpoints under /actweek for activity cycle settings, each one delegating to
 * IActSignCycleService and wrapping the result in R. The class-level @PreAuth applies the same
 * permission expression to every handler. Boolean results of save, update and saveOrUpdate become
 * R.status responses, while remove returns the service's R directly.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActSignCycle;
import com.mirario.stuwork.secondclass.service.IActSignCycleService;
import com.mirario.stuwork.secondclass.vo.ActSignCycleVO;
import com.mirario.stuwork.secondclass.wrapper.ActSignCycleWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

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
 *  控制器
 *
 */
@RestController
@RequestMapping("/actweek")
@PreAuth("permissionAllV2()")
@Api(value = "活动周期设置表", tags = "活动周期设置表接口")
public class ActSignCycleController extends BladeController {

	/**
	 * The service is injected into this package-private field, because the class declares no
	 * constructor for it.
	 */
	@Autowired
	IActSignCycleService actSignCycleService;

	/**
	 * 详情
	 */
	@ApiLog("详情 活动周期设置表")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actSignCycle")
	public R<ActSignCycleVO> detail(ActSignCycle actSignCycle) {
		// The non-null fields of actSignCycle become equality conditions, and getOne throws if
		// several rows match, so the parameters should pin down one cycle.
		ActSignCycle detail = actSignCycleService.getOne(Condition.getQueryWrapper(actSignCycle));
		return R.data(ActSignCycleWrapper.build().entityVO(detail));
	}

	/**
	 * 自定义分页 活动周期设置表
	 */
	@ApiLog("自定义分页 活动周期设置表")
	@GetMapping("/page")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入actSignCycle")
	public R<IPage<ActSignCycleVO>> page(ActSignCycleVO actSignCycle, Query query) {
		// Condition.getPage builds the Page from the query's current page and size before the
		// service fills it.
		IPage<ActSignCycleVO> pages = actSignCycleService.selectActSignCyclePage(Condition.getPage(query), actSignCycle);
		return R.data(pages);
	}

	/**
	 * 新增 活动周期设置表
	 */
	@ApiLog("新增 活动周期设置表")
	@PostMapping("/save")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "新增", notes = "传入actSignCycle")
	public R save(@Valid @RequestBody ActSignCycle actSignCycle) {
		// save always inserts a new row, whatever id the body carries.
		return R.status(actSignCycleService.save(actSignCycle));
	}

	/**
	 * 修改 活动周期设置表
	 */
	@ApiLog("修改 活动周期设置表")
	@PostMapping("/update")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "修改", notes = "传入actSignCycle")
	public R update(@Valid @RequestBody ActSignCycle actSignCycle) {
		// updateById updates the row whose id matches the entity and returns false when none does,
		// which R.status reports as failure.
		return R.status(actSignCycleService.updateById(actSignCycle));
	}

	/**
	 * 新增或修改 活动周期设置表
	 */
	@ApiLog("新增或修改 活动周期设置表")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "新增或修改", notes = "传入actSignCycle")
	public R submit(@Valid @RequestBody ActSignCycleVO actSignCycle) {
		// MyBatis-Plus saveOrUpdate inserts when the id is null or matches no row, and otherwise
		// updates that row.
		return R.status(actSignCycleService.saveOrUpdate(actSignCycle));
	}

	/**
	 * 删除 活动周期设置表
	 */
	@ApiLog("删除 活动周期设置表")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// The ids string is split on commas, so "5,9" deletes records 5 and 9, and the service's R
		// is returned unchanged.
		return actSignCycleService.deleteByIds(Func.toLongList(ids));
	}

}
