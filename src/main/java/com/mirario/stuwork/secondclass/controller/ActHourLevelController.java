/*
 * Serves HTTP endpoints under /acthourlevel that read, page, insert, change and delete
 * ActHourLevel records, and list dictionary items for one activity id. Each handler binds query
 * parameters or a JSON body and passes it to the one injected service. It then wraps the result in
 * an R response. The handlers share no state beyond that service, so they can be called in any
 * order.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.vo.ChangeHourDictItemVO;
import com.mirario.stuwork.secondclass.entity.ActHourLevel;
import com.mirario.stuwork.secondclass.service.IActHourLevelService;
import com.mirario.stuwork.secondclass.vo.ActHourLevelVO;
import com.mirario.stuwork.secondclass.wrapper.ActHourLevelWrapper;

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
@RequestMapping("/acthourlevel")
@PreAuth("permissionAllV2()")
@AllArgsConstructor
@Api(value = "二课成绩等级学时转换表", tags = "二课成绩等级学时转换表接口")
public class ActHourLevelController extends BladeController {

	/**
	 * Filled by the Lombok all-args constructor, which Spring uses for constructor injection;
	 * being final, it never changes after startup.
	 */
	private final IActHourLevelService actHourLevelService;

	/**
	 * 详情
	 */
	@ApiLog("详情 二课成绩等级学时转换表")
	@GetMapping("/detail")
	@ApiOperationSupport(order = 1)
	@ApiOperation(value = "详情", notes = "传入actHourLevel")
	public R<ActHourLevelVO> detail(ActHourLevel actHourLevel) {
		// Each non-null field of the bound entity becomes an equality condition, and MyBatis-Plus
		// getOne throws when more than one row matches, so a caller must send enough fields to
		// single out one record.
		ActHourLevel detail = actHourLevelService.getOne(Condition.getQueryWrapper(actHourLevel));
		return R.data(ActHourLevelWrapper.build().entityVO(detail));
	}

	/**
	 * 分页 
	 */
	@ApiLog("分页 二课成绩等级学时转换表")
	@GetMapping("/list")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "分页", notes = "传入actHourLevel")
	public R<IPage<ActHourLevelVO>> list(ActHourLevel actHourLevel, Query query) {
		// Query gives the page number and size, and the same non-null-field filter as detail
		// applies; a request carrying only one field yields one WHERE condition on its column.
		IPage<ActHourLevel> pages = actHourLevelService.page(Condition.getPage(query), Condition.getQueryWrapper(actHourLevel));
		return R.data(ActHourLevelWrapper.build().pageVO(pages));
	}

	/**
	 * 自定义分页 
	 */
	@ApiLog("自定义分页 二课成绩等级学时转换表")
	@GetMapping("/page")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actHourLevel")
	public R<IPage<ActHourLevelVO>> page(ActHourLevelVO actHourLevel, Query query) {
		// The VO is handed to the service's own paged query as the filter, and the page comes back
		// already holding VOs, so no wrapper step follows.
		IPage<ActHourLevelVO> pages = actHourLevelService.selectActHourLevelPage(Condition.getPage(query), actHourLevel);
		return R.data(pages);
	}

	/**
	 * 新增 
	 */
	@ApiLog("新增 二课成绩等级学时转换表")
	@PostMapping("/save")
	@ApiOperationSupport(order = 4)
	@ApiOperation(value = "新增", notes = "传入actHourLevel")
	public R save(@Valid @RequestBody ActHourLevel actHourLevel) {
		// @Valid rejects a body that breaks its constraints before this line runs; R.status maps
		// the service's boolean to a success or failure response.
		return R.status(actHourLevelService.save(actHourLevel));
	}

	/**
	 * 修改 
	 */
	@ApiLog("修改 二课成绩等级学时转换表")
	@PostMapping("/update")
	@ApiOperationSupport(order = 5)
	@ApiOperation(value = "修改", notes = "传入actHourLevel")
	public R update(@Valid @RequestBody ActHourLevel actHourLevel) {
		return R.status(actHourLevelService.updateById(actHourLevel));
	}

	/**
	 * 新增或修改 
	 */
	@ApiLog("新增或修改 二课成绩等级学时转换表")
	@PostMapping("/submit")
	@ApiOperationSupport(order = 6)
	@ApiOperation(value = "新增或修改", notes = "传入actHourLevel")
	public R submit(@Valid @RequestBody ActHourLevel actHourLevel) {
		// MyBatis-Plus saveOrUpdate inserts when the id is null or matches no row, and otherwise
		// updates that row.
		return R.status(actHourLevelService.saveOrUpdate(actHourLevel));
	}

	/**
	 * 删除 
	 */
	@ApiLog("删除 二课成绩等级学时转换表")
	@PostMapping("/remove")
	@ApiOperationSupport(order = 7)
	@ApiOperation(value = "删除", notes = "传入ids")
	public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
		// ids is a comma-separated string, so "3,7" becomes [3, 7]; the service builds the R
		// itself, and its message passes through unchanged.
		return actHourLevelService.deleteByIds(Func.toLongList(ids));
	}

	@ApiLog("获取二课成绩等级字典")
	@GetMapping("/getDictItems")
	@ApiOperationSupport(order = 3)
	@ApiOperation(value = "分页", notes = "传入actId")
	public R<List<ChangeHourDictItemVO>> getDictItems(@RequestParam("actId") Long actId) {
		List<ChangeHourDictItemVO> list = actHourLevelService.getDictItemsByActId(actId);
		return R.data(list);
	}

}
