/*
 * Serves the labour score rule configuration under /labourscorerule: one endpoint returns the
 * whole configuration list and the other submits a list back. Both hand straight to the rule
 * service, which owns how the entries are stored; the controller adds no checks beyond Valid on
 * the request body.
 */
package com.mirario.stuwork.secondclass.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.service.ILabourScoreRuleService;
import com.mirario.stuwork.secondclass.vo.LabourScoreRuleVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 劳动教育成绩设置 控制器
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/labourscorerule")
@PreAuth("permissionAllV2()")
@Api(value = "劳动教育成绩设置", tags = "劳动教育成绩设置接口")
public class LabourScoreRuleController extends BladeController {

	/**
	 * Injected through the Lombok-generated constructor.
	 */
	private final ILabourScoreRuleService labourScoreRuleService;


	@ApiLog("获取劳动教育成绩配置")
	@GetMapping("/getConfigList")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "")
	public R<List<LabourScoreRuleVO>> list() {
		// No paging parameters are taken, so the full configuration list comes back in one
		// response.
		List<LabourScoreRuleVO> labourScoreRuleVOS = labourScoreRuleService.getConfigList();
		return R.data(labourScoreRuleVOS);
	}

	@ApiLog("提交成绩规则配置")
	@PostMapping("/submitConfig")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "提交成绩规则配置", notes = "传入labourScoreRuleList")
	public R submit(@Valid @RequestBody List<LabourScoreRuleVO> labourScoreRuleList) {
		// The whole list goes to the service in a single call, and its one boolean outcome becomes
		// the response status, so the client cannot tell which entry failed.
		return R.status(labourScoreRuleService.submitConfig(labourScoreRuleList));
	}

}
