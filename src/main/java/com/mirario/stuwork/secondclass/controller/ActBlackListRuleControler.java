/*
 * Exposes REST endpoints under /actBlackRuleList for blacklist rule records, all guarded by one
 * class-level permissionAllV2() check. Handlers turn request data into a query wrapper, page or id
 * list, call the single injected rule service, and wrap its result in R. Alongside the detail,
 * page, save, update, submit and remove endpoints, getBlackListRule reads a rule through a service
 * method that takes no criteria.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActBlackListRule;
import com.mirario.stuwork.secondclass.service.IActBlackListRuleService;
import com.mirario.stuwork.secondclass.vo.ActBlackListRuleVO;
import com.mirario.stuwork.secondclass.wrapper.ActBlackListRuleWrapper;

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
@RequestMapping("/actBlackRuleList")
@PreAuth("permissionAllV2()")
@Api(value = "活动黑名单规则表", tags = "活动黑名单规则表接口")
public class ActBlackListRuleControler extends BladeController {

	/**
	 * The only dependency; every handler delegates to it.
	 */
	@Autowired
	IActBlackListRuleService actBlackListRuleService;

	/**
	 * 详情 
	 */
	@ApiLog("详情 活动黑名单规则表")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actBlackListRule")
	public R<ActBlackListRuleVO> detail(ActBlackListRule actBlackListRule) {
		// Non-null fields bound from the query string become equality conditions. getOne fails if
		// several rows match, and when no row matches it passes null to entityVO.
		ActBlackListRule detail = actBlackListRuleService.getOne(Condition.getQueryWrapper(actBlackListRule));
		return R.data(ActBlackListRuleWrapper.build().entityVO(detail));
	}

	/**
	 * 详情
	 */
	@ApiLog("详情 活动黑名单规则表")
	@GetMapping("/getBlackListRule")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "详情", notes = "传入空")
	public R<ActBlackListRuleVO> getBlackListRule() {
		// No request parameters are read; getActBlackListRule decides which rule is returned.
		ActBlackListRuleVO detail = actBlackListRuleService.getActBlackListRule();
		return R.data(detail);
	}

	@ApiLog("自定义分页 活动黑名单规则表")
	@GetMapping("/page")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actBlackListRule")
	public R<IPage<ActBlackListRuleVO>> page(ActBlackListRuleVO actBlackListRule, Query query) {
		// Page number and size come from query; the VO carries the filter for the service's custom
		// page query.
		IPage<ActBlackListRuleVO> pages = actBlackListRuleService.selectActBlackListRulePage(Condition.getPage(query), actBlackListRule);
		return R.data(pages);
	}

	@ApiLog("新增 活动黑名单规则表")
	@PostMapping("/save")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入actBlackListRule")
	public R save(@Valid @RequestBody ActBlackListRule actBlackListRule) {
		// Plain MyBatis-Plus save, with no custom service step.
		return R.status(actBlackListRuleService.save(actBlackListRule));
	}

	@ApiLog("修改 活动黑名单规则表")
	@PostMapping("/update")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "修改", notes = "传入actBlackListRule")
	public R update(@Valid @RequestBody ActBlackListRule actBlackListRule) {
		return R.status(actBlackListRuleService.updateById(actBlackListRule));
	}

	@ApiLog("新增或修改 活动黑名单规则表")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入actBlackListRule")
	public R submit(@Valid @RequestBody ActBlackListRuleVO actBlackListRule) {
		// Accepts the VO type rather than the entity. saveOrUpdate inserts when the id is empty or
		// matches no row, and updates otherwise.
		return R.status(actBlackListRuleService.saveOrUpdate(actBlackListRule));
	}

	
	@ApiLog("删除 活动黑名单规则表")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// Ids arrive as a comma-separated string, so "1,2" becomes [1, 2]. The service returns a
		// ready R, which is passed through as is.
		return actBlackListRuleService.deleteByIds(Func.toLongList(ids));
	}

	
}
