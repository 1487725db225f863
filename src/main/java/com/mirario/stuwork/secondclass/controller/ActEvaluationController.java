/*
 * Exposes two endpoints under /actEvaluation for activity evaluation records, behind a class-level
 * permissionAllV2() check. One saves or updates an evaluation, and the other pages through
 * evaluations. Both pass request data straight to the injected evaluation service and wrap the
 * result in R, so the choice between insert and update and the filtering rules live in that
 * service.
 */
package com.mirario.stuwork.secondclass.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActEvaluation;
import com.mirario.stuwork.secondclass.service.IActEvaluationService;
import com.mirario.stuwork.secondclass.vo.ActEvaluationVO;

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
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 活动评价记录控制器
 *
 */
@RestController
@RequestMapping("/actEvaluation")
@PreAuth("permissionAllV2()")
@Api(value = "活动评价记录", tags = "活动评价记录接口")
public class ActEvaluationController extends BladeController {

    @Autowired
    private IActEvaluationService actEvaluationService;


    @ApiLog("新增或修改 活动评价记录")
    @PostMapping("/saveActEvaluation")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "新增或修改", notes = "传入分数、评价、活动ID")
    public R saveActEvaluation(@RequestBody ActEvaluation actEvaluation){
        // The body has no @Valid annotation, so no bean validation runs before the service
        // receives it; the service's boolean becomes the response status.
        return R.status(actEvaluationService.saveActEvaluation(actEvaluation));
    }
    @ApiLog("分页查询 活动评价记录")
    @GetMapping("/getActEvaluation")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页查询", notes = "活动评价记录，根据批次ID筛选")
    public R getActEvaluationPage(ActEvaluationVO actEvaluationVO, Query query){
        // Condition.getPage takes current and size from query; the VO's fields, such as the batch
        // id named in the API notes, act as the filter.
        return R.data(actEvaluationService.getActEvaluationPage(Condition.getPage(query),actEvaluationVO));
    }


}
