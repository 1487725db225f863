/*
 * Provides read-only endpoints under /actPublishManagement for the publish batches of one
 * activity: a paged management list and a list of batch options for a dropdown. Both handlers take
 * the activity id as a required parameter, pass it straight to the management service and wrap the
 * result with R.data. The permission check is declared once on the class, so both handlers require
 * the permissionAllV2 expression.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.service.IActPublishManagementService;
import com.mirario.stuwork.secondclass.vo.ActPublishManagementVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/actPublishManagement")
@PreAuth("permissionAllV2()")
@AllArgsConstructor
@Api(value = "活动发布管理", tags = "活动发布管理接口")
public class ActPublishManagementController extends BladeController {

    /**
     * Injected through the Lombok-generated constructor, which takes this single final field.
     */
    private final IActPublishManagementService actPublishManagementService;

    /**
     * 分页查询活动发布管理列表
     *
     * @param query      查询条件
     * @param activityId 活动id
     * @return 分页数据
     */
    @ApiLog("分页查询活动发布管理")
    @GetMapping("/publishPage")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "分页查询活动发布管理", notes = "传入活动主键activityId")
    public R<IPage<ActPublishManagementVO>> selectActPublishManagementPage(Query query, @RequestParam Long activityId) {
        // Condition.getPage builds the page from the paging parameters; the activity id is the
        // only filter, applied inside the service.
        IPage<ActPublishManagementVO> page = actPublishManagementService.selectActPublishManagementPage(Condition.getPage(query), activityId);
        return R.data(page);
    }

    /**
     * 查询发布批次下拉选项
     *
     * @param activityId 活动id
     * @param type       类型
     * @return 下拉选项列表
     */
    @ApiLog("查询发布批次下拉选项")
    @GetMapping("/publishBatchList")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "查询发布批次下拉选项", notes = "传入活动主键activityId")
    public R<List<ActPublishManagementVO>> selectPublishBatchList(@RequestParam Long activityId, String type) {
        // type has no @RequestParam, so Spring binds it as an optional parameter and passes null
        // when the caller omits it; the service receives it as is.
        List<ActPublishManagementVO> list = actPublishManagementService.selectPublishBatchList(activityId, type);
        return R.data(list);
    }


}
