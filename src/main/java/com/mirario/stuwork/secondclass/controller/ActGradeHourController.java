/*
 * Serves /actgradehour endpoints for hour records and for student grade reports. The CRUD and list
 * handlers share one pattern: request data is bound to an entity and turned into a field-equality
 * filter or a page request. That data goes to the injected service, and the result is wrapped in
 * an R response, with ActGradeHourWrapper converting entities to view objects. The total page,
 * table header and report handlers take at most a filter and paging, and leave all query logic to
 * service methods that return ready-made VOs or maps. Nothing is kept between requests except the
 * injected service.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.ActGradeHour;
import com.mirario.stuwork.secondclass.service.IActGradeHourService;
import com.mirario.stuwork.secondclass.vo.ActGradeHourVO;
import com.mirario.stuwork.secondclass.vo.ActGradeTotalVO;
import com.mirario.stuwork.secondclass.vo.ScStuSchoolReportDetailVO;
import com.mirario.stuwork.secondclass.vo.ScStuSchoolReportVO;
import com.mirario.stuwork.secondclass.wrapper.ActGradeHourWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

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

/**
 * 二课成绩课时表 控制器
 */
@RestController
@RequestMapping("/actgradehour")
@PreAuth("permissionAllV2()")
@Api(value = "二课成绩课时表", tags = "二课成绩课时表接口")
public class ActGradeHourController extends BladeController {

    /**
     * Assigned once by the constructor and used by every handler below.
     */
    private final IActGradeHourService actGradeHourService;

    /**
     * 详情
     */
    @ApiLog("详情 二课成绩课时表")
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入actGradeHour")
    public R<ActGradeHourVO> detail(ActGradeHour actGradeHour) {
        // Every non-null field of the bound entity becomes an equality filter; getOne fails if
        // several rows match and yields null if none do, and that null reaches the wrapper
        // unchanged.
        ActGradeHour detail = actGradeHourService.getOne(Condition.getQueryWrapper(actGradeHour));
        return R.data(ActGradeHourWrapper.build().entityVO(detail));
    }

    /**
     * 分页
     */
    @ApiLog("分页 二课成绩课时表")
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入actGradeHour")
    public R<IPage<ActGradeHourVO>> list(ActGradeHour actGradeHour, Query query) {
        // The page request comes from the paging fields of query and rows are narrowed by the same
        // field-equality filter as detail.
        IPage<ActGradeHour> pages = actGradeHourService.page(Condition.getPage(query), Condition.getQueryWrapper(actGradeHour));
        return R.data(ActGradeHourWrapper.build().pageVO(pages));
    }

    /**
     * 二课学生总成绩分页
     */
    @ApiLog("二课学生总成绩分页")
    @GetMapping("/totalPage")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "二课学生总成绩分页", notes = "传入actGradeTotal")
    public R<IPage<ActGradeTotalVO>> page(ActGradeTotalVO actGradeTotal, Query query) {
        // Mapped to /totalPage even though the method is named page; how the total-grade VO
        // filters is up to the service, and the rows arrive as VOs, so no wrapper is applied.
        IPage<ActGradeTotalVO> pages = actGradeHourService.selectActGradeTotalPage(Condition.getPage(query), actGradeTotal);
        return R.data(pages);
    }

    /**
     * 新增
     */
    @ApiLog("新增 二课成绩课时表")
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入actGradeHour")
    public R save(@Valid @RequestBody ActGradeHour actGradeHour) {
        // Bean validation from @Valid has already run on the body; the save boolean becomes a
        // success or failure status.
        return R.status(actGradeHourService.save(actGradeHour));
    }

    /**
     * 修改
     */
    @ApiLog("修改 二课成绩课时表")
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入actGradeHour")
    public R update(@Valid @RequestBody ActGradeHour actGradeHour) {
        // The row to change is found by the id in the body, and a false result becomes a failure
        // status.
        return R.status(actGradeHourService.updateById(actGradeHour));
    }

    /**
     * 新增或修改
     */
    @ApiLog("新增或修改 二课成绩课时表")
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入actGradeHour")
    public R submit(@Valid @RequestBody ActGradeHour actGradeHour) {
        // Inserts when the body has no id or no row matches it, otherwise updates that row.
        return R.status(actGradeHourService.saveOrUpdate(actGradeHour));
    }

    /**
     * 删除
     */
    @ApiLog("删除 二课成绩课时表")
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The comma-separated ids, such as "3,7", become [3, 7], and the service's R is returned
        // as is rather than built from a boolean.
        return actGradeHourService.deleteByIds(Func.toLongList(ids));
    }

    /**
     * 活动成绩单查询表头
     */
    @ApiLog("活动成绩单查询表头")
    @GetMapping("/getTotalTableTitle")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "活动成绩单查询表头", notes = "活动成绩单查询表头")
    public R<List<Map<String, String>>> getTotalTableTitle() {
        // Takes no input; the list of string maps from the service is sent unchanged as the report
        // table header.
        return R.data(actGradeHourService.getTotalTableTitle());
    }

    /**
     * This handler and the print and by-student handlers below read no request parameters, so the
     * service alone decides whose report is built.
     */
    @ApiLog("获取二课成绩单基本信息")
    @GetMapping("/getScStuSchoolReportDetail")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "获取二课成绩单基本信息", notes = "无需传参")
    public R<ScStuSchoolReportDetailVO> getScStuSchoolReportDetail() {
        return R.data(actGradeHourService.getScStuSchoolReportDetail());
    }

    /**
     * Returns the same VO type as the handler above; only the service method it calls differs.
     */
    @ApiLog("获取二课成绩单打印基本信息")
    @GetMapping("/getScStuSchoolReportPrintDetail")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "获取二课成绩单基本信息", notes = "无需传参")
    public R<ScStuSchoolReportDetailVO> getScStuSchoolReportPrintDetail() {
        return R.data(actGradeHourService.getScStuSchoolReportPrintDetail());
    }

    /**
     * Returns a list of report rows rather than a single detail object.
     */
    @ApiLog("获取二课成绩单")
    @GetMapping("/getScStuSchoolReportByStudent")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "获取二课成绩单", notes = "无需传参")
    public R<List<ScStuSchoolReportVO>> getScStuSchoolReportByStudent() {
        return R.data(actGradeHourService.getScStuSchoolReportByStudent());
    }

    /**
     * Spring injects the service through this constructor, which keeps the field final.
     */
    public ActGradeHourController(final IActGradeHourService actGradeHourService) {
        this.actGradeHourService = actGradeHourService;
    }
}
