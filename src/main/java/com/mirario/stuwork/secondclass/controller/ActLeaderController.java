/*
 * Serves HTTP endpoints under /actleader for reading, paging, creating, changing and deleting
 * ActLeader records. Query parameters or a JSON body are bound into an ActLeader or ActLeaderVO
 * and handed to the one injected IActLeaderService. The result is returned in an R response.
 * Entity results are turned into VOs through ActLeaderWrapper before they are sent.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActLeader;
import com.mirario.stuwork.secondclass.service.IActLeaderService;
import com.mirario.stuwork.secondclass.vo.ActLeaderVO;
import com.mirario.stuwork.secondclass.wrapper.ActLeaderWrapper;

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
 * 二课负责人设置 控制器
 *
 */
@RestController
@RequestMapping("/actleader")
@PreAuth("permissionAllV2()")
@AllArgsConstructor
@Api(value = "二课负责人设置", tags = "接口")
public class ActLeaderController extends BladeController {

	/**
	 * Injected once through the Lombok-generated constructor and shared by every handler; it is
	 * the class's only state.
	 */
	private final IActLeaderService actLeaderService;

	/**
	 * 详情
	 */
	@ApiLog("详情 ")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actLeader")
	public R<ActLeaderVO> detail(ActLeader actLeader) {
		// Each field the request fills becomes an equality condition; more than one matching row
		// makes getOne throw, and no match gives null.
		ActLeader detail = actLeaderService.getOne(Condition.getQueryWrapper(actLeader));
		return R.data(ActLeaderWrapper.build().entityVO(detail));
	}

	/**
	 * 分页 
	 */
	@ApiLog("分页 ")
	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入actLeader")
	public R<IPage<ActLeaderVO>> list(ActLeader actLeader, Query query) {
		// Query carries the page number and size; sending, say, only one field filters the page by
		// that one column.
		IPage<ActLeader> pages = actLeaderService.page(Condition.getPage(query), Condition.getQueryWrapper(actLeader));
		return R.data(ActLeaderWrapper.build().pageVO(pages));
	}

	/**
	 * 自定义分页 
	 */
	@ApiLog("自定义分页 ")
	@GetMapping("/page")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actLeader")
	public R<IPage<ActLeaderVO>> page(ActLeaderVO actLeader, Query query) {
		// The VO serves as the filter for the service's custom paged query, and its result is
		// already in VO form, so it is not wrapped again.
		IPage<ActLeaderVO> pages = actLeaderService.selectActLeaderPage(Condition.getPage(query), actLeader);
		return R.data(pages);
	}

	/**
	 * 新增 
	 */
	@ApiLog("新增 ")
	@PostMapping("/save")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入actLeader")
	public R save(@Valid @RequestBody ActLeader actLeader) {
		// Validation runs on the body before the insert, and R.status reports the insert's boolean
		// outcome.
		return R.status(actLeaderService.save(actLeader));
	}

	/**
	 * 修改 
	 */
	@ApiLog("修改 ")
	@PostMapping("/update")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "修改", notes = "传入actLeader")
	public R update(@Valid @RequestBody ActLeader actLeader) {
		// Updates by primary key, so a body without a matching id reports failure through
		// R.status.
		return R.status(actLeaderService.updateById(actLeader));
	}

	/**
	 * 新增或修改 
	 */
	@ApiLog("新增或修改 ")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入actLeader")
	public R submit(@Valid @RequestBody ActLeader actLeader) {
		// Calls the service's own saveOrUpdateActLeader instead of the generic saveOrUpdate, so
		// the insert-or-update choice is made there.
		return R.status(actLeaderService.saveOrUpdateActLeader(actLeader));
	}

	/**
	 * 删除 
	 */
	@ApiLog("删除 ")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// A string such as "4,9" becomes [4, 9]; deleteByIds returns the full R, so its message
		// reaches the client unchanged.
		return actLeaderService.deleteByIds(Func.toLongList(ids));
	}

}
