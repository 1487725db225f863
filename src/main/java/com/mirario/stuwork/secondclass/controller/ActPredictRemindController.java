/*
 * Handles /actPredictRemind requests for activity reminder records: detail lookup, filtered
 * paging, an unfiltered list, the list of publishing users, writes, deletion and an Excel export.
 * Every call delegates to IActPredictRemindService and, apart from the export, wraps the result in
 * R. Detail converts the entity with ActPredictRemindWrapper, whereas the paging, list and user
 * queries return service-built VOs or maps as they are. The export skips R and writes the
 * spreadsheet straight to the servlet response.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.excel.utils.ExcelExportUtils;
import com.mirario.stuwork.secondclass.entity.ActPredictRemind;
import com.mirario.stuwork.secondclass.excel.template.ActPredictRemindTemplate;
import com.mirario.stuwork.secondclass.service.IActPredictRemindService;
import com.mirario.stuwork.secondclass.vo.ActPredictRemindVO;
import com.mirario.stuwork.secondclass.wrapper.ActPredictRemindWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
 * 活动提醒预告管理表 控制器
 *
 */
@RestController
@RequestMapping("/actPredictRemind")
@PreAuth("permissionAllV2()")
@AllArgsConstructor
@Api(value = "活动提醒预告管理表", tags = "活动提醒预告管理表接口")
public class ActPredictRemindController extends BladeController {


    /**
     * Constructor-injected by Lombok and the controller's only field.
     */
    private final IActPredictRemindService actPredictRemindService;

    /**
     * 详情 活动提醒预告管理
     */
    @ApiLog("详情 活动提醒预告管理")
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入actPredictRemind")
    public R<ActPredictRemindVO> detail(ActPredictRemind actPredictRemind) {
        // Non-null bound fields become equality conditions; getOne throws if several rows match,
        // so the request must narrow the lookup to one record.
        ActPredictRemind detail = actPredictRemindService.getOne(Condition.getQueryWrapper(actPredictRemind));
        return R.data(ActPredictRemindWrapper.build().entityVO(detail));
    }

    /**
     * 自定义分页 活动提醒预告管理
     */
    @ApiLog("自定义分页 活动提醒预告管理")
    @GetMapping("/page")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入actPredictRemind")
    public R<IPage<ActPredictRemindVO>> page(ActPredictRemindVO actPredictRemindVO, Query query) {
        // Filtering is decided inside the service query from the VO's fields; paging comes from
        // Query's current and size.
        IPage<ActPredictRemindVO> pages = actPredictRemindService.selectActPredictRemindPage(Condition.getPage(query), actPredictRemindVO);
        return R.data(pages);
    }

    /**
     * Takes no filter at all: only the paging from Query reaches the service, so the service alone
     * decides which reminders appear.
     */
    @ApiLog("分页 活动提醒预告管理列表（移动端、PC端调用）")
    @GetMapping("/getList")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "")
    public R<IPage<ActPredictRemindVO>> getList(Query query) {
        IPage<ActPredictRemindVO> pages = actPredictRemindService.getList(Condition.getPage(query));
        return R.data(pages);
    }


    /**
     * 获取活动提醒预告发布人
     */
    @ApiLog("活动提醒预告发布人")
    @GetMapping("/getPublishUserList")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "", notes = "")
    public R<List<Map<String,Object>>> getPublishUserList() {
        // Takes no input; the rows are plain maps whose keys come from the service query rather
        // than from a VO.
        List<Map<String,Object>> list = actPredictRemindService.getPublishUserList( );
        return R.data(list);
    }

    /**
     * 新增 活动提醒预告管理
     */
    @ApiLog("新增 活动提醒预告管理")
    @PostMapping("/save")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "新增", notes = "传入actPredictRemind")
    public R save(@Valid @RequestBody ActPredictRemind actPredictRemind) {
        return R.status(actPredictRemindService.save(actPredictRemind));
    }

    /**
     * 修改 活动提醒预告管理
     */
    @ApiLog("修改 活动提醒预告管理")
    @PostMapping("/update")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "修改", notes = "传入actGradeRuleSuit")
    public R update(@Valid @RequestBody ActPredictRemind actPredictRemind) {
        // Updates the row matching the entity's id; R.status turns the service's boolean into a
        // success or failure response.
        return R.status(actPredictRemindService.updateById(actPredictRemind));
    }

    /**
     * 新增或修改 活动提醒预告管理
     */
    @ApiLog("修改 活动提醒预告管理")
    @PostMapping("/submit")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "修改", notes = "传入actGradeRuleSuit")
    public R submit(@Valid @RequestBody ActPredictRemind actPredictRemind) {
        // Uses the service's own saveOrUpdateActPredictRemind rather than the generic
        // saveOrUpdate, and only its boolean result is reported.
        return R.status(actPredictRemindService.saveOrUpdateActPredictRemind(actPredictRemind));
    }

    /**
     * 删除 活动提醒预告管理
     */
    @ApiLog("删除 活动提醒预告管理")
    @PostMapping("/remove")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Comma-separated ids, e.g. "4,9", become [4, 9]; the service decides the response
        // returned.
        return actPredictRemindService.deleteByIds(Func.toLongList(ids));
    }
    /**
     * 导出 活动提醒预告管理
     */
    @ApiLog(" 导出 活动提醒预告管理")
    @RequestMapping("/exportExcelData")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "导出", notes = "传入actPredictRemind")
    public void exportExcelData(ActPredictRemindVO actPredictRemind, HttpServletRequest request, HttpServletResponse response) throws IOException {
        // The VO carries the export filters into the service, which maps matching rows to template
        // rows; with no method on @RequestMapping this route accepts any HTTP verb.
        List<ActPredictRemindTemplate> list = actPredictRemindService.selectExportData(actPredictRemind);
        // Writes the rows as a spreadsheet titled by the first argument into the response, passing
        // a new template instance alongside them; nothing is returned, and an IOException from
        // writing propagates to the caller.
        ExcelExportUtils.exportData("活动预告提醒", new ActPredictRemindTemplate(),list, request, response);
    }
}
