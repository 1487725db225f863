/*
 * Handles tribe attachments with detail, paging, create-or-update and delete endpoints, each
 * delegating to `ITribeAttachmentService`. Entities are turned into view objects either by
 * `TribeAttachmentWrapper` (detail) or inside the service (paging). The service arrives through
 * the explicit constructor and is kept in a final field.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.TribeAttachment;
import com.mirario.stuwork.secondclass.service.ITribeAttachmentService;
import com.mirario.stuwork.secondclass.vo.TribeAttachmentVO;
import com.mirario.stuwork.secondclass.wrapper.TribeAttachmentWrapper;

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

@RestController
@RequestMapping("/tribeAttachment")
@PreAuth("permissionAllV2()")
@Api(value = "部落附件", tags = "部落附件接口")
public class TribeAttachmentController extends BladeController {

	/**
	 * Final and set only by the constructor, so the service reference cannot change after the
	 * controller is built.
	 */
	private final ITribeAttachmentService tribeAttachmentService;

	@ApiLog("详情 附件")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入tribeAttachment")
	public R<TribeAttachmentVO> detail(TribeAttachment tribeAttachment) {
		// `Condition.getQueryWrapper` turns the bound entity's fields into query conditions;
		// MyBatis-Plus `getOne` with a wrapper throws when more than one row matches, so the
		// filter must identify a single attachment.
		TribeAttachment detail = tribeAttachmentService.getOne(Condition.getQueryWrapper(tribeAttachment));
		// The wrapper converts the entity to `TribeAttachmentVO` before it is returned.
		return R.data(TribeAttachmentWrapper.build().entityVO(detail));
	}

	@ApiLog("自定义分页 附件")
	@GetMapping("/page")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入labour")
	public R<IPage<TribeAttachmentVO>> page(TribeAttachmentVO attachment, Query query) {
		// The VO serves as the filter, and the service's custom query fills the page with VOs
		// directly, so no wrapper step is needed here.
		IPage<TribeAttachmentVO> pages = tribeAttachmentService.selectAttachmentPage(Condition.getPage(query), attachment);
		return R.data(pages);
	}

	@ApiLog("新增或修改 附件")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "新增或修改", notes = "传入tribeAttachment")
	public R submit(@Valid @RequestBody TribeAttachment tribeAttachment) {
		// Create and update share this entry point; the service decides which applies and reports
		// a boolean that `R.status` converts.
		return R.status(tribeAttachmentService.submitAttachment(tribeAttachment));
	}

	@ApiLog("删除 附件")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// Accepts a comma-separated id string split into `Long` values, and returns the service's
		// `R` as is.
		return tribeAttachmentService.deleteByIds(Func.toLongList(ids));
	}

	public TribeAttachmentController(final ITribeAttachmentService tribeAttachmentService) {
		this.tribeAttachmentService = tribeAttachmentService;
	}
}
