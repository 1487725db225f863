/*
 * Serves HTTP endpoints under /acthourchange for reading, paging, creating, changing and deleting
 * ActHourchange records. Read endpoints bind query parameters into an ActHourchange or
 * ActHourchangeVO filter. Write endpoints take an ActHourchangeDTO JSON body. Every call goes to
 * IActHourchangeService, and the result comes back as an R response.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.dto.ActHourchangeDTO;
import com.mirario.stuwork.secondclass.entity.ActHourchange;
import com.mirario.stuwork.secondclass.service.IActHourchangeService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.vo.ActHourchangeVO;
import com.mirario.stuwork.secondclass.wrapper.ActHourchangeWrapper;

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
 *  控制器
 *
 */
@RestController
@RequestMapping("/acthourchange")
@PreAuth("permissionAllV2()")
@AllArgsConstructor
@Api(value = "二课时计算规则学时转换表", tags = "二课时计算规则学时转换表接口")
public class ActHourchangeController extends BladeController {

	/**
	 * Both final fields are set by the Lombok all-args constructor, which Spring uses for
	 * injection.
	 */
	private final IActHourchangeService actHourchangeService;
	private final IActTypeService actTypeService;

	/**
	 * 详情
	 */
	@ApiLog("详情 二课时计算规则学时转换表")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actHourchange")
	public R<ActHourchangeVO> detail(ActHourchange actHourchange) {
		// The query matches on every non-null field of the bound entity; getOne throws if several
		// rows match and yields null if none do.
		ActHourchange detail = actHourchangeService.getOne(Condition.getQueryWrapper(actHourchange));
		return R.data(ActHourchangeWrapper.build().entityVO(detail));
	}

	/**
	 * 分页 
	 */
	@ApiLog("分页 二课时计算规则学时转换表")
	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入actHourchange")
	public R<IPage<ActHourchangeVO>> list(ActHourchange actHourchange, Query query) {
		// Page number and size come from Query, and the rows are narrowed by equality on each
		// field the request supplied; the wrapper then turns each row into a VO.
		IPage<ActHourchange> pages = actHourchangeService.page(Condition.getPage(query), Condition.getQueryWrapper(actHourchange));
		return R.data(ActHourchangeWrapper.build().pageVO(pages));
	}

	/**
	 * 自定义分页 
	 */
	@ApiLog("自定义分页 二课时计算规则学时转换表")
	@GetMapping("/page")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actHourchange")
	public R<IPage<ActHourchangeVO>> page(ActHourchangeVO actHourchange, Query query) {
		// The service's own query takes the VO as its filter and already returns VOs, so the page
		// is sent as-is.
		IPage<ActHourchangeVO> pages = actHourchangeService.selectActHourchangePage(Condition.getPage(query), actHourchange);
		return R.data(pages);
	}

	/**
	 * 新增 
	 */
	@ApiLog("新增 二课时计算规则学时转换表")
	@PostMapping("/save")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入actHourchange")
	public R save(@Valid @RequestBody ActHourchangeDTO actHourchange) {
		// The DTO is validated first, then passed straight to the generic insert; its boolean
		// becomes the R status.
		return R.status(actHourchangeService.save(actHourchange));
	}

	/**
	 * 修改 
	 */
	@ApiLog("修改 二课时计算规则学时转换表")
	@PostMapping("/update")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "修改", notes = "传入actHourchange")
	public R update(@Valid @RequestBody ActHourchangeDTO actHourchange) {
		// The generic update works by primary key, so the body must carry the id of an existing
		// record for this to report success.
		return R.status(actHourchangeService.updateById(actHourchange));
	}

	/**
	 * 新增或修改 
	 */
	@ApiLog("新增或修改 二课时计算规则学时转换表")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入actHourchange")
	public R submit(@Valid @RequestBody ActHourchangeDTO actHourchange) {
		// Unlike save and update, submit routes the DTO through the service's saveOrUpdateall
		// method rather than the generic saveOrUpdate, so any extra handling for this path lives
		// in that method.
		return R.status(actHourchangeService.saveOrUpdateall(actHourchange));
	}

	/**
	 * 删除 
	 */
	@ApiLog("删除 二课时计算规则学时转换表")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// The comma-separated ids, for example "10,11,12", are parsed to a list of Longs, and the
		// R that deleteByIds builds is returned directly.
		return actHourchangeService.deleteByIds(Func.toLongList(ids));
	}

}
