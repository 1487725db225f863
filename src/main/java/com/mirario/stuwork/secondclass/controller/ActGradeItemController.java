/*
 * Serves /actGradeItem endpoints to look up, list, save and delete grade item records. Handlers
 * bind request data, pass it to the injected service and wrap the outcome in an R response.
 * ActGradeItemWrapper turns entities into view objects where the service returns entities. Two
 * routes depart from the generic MyBatis-Plus calls: getById uses the service's own selectById,
 * and submit takes a VO and hands it to saveOrUpdateGradeItem instead of the built-in
 * saveOrUpdate.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActGradeItem;
import com.mirario.stuwork.secondclass.service.IActGradeItemService;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;
import com.mirario.stuwork.secondclass.wrapper.ActGradeItemWrapper;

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
 * 二课成绩项表 控制器
 */
@RestController
@RequestMapping("/actGradeItem")
@PreAuth("permissionAllV2()")
@Api(value = "二课成绩项表", tags = "二课成绩项表接口")
public class ActGradeItemController extends BladeController {

    /**
     * Set once by the constructor and shared by all handlers.
     */
    private final IActGradeItemService actGradeItemService;

    /**
     * 详情
     */
    @ApiLog("详情 二课成绩项表")
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入actGradeItem")
    public R<ActGradeItemVO> detail(ActGradeItem actGradeItem) {
        // Matches on every non-null field of the bound entity; getOne fails when more than one row
        // matches and returns null when none does.
        ActGradeItem detail = actGradeItemService.getOne(Condition.getQueryWrapper(actGradeItem));
        return R.data(ActGradeItemWrapper.build().entityVO(detail));
    }

    /**
     * 详情
     */
    @ApiLog("详情 二课成绩项表")
    @GetMapping("/getById")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "详情", notes = "传入id")
    public R<ActGradeItemVO> getById(Long id) {
        // id is bound by name from the query string and is null when absent; the service's
        // selectById result goes to the wrapper unchanged.
        ActGradeItem detail = actGradeItemService.selectById(id);
        return R.data(ActGradeItemWrapper.build().entityVO(detail));
    }

    /**
     * 分页
     */
    @ApiLog("分页 二课成绩项表")
    @GetMapping("/list")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入actGradeItem")
    public R<IPage<ActGradeItemVO>> list(ActGradeItem actGradeItem, Query query) {
        // Paging comes from query and filtering from the entity's non-null fields, each compared
        // for equality.
        IPage<ActGradeItem> pages = actGradeItemService.page(Condition.getPage(query), Condition.getQueryWrapper(actGradeItem));
        return R.data(ActGradeItemWrapper.build().pageVO(pages));
    }

    /**
     * 自定义分页
     */
    @ApiLog("自定义分页 二课成绩项表")
    @GetMapping("/page")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "分页", notes = "传入actGradeItem")
    public R<IPage<ActGradeItemVO>> page(ActGradeItemVO actGradeItem, Query query) {
        // The service takes the VO filter and returns VOs itself, so the result skips the wrapper.
        IPage<ActGradeItemVO> pages = actGradeItemService.selectActGradeItemPage(Condition.getPage(query), actGradeItem);
        return R.data(pages);
    }

    /**
     * 新增
     */
    @ApiLog("新增 二课成绩项表")
    @PostMapping("/save")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "新增", notes = "传入actGradeItem")
    public R save(@Valid @RequestBody ActGradeItem actGradeItem) {
        // @Valid checks the body first; the save boolean becomes a success or failure status.
        return R.status(actGradeItemService.save(actGradeItem));
    }

    /**
     * 修改
     */
    @ApiLog("修改 二课成绩项表")
    @PostMapping("/update")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "修改", notes = "传入actGradeHour")
    public R update(@Valid @RequestBody ActGradeItem actGradeItem) {
        // The body's id picks the row to update, and a false result becomes a failure status.
        return R.status(actGradeItemService.updateById(actGradeItem));
    }

    /**
     * 新增或修改
     */
    @ApiLog("新增或修改 二课成绩项表")
    @PostMapping("/submit")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "新增或修改", notes = "传入actGradeItem")
    public R submit(@Valid @RequestBody ActGradeItemVO actGradeItemVO) {
        // Unlike the other submit handlers, the body is a VO and the service's own
        // saveOrUpdateGradeItem decides between insert and update; its boolean becomes the status.
        return R.status(actGradeItemService.saveOrUpdateGradeItem(actGradeItemVO));
    }

    /**
     * 删除
     */
    @ApiLog("删除 二课成绩项表")
    @PostMapping("/remove")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The comma-separated ids, such as "3,7", become [3, 7], and the service builds the
        // returned R itself.
        return actGradeItemService.deleteByIds(Func.toLongList(ids));
    }

    /**
     * Constructor injection lets the service field stay final.
     */
    public ActGradeItemController(final IActGradeItemService actGradeItemService) {
        this.actGradeItemService = actGradeItemService;
    }
}
