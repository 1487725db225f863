/*
 * Returns the full list of integrity score change rules as a single unpaged REST response. The
 * rules are read through IIntegrityRuleService and wrapped in R, with no input and no filtering.
 */
package com.mirario.stuwork.secondclass.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.IntegrityRule;
import com.mirario.stuwork.secondclass.service.IIntegrityRuleService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * description：诚信分规则
 * </p>
 *
 */
@RestController
@RequestMapping("/integrityRule")
@PreAuth("permissionAllV2()")
@Api(value = "诚信分变更规则",tags = "诚信分变更规则")
public class IntegrityRuleController extends BladeController {

	/**
	 * The only dependency, field-injected by Spring.
	 */
	@Autowired
	private IIntegrityRuleService integrityRuleService;

	/**
	 * 查询规则列表
	 */
	@ApiLog("查询所有诚信分变更规则")
	@GetMapping("/getRuleList")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "查询所有诚信分变更规则", notes = "查询所有诚信分变更规则")
	public R<List<IntegrityRule>> selectAllRuleList() {
		// With no paging or parameters, every rule the service returns goes back in one call; an
		// empty list is still returned as data.
		List<IntegrityRule> list = integrityRuleService.selectAllRuleList();
		return R.data(list);
	}


}
