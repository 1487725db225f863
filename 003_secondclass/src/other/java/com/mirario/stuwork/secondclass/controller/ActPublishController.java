/*
 * Exposes HTTP endpoints for published activities under /actpublish. Each handler binds request
 * data to an ActPublish, ActPublishVO or ActPublishDTO and hands it to IActPublishService in a
 * single call. Results come back wrapped in R: queries use R.data, and writes turn the service's
 * boolean into a success or failure status with R.status. The simple detail and list reads build
 * generic query wrappers and use ActPublishWrapper to make view objects. The custom pages, the
 * detail by id and the state changes (publish, unpublish, recommend, stop, automatic publishing)
 * leave both querying and VO assembly to the service.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.dto.ActPublishDTO;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActSignService;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;
import com.mirario.stuwork.secondclass.wrapper.ActPublishWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 活动发布表 控制器
 *
 */
@RestController
@RequestMapping("/actpublish")
@Api(value = "活动发布表", tags = "活动发布表接口")
public class ActPublishController extends BladeController {

    /**
     * Does all the work for this controller; it is injected through the constructor and never
     * reassigned.
     */
    private final IActPublishService actPublishService;
    private final IActSignService actSignService;

    /**
     * 详情
     */
    @ApiLog("详情 活动发布表")
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入actPublish")
    public R<ActPublishVO> detail(ActPublish actPublish) {
        // Query parameters bind onto the ActPublish fields, and the wrapper turns the non-null
        // ones into equality conditions. MyBatis-Plus getOne throws when more than one row
        // matches, so callers should send enough fields, such as the id, to pick out a single
        // record.
        ActPublish detail = actPublishService.getOne(Condition.getQueryWrapper(actPublish));
        return R.data(ActPublishWrapper.build().entityVO(detail));
    }

    /**
     * 获取发布活动详情
     */
    @ApiLog("获取发布活动详情")
    @GetMapping("/getPublishDetailById")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "获取发布活动详情", notes = "传入publishId")
    public R<ActPublishVO> getpublishDetailById(@RequestParam Long publishId) {
        // Unlike detail, the service does both the lookup and the VO assembly, keyed only by
        // publishId, which @RequestParam makes mandatory.
        ActPublishVO actPublishVO = actPublishService.getPublishDetailById(publishId);
        return R.data(actPublishVO);
    }

    /**
     * 分页 活动发布表
     */
    @ApiLog("分页 活动发布表")
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入actPublish")
    public R<IPage<ActPublishVO>> list(ActPublish actPublish, Query query) {
        // Condition.getPage turns the Query's paging and sorting parameters into a MyBatis-Plus
        // page, and the entity's non-null fields filter the rows. The resulting page of entities
        // is then mapped to a page of VOs by ActPublishWrapper.
        IPage<ActPublish> pages = actPublishService.page(Condition.getPage(query), Condition.getQueryWrapper(actPublish));
        return R.data(ActPublishWrapper.build().pageVO(pages));
    }

    /**
     * 自定义分页 活动发布表
     */
    @ApiLog("自定义分页 活动发布表")
    @GetMapping("/page")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入actPublish")
    public R<IPage<ActPublishVO>> page(ActPublishVO actPublish, Query query) {
        // Filtering is done by the service's own query on the VO fields, so the result is already
        // a page of VOs and needs no wrapper.
        IPage<ActPublishVO> pages = actPublishService.selectActPublishPage(Condition.getPage(query), actPublish);
        return R.data(pages);
    }

    /**
     * 自定义分页 活动已发布
     */
    @ApiLog("自定义分页 活动已发布")
    @GetMapping("/publishedpage")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入actPublish")
    public R<IPage<ActPublishVO>> publishedpage(ActPublishVO actPublish, Query query) {
        // Follows the same paging flow as page, but the service's selectActPublished query decides
        // which records are returned.
        IPage<ActPublishVO> pages = actPublishService.selectActPublished(Condition.getPage(query), actPublish);
        return R.data(pages);
    }

    /**
     * 新增 活动发布表
     */
    @ApiLog("新增 活动发布表")
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入actPublish")
    public R save(@Valid @RequestBody ActPublish actPublish) {
        // @Valid rejects a body that fails bean validation before this runs. Persistence goes
        // through the service's saveOrUpdateall rather than the standard saveOrUpdate used by
        // submit.
        return R.status(actPublishService.saveOrUpdateall(actPublish));
    }

    /**
     * 修改 活动发布表
     */
    @ApiLog("修改 活动发布表")
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入actPublish")
    public R update(@Valid @RequestBody ActPublish actPublish) {
        // updateById matches on the body's primary key, so the id must be set; a body whose id
        // matches no row yields a false status.
        return R.status(actPublishService.updateById(actPublish));
    }

    /**
     * 活动发布
     */
    @ApiLog("活动发布")
    @PostMapping("/published")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "活动发布", notes = "传入actPublish")
    public R published(@Valid @RequestBody ActPublishVO actPublish) {
        // Publishing and unpublishing take a VO rather than the entity, and the service performs
        // the state change; only its boolean outcome reaches the client.
        return R.status(actPublishService.actActivityPublish(actPublish));
    }

    /**
     * 活动取消发布
     */
    @ApiLog("活动取消发布")
    @PostMapping("/unpublished")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "活动取消发布", notes = "传入actPublish")
    public R unpublished(@Valid @RequestBody ActPublishVO actPublish) {
        return R.status(actPublishService.actActivityUnPublish(actPublish));
    }

    /**
     * 新增或修改 活动发布表
     */
    @ApiLog("新增或修改 活动发布表")
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入actPublish")
    public R submit(@Valid @RequestBody ActPublish actPublish) {
        // MyBatis-Plus saveOrUpdate inserts when the entity's id is empty or matches no row, and
        // updates otherwise.
        return R.status(actPublishService.saveOrUpdate(actPublish));
    }

    /**
     * 删除 活动发布表
     */
    @ApiLog("删除 活动发布表")
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is a comma-separated string, so "3,7,12" becomes [3, 7, 12] through Func.toLongList.
        // The service builds the R itself, so it decides the success flag and message instead of
        // R.status.
        return actPublishService.deleteByIds(Func.toLongList(ids));
    }

    /**
     * 活动推荐
     */
    @ApiLog("活动推荐")
    @PostMapping("/isrecommend")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "活动推荐", notes = "传入actPublish")
    public R isrecommend(@Valid @RequestBody ActPublishDTO actPublishDTO) {
        return R.status(actPublishService.isRecommend(actPublishDTO));
    }

    /**
     * 活动终止
     */
    @ApiLog("活动终止")
    @PostMapping("/stopAct")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "活动终止", notes = "传入publishId")
    public R stopAct(@ApiParam(value = "主键集合", required = true) @RequestParam Long publishId) {
        // publishId is a single id despite the parameter description; the service performs the
        // stop and reports success as a boolean.
        return R.status(actPublishService.stopAct(publishId));
    }

    /**
     * 自动发布活动信息
     */
    @ApiLog("自动发布活动信息")
    @PostMapping("/autoPublishCycleAct")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "自动发布活动信息", notes = "传入空")
    public R autoPublishCycleAct() {
        // Takes no input: the service alone chooses which activities to publish, and only a
        // boolean outcome is returned.
        return R.status(actPublishService.autoPublishCycleAct());
    }

    /**
     * Spring injects both services through this only constructor.
     */
    public ActPublishController(final IActPublishService actPublishService, final IActSignService actSignService) {
        this.actPublishService = actPublishService;
        this.actSignService = actSignService;
    }
}
