/*
 * REST endpoints for the app's activity workflow, where each handler mostly forwards to one of six
 * injected services and wraps the result in an R response. Paging handlers turn the client's Query
 * into a page through Condition.getPage and pass it with a filter object to a service query. The
 * save, process and approval endpoints hand request bodies straight to the services and report
 * their boolean result through R.status. The class-level PreAuth expression guards every endpoint.
 * The only handler that builds state itself is activitypage, which fills its filter from the
 * logged-in user before querying.
 */
package com.mirario.stuwork.secondclass.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.entity.Teacher;
import com.mirario.stuwork.secondclass.entity.ActHourchange;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.entity.Activity;
import com.mirario.stuwork.secondclass.service.IActHourchangeService;
import com.mirario.stuwork.secondclass.service.IActLeaderService;
import com.mirario.stuwork.secondclass.service.IActPlanService;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.service.IActivityService;
import com.mirario.stuwork.secondclass.vo.ActHourchangeVO;
import com.mirario.stuwork.secondclass.vo.ActLeaderVO;
import com.mirario.stuwork.secondclass.vo.ActPlanVO;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;
import com.mirario.stuwork.secondclass.vo.ActTypeVO;
import com.mirario.stuwork.secondclass.vo.ActivityVO;
import com.mirario.stuwork.secondclass.vo.ImageVO;
import com.mirario.stuwork.secondclass.wrapper.ActHourchangeWrapper;
import com.mirario.stuwork.secondclass.wrapper.ActTypeWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.oss.model.BladeFile;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * app 流程活动 控制器
 *
 */
@RestController
@RequestMapping("/v1/api/secondclass/activity")
@PreAuth(value = "permissionAllV2()")
@AllArgsConstructor
@Api(value = "活动", tags = "app，流程活动")
public class ApiActivityController {
	private static final Logger log = LoggerFactory.getLogger(ApiActivityController.class);
	/**
	 * 活动分类 服务类
	 */
	@Autowired
	IActTypeService actTypeService;
	/**
	 * 活动发布 服务类
	 */
	@Autowired
	IActPublishService actPublishService;
	/**
	 * 审核部门负责人 服务类
	 */
	@Autowired
	IActLeaderService actLeaderService;
	/**
	 * 活动 服务类
	 */
	@Autowired
	IActivityService activityService;

	/**
	 * 活动规划 服务类
	 */
	@Autowired
	IActPlanService actPlanService;

	/**
	 * 学时转换 服务类
	 */
	@Autowired
	IActHourchangeService actHourChangeService;


	/**
	 * Paged list of department leaders; this is one of three overloads named page, told apart by
	 * parameter type and mapped to different paths.
	 */
	@ApiLog("审核部门负责人")
	@GetMapping("/Leaderpage")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actLeader")
	public R<IPage<ActLeaderVO>> page(ActLeaderVO actLeader, Query query) {
		// Condition.getPage builds the page (current page and size) from the query parameters, and
		// the service applies the ActLeaderVO fields as its filter.
		IPage<ActLeaderVO> pages = actLeaderService.selectActLeaderPage(Condition.getPage(query), actLeader);
		return R.data(pages);
	}


	@ApiLog("自定义分页 活动规划表")
	@GetMapping("/planpage")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actPlan")
	public R<IPage<ActPlanVO>> page(ActPlanVO actPlan, Query query) {
		// Same pattern as the leader page, but over activity plans filtered by the ActPlanVO
		// fields.
		IPage<ActPlanVO> pages = actPlanService.selectActPlanPage(Condition.getPage(query), actPlan);
		return R.data(pages);
	}

	/**
	 * 活动分类所有
	 */
	@ApiLog("分页 活动分类所有类别")
	@GetMapping("/typelist")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入actType")
	public R<IPage<ActTypeVO>> list(ActType actType, Query query) {
		// Uses the generic MyBatis-Plus page call rather than a custom query, with a query wrapper
		// built from the bound ActType entity.
		IPage<ActType> pages = actTypeService.page(Condition.getPage(query), Condition.getQueryWrapper(actType));
		// The page holds ActType entities, so ActTypeWrapper converts it into a page of ActTypeVO
		// before it is returned.
		return R.data(ActTypeWrapper.build().pageVO(pages));
	}

	@ApiLog("自定义分页 活动分类小类")
	@GetMapping("/typepage")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actType")
	public R<IPage<ActTypeVO>> page(ActTypeVO actType, Query query) {
		// Unlike typelist, this calls a custom service query that takes the ActTypeVO directly and
		// already returns VOs, so no wrapper step is needed.
		IPage<ActTypeVO> pages = actTypeService.selectActTypePage(Condition.getPage(query), actType);
		return R.data(pages);
	}

	/**
	 * 树状结构(获取大类与小类集合)
	 */
	@ApiLog("活动分类树(含小类)")
	@GetMapping("/typelisttree")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "活动分类树", notes = "活动分类树")
	public R listTree(ActTypeVO actType) {

		// Returns an unpaged list; the service decides how the category tree is assembled from the
		// flow data, and no Query parameter is taken.
		List<ActTypeVO> listMap = actTypeService.selectTypeListFromFlow(actType);


		return R.data(listMap);

	}


	@ApiLog("自定义分页 活动已发布")
	@GetMapping("/publishedpage")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actPublish")
	public R<IPage<ActPublishVO>> publishedpage(ActPublishVO actPublish, Query query) {
		// Only published activities are queried here; the ActPublishVO fields act as extra
		// filters.
		IPage<ActPublishVO> pages = actPublishService.selectActPublished(Condition.getPage(query), actPublish);
		return R.data(pages);
	}

	@ApiLog("获取发布活动详情")
	@GetMapping("/getPublishDetailById")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "获取发布活动详情", notes = "传入publishId")
	public R<ActPublishVO> getpublishDetailById(@RequestParam Long publishId) {
		// publishId is a required request parameter, so Spring rejects the call before this line
		// if it is absent; the service result is returned as-is inside R.data.
		ActPublishVO actPublishVO = actPublishService.getPublishDetailById(publishId);
		return R.data(actPublishVO);
	}


	@ApiLog("新增修改 活动")
	@PostMapping("/activitysaveorupdate")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入activity")
	public R save(@Valid @RequestBody Activity activity) {

		// MyBatis-Plus saveOrUpdate inserts when the entity has no id and otherwise updates;
		// R.status turns the boolean outcome into a success or failure response.
		return R.status(activityService.saveOrUpdate(activity));
	}

	@ApiLog("新增修改 活动")
	@PostMapping("/processsaveorupdate")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增活动", notes = "传入params")
	public R processsaveorupdate(@RequestBody String params, @RequestParam String approvalStatus) throws Exception {

		// The body arrives as a raw string, not a bound object, so parsing is left to the service;
		// approvalStatus comes from the query string, and any checked exception propagates to the
		// caller.
		return R.status(activityService.processSaveOrUpdate(params, approvalStatus));
	}

	@ApiLog("新增修改 规划")
	@PostMapping("/proplansaveorupdate")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增规划", notes = "传入params")
	public R proplansaveorupdate(@RequestBody String params, @RequestParam String approvalStatus) throws Exception {

		// Same raw-string and approvalStatus contract as processsaveorupdate, routed to the plan
		// service.
		return R.status(actPlanService.proPlanSaveOrUpdate(params, approvalStatus));
	}

	@ApiLog("新增修改 发布")
	@PostMapping("/propubsaveorupdate")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增发布", notes = "传入params")
	public R propubsaveorupdate(@RequestBody String params, @RequestParam String approvalStatus) throws Exception {

		// Same raw-string and approvalStatus contract, routed to the publish service.
		return R.status(actPublishService.propubSaveOrUpdate(params, approvalStatus));
	}


	/**
	 * 更新活动流程状态
	 */
	@ApiLog("更新流程状态")
	@PostMapping("/actupdatestatus")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "更新流程状态", notes = "传入activity")
	public R updatestatus(@Valid @RequestBody ActivityVO activity) {
		// The body is validated with @Valid before the service updates the workflow status.
		return R.status(activityService.updateStatus(activity));
	}

	@ApiLog("自定义分页 活动表")
	@GetMapping("/activitypage")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入activity")
	public R<IPage<ActivityVO>> activitypage(ActivityVO activity, Query query) {
		// Requires a logged-in user; the next three setters overwrite whatever creator fields and
		// identity the client sent, so the page is always scoped by the caller's own id and
		// account.
		BladeUser user = SecureUtil.getUser();
		activity.setCreateUser(user.getUserId());
		activity.setCreateUserNo(user.getAccount());
		// The identity is computed by the service from the current user and the fixed argument
		// "03", and is then used as part of the filter.
		activity.setIdentity(activityService.getActivityIdentityByUser(user, "03"));
		IPage<ActivityVO> pages = activityService.selectActivityPage(Condition.getPage(query), activity);
		return R.data(pages);
	}

	/**
	 * 活动审核通过
	 */
	@ApiLog("审核通过")
	@PostMapping("/actapprovepass")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "审核通过", notes = "传入activity")
	public R approvepass(@Valid @RequestBody ActivityVO activity) {
		// Approval, rejection and re-approval share this shape: the validated ActivityVO is passed
		// to a distinct service method and the boolean result becomes an R status.
		return R.status(activityService.activityApprovePass(activity));
	}

	/**
	 * 活动审核不通过
	 */
	@ApiLog("审核不通过")
	@PostMapping("/actapprovenopass")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "审核通过", notes = "传入activity")
	public R approvenopass(@Valid @RequestBody ActivityVO activity) {
		return R.status(activityService.activityApproveNoPass(activity));
	}

	/**
	 * 活动重新审核
	 */
	@ApiLog("重新审核")
	@PostMapping("/actreapprove")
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
		// publishId is required, and the achievement type string from the service is returned
		// unchanged.
		return R.data(activityService.getAchievementType(publishId));
	}

	/**
	 * 根据Id查询学时转换规则表
	 */
	@ApiLog("详情 二课时计算规则学时转换表")
	@GetMapping("/getActHourChangeById")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "详情", notes = "传入id")
	public R<ActHourchangeVO> getActHourChangeById(Long id) {
		// Loads the hour-conversion rule by primary key and converts the entity into a VO through
		// ActHourchangeWrapper.
		return R.data(ActHourchangeWrapper.build().entityVO(actHourChangeService.getById(id)));
	}

	/**
	 * 根据tribeId查询指导教师
	 */
	@ApiLog("详情 获取指导教师")
	@GetMapping("/getGuideTeacherByTribeId")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "获取指导教师", notes = "传入tribeId")
	public R getGuideTeacherByTribeId(Long tribeId) {
		// Raw R return type: the payload type is whatever the service returns, unlike the V2
		// endpoint, which declares Teacher.
		return R.data(activityService.selectGuideTeacherByTribeId(tribeId));
	}

	/**
	 * 根据tribeId查询指导教师
	 */
	@ApiLog("详情 获取指导教师")
	@GetMapping("/getGuideTeacherByTribeIdV2")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "获取指导教师", notes = "传入tribeId")
	public R<Teacher> getGuideTeacherByTribeIdV2(Long tribeId) {
		// Same lookup by tribeId, but with a typed R of Teacher.
		return R.data(activityService.selectGuideTeacherByTribeIdV2(tribeId));
	}

	/**
	 * 判断是否为教师
	 */
	@ApiLog("判断是否是教师")
	@GetMapping("/isTeacher")
	@ApiOperationSupport(order = 9)
	@ApiOperation(value = "判断是否是教师", notes = "传入account")
	public R isTeacher(String account) {
		// account is an optional request parameter here, so it may reach the service as null.
		return R.data(activityService.isTeacher(account));
	}

	/**
	 * base64图片转下载地址存入bladeFile
	 */
	@ApiLog("base64图片转下载地址")
	@PostMapping("/base64PicToDownloadPath")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "base64图片转下载地址", notes = "传入base64Image")
	public R<BladeFile> base64PicToDownloadPath(@Valid @RequestBody ImageVO image) {
		// The service already builds the full R of BladeFile, so it is returned directly rather
		// than being wrapped again.
		return activityService.base64PicToDownloadPath(image.getBase64Image());
	}

}
