/*
 * Serves paged guide record lists, single records and an Excel export under
 * /tribeGuideRecordManage, with the class-level permission check on every endpoint. Both list
 * handlers bind the VO from request parameters as a filter and turn the Query paging parameters
 * into a MyBatis-Plus page before passing both to the service. The export reuses the VO as a
 * filter and writes the file straight into the servlet response instead of returning an R body.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.excel.utils.ExcelExportUtils;
import com.mirario.stuwork.secondclass.entity.TribeGuideRecordManage;
import com.mirario.stuwork.secondclass.excel.template.TribeGuideRecordExportTemplate;
import com.mirario.stuwork.secondclass.service.ITribeGuideRecordManageService;
import com.mirario.stuwork.secondclass.vo.TribeGuideRecordManageVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 指导记录管理 前端控制器
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/tribeGuideRecordManage")
@PreAuth("permissionAllV2()")
@Api(value = "指导记录管理", tags = "指导记录管理")
public class TribeGuideRecordManageController extends BladeController {

	/**
	 * This service runs every query and builds the export rows.
	 */
	@Autowired
	private ITribeGuideRecordManageService guideRecordManageService;

    @ApiLog("列表 指导记录管理")
    @GetMapping("/list")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "列表", notes = "传入guideRecordManageVO")
    public R<IPage<TribeGuideRecordManageVO>> page(TribeGuideRecordManageVO guideRecordManageVO, Query query) {
        // Condition.getPage builds the page from the current page and size carried by query, and
        // the service fills that page with the matching records.
        IPage<TribeGuideRecordManageVO> pages = guideRecordManageService.selectGuideRecordPage(Condition.getPage(query), guideRecordManageVO);
        return R.data(pages);
    }

    @GetMapping("/detailList")
	@ApiLog("列表 指导记录详情")
	@ApiOperationSupport(order = 2)
	@ApiOperation(value = "列表", notes = "传入guideRecordManageVO")
	public R<IPage<TribeGuideRecordManageVO>> detailPage(TribeGuideRecordManageVO guideRecordManageVO, Query query) {
		// Takes the same inputs as /list but calls a separate service query that returns the
		// detail rows.
		IPage<TribeGuideRecordManageVO> pages = guideRecordManageService.selectGuideRecordDetailPage(Condition.getPage(query), guideRecordManageVO);
		return R.data(pages);
	}

    @ApiOperation(value = "详情", notes = "传入id")
    @ApiOperationSupport(order = 3)
    @ApiLog("详情 指导记录详情")
    @GetMapping("/detail")
    public R<TribeGuideRecordManage> detail(long id) {
		// Because the id is a primitive long, a request without it cannot be bound and fails
		// before the service is called.
		return R.data(guideRecordManageService.selectGuideRecordById(id));
	}


	/**
	 * No HTTP method is set, so any method reaches this handler; it returns void because the
	 * workbook is written directly to the response.
	 */
	@RequestMapping(value = "/exportExcelData")
    public void exportExcelData(TribeGuideRecordManageVO tribeGuideRecordManageVO, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The export rows come back unpaged and are filtered only by the bound VO.
		List<TribeGuideRecordExportTemplate> list = guideRecordManageService.exportExcelByQuery(tribeGuideRecordManageVO);
		// The utility receives the title, a new template instance, the rows, and the request and
		// response, and writes its output into the response; an IOException from that write
		// propagates to the caller.
		ExcelExportUtils.exportData("指导记录信息", new TribeGuideRecordExportTemplate(), list, request, response);
	}

}
