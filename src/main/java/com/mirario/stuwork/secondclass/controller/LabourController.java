/*
 * Exposes the labour education records under /labour for lookup, paging, submission, approval,
 * deletion, per-student counts and statistics, with every endpoint behind the class-level
 * permissionAllV2() check. Each handler binds request parameters or a JSON body, fills in a few
 * defaults or the current user's id, and delegates to ILabourService, wrapping the outcome in R.
 * The two approval endpoints differ only in the status string they write before the same approve
 * call. The export endpoint is the only one that writes the response stream itself, combining the
 * statistics rows with the dynamic labour-type columns into an Excel file.
 */
package com.mirario.stuwork.secondclass.controller;

import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.EasyExcel;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.excel.handler.CustomCellWriteHandler;
import com.mirario.stuwork.secondclass.entity.Labour;
import com.mirario.stuwork.secondclass.service.ILabourService;
import com.mirario.stuwork.secondclass.vo.LabourColumnVO;
import com.mirario.stuwork.secondclass.vo.LabourCountVO;
import com.mirario.stuwork.secondclass.vo.LabourStatisticsVO;
import com.mirario.stuwork.secondclass.vo.LabourVO;
import com.mirario.stuwork.secondclass.wrapper.LabourWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 劳动教育 控制层
 */
@RestController
@AllArgsConstructor
@RequestMapping("/labour")
@PreAuth("permissionAllV2()")
@Api(value = "劳动教育", tags = "劳动教育接口")
public class LabourController extends BladeController {

    /**
     * Injected through the Lombok constructor; every handler delegates to this one service.
     */
    private final ILabourService labourService;

    /**
     * 劳动教育 详情
     */
    @ApiLog("详情 劳动教育")
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入labour")
    public R<LabourVO> detail(Labour labour) {
        // Non-null fields of the bound entity become equality conditions, so a request carrying
        // only an id looks up that row; MyBatis-Plus getOne with its default setting throws when
        // several rows match rather than picking one.
        Labour detail = labourService.getOne(Condition.getQueryWrapper(labour));
        return R.data(LabourWrapper.build().entityVO(detail));
    }


    /**
     * 劳动教育 自定义分页
     */
    @ApiLog("自定义分页 劳动教育")
    @GetMapping("/page")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "自定义分页 劳动教育", notes = "传入labour")
    public R<IPage<LabourVO>> page(LabourVO labour, Query query) {
        // Query supplies the page number and size, while filtering by the VO's fields happens
        // inside the service's own query rather than through a generic wrapper.
        IPage<LabourVO> pages = labourService.selectLabourPage(Condition.getPage(query), labour);
        return R.data(pages);
    }


    /**
     * 劳动教育 新增或修改
     */
    @ApiLog("新增或修改 劳动教育")
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入labour")
    public R submit(@Valid @RequestBody Labour labour) {
        // A blank or missing approval status is set to the code "9" before saving, so a record
        // always reaches the service with some status.
        if (StrUtil.isBlank(labour.getApproveStatus())) {
            labour.setApproveStatus("9");
        }
        // A body without labourCount is saved with labourCount 1.
        if(Func.isNull(labour.getLabourCount())){
            labour.setLabourCount(1);
        }
        // Whether this inserts or updates is decided by submitLabour; R.status turns its boolean
        // into a success or failure reply.
        return R.status(labourService.submitLabour(labour));
    }

    /**
     * 审核通过
     */
    @ApiLog("审核通过")
    @PostMapping("/pass")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "审核通过", notes = "传入labour")
    public R pass(@Valid @RequestBody LabourVO labour) {
        // Any status sent in the body is overwritten with "1", so this endpoint can only record a
        // pass.
        labour.setApproveStatus("1");
        return R.status(labourService.approve(labour));
    }

    /**
     * 不通过
     */
    @ApiLog("审核不通过")
    @PostMapping("/notPass")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "审核不通过", notes = "传入labour")
    public R notPass(@Valid @RequestBody LabourVO labour) {
        // Same path as pass, differing only in the status "2" written before approve.
        labour.setApproveStatus("2");
        return R.status(labourService.approve(labour));
    }

    /**
     * 劳动教育 删除
     */
    @ApiLog("删除 劳动教育")
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The ids string is converted to Long keys, and the service builds the R itself, so its
        // reply is returned unchanged rather than through R.status.
        return labourService.deleteByIds(Func.toLongList(ids));
    }

    /**
     * 获取当前用户的劳动次数
     */
    @ApiLog("获取当前用户的劳动次数")
    @GetMapping("/getLabourCountByCurrentUser")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "获取当前用户的劳动次数", notes = "传入labour")
    public R<List<LabourCountVO>> getLabourCount(LabourVO labour) {
        BladeUser user = SecureUtil.getUser();
        // Any studentId sent by the client is replaced by the logged-in user's id, so the counts
        // are always for the caller.
        labour.setStudentId(user.getUserId());
        List<LabourCountVO> list = labourService.selectLabourCountByType(labour);
        return R.data(list);
    }

    /**
     * 劳动教育统计分页
     */
    @ApiLog("劳动教育统计分页")
    @GetMapping("/statisticsPage")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "劳动教育统计分页", notes = "传入statisticsVO")
    public R<IPage<LabourStatisticsVO>> statisticsPage(LabourStatisticsVO statisticsVO, Query query) {
        // Same paging pattern as page, but over the statistics VO.
        IPage<LabourStatisticsVO> pages = labourService.selectLabourStatisticsPage(Condition.getPage(query), statisticsVO);
        return R.data(pages);
    }

    /**
     * 获取劳动类型动态列
     */
    @ApiLog("获取劳动类型动态列")
    @GetMapping("/getLabourTypeDynamicColumn")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "获取劳动类型动态列", notes = "")
    public R<List<LabourColumnVO>> getLabourTypeDynamicColumn() {
        // These labour-type columns are the same ones the export uses to build its headers.
        List<LabourColumnVO> list = labourService.getLabourTypeDynamicColumn();
        return R.data(list);
    }

    /**
     * 劳动教育统计导出
     */
    @ApiLog("劳动教育统计导出")
    @RequestMapping("/statisticsExport")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "劳动教育统计导出", notes = "传入statisticsVO")
    public void exportExcel (HttpServletRequest request, HttpServletResponse response, LabourStatisticsVO statisticsVO) throws IOException {
        String date = DateUtil.format(DateUtil.now(), "yyyy-MM-dd-HH-mm-ss");
        // The Chinese title is URL-encoded so it can be carried in the Content-Disposition header;
        // the extension is appended after encoding so its dot stays literal.
        String exportName = URLEncoder.encode("日常生活劳动统计" + date, "UTF-8") + ".xlsx";

        // Headers are set before EasyExcel opens the output stream, since they can no longer
        // change once the body starts.
        response.setCharacterEncoding("UTF-8");
        response.setHeader("content-Type", "application/vnd.ms-excel");
        response.setHeader("Content-Disposition", "attachment;filename=" + exportName);

        // The statistics list and the column list are each fetched once and handed to both the
        // head and the data builders, so header columns and row cells come from the same inputs.
        List<LabourStatisticsVO> statisticsVOS = labourService.selectLabourStatisticsList(statisticsVO);
        List<LabourColumnVO> labourTypeDynamicColumn = labourService.getLabourTypeDynamicColumn();
        List<List<String>> headList = labourService.getStatisticsExportHead(statisticsVOS, labourTypeDynamicColumn);
        List<List<Object>> dataList = labourService.getStatisticsExportData(statisticsVOS, labourTypeDynamicColumn);

        // The sheet name carries the row count, e.g. 25 data rows give 共【25】条数据; the custom
        // handler is registered before doWrite so it takes part in the write.
        EasyExcel.write(response.getOutputStream())
                .registerWriteHandler(new CustomCellWriteHandler()).head(headList).sheet("共【" + dataList.size() + "】条数据").doWrite(dataList);
    }
}
