/*
 * Exposes REST endpoints for integrity score change records: one paged query and three writes,
 * each forwarding to IIntegrityDetailService and wrapping the result in R. The paged query
 * converts the SpringBlade Query into a MyBatis-Plus page, and the service fills it with
 * IntegrityDetailVO rows filtered by the bound VO. The writes report only success or failure
 * through R.status, so details of what changed stay in the service.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.IntegrityDetail;
import com.mirario.stuwork.secondclass.service.IIntegrityDetailService;
import com.mirario.stuwork.secondclass.vo.IntegrityDetailVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * description： 诚信分变更明细
 * </p>
 *
 */
@RestController
@RequestMapping("/integrityDetail")
@PreAuth("permissionAllV2()")
@Api(value = "诚信分变更明细", tags = "诚信分变更明细接口")
public class IntegrityDetailController extends BladeController {

	/**
	 * The sole collaborator; every endpoint in this controller delegates to it.
	 */
	@Autowired
	private IIntegrityDetailService integrityDetailService;

	/**
	 * 分页
	 */
	@ApiLog("分页查询诚信分变更明细")
	@GetMapping("/page")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "分页", notes = "传入integrityDetailVO")
	public R<IPage<IntegrityDetailVO>> selectIntegrityDetailPage(IntegrityDetailVO integrityDetailVO, Query query) {
		// Condition.getPage turns the query's current page and size into an IPage, while the VO
		// fields arrive from request parameters as filters.
		IPage<IntegrityDetailVO> page = integrityDetailService.selectIntegrityDetailPage(Condition.getPage(query), integrityDetailVO);
		return R.data(page);
	}

	/**
	 * 保存诚信分变更明细
	 */
	@ApiLog("保存诚信分变更明细")
	@PostMapping("/save")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "保存诚信分变更明细", notes = "传入integrityDetail")
	public R saveIntegrityDetail(@Valid @RequestBody IntegrityDetail integrityDetail) {
		// @Valid runs bean validation on the JSON body first, so an invalid entity is rejected
		// before the save is attempted. The service's boolean result then becomes a success or
		// failure R.
		return R.status(integrityDetailService.saveIntegrityDetail(integrityDetail));
	}

	/**
	 * 删除诚信分变更明细
	 */
	@ApiLog("删除诚信分变更明细")
	@PostMapping("/delete")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "删除诚信分变更明细", notes = "传入明细ID")
	public R deleteIntegrityDetail(@RequestParam Long id) {
		// id is a required request parameter, so a request without it fails before the delete
		// runs.
		return R.status(integrityDetailService.deleteIntegrityDetail(id));
	}

	/**
	 * 保存诚信分变更明细-活动管理
	 */
	@ApiLog("保存诚信分变更明细-活动管理")
	@PostMapping("/savePublish")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "保存诚信分变更明细-活动管理", notes = "传入integrityDetailVO")
	public R savePublishIntegrityDetail(@Valid @RequestBody IntegrityDetailVO integrityDetailVO) {
		// Unlike /save, this accepts the VO form for the activity-management path, and validates
		// it the same way.
		return R.status(integrityDetailService.savePublishIntegrityDetail(integrityDetailVO));
	}

}
