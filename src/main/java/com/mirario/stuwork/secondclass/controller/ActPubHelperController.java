/*
 * Manages collaborators on published activities: saving them for an activity, deleting them by id
 * and paging them, all through IActPubHelperService with results wrapped in R. Saving reads the
 * current user from the security context and passes that user's id to the service with the
 * activity's helper data. Every endpoint sits behind the class-level @PreAuth check.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.service.IActPubHelperService;
import com.mirario.stuwork.secondclass.vo.ActPubHelperVO;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 活动发布协作人表 控制器
 *
 */
@RestController
@RequestMapping("/actPubHelper")
@PreAuth("permissionAllV2()")
@Api(value = "活动发布协作人表", tags = "活动发布协作人表接口")
public class ActPubHelperController extends BladeController {

	/**
	 * Injected by field rather than through a constructor, and left package-private.
	 */
	@Autowired
	IActPubHelperService actPubHelperService;

	/**
	 * 保存 新增或修改 发布活动协作人
	 */
	@ApiLog("保存发布协作人")
	@PostMapping("/savePublishHelper")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "保存发布协作人", notes = "传入actPublishVO")
	public R<Boolean> savePublishHelper(@Valid @RequestBody ActPublishVO actPublishVO) {
		// The acting user comes from SecureUtil's security context, not from the request body.
		BladeUser user = SecureUtil.getUser();
		// Passes the helpers and the activity id from the VO together with the user id and a
		// constant false flag; the service's boolean result is returned as data.
		return R.data(actPubHelperService.savePublishHelper(actPublishVO.getActivityHelper(),actPublishVO.getId(),user.getUserId(),false));
	}

	/**
	 * 删除 活动发布协作人
	 */
	@ApiLog("删除 活动发布协作人")
	@PostMapping("/deletePublishHelper")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R<Boolean> deletePublishHelper(@Valid @RequestBody ActPubHelperVO actPubHelperVO) {
		// Ids come inside the JSON body as the VO's ids field rather than as a comma-separated
		// request parameter.
		return R.data(actPubHelperService.deletePublishHelper(actPubHelperVO.getIds()));
	}


	/**
	 * 自定义分页 活动已发布
	 */
	@GetMapping("/helperPage")
	@ApiLog("自定义分页 活动已发布")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actPublish")
	public R<IPage<ActPubHelperVO>> helperPage(ActPubHelperVO actPubHelper, Query query) {
		// The VO's fields act as filters inside the service's helper query; paging comes from
		// Query.
		IPage<ActPubHelperVO> pages = actPubHelperService.getHelperList(Condition.getPage(query),actPubHelper);
		return R.data(pages);
	}

}
