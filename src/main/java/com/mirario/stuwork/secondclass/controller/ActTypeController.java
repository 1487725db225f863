/*
 * Serves activity types over HTTP under /acttype: single lookup with linked sports, entity and
 * custom paging, several tree views returned as lists of maps, writes, batch delete, table titles
 * and parameter lookup. Nearly every handler delegates to IActTypeService and wraps the result in
 * R. Only detail also reads IActTypeSportService, to attach the sports tied to the type. Write
 * endpoints validate the JSON body with @Valid before the service sees it, and the class-level
 * PreAuth expression guards every handler.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.entity.ActTypeSport;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.service.IActTypeSportService;
import com.mirario.stuwork.secondclass.vo.ActType4Query;
import com.mirario.stuwork.secondclass.vo.ActTypeVO;
import com.mirario.stuwork.secondclass.wrapper.ActTypeWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 活动分类表控制器
 */
@RestController
@RequestMapping("/acttype")
@AllArgsConstructor
@PreAuth("permissionAllV2()")
@Api(value = "活动分类表", tags = "活动分类表接口")
public class ActTypeController extends BladeController {

    @Autowired
    IActTypeService actTypeService;
    @Autowired
    IActTypeSportService actTypeSportService;

    /**
     * 活动分类表 详情
     */
    @GetMapping("/detail")
    @ApiLog("详情 活动分类表")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入actType")
    public R<ActTypeVO> detail(ActType actType) {
        // The query wrapper is built from the fields bound onto actType from the request. With its
        // default settings, getOne throws when more than one row matches.
        ActType detail = actTypeService.getOne(Condition.getQueryWrapper(actType));

        // requireNonNull makes a null copy fail here with an exception, rather than later when the
        // VO is used.
        ActTypeVO actTypeVO = Objects.requireNonNull(BeanUtil.copy(detail, ActTypeVO.class));
        //查询关联体育项目
        List<ActTypeSport> actTypeSportList = actTypeSportService.list(Wrappers.<ActTypeSport>lambdaQuery().eq(ActTypeSport::getActTypeId, detail.getId()));
        // The list is set only when sports were found, so for a type with none the VO's field
        // stays as the copy left it.
        if (CollectionUtil.isNotEmpty(actTypeSportList)) {
            actTypeVO.setActTypeSportList(actTypeSportList);
        }
        return R.data(actTypeVO);
    }

    /**
     * 活动分类表 分页
     */
    @GetMapping("/list")
    @ApiLog("分页 活动分类表")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入actType")
    public R<IPage<ActTypeVO>> list(ActType actType, Query query) {
        // Pages plain entities with the same filter built from the bound fields. ActTypeWrapper
        // then converts the page of entities into a page of ActTypeVO.
        IPage<ActType> pages = actTypeService.page(Condition.getPage(query), Condition.getQueryWrapper(actType));
        return R.data(ActTypeWrapper.build().pageVO(pages));
    }

    /**
     * 活动分类树(含小类)
     */
    @GetMapping("/listtree")
    @ApiLog("活动分类树(含小类)")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "活动分类树", notes = "活动分类树")
    public R listTree(ActTypeVO actType) {
        // The service builds the tree nodes as generic maps, filtered by the bound ActTypeVO.
        List<Map<String, Object>> listMap = actTypeService.selectActTypeTree(actType);
        return R.data(listMap);
    }

    /**
     * 活动分类树(含小类) 权限校验
     */
    @GetMapping("/authActTypeListTree")
    @ApiLog("权限校验 活动分类树表(含小类)")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "权限校验", notes = "传入actType")
    public R authActTypeListTree() {
        // Takes no request parameters, so whatever limits this tree is decided inside the service.
        List<Map<String, Object>> listMap = actTypeService.selectAuthActTypeListTree();
        return R.data(listMap);
    }

    /**
     * 活动分类父节点树
     */
    @GetMapping("/parentListTree")
    @ApiLog("活动分类父节点树")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "活动分类父节点树", notes = "传入actTypeVO")
    public R parentListTree(ActTypeVO actTypeVO) {
        List<Map<String, Object>> listMap = actTypeService.selectActTypeParentTree(actTypeVO);
        return R.data(listMap);
    }


    /**
     * 活动分类表 分页
     */
    @GetMapping("/page")
    @ApiLog("自定义分页 活动分类表")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "分页", notes = "传入actType")
    public R<IPage<ActTypeVO>> page(ActTypeVO actType, Query query) {
        // Unlike list, both paging and VO mapping happen in the service's own query, so the filter
        // is a VO rather than an entity.
        IPage<ActTypeVO> pages = actTypeService.selectActTypePage(Condition.getPage(query), actType);
        return R.data(pages);
    }


    /**
     * 活动分类表 新增
     */
    @PostMapping("/save")
    @ApiLog("新增 活动分类表")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "新增", notes = "传入actType")
    public R save(@Valid @RequestBody ActType actType) {
        // @Valid has already checked the body's constraints, and R.status turns the service's
        // boolean into the response status.
        return R.status(actTypeService.save(actType));
    }


    /**
     * 活动分类表 修改
     */
    @PostMapping("/update")
    @ApiLog("修改 活动分类表")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "修改", notes = "传入actType")
    public R update(@Valid @RequestBody ActType actType) {
        // updateById matches on the entity's id, so the body must carry the id of an existing row.
        return R.status(actTypeService.updateById(actType));
    }


    /**
     * 活动分类表 新增或修改
     */
    @PostMapping("/submit")
    @ApiLog("新增或修改 活动分类表")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "新增或修改", notes = "传入actType")
    public R submit(@Valid @RequestBody ActTypeVO actType) {
        // Takes the VO form of the type and goes through the service's own submit rather than a
        // plain save or update.
        return R.status(actTypeService.submit(actType));
    }


    /**
     * 活动分类表 删除
     */
    @PostMapping("/remove")
    @ApiLog("删除 活动分类表")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Func.toLongList splits the comma-separated ids, so "3,7" becomes [3, 7]. The service
        // builds the R itself, so its message and status are returned unchanged.
        return actTypeService.deleteByIds(Func.toLongList(ids));
    }

    /**
    * <p>
    * 查询活动小类列表标题
    * </p>
    */
    @ApiLog("查询活动小类列表标题")
    @GetMapping("/getTypeTableTitle")
    @ApiOperationSupport(order = 11)
    @ApiOperation(value = "查询活动小类列表标题", notes = "查询活动小类列表标题")
    public R<List<Map<String,String>>> getTypeTableTitle(){
        // The service returns the title definitions for the type table as string-to-string maps.
        return R.data(actTypeService.getTypeTableTitle());
    }

    /**
    * <p>
    * 查询业务参数值
    * </p>
    */
    @ApiLog("查询业务参数值")
    @GetMapping("/getParamValue")
    @ApiOperationSupport(order = 12)
    @ApiOperation(value = "查询业务参数值", notes = "传入业务参数键名")
    public R<String> getParamValue(@RequestParam String paramKey){
        // paramKey is a required request parameter, so a request without it is rejected before
        // this method runs.
        String paramValue = actTypeService.getParamValue(paramKey);
        return R.data(paramValue);
    }

    /**
     * 活动分类树(含小类 + 常态类型)
     */
    @GetMapping("/allTypeTree")
    @ApiLog("分类树(活动+常态)")
    @ApiOperationSupport(order = 13)
    @ApiOperation(value = "分类树(活动+常态)", notes = "分类树(活动+常态)")
    public R allTypeTree() {
        // Unlike listTree, this takes no filter and returns the combined tree the service builds.
        List<Map<String, Object>> listMap = actTypeService.selectAllTypeTree();
        return R.data(listMap);
    }

    @GetMapping("/allTypeTreeCondition")
    @ApiOperation(value = "活动分类树形结构数据获取", notes = "活动分类树形结构数据获取")
    public R allTypeTreeCondition(){
        // This handler has no @ApiLog, so unlike the others its calls are not recorded by that
        // annotation. The tree comes back as ActType4Query nodes.
        List<ActType4Query> tree = actTypeService.allTypeTreeCondition();
        return R.data(tree);
    }

}
