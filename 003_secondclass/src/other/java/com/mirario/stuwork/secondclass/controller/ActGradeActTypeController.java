/*
 * Exposes REST endpoints under /actGradeActType to read, page, create, update and delete
 * ActGradeActType records. Each handler forwards to the injected IActGradeActTypeService and wraps
 * the outcome in the R response envelope. The detail and list handlers turn entities into view
 * objects through ActGradeActTypeWrapper. The custom page handler gets view objects straight from
 * the service. The service comes in through the constructor and is the only state every request
 * shares.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActGradeActType;
import com.mirario.stuwork.secondclass.service.IActGradeActTypeService;
import com.mirario.stuwork.secondclass.vo.ActGradeActTypeVO;
import com.mirario.stuwork.secondclass.wrapper.ActGradeActTypeWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 二课成绩项 活动类型表 控制器
 *
 */
@RestController
@RequestMapping("/actGradeActType")
@Api(value = "二课成绩项 活动类型表", tags = "二课成绩项 活动类型表接口")
public class ActGradeActTypeController extends BladeController {

	/**
	 * Set once by the constructor and used by every handler; being final, it cannot be replaced
	 * after construction.
	 */
	private final IActGradeActTypeService actGradeActTypeService;

	/**
	 * 二课成绩项 活动类型表 详情
	 */
	@ApiLog("详情 二课成绩项 活动类型表")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actGradeActType")
	public R<ActGradeActTypeVO> detail(ActGradeActType actGradeActType) {
		// Request parameters bind into the entity, and Condition.getQueryWrapper turns its filled
		// fields into query conditions; MyBatis-Plus getOne expects at most one row to match them.
		ActGradeActType detail = actGradeActTypeService.getOne(Condition.getQueryWrapper(actGradeActType));
		return R.data(ActGradeActTypeWrapper.build().entityVO(detail));
	}

	/**
	 * 二课成绩项 活动类型表 分页
	 */
	@ApiLog("分页 二课成绩项 活动类型表")
	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入actGradeActType")
	public R<IPage<ActGradeActTypeVO>> list(ActGradeActType actGradeActType, Query query) {
		// Condition.getPage turns the paging values in Query into a MyBatis-Plus page, and the
		// entity supplies the filter; pageVO then maps each record to a VO and keeps the page
		// totals.
		IPage<ActGradeActType> pages = actGradeActTypeService.page(Condition.getPage(query), Condition.getQueryWrapper(actGradeActType));
		return R.data(ActGradeActTypeWrapper.build().pageVO(pages));
	}

	/**
	 * 二课成绩项 活动类型表 自定义分页
	 */
	@ApiLog("自定义分页 二课成绩项 活动类型表")
	@GetMapping("/page")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actGradeActType")
	public R<IPage<ActGradeActTypeVO>> page(ActGradeActTypeVO actGradeActType, Query query) {
		// Unlike list, filtering and VO building happen inside the service's own query, so the
		// page goes back without the wrapper.
		IPage<ActGradeActTypeVO> pages = actGradeActTypeService.selectActGradeActTypePage(Condition.getPage(query), actGradeActType);
		return R.data(pages);
	}

	/**
	 * 二课成绩项 活动类型表 新增
	 */
	@ApiLog("新增 二课成绩项 活动类型表")
	@PostMapping("/save")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入actGradeActType")
	public R save(@Valid @RequestBody ActGradeActType actGradeActType) {
		// @Valid runs bean validation on the JSON body before the insert, and R.status turns the
		// service's boolean into a success or failure response.
		return R.status(actGradeActTypeService.save(actGradeActType));
	}

	/**
	 * 二课成绩项 活动类型表 修改
	 */
	@ApiLog("修改 二课成绩项 活动类型表")
	@PostMapping("/update")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "修改", notes = "传入actGradeActType")
	public R update(@Valid @RequestBody ActGradeActType actGradeActType) {
		// updateById finds the row by the entity's primary key, so the body must carry the id for
		// anything to change.
		return R.status(actGradeActTypeService.updateById(actGradeActType));
	}

	/**
	 * 二课成绩项 活动类型表 新增或修改
	 */
	@ApiLog("新增或修改 二课成绩项 活动类型表")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入actGradeActType")
	public R submit(@Valid @RequestBody ActGradeActType actGradeActType) {
		// MyBatis-Plus saveOrUpdate inserts when the id is absent or matches no row, and otherwise
		// updates that row.
		return R.status(actGradeActTypeService.saveOrUpdate(actGradeActType));
	}

	
	/**
	 * 二课成绩项 活动类型表 删除
	 */
	@ApiLog("删除 二课成绩项 活动类型表")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// ids is a comma-separated string, so "4,9" becomes [4, 9]; the service builds the whole
		// response itself instead of returning a boolean.
		return actGradeActTypeService.deleteByIds(Func.toLongList(ids));
	}

	/**
	 * The only constructor, so Spring uses it to supply the service bean that fills the final
	 * field.
	 */
	public ActGradeActTypeController(final IActGradeActTypeService actGradeActTypeService) {
		this.actGradeActTypeService = actGradeActTypeService;
	}
	
}
