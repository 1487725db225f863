/*
 * Serves HTTP endpoints under /actGradeActType to look up, list, create, update and delete one
 * record type. Each handler passes its bound request data to the injected service and wraps the
 * result in an R response. Entity results go through ActGradeActTypeWrapper to become view
 * objects. The custom page query gets view objects straight from the service. Nothing is kept
 * between requests except the injected service.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActGradeActType;
import com.mirario.stuwork.secondclass.service.IActGradeActTypeService;
import com.mirario.stuwork.secondclass.vo.ActGradeActTypeVO;
import com.mirario.stuwork.secondclass.wrapper.ActGradeActTypeWrapper;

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
 * 二课成绩项 活动类型表 控制器
 */
@RestController
@RequestMapping("/actGradeActType")
@PreAuth("permissionAllV2()")
@Api(value = "二课成绩项 活动类型表", tags = "二课成绩项 活动类型表接口")
public class ActGradeActTypeController extends BladeController {

    /**
     * Set once by the constructor and shared by every handler; Spring fills it through the single
     * constructor.
     */
    private final IActGradeActTypeService actGradeActTypeService;

    /**
     * 详情
     */
    @ApiLog("详情 二课成绩项 活动类型表")
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入actGradeActType")
    public R<ActGradeActTypeVO> detail(ActGradeActType actGradeActType) {
        // The query wrapper is built from the request-bound entity, so each non-null field becomes
        // an equality filter; MyBatis-Plus getOne raises an error when more than one row matches,
        // and returns null when none does, which is passed to the wrapper as is.
        ActGradeActType detail = actGradeActTypeService.getOne(Condition.getQueryWrapper(actGradeActType));
        return R.data(ActGradeActTypeWrapper.build().entityVO(detail));
    }

    /**
     * 分页
     */
    @ApiLog("分页 二课成绩项 活动类型表")
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入actGradeActType")
    public R<IPage<ActGradeActTypeVO>> list(ActGradeActType actGradeActType, Query query) {
        // Condition.getPage turns the paging fields of query into a page request, and the same
        // field-equality filter as detail narrows the rows.
        IPage<ActGradeActType> pages = actGradeActTypeService.page(Condition.getPage(query), Condition.getQueryWrapper(actGradeActType));
        // pageVO converts the page of entities into a page of view objects before it is wrapped in
        // R.
        return R.data(ActGradeActTypeWrapper.build().pageVO(pages));
    }

    /**
     * 自定义分页
     */
    @ApiLog("自定义分页 二课成绩项 活动类型表")
    @GetMapping("/page")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入actGradeActType")
    public R<IPage<ActGradeActTypeVO>> page(ActGradeActTypeVO actGradeActType, Query query) {
        // Unlike list, the filter here is a VO handed to a service query, so which fields filter
        // and how is decided there; the page already holds VOs, hence no wrapper step.
        IPage<ActGradeActTypeVO> pages = actGradeActTypeService.selectActGradeActTypePage(Condition.getPage(query), actGradeActType);
        return R.data(pages);
    }

    /**
     * 新增
     */
    @ApiLog("新增 二课成绩项 活动类型表")
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入actGradeActType")
    public R save(@Valid @RequestBody ActGradeActType actGradeActType) {
        // @Valid runs bean validation on the body before this line; the boolean from save becomes
        // a success or failure status.
        return R.status(actGradeActTypeService.save(actGradeActType));
    }

    /**
     * 修改
     */
    @ApiLog("修改 二课成绩项 活动类型表")
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入actGradeActType")
    public R update(@Valid @RequestBody ActGradeActType actGradeActType) {
        // updateById needs the id in the body to find the row; a false result, such as no row with
        // that id, comes back as a failure status.
        return R.status(actGradeActTypeService.updateById(actGradeActType));
    }

    /**
     * 新增或修改
     */
    @ApiLog("新增或修改 二课成绩项 活动类型表")
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入actGradeActType")
    public R submit(@Valid @RequestBody ActGradeActType actGradeActType) {
        // MyBatis-Plus saveOrUpdate inserts when the body has no id or no row matches it, and
        // otherwise updates that row.
        return R.status(actGradeActTypeService.saveOrUpdate(actGradeActType));
    }

    /**
     * 删除
     */
    @ApiLog("删除 二课成绩项 活动类型表")
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is a comma-separated string, so "3,7" becomes [3, 7]; the service's own R is
        // returned unchanged, so success and message come from the service rather than from
        // R.status.
        return actGradeActTypeService.deleteByIds(Func.toLongList(ids));
    }

    /**
     * Constructor injection is what lets the service field be final.
     */
    public ActGradeActTypeController(final IActGradeActTypeService actGradeActTypeService) {
        this.actGradeActTypeService = actGradeActTypeService;
    }
}
