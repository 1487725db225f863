/*
 * Exposes two read-only endpoints under /actCompany for social-practice company records, behind a
 * class-level permissionAllV2() check. One looks up a single record matching the request fields.
 * The other returns the configured social-practice template value from the system parameter cache.
 */
package com.mirario.stuwork.secondclass.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActCompanyRecord;
import com.mirario.stuwork.secondclass.service.IActCompanyRecordService;
import com.mirario.stuwork.secondclass.vo.ActCompanyRecordVO;
import com.mirario.stuwork.secondclass.wrapper.ActCompanyRecordWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.ParamCache;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *  控制器
 *
 */
@RestController
@RequestMapping("/actCompany")
@PreAuth("permissionAllV2()")
@Api(value = "社会实践公司情况记录表", tags = "社会实践公司情况记录表接口")
public class ActCompanyRecordController extends BladeController {

	@Autowired
	IActCompanyRecordService actCompanyRecordService;

	/**
	 * 详情 
	 */
	@ApiLog("详情 社会实践公司情况记录表")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actCompanyRecordVO")
	public R<ActCompanyRecordVO> detail(ActCompanyRecord actCompany) {
		// Non-null request fields become equality conditions; getOne fails if several rows match.
		ActCompanyRecord detail = actCompanyRecordService.getOne(Condition.getQueryWrapper(actCompany));
		ActCompanyRecordVO result = null;
		// Only a found record is converted. A miss yields a successful response whose data is
		// null, and the wrapper is never called with null.
		if (Func.notNull(detail)) {
			result = ActCompanyRecordWrapper.build().entityVO(detail);
		}
		return R.data(result);
	}

	@ApiLog("获取社会实践模板")
	@GetMapping("/getSocialPracticeTemplate")
	@ApiOperationSupport(order = 9)
	@ApiOperation(value = "获取社会实践模板", notes = "")
	public R<String> getSocialPracticeTemplate() {
		// Reads the parameter keyed second_class_social_practice_template_file from ParamCache on
		// each call and returns the String as stored.
		return R.data(ParamCache.getValue("second_class_social_practice_template_file"));
	}

}
