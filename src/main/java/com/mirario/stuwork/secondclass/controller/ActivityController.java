/*
 * Exposes the activity HTTP endpoints under /activity and hands each request to IActivityService,
 * wrapping results in R: R.data for payloads, R.status for boolean outcomes, and the service's own
 * R for removal. The class-level @PreAuth applies permissionAllV2() to every endpoint here. The
 * three custom paging endpoints first overwrite creator fields on the bound ActivityVO with the
 * current user's values and set an identity value, then all call selectActivityPage. The workflow
 * endpoints forward a validated body unchanged.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.Activity;
import com.mirario.stuwork.secondclass.service.IActHourLevelService;
import com.mirario.stuwork.secondclass.service.IActivityService;
import com.mirario.stuwork.secondclass.vo.ActivityVO;
import com.mirario.stuwork.secondclass.wrapper.ActivityWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.entity.DictBiz;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 活动表 控制器
 *
 */
@RestController
@RequestMapping("/activity")
@PreAuth("permissionAllV2()")
@Api(value = "活动表", tags = "活动表接口")
@AllArgsConstructor
public class ActivityController extends BladeController {

	private final IActivityService activityService;
	private final IActHourLevelService actHourLevelService;

	/**
	 * 详情
	 */
	@ApiLog("详情 活动表")
	@GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入activity")
	public R<ActivityVO> detail(Activity activity) {
        // The bound Activity serves as the lookup criteria; finding the record and building the VO
        // is left to getActDetail.
        ActivityVO detail = activityService.getActDetail(activity);
		return R.data(detail);
	}

	/**
	 * 分页 活动表
	 */
	@ApiLog("分页 活动表")
	@GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入activity")
	public R<IPage<ActivityVO>> list(Activity activity, Query query) {
		// Condition.getPage turns the paging parameters in query into a page object, and
		// Condition.getQueryWrapper builds the filter from the bound activity fields, so this
		// endpoint adds no user or identity restriction of its own.
		IPage<Activity> pages = activityService.page(Condition.getPage(query), Condition.getQueryWrapper(activity));
		// The entity page is converted to a VO page by ActivityWrapper, whereas the custom paging
		// endpoints below get VOs straight from the service.
		return R.data(ActivityWrapper.build().pageVO(pages));
	}


	/**
	 * 自定义分页 活动表
	 */
	@ApiLog("自定义分页 活动表")
	@GetMapping("/page")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入activity")
	public R<IPage<ActivityVO>> page(ActivityVO activity, Query query) {
        BladeUser user = SecureUtil.getUser();
        // Setting these after binding replaces any createUser or createUserNo the client sent with
        // the caller's own id and account.
        activity.setCreateUser(user.getUserId());
        activity.setCreateUserNo(user.getAccount());

        // 获取身份标识
        activity.setIdentity(activityService.getActivityIdentityByUser(user, "01"));

		// The identity was looked up with code "01"; /getActivityManageServerPage prepares the
		// query the same way but passes "02", which is the only difference between the two.
		IPage<ActivityVO> pages = activityService.selectActivityPage(Condition.getPage(query), activity);
		return R.data(pages);
	}

    /**
     * 发起和申请分页 活动表
     */
    @ApiLog("自定义分页 活动表")
    @GetMapping("/getActivityStartAndApplyServerPage")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入activity")
    public R<IPage<ActivityVO>> getActivityStartAndApplyServerPage(ActivityVO activity, Query query) {
        // Unlike /page, only createUser is overwritten here, so a createUserNo sent by the client
        // is kept.
        BladeUser user = SecureUtil.getUser();
        activity.setCreateUser(user.getUserId());

        // 固定身份标识
        activity.setIdentity("99");

        // The identity is the fixed value "99" rather than one looked up for the user, so the
        // caller's identity lookup plays no part in this query.
        IPage<ActivityVO> pages = activityService.selectActivityPage(Condition.getPage(query), activity);
        return R.data(pages);
    }

    /**
     * 管理分页 活动表
     */
    @ApiLog("自定义分页 活动表")
    @GetMapping("/getActivityManageServerPage")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入activity")
    public R<IPage<ActivityVO>> getActivityManageServerPage(ActivityVO activity, Query query) {
        BladeUser user = SecureUtil.getUser();
        activity.setCreateUser(user.getUserId());
        activity.setCreateUserNo(user.getAccount());

        // 获取身份标识
        activity.setIdentity(activityService.getActivityIdentityByUser(user, "02"));

        IPage<ActivityVO> pages = activityService.selectActivityPage(Condition.getPage(query), activity);
        return R.data(pages);
    }

	/**
	 * 新增 活动表
	 */
	@ApiLog("新增 活动表")
	@PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入activity")
	public R save(@Valid @RequestBody ActivityVO activity) {
		// Creation goes through saveOrUpdateAll rather than the saveOrUpdate used by /submit;
		// R.status turns a false result into a failure response.
		return R.status(activityService.saveOrUpdateAll(activity));
	}

	/**
	 * 修改 活动表
	 */
	@ApiLog("修改 活动表")
	@PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入activity")
	public R update(@Valid @RequestBody ActivityVO activity) {
		// The VO is passed as the entity to updateById; a false result, such as when no row has
		// the given id, becomes a failure response.
		return R.status(activityService.updateById(activity));
	}

	/**
	 * 新增或修改 活动表
	 */
	@ApiLog("新增或修改 活动表")
	@PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入activity")
	public R submit(@Valid @RequestBody ActivityVO activity) {

		// This uses saveOrUpdate, not the saveOrUpdateAll used by /save, so the two endpoints can
		// behave differently for the same body.
		return R.status(activityService.saveOrUpdate(activity));
	}

	/**
	 * 删除 活动表
	 */
	@ApiLog("删除 活动表")
	@PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// Func.toLongList splits the comma-separated ids into Longs, e.g. "3,7" becomes [3, 7];
		// the service returns an R itself, so its message reaches the client unchanged.
		return activityService.deleteByIds(Func.toLongList(ids));
	}




    /*------------------------------------- 工作流接口 ----------------------------------------*/

    /**
     * 审核通过
     */
    @ApiLog("审核通过")
    @PostMapping("/approvepass")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "审核通过", notes = "传入activity")
    public R approvepass(@Valid @RequestBody ActivityVO activity) {
        // Approval, rejection, re-approval and status update each map to one service call whose
        // boolean outcome R.status reports as success or failure.
        return R.status(activityService.activityApprovePass(activity));
    }


    /**
     * 更新流程状态
     */
    @ApiLog("更新流程状态")
    @PostMapping("/updatestatus")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "更新流程状态", notes = "传入activity")
    public R updatestatus(@Valid @RequestBody ActivityVO activity) {
        return R.status(activityService.updateStatus(activity));
    }

    /**
     * 审核不通过
     */
    @ApiLog("审核不通过")
    @PostMapping("/approvenopass")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "审核通过", notes = "传入activity")
    public R approvenopass(@Valid @RequestBody ActivityVO activity) {
        return R.status(activityService.activityApproveNoPass(activity));
    }

    /**
     * 重新审核
     */
    @ApiLog("重新审核")
    @PostMapping("/reapprove")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "审核通过", notes = "传入activity")
    public R reapprove(@Valid @RequestBody ActivityVO activity) {
        return R.status(activityService.activityReApprove(activity));
    }

    /**
     * 获取活动成绩类型
     */
    @ApiLog("获取活动成绩类型")
    @GetMapping("/getAchievementType")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "获取活动成绩类型", notes = "活动发布id[publishId]")
    public R<String> getAchievementType(@ApiParam(value = "活动发布id", required = true) @RequestParam Long publishId) {
        // publishId is a required parameter, so a request without it is rejected before the
        // service is called; the achievement type comes back as a plain string.
        return R.data(activityService.getAchievementType(publishId));
    }

    /*------------------------------------- 工作流接口 ----------------------------------------*/

    @ApiLog("获取当前角色可发起的活动")
    @GetMapping("/getAvailableForm")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "获取当前角色可发起的活动", notes = "")
    public R<List<DictBiz>> getAvailableForms() {
        // Takes no parameters; which dictionary entries are returned is decided entirely inside
        // getAvailableForms.
        return R.data(activityService.getAvailableForms());
    }

    /**
     * Binds the body as an Activity entity rather than an ActivityVO, and reports the boolean
     * outcome of openOrCloseAutoPublish through R.status.
     */
    @ApiLog("开启或关闭自动发布")
    @PostMapping("/openOrCloseAutoPublish")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "开启或关闭自动发布", notes = "传入activity")
    public R openOrCloseAutoPublish(@Valid @RequestBody Activity activity) {
        return R.status(activityService.openOrCloseAutoPublish(activity));
    }

    /**
     * 活动详情
     */
    @ApiLog("活动详情")
    @GetMapping("/getActivityDetail")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "活动详情", notes = "传入activity")
    public R<ActivityVO> getActivityDetail(ActivityVO activity) {
        // Separate from /detail: this takes an ActivityVO and uses selectActivityDetail rather
        // than getActDetail.
        ActivityVO activityVO = activityService.selectActivityDetail(activity);
        return R.data(activityVO);
    }

    /**
     * Returns, as data, the task id that getTaskIdByFlowId resolves for the required flowId.
     */
    @ApiLog("活动流程任务ID")
    @GetMapping("/getTaskIdByFlowId")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "活动详情", notes = "传入activity")
    public R<String> getTaskIdByFlowId(@ApiParam(value = "活动流程实例ID", required = true) @RequestParam String flowId) {
        String taskId = activityService.getTaskIdByFlowId(flowId);
        return R.data(taskId);
    }
}
