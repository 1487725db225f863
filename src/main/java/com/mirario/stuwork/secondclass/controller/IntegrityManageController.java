/*
 * Serves one read-only REST endpoint that pages integrity scores. Paging is converted with
 * Condition.getPage, filters come from IntegrityManageVO request fields, and the service's page is
 * returned inside R.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.service.IIntegrityManageService;
import com.mirario.stuwork.secondclass.vo.IntegrityManageVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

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

/**
 * Mapped under /integrityManage and behind the same permissionAllV2() check as the other
 * controllers, with paging as its only operation.
 */
@RestController
@RequestMapping("/integrityManage")
@PreAuth("permissionAllV2()")
@Api(value = "诚信分管理", tags = "诚信分管理接口")
public class IntegrityManageController extends BladeController {

	/**
	 * Field-injected by Spring; the single page query is its only use.
	 */
	@Autowired
	private IIntegrityManageService integrityManageService;

	/**
	 * 分页
	 */
	@ApiLog("分页查询诚信分管理")
	@GetMapping("/page")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "分页", notes = "传入integrityManageVO")
	public R<IPage<IntegrityManageVO>> selectIntegrityManagePage(IntegrityManageVO integrityManageVO, Query query) {
		// Page number and size come from Query; for example, current=2 with size=10 asks for the
		// second block of ten rows, that is, rows 11 to 20.
		IPage<IntegrityManageVO> page = integrityManageService.selectIntegrityManagePage(Condition.getPage(query), integrityManageVO);
		return R.data(page);
	}

}
