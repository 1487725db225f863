/*
 * Exposes HTTP endpoints under /actpassrule for reading, paging, creating, updating and deleting
 * pass-standard records, each a thin pass-through to IActPassruleService. Request parameters bind
 * into an ActPassrule or ActPassruleVO; the generic endpoints turn the entity into a query
 * wrapper, while /page hands the VO to a custom service query. Every endpoint inherits the
 * class-level @PreAuth check. The single and batch write endpoints report only the service's
 * boolean outcome through R.status, whereas removal returns whatever R the service builds.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActPassrule;
import com.mirario.stuwork.secondclass.service.IActPassruleService;
import com.mirario.stuwork.secondclass.vo.ActPassruleVO;
import com.mirario.stuwork.secondclass.wrapper.ActPassruleWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Collection;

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
 * 二课学时及格标准 控制器
 *
 */
@RestController
@RequestMapping("/actpassrule")
@PreAuth("permissionAllV2()")
@AllArgsConstructor
@Api(value = "二课学时及格标准", tags = "二课学时及格标准接口")
public class ActPassruleController extends BladeController {

	/**
	 * Set once through the Lombok-generated constructor and the controller's only state, so
	 * concurrent requests share nothing else.
	 */
	private final IActPassruleService actPassruleService;


	/**
	 * 详情 二课学时及格标准
	 */
	@ApiLog("详情 二课学时及格标准")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actPassrule")
	public R<ActPassruleVO> detail(ActPassrule actPassrule) {
		// Condition.getQueryWrapper turns every non-null field bound from the query string into an
		// equality condition, so a request with no parameters matches all rows; getOne with its
		// default setting throws when more than one row matches, so callers must pass enough
		// fields to hit exactly one record.
		ActPassrule detail = actPassruleService.getOne(Condition.getQueryWrapper(actPassrule));
		return R.data(ActPassruleWrapper.build().entityVO(detail));
	}

	/**
	 * 分页 二课学时及格标准
	 */
	@ApiLog("分页 二课学时及格标准")
	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入actPassrule")
	public R<IPage<ActPassruleVO>> list(ActPassrule actPassrule, Query query) {
		// Condition.getPage builds the page from the current and size values in Query; the wrapper
		// filters by equality on the bound fields, and ActPassruleWrapper then maps each entity
		// record to a VO while keeping the paging totals.
		IPage<ActPassrule> pages = actPassruleService.page(Condition.getPage(query), Condition.getQueryWrapper(actPassrule));
		return R.data(ActPassruleWrapper.build().pageVO(pages));
	}

	/**
	 * 自定义分页 二课学时及格标准
	 */
	@ApiLog("自定义分页 二课学时及格标准")
	@GetMapping("/page")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actPassrule")
	public R<IPage<ActPassruleVO>> page(ActPassruleVO actPassrule, Query query) {
		// Unlike /list, the VO and page go straight to a service-defined query and its VOs are
		// returned as they are, with no wrapper step.
		IPage<ActPassruleVO> pages = actPassruleService.selectActPassrulePage(Condition.getPage(query), actPassrule);
		return R.data(pages);
	}

	/**
	 * 新增 二课学时及格标准
	 */
	@ApiLog("新增 二课学时及格标准")
	@PostMapping("/save")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入actPassrule")
	public R save(@Valid @RequestBody ActPassrule actPassrule) {
		return R.status(actPassruleService.save(actPassrule));
	}
	/**
	 * 修改 二课学时及格标准
	 */
	@ApiLog("修改 二课学时及格标准")
	@PostMapping("/update")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "修改", notes = "传入actPassrule")
	public R update(@Valid @RequestBody ActPassrule actPassrule) {
		return R.status(actPassruleService.updateById(actPassrule));
	}

	/**
	 * 新增或修改 二课学时及格标准
	 */
	@ApiLog("新增或修改 二课学时及格标准")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入actPassrule")
	public R submit(@Valid @RequestBody ActPassrule actPassrule) {
		// saveOrUpdate inserts when the id is null; otherwise it updates the row with that id, and
		// inserts if no such row exists.
		return R.status(actPassruleService.saveOrUpdate(actPassrule));
	}

	/**
	 * 新增或修改 二课学时及格标准
	 */
	@ApiLog("新增或修改 二课学时及格标准")
	@PostMapping("/submitBatch")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "批量新增或修改", notes = "传入actPassrule")
	public R submitBatch(@Valid @RequestBody Collection<ActPassrule> actPassrule) {
		// Same insert-or-update rule as /submit, applied to each element of the collection.
		return R.status(actPassruleService.saveOrUpdateBatch(actPassrule));
	}

	/**
	 * 新增 二课学时及格标准
	 */
	@ApiLog("新增 二课学时及格标准")
	@PostMapping("/saveBatch")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "批量新增", notes = "传入actPassrule")
	public R saveBatch(@Valid @RequestBody Collection<ActPassrule> actPassrule) {
		return R.status(actPassruleService.saveBatch(actPassrule));
	}

	/**
	 * 修改 二课学时及格标准
	 */
	@ApiLog("修改 二课学时及格标准")
	@PostMapping("/updateBatch")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "批量修改", notes = "传入actPassrule")
	public R updateBatch(@Valid @RequestBody Collection<ActPassrule> actPassrule) {
		return R.status(actPassruleService.updateBatchById(actPassrule));
	}

	/**
	 * 删除 二课学时及格标准
	 */
	@ApiLog("删除 二课学时及格标准")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// Func.toLongList splits the comma-separated ids into Long values, e.g. "3,7" gives [3,
		// 7]; the service builds the returned R itself.
		return actPassruleService.deleteByIds(Func.toLongList(ids));
	}
}
