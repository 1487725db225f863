/*
 * Exposes the second-class grade rule records over HTTP: each endpoint binds request parameters or
 * a JSON body, hands them to IActGradeRuleService, and wraps the outcome in a SpringBlade R
 * response. Reads either filter through a query wrapper built from the bound entity, or go to
 * service methods that already return VOs. Writes either use the generic save/updateById or the
 * service's own combined save-or-update and delete methods. The class-level PreAuth expression
 * guards every endpoint here.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActGradeRule;
import com.mirario.stuwork.secondclass.service.IActGradeRuleService;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleVO;
import com.mirario.stuwork.secondclass.wrapper.ActGradeRuleWrapper;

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
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 二课成绩规则表 控制器
 */
@RestController
@RequestMapping("/actGradeRule")
@PreAuth("permissionAllV2()")
@Api(value = "二课成绩规则表", tags = "二课成绩规则表接口")
public class ActGradeRuleController extends BladeController {

	/**
	 * Injected through the constructor below. It is the only collaborator, so all persistence and
	 * all VO building beyond the wrapper goes through it.
	 */
	private final IActGradeRuleService actGradeRuleService;

	/**
	 * 单体 二课成绩规则表
	 */
	@ApiLog("详情 二课成绩规则表")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actGradeRule")
	public R<ActGradeRuleVO> detail(ActGradeRule actGradeRule) {
		// Condition.getQueryWrapper turns the fields bound from the query string into equality
		// conditions. A request with no parameters therefore applies no filter. getOne, as
		// MyBatis-Plus defines it, expects at most one matching row.
		ActGradeRule detail = actGradeRuleService.getOne(Condition.getQueryWrapper(actGradeRule));
		return R.data(ActGradeRuleWrapper.build().entityVO(detail));
	}

	/**
	 * 单体详情 二课成绩规则表
	 */
	@ApiLog("详情 二课成绩规则表")
	@GetMapping("/getById")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "详情", notes = "传入id")
	public R<ActGradeRuleVO> getById(Long id) {
		// The service already returns a VO, so no wrapper conversion follows, unlike detail and
		// list.
		ActGradeRuleVO detail = actGradeRuleService.selectById(id);
		return R.data(detail);
	}
	/**
	 * 分页 二课成绩规则表
	 */
	@ApiLog("分页 二课成绩规则表")
	@GetMapping("/list")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actGradeRule")
	public R<IPage<ActGradeRuleVO>> list(ActGradeRule actGradeRule, Query query) {
		// Condition.getPage builds the MyBatis-Plus page from the Query's current and size values.
		// The wrapper then turns each ActGradeRule in the page into an ActGradeRuleVO.
		IPage<ActGradeRule> pages = actGradeRuleService.page(Condition.getPage(query), Condition.getQueryWrapper(actGradeRule));
		return R.data(ActGradeRuleWrapper.build().pageVO(pages));
	}

	/**
	 * 自定义分页 二课成绩规则表
	 */
	@ApiLog("自定义分页 二课成绩规则表")
	@GetMapping("/page")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "分页", notes = "传入actGradeHour")
	public R<IPage<ActGradeRuleVO>> page(ActGradeRuleVO actGradeRule, Query query) {
		// The VO is passed as-is to the service's own paged query. The filtering it applies is
		// defined there, not by a generic wrapper.
		IPage<ActGradeRuleVO> pages = actGradeRuleService.selectActGradeRulePage(Condition.getPage(query), actGradeRule);
		return R.data(pages);
	}

	/**
	 * 新增 二课成绩规则表
	 */
	@ApiLog("新增 二课成绩规则表")
	@PostMapping("/save")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "新增", notes = "传入actGradeRule")
	public R save(@Valid @RequestBody ActGradeRule actGradeRule) {
		// Validated body goes straight to the generic IService save; R.status maps the boolean to
		// a success or failure response.
		return R.status(actGradeRuleService.save(actGradeRule));
	}

	/**
	 * 修改 二课成绩规则表
	 */
	@ApiLog("修改 二课成绩规则表")
	@PostMapping("/update")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "修改", notes = "传入actGradeHour")
	public R update(@Valid @RequestBody ActGradeRule actGradeRule) {
		return R.status(actGradeRuleService.updateById(actGradeRule));
	}

	/**
	 * 新增或修改 二课成绩规则表
	 */
	@ApiLog("新增或修改 二课成绩规则表")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "新增或修改", notes = "传入actGradeRuleVO")
	public R submit(@Valid @RequestBody ActGradeRuleVO actGradeRule) {
		// /save and /update pass a plain entity to the generic methods. This endpoint instead
		// passes the VO to the service's combined method, which decides whether to insert or
		// update.
		return R.status(actGradeRuleService.saveOrUpdateActGradeRule(actGradeRule));
	}

	/**
	 * 删除 二课成绩规则表
	 */
	@ApiLog("删除 二课成绩规则表")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// Func.toLongList splits the comma-separated ids into Long values. The service builds the
		// returned R itself, so its message and status come from there rather than from R.status.
		return actGradeRuleService.deleteByIds(Func.toLongList(ids));
	}

	/**
	 * Spring injects the service through this single constructor, which also keeps the field
	 * final.
	 */
	public ActGradeRuleController(final IActGradeRuleService actGradeRuleService) {
		this.actGradeRuleService = actGradeRuleService;
	}

}
