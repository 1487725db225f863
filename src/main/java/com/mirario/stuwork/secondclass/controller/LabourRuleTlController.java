/*
 * Offers create, read, update, delete and paging endpoints under /labourruletl for the rules that
 * map a training level to a number of reports, all behind the permissionAllV2() check. Every
 * handler delegates to ILabourRuleTlService. Detail and list use MyBatis-Plus generic queries
 * built from the bound entity and convert results through LabourRuleTlWrapper, while page uses the
 * service's own query, which already returns VOs. Writes go through the service's save, updateById
 * and saveOrUpdate methods, and removal goes through its deleteByIds.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.LabourRuleTl;
import com.mirario.stuwork.secondclass.service.ILabourRuleTlService;
import com.mirario.stuwork.secondclass.vo.LabourRuleTlVO;
import com.mirario.stuwork.secondclass.wrapper.LabourRuleTlWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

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
 * 劳动教育培养层次对应上报次数规则 控制层
 */
@RestController
@AllArgsConstructor
@RequestMapping("/labourruletl")
@PreAuth("permissionAllV2()")
@Api(value = "劳动教育培养层次对应上报次数规则", tags = "劳动教育培养层次对应上报次数规则接口")
public class LabourRuleTlController extends BladeController {

    /**
     * Constructor-injected via Lombok; the controller's only dependency.
     */
    private final ILabourRuleTlService labourRuleTlService;

    /**
    * 劳动教育培养层次对应上报次数规则 详情
    */
    @ApiLog("详情 劳动教育培养层次对应上报次数规则")
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入labourRuleTl")
    public R<LabourRuleTlVO> detail(LabourRuleTl labourRuleTl) {
        // Non-null fields of the bound entity become equality conditions, and getOne expects at
        // most one matching row.
        LabourRuleTl detail = labourRuleTlService.getOne(Condition.getQueryWrapper(labourRuleTl));
        return R.data(LabourRuleTlWrapper.build().entityVO(detail));
    }

    /**
     * 劳动教育培养层次对应上报次数规则 分页
     */
    @ApiLog("分页 劳动教育培养层次对应上报次数规则")
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入labourRuleTl")
    public R<IPage<LabourRuleTlVO>> list(LabourRuleTl labourRuleTl, Query query) {
        // Generic paging: the wrapper filters by equality on the non-null entity fields, and
        // pageVO maps each record to a VO while keeping the page totals.
        IPage<LabourRuleTl> pages = labourRuleTlService.page(Condition.getPage(query), Condition.getQueryWrapper(labourRuleTl));
        return R.data(LabourRuleTlWrapper.build().pageVO(pages));
    }


    /**
     * 劳动教育培养层次对应上报次数规则 自定义分页
     */
    @ApiLog("自定义分页 劳动教育培养层次对应上报次数规则")
    @GetMapping("/page")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入labourRuleTl")
    public R<IPage<LabourRuleTlVO>> page(LabourRuleTlVO labourRuleTl, Query query) {
        // Unlike list, the service returns VOs directly, so no wrapper conversion follows.
        IPage<LabourRuleTlVO> pages = labourRuleTlService.selectLabourRuleTlPage(Condition.getPage(query), labourRuleTl);
        return R.data(pages);
    }

    /**
     * 劳动教育培养层次对应上报次数规则 新增
     */
    @ApiLog("新增 劳动教育培养层次对应上报次数规则")
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入labourRuleTl")
    public R save(@Valid @RequestBody LabourRuleTl labourRuleTl) {
    	// @Valid runs first, so a body that fails validation is rejected before the insert.
    	return R.status(labourRuleTlService.save(labourRuleTl));
    }

    /**
     * 劳动教育培养层次对应上报次数规则 修改
     */
    @ApiLog("修改 劳动教育培养层次对应上报次数规则")
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入labourRuleTl")
    public R update(@Valid @RequestBody LabourRuleTl labourRuleTl) {
    	// updateById locates the row by the id in the body; when no row has that id, nothing
    	// changes and R.status reports failure.
    	return R.status(labourRuleTlService.updateById(labourRuleTl));
    }

    /**
     * 劳动教育培养层次对应上报次数规则 新增或修改
     */
    @ApiLog("新增或修改 劳动教育培养层次对应上报次数规则")
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入labourRuleTl")
    public R submit(@Valid @RequestBody LabourRuleTl labourRuleTl) {
        // saveOrUpdate inserts when the id is empty or matches no row and updates otherwise, so
        // this endpoint covers both the save and the update cases.
        return R.status(labourRuleTlService.saveOrUpdate(labourRuleTl));
    }

    
    /**
     * 劳动教育培养层次对应上报次数规则 删除
     */
    @ApiLog("删除 劳动教育培养层次对应上报次数规则")
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Ids become Long keys, and the service's own R is returned without R.status wrapping.
        return labourRuleTlService.deleteByIds(Func.toLongList(ids));
    }

}
