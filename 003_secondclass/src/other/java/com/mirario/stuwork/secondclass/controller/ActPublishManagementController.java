/*
 * Serves read-only lookups for the publishing records of one activity under /actPublishManagement.
 * Both endpoints pass the required activityId straight to IActPublishManagementService and wrap
 * the result in R.data; one returns a page of publish records, and the other returns a plain list
 * of publish batches for a drop-down.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.service.IActPublishManagementService;
import com.mirario.stuwork.secondclass.vo.ActPublishManagementVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 活动发布管理 控制器
 *
 */
@RestController
@RequestMapping("/actPublishManagement")
@Api(value = "活动发布管理", tags = "活动发布管理接口")
public class ActPublishManagementController extends BladeController {

    private final IActPublishManagementService actPublishManagementService;

    /**
     * 分页查询活动发布管理
     */
    @ApiLog(value = "分页查询活动发布管理")
    @GetMapping("/publishPage")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "分页查询活动发布管理", notes = "传入活动主键activityId")
    public R<IPage<ActPublishManagementVO>> selectActPublishManagementPage(Query query, @RequestParam Long activityId) {
        // Paging parameters from Query become a MyBatis-Plus page, and activityId is required, so
        // a request without it fails binding before the service is called.
        IPage<ActPublishManagementVO> page = actPublishManagementService.selectActPublishManagementPage(Condition.getPage(query), activityId);
        return R.data(page);
    }

    /**
     * 查询发布批次下拉选项
     */
    @ApiLog(value = "查询发布批次下拉选项")
    @GetMapping("/publishBatchList")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "查询发布批次下拉选项", notes = "传入活动主键activityId")
    public R<List<ActPublishManagementVO>> selectPublishBatchList(@RequestParam Long activityId) {
        // The list is unpaged, so its size depends only on how many batches the service finds for
        // the activity.
        List<ActPublishManagementVO> list = actPublishManagementService.selectPublishBatchList(activityId);
        return R.data(list);
    }

    /**
     * Constructor injection of the single service this controller uses.
     */
    public ActPublishManagementController(final IActPublishManagementService actPublishManagementService) {
        this.actPublishManagementService = actPublishManagementService;
    }

}
