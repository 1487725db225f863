/*
 * Exposes HTTP endpoints under /actpublish for activity publish records: detail lookups, paged
 * queries, create, update, publish and unpublish, recommend, stop, delete and a
 * recommended-activity list. Each handler turns its request into arguments and makes at most one
 * call on the publish service. It returns the result in an R envelope: R.data for returned
 * objects, R.status for boolean outcomes, and the service's own R for delete. The controller keeps
 * no state beyond the services injected through its constructor.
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

import java.util.List;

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
 *  控制器
 *
 */
@RestController
@RequestMapping("/actpublish")
@Api(value = "活动发布表", tags = "活动发布表接口")
public class ActPublishController extends BladeController {

	/**
	 * Assigned once by the constructor; every handler delegates its work to this service.
	 */
	private final IActPublishService actPublishService;
	private final IActSignService actSignService;
	
	/**
	 * 详情
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("详情 活动发布表")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actPublish")
	public R<ActPublishVO> detail(ActPublish actPublish) {
		// Only the id of the bound ActPublish is used, so any other request parameters bound into
		// it have no effect on the lookup.
		ActPublishVO detail = actPublishService.getDetail(actPublish.getId());
		return R.data(detail);
	}

	/**
	 * 获取发布活动详情
	 */
	@PreAuth("permissionAllV2()")
	@GetMapping("/getPublishDetailById")
	@ApiOperation(value = "获取发布活动详情", notes = "传入publishId")
	public R<ActPublishVO> getpublishDetailById(@RequestParam Long publishId) {
		ActPublishVO actPublishVO = actPublishService.getPublishDetailById(publishId);
		return R.data(actPublishVO);
	}

	/**
	 * 获取活动详情，用户端接口
	 */
	@PreAuth("permissionAllV2()")
	@GetMapping("/getPublishDetailById4User")
	@ApiOperation(value = "获取活动详情，用户端接口", notes = "传入publishId")
	public R<ActPublishVO> getPublishDetailById4User(@RequestParam Long publishId) {
		// A null publishId gets a success envelope carrying null data, and the service lookup is
		// skipped.
		if(publishId==null) {
			return R.data(null);
		}
		// Calls the user-facing variant of the detail lookup, which is separate from the one used
		// by getPublishDetailById.
		ActPublishVO actPublishVO = actPublishService.getPublishDetailById4User(publishId);
		return R.data(actPublishVO);
	}
	
	/**
	 * 分页 活动发布表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("分页 活动发布表")
	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入actPublish")
	public R<IPage<ActPublishVO>> list(ActPublish actPublish, Query query) {
		// Condition.getPage turns the paging parameters into a MyBatis-Plus page, and
		// getQueryWrapper builds the where clause from the fields bound into actPublish.
		// ActPublishWrapper then converts the page of entities into a page of view objects.
		IPage<ActPublish> pages = actPublishService.page(Condition.getPage(query), Condition.getQueryWrapper(actPublish));
		return R.data(ActPublishWrapper.build().pageVO(pages));
	}

	
	/**
	 * 自定义分页 活动发布表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("自定义分页 活动发布表")
	@GetMapping("/page")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actPublish")
	public R<IPage<ActPublishVO>> page(ActPublishVO actPublish, Query query) {
		// Unlike list, filtering is done by the service's own query on the VO, which already
		// returns view objects, so no wrapper conversion follows.
		IPage<ActPublishVO> pages = actPublishService.selectActPublishPage(Condition.getPage(query), actPublish);
		return R.data(pages);
	}

	/**
	 * 自定义分页 活动已发布
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("自定义分页 活动已发布")
	@GetMapping("/publishedpage")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actPublish")
	public R<IPage<ActPublishVO>> publishedpage(ActPublishVO actPublish, Query query) {
		// Same request shape as page, but routed to the service query for published activities.
		IPage<ActPublishVO> pages = actPublishService.selectActPublished(Condition.getPage(query), actPublish);
		return R.data(pages);
	}
	
	/**
	 * 自定义分页 可推荐活动
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("自定义分页 可推荐活动")
	@GetMapping("/allowRecommendAct")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actPublish")
	public R<IPage<ActPublishVO>> selectAllowRecommendAct(ActPublishVO actPublish, Query query) {
		// Same request shape as page, but the service selects only activities that can be
		// recommended.
		IPage<ActPublishVO> pages = actPublishService.selectAllowRecommendAct(Condition.getPage(query), actPublish);
		return R.data(pages);
	}
	
	/**
	 * 新增 活动发布表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("新增 活动发布表")
	@PostMapping("/save")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入actPublish")
	public R save(@Valid @RequestBody ActPublishVO actPublish) {
		// Binds the VO rather than the entity so the service receives everything the VO carries.
		// R.status turns the boolean result into a success or failure envelope.
		return R.status(actPublishService.saveOrUpdateAll(actPublish));
	}

	/**
	 * 修改 活动发布表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("修改 活动发布表")
	@PostMapping("/update")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "修改", notes = "传入actPublish")
	public R update(@Valid @RequestBody ActPublish actPublish) {
		// Binds the plain entity, so only its own fields reach updateById, which locates the row
		// by the entity's id.
		return R.status(actPublishService.updateById(actPublish));
	}

	/**
	 * 活动发布 活动发布表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("活动发布")
	@PostMapping("/published")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "活动发布", notes = "传入actPublish")
	public R published(@Valid @RequestBody ActPublishVO actPublish) {
		// Publishing is delegated to the service as a whole; the handler only reports whether it
		// returned true.
		return R.status(actPublishService.actActivityPublish(actPublish));
	}		
	
	/**
	 * 活动取消发布
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("活动取消发布")
	@PostMapping("/unpublished")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "活动取消发布", notes = "传入actPublish")
	public R unpublished(@Valid @RequestBody ActPublishVO actPublish) {
		// Counterpart of published; the same VO shape is passed to the service's unpublish
		// operation.
		return R.status(actPublishService.actActivityUnPublish(actPublish));
	}	
	
	/**
	 * 新增或修改 活动发布表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("新增或修改 活动发布表")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入actPublish")
	public R submit(@Valid @RequestBody ActPublish actPublish) {
		// MyBatis-Plus saveOrUpdate inserts when the id is null or no row matches it, and
		// otherwise updates that row.
		return R.status(actPublishService.saveOrUpdate(actPublish));
	}
	
	/**
	 * 删除 活动发布表
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("删除 活动发布表")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// ids arrives as a comma-separated string that Func.toLongList parses into Long ids, e.g.
		// "3,7" becomes [3, 7]. The service's R is returned unchanged, so its own message reaches
		// the caller.
		return actPublishService.deleteByIds(Func.toLongList(ids));
	}

	/**
	 * 活动推荐
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("活动推荐")
	@PostMapping("/isrecommend")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "活动推荐", notes = "传入actPublish")
	public R isrecommend(@Valid @RequestBody ActPublishDTO actPublishDTO) {
		// Takes a DTO instead of the entity or VO; recommending is decided in the service, which
		// returns a boolean.
		return R.status(actPublishService.isRecommend(actPublishDTO));
	}
	
	
	/**
	 * 活动终止
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("活动终止")
	@PostMapping("/stopAct")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "活动终止", notes = "传入publishId")
	public R stopAct(@ApiParam(value = "主键集合", required = true) @RequestParam Long publishId) {
		// A single publish id is passed despite the "主键集合" label, and the service reports success
		// as a boolean.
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
		// Takes no input; the service decides which cycle activities to publish and returns
		// whether it succeeded.
		return R.status(actPublishService.autoPublishCycleAct());
	}
	
	/**
	 * 获取精品活动
	 */
	@PreAuth("permissionAllV2()")
	@GetMapping("/getRecommendActivity")
	@ApiOperation(value = "获取精品活动", notes = "传入actPublish")
	public R<List<ActPublishVO>> getRecommendActivity() {
		// No paging or filter parameters are accepted; the service alone decides which activities
		// are returned.
		List<ActPublishVO> data = actPublishService.getRecommendActivity();
		return R.data(data);
	}

	/**
	 * Spring injects both services through this sole constructor; the final fields are assigned
	 * here and not changed afterwards.
	 */
	public ActPublishController(final IActPublishService actPublishService, final IActSignService actSignService) {
		this.actPublishService = actPublishService;
		this.actSignService = actSignService;
	}
}
