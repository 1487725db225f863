/*
 * Exposes REST endpoints under /actBlackList for the activity blacklist: detail, paging, create,
 * update and delete of entries, relieving entries, two parameterless passes that detect and
 * release blacklisted people, and two queries over missed-activity records. Each handler turns
 * request data into a query wrapper, page or id list, calls one of two injected services, and
 * wraps the outcome in R. The handlers share only those two service beans, and no call order is
 * needed between them.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActBlackList;
import com.mirario.stuwork.secondclass.service.IActBlackListService;
import com.mirario.stuwork.secondclass.service.IActUnAttendActService;
import com.mirario.stuwork.secondclass.vo.ActBlackListVO;
import com.mirario.stuwork.secondclass.vo.ActUnAttendActVO;
import com.mirario.stuwork.secondclass.wrapper.ActBlackListWrapper;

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
import org.springframework.beans.factory.annotation.Autowired;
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
@RequestMapping("/actBlackList")
@Api(value = "活动黑名单管理表", tags = "活动黑名单管理表接口")
public class ActBlackListController extends BladeController {

	/**
	 * Backs every handler except the two missed-activity queries at the end of the class.
	 */
	@Autowired
	IActBlackListService actBlackListService;
	/**
	 * Used only by the two missed-activity endpoints.
	 */
	@Autowired
	IActUnAttendActService actUnAttendActService;


	/**
	 * 详情 
	 */
	@PreAuth("permissionAllV2()")
	@ApiLog("详情 活动黑名单管理表")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actBlackList")
	public R<ActBlackListVO> detail(ActBlackList actBlackList) {
		// Condition.getQueryWrapper turns each non-null field bound from the query string into an
		// equality condition. With one argument, MyBatis-Plus getOne fails when more than one row
		// matches, so the request should carry a unique key such as the id.
		ActBlackList detail = actBlackListService.getOne(Condition.getQueryWrapper(actBlackList));
		return R.data(ActBlackListWrapper.build().entityVO(detail));
	}


	@PreAuth("permissionAllV2()")
	@ApiLog("自定义分页 活动黑名单管理表")
	@GetMapping("/page")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入actGrade")
	public R<IPage<ActBlackListVO>> page(ActBlackListVO actBlackList, Query query) {
		// Condition.getPage builds the page from the current and size values in query; the VO is
		// handed to the service's custom page query as its filter.
		IPage<ActBlackListVO> pages = actBlackListService.selectActBlackListPage(Condition.getPage(query), actBlackList);
		return R.data(pages);
	}

	@PreAuth("permissionAllV2()")
	@ApiLog("新增 活动黑名单管理表")
	@PostMapping("/save")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "新增", notes = "传入actBlackList")
	public R save(@Valid @RequestBody ActBlackList actBlackList) {
		// Creation goes through the service's saveActBlackList rather than the generic save;
		// R.status maps its boolean to a success or failure response.
		return R.status(actBlackListService.saveActBlackList(actBlackList));
	}

	@PreAuth("permissionAllV2()")
	@ApiLog("修改 活动黑名单管理表")
	@PostMapping("/update")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "修改", notes = "传入actBlackList")
	public R update(@Valid @RequestBody ActBlackList actBlackList) {
		return R.status(actBlackListService.updateById(actBlackList));
	}

	@PreAuth("permissionAllV2()")
	@ApiLog("新增或修改 活动黑名单管理表")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "新增或修改", notes = "传入actBlackList")
	public R submit(@Valid @RequestBody ActBlackList actBlackList) {
		// saveOrUpdate inserts when the id is empty or matches no row, and updates otherwise.
		return R.status(actBlackListService.saveOrUpdate(actBlackList));
	}

	@PreAuth("permissionAllV2()")
	@ApiLog("删除 活动黑名单管理表")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// Func.toLongList splits the comma-separated ids, so "3,7" becomes [3, 7]. The service
		// builds the R itself, so its message is returned unchanged.
		return actBlackListService.deleteByIds(Func.toLongList(ids));
	}

	@PreAuth("permissionAllV2()")
	@ApiLog("解除 活动黑名单管理表")
	@PostMapping("/relieve")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R relieve(@Valid @RequestBody ActBlackListVO actBlackList) {
		// Unlike remove, this takes its input as a JSON VO body and passes the whole VO to the
		// service.
		return R.status(actBlackListService.relieveByIds(actBlackList));
	}

	@ApiLog("检测符合黑名单规则的人员名单 活动黑名单管理表")
	@PostMapping("/autoCheckBlackList")
	@ApiOperationSupport(order = 8)
	@ApiOperation(value = "检测符合黑名单规则的人员名单", notes = "传入空")
	public R autoCheckBlackList() {
		// Takes no input; the service's detection pass decides who is added, and its boolean
		// becomes the response status.
		return R.status(actBlackListService.autoSynCheckBlackList());
	}

	@ApiLog("自动解除黑名单 活动黑名单管理表")
	@PostMapping("/autoRelieveActBlackList")
	@ApiOperationSupport(order = 9)
	@ApiOperation(value = "自动解除黑名单", notes = "传入空")
	public R autoRelieveActBlackList() {
		return R.status(actBlackListService.autoSynRelieveActBlackList());
	}

	@PreAuth("permissionAllV2()")
	@ApiLog("获取所有未参加活动列表")
	@GetMapping("/getAllUnAttendActList")
	@ApiOperationSupport(order = 10)
	@ApiOperation(value = "获取所有未参加活动列表", notes = "传入空")
	public R<List<ActUnAttendActVO>> getAllUnAttendActList() {
		List<ActUnAttendActVO> pages = actUnAttendActService.selectAllUnAttendActList();
		return R.data(pages);
	}

	@PreAuth("permissionAllV2()")
	@ApiLog("通过黑名单id获取所有的未参加活动列表")
	@GetMapping("/getUnAttendActListByActBlackListId")
	@ApiOperationSupport(order = 11)
	@ApiOperation(value = "通过黑名单id获取所有的未参加活动列表", notes = "传入黑名单id")
	public R<List<ActUnAttendActVO>> getUnAttendActListByActBlackListId(Long id) {
		// The id binds from the query string and is null when the parameter is absent.
		List<ActUnAttendActVO> pages = actUnAttendActService.selectUnAttendActListByActBlackListId(id);
		return R.data(pages);
	}
}
