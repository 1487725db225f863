/*
 * Exposes HTTP endpoints under /tribeBaseManage for reading and saving tribe base settings, with
 * the class-level permission check applied to every handler. Each handler passes its work to the
 * injected service and wraps the result in R: query results go through R.data and the save outcome
 * through R.status.
 */
package com.mirario.stuwork.secondclass.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.TribeBaseManage;
import com.mirario.stuwork.secondclass.service.ITribeBaseManageService;
import com.mirario.stuwork.secondclass.vo.TribeBaseManageVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 部落基础设置表 前端控制器
 * </p>
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/tribeBaseManage")
@PreAuth("permissionAllV2()")
@Api(value = "部落基础设置）", tags = "部落基础设置接口")
public class TribeBaseManageController extends BladeController {

    /**
     * This service performs every lookup and write; the controller adds no logic of its own.
     */
    @Autowired
    private ITribeBaseManageService tribeBaseManageService;


	@GetMapping("/list")
	@ApiLog("列表 部落基础设置")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "列表", notes = "传入空")
	public R<List<TribeBaseManageVO>> list() {
		// Returns the whole list, because this endpoint accepts no paging or filter parameters.
		List<TribeBaseManageVO> list = tribeBaseManageService.selectTribeBaseSetList();
		return R.data(list);
	}

    @GetMapping("/queryTribeTypeList")
	@ApiLog("列表 开启的部落类型")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "列表", notes = "传入空")
	public R<List<TribeBaseManageVO>> queryTribeTypeList() {
		// Returns only the tribe types the service selects as enabled, in the same VO shape as
		// /list.
		List<TribeBaseManageVO> list = tribeBaseManageService.selectEnabledTribeTypeList();
		return R.data(list);
	}


	@GetMapping("/getById")
	@ApiLog("编辑 部落类型")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "编辑", notes = "传入空")
	public R<TribeBaseManage> getById(Long id) {
		// The id is bound by name from the query string, so if it is absent, null is passed to the
		// service.
		return R.data(tribeBaseManageService.selectById(id));
	}

	@PostMapping("/save")
	@ApiLog("保存 部落基础设置")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "编辑", notes = "传入tribeBaseSetVO")
	public R save(@RequestBody TribeBaseManageVO tribeBaseSetVO) throws Exception{
		// The service's boolean result becomes a success or failure status, and the service
		// decides whether to insert or update; any exception is left to the framework.
		return R.status(tribeBaseManageService.saveOrUpdateTribeBaseSet(tribeBaseSetVO));
	}

    @ApiLog("根据部落类型ID获取部落小类列表")
    @GetMapping("/getSubClassList")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "根据部落类型ID获取部落小类列表", notes = "传入部落类型ID")
	public R getSubClassList(@RequestParam String tribeBaseManageId){
		// The tribeBaseManageId parameter is required, so a request without it is rejected before
		// the service runs; it is passed as a String, while getById takes a Long.
		return R.data(tribeBaseManageService.selectSubclassList(tribeBaseManageId));
	}


}
