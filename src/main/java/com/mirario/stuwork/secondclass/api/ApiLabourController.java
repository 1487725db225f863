/*
 * App endpoints for labour-education records: submitting a record, paging and counting the
 * caller's own records, and reading the rule configuration. Every handler that touches records
 * first takes the user from SecureUtil and sets studentId to that user's id. As a result, a client
 * can only submit or query records under its own id, whatever the request carries.
 */
package com.mirario.stuwork.secondclass.api;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.Labour;
import com.mirario.stuwork.secondclass.service.ILabourRuleService;
import com.mirario.stuwork.secondclass.service.ILabourRuleTlService;
import com.mirario.stuwork.secondclass.service.ILabourService;
import com.mirario.stuwork.secondclass.vo.LabourCountVO;
import com.mirario.stuwork.secondclass.vo.LabourRuleConfigVO;
import com.mirario.stuwork.secondclass.vo.LabourVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 劳动教育表 控制器
 *
 */
@RestController
@RequestMapping("/v1/api/secondclass/labour")
@PreAuth(value = "permissionAllV2()")
@AllArgsConstructor
@Api(value = "劳动教育", tags = "app 劳动教育")
public class ApiLabourController {
	private static final Logger log = LoggerFactory.getLogger(ApiLabourController.class);
	/**
	 * 劳动教育表 服务类
	 */
	@Autowired
	ILabourService labourService;
	/**
	 * 劳动配置规则
	 */
	@Autowired
	ILabourRuleService labourRuleService;
	/**
	 * 培养计划
	 */
	@Autowired
	ILabourRuleTlService labourRuleTlService;

	@ApiLog("新增或修改 劳动教育")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入labour")
	public R submit(@Valid @RequestBody Labour labour) {
		// Fails if no user is logged in, since user is dereferenced below.
		BladeUser user = SecureUtil.getUser();
		// StrUtil.isBlank treats null, empty and whitespace-only strings alike, so any of these
		// defaults the approval status to "0"; a non-blank value from the client is kept.
		if (StrUtil.isBlank(labour.getApproveStatus())) {
			labour.setApproveStatus("0");
		}
		// Overwrites any studentId in the body, so a record is always filed under the caller.
		labour.setStudentId(user.getUserId());
		// This is set unconditionally, so a count sent by the client is discarded.
		labour.setLabourCount(1); //默认参与次数为1次
		return R.status(labourService.submitLabour(labour));
	}

	/**
	 * 自定义分页
	 */
	@ApiLog("我的 劳动教育分页")
	@GetMapping("/myPage")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "我的 劳动教育分页", notes = "传入labour")
	public R<IPage<LabourVO>> page(LabourVO labour, Query query) {
		BladeUser user = SecureUtil.getUser();
		// Forces the filter to the current user, which makes this a "my records" page regardless
		// of the studentId sent.
		labour.setStudentId(user.getUserId());
		IPage<LabourVO> pages = labourService.selectLabourPage(Condition.getPage(query), labour);
		return R.data(pages);
	}


	/**
	 * 根据工作类型统计人次
	 */
	@ApiLog("获取当前用户的劳动次数")
	@GetMapping("/getLabourCountByCurrentUser")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "获取当前用户的劳动次数", notes = "传入labour")
	public R<List<LabourCountVO>> getLabourCount(LabourVO labour) {
		BladeUser user = SecureUtil.getUser();
		labour.setStudentId(user.getUserId());
		// The service groups the current user's records by type and returns one count entry per
		// group.
		List<LabourCountVO> list = labourService.selectLabourCountByType(labour);
		return R.data(list);
	}

	/**
	 * 劳动教育获取配置规则
	 * @return R
	 */
	@ApiLog("获取配置规则")
	@GetMapping("/getRule")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "获取配置规则", notes = "")
	public R<LabourRuleConfigVO> getRule() {
		// Combines two independent rule lists into one response object; neither call depends on
		// the other or on the current user.
		LabourRuleConfigVO configVO = new LabourRuleConfigVO();

		configVO.setLabourTypeRuleList(labourRuleService.getConfigRule());         // 学校统一规则

		configVO.setTrainingLevelRuleList(labourRuleTlService.getConfigRule());  // 培养计划自定义规则

		return R.data(configVO);
	}


}
