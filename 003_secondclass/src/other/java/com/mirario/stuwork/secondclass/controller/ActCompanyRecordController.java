/*
 * Offers two read-only endpoints under /actCompany. One looks up a social practice company record
 * by the request's non-null fields and converts it to a VO through ActCompanyRecordWrapper. The
 * other returns a template value held in SpringBlade's system parameter cache, with no database
 * query made here.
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
import org.springblade.core.tool.api.R;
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
@Api(value = "社会实践公司情况记录表", tags = "社会实践公司情况记录表接口")
public class ActCompanyRecordController extends BladeController {

	@Autowired
	IActCompanyRecordService actCompanyRecordService;
	
	@ApiLog("详情 社会实践公司情况记录表")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actCompanyRecordVO")
	public R<ActCompanyRecordVO> detail(ActCompanyRecord actCompany) {
		// Non-null fields of the bound parameters become equality conditions, so an empty request
		// matches every record. getOne fails when several records match.
		ActCompanyRecord detail = actCompanyRecordService.getOne(Condition.getQueryWrapper(actCompany));
		return R.data(ActCompanyRecordWrapper.build().entityVO(detail));
	}

	@ApiLog("获取社会实践模板")
	@GetMapping("/getSocialPracticeTemplate")
	@ApiOperationSupport(order = 9)
	@ApiOperation(value = "获取社会实践模板", notes = "")
	public R<String> getSocialPracticeTemplate() {
		// Reads the value stored under this fixed key from ParamCache and returns it as a plain
		// string. The key must exist in the system parameters for anything useful to come back.
		return R.data(ParamCache.getValue("second_class_social_practice_template_file"));
	}

}
