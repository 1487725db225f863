/*
 * Handles activity registrations under /actsign: sign-up, approval, leave, check-in and Excel
 * import. Each endpoint binds request data to ActSign or ActSignVO and hands it to IActSignService
 * in one call; writes report the service's boolean via R.status, and reads return data via R.data.
 * The Excel import is the one path that also needs IActPublishService. It builds a read listener
 * from the current user, both services and the target publishId, and ExcelImportUtils drives that
 * listener across the uploaded rows. Two further endpoints, one taking no input and one taking a
 * publishId, ask the service to move registrations still under review to not-passed.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.entity.Student;
import com.drarara.basedata.excel.utils.ExcelImportUtils;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.excel.listener.ActEntryTemplateReadListener;
import com.mirario.stuwork.secondclass.excel.template.ActEntryTemplate;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActSignService;
import com.mirario.stuwork.secondclass.vo.ActSignCountVO;
import com.mirario.stuwork.secondclass.vo.ActSignVO;
import com.mirario.stuwork.secondclass.wrapper.ActSignWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 活动报名签到表 控制器
 *
 */
@RestController
@RequestMapping("/actsign")
@Api(value = "活动报名签到表", tags = "活动报名签到表接口")
public class ActSignController extends BladeController {

    /**
     * Carries all registration work and is also handed to the import listener.
     */
    private final IActSignService actSignService;
    /**
     * Used only to build the Excel import listener, which needs publish data alongside
     * registrations.
     */
    private final IActPublishService actPublishService;

    /**
     * 详情
     */
    @ApiLog("详情 活动报名签到表")
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入actSign")
    public R<ActSignVO> detail(ActSign actSign) {
        // Non-null fields of the bound ActSign become equality conditions. getOne throws if more
        // than one row matches, so a unique key such as the id should be supplied.
        ActSign detail = actSignService.getOne(Condition.getQueryWrapper(actSign));
        return R.data(ActSignWrapper.build().entityVO(detail));
    }

    /**
     * 保存活动签到
     */
    @ApiLog("保存活动签到")
    @PostMapping("/saveActSign")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "保存活动签到", notes = "传入actSign")
    public R saveActSign(@Valid @RequestBody ActSignVO actSignVO) {
        return R.status(actSignService.saveActSign(actSignVO));
    }

    /**
     * 自定义分页 活动报名签到表
     */
    @ApiLog("自定义分页 活动报名签到表")
    @GetMapping("/page")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入actSign")
    public R<IPage<ActSignVO>> page(ActSignVO actSign, Query query) {
        // The service's custom query returns VOs directly, so no wrapper conversion follows.
        IPage<ActSignVO> pages = actSignService.selectActSignPage(Condition.getPage(query), actSign);
        return R.data(pages);
    }

    /**
     * 活动报名申请
     */
    @ApiLog("活动报名申请")
    @PostMapping("/actApply")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "活动报名申请", notes = "传入actSign")
    public R actApply(@Valid @RequestBody ActSignVO actSign) {
        // The application, approval, rejection, leave and check-in endpoints below all share one
        // shape. A validated ActSignVO goes to one service method, and its boolean becomes the
        // status, so every rule about allowed state changes lives in the service.
        return R.status(actSignService.actApply(actSign));
    }

    /**
     * 活动报名审批通过
     */
    @ApiLog("活动报名审批通过")
    @PostMapping("/actApplyApprovePass")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "活动报名审批通过", notes = "传入ids")
    public R actApplyApprovePass(@Valid @RequestBody ActSignVO actSign) {
        // Although the notes mention ids, the body is an ActSignVO, and the service reads from
        // that VO which records to approve.
        return R.status(actSignService.actApplyApprovePass(actSign));
    }

    /**
     * 活动报名审批不通过
     */
    @ApiLog("活动报名审批不通过")
    @PostMapping("/actApplyApproveNotPass")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "活动报名审批不通过", notes = "传入ids")
    public R actApplyApproveNotPass(@Valid @RequestBody ActSignVO actSign) {
        return R.status(actSignService.actApplyApproveNotPass(actSign));
    }

    /**
     * 活动请假申请
     */
    @ApiLog("活动请假申请")
    @PostMapping("/actLeaveApply")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "活动请假申请", notes = "传入actSign")
    public R actLeaveApply(@Valid @RequestBody ActSignVO actSign) {
        return R.status(actSignService.actLeaveApply(actSign));
    }

    /**
     * 活动请假通过
     */
    @ApiLog("活动请假通过")
    @PostMapping("/actLeavePass")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "活动请假通过", notes = "传入actSign")
    public R actLeavePass(@Valid @RequestBody ActSignVO actSign) {
        return R.status(actSignService.actLeavePass(actSign));
    }

    /**
     * 活动请假不通过
     */
    @ApiLog("活动请假不通过")
    @PostMapping("/actLeaveNotPass")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "活动请假不通过", notes = "传入actSign")
    public R actLeaveNotPass(@Valid @RequestBody ActSignVO actSign) {
        return R.status(actSignService.actLeaveNotPass(actSign));
    }

    /**
     * 活动签到
     */
    @ApiLog("活动签到")
    @PostMapping("/actSign")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "活动签到", notes = "传入actSign")
    public R actSign(@Valid @RequestBody ActSignVO actSign) {
        return R.status(actSignService.actSign(actSign));
    }

    /**
     * 删除 活动报名签到表
     */
    @ApiLog("删除 活动报名签到表")
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is comma-separated, so "5,9" becomes [5, 9]. The service returns the R itself, so
        // its message and flag reach the client unchanged.
        return actSignService.deleteByIds(Func.toLongList(ids));
    }

    /**
     * 获取报名统计
     */
    @ApiLog("获取报名统计")
    @GetMapping("/getCountByPublishId")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "获取报名统计", notes = "传入publishId")
    public R<ActSignCountVO> getCountByPublishId(@RequestParam Long publishId) {
        // publishId is required; the service does all the counting and returns the totals as one
        // VO.
        ActSignCountVO actSignCountVO = actSignService.getCountByPublishId(publishId);
        return R.data(actSignCountVO);
    }


    /**
     * 活动报名导入
     */
    @PostMapping("/importExcel")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "活动报名导入", notes = "传入file")
    public R importExcel1(@RequestParam("file") MultipartFile file, @RequestParam("publishId") Long publishId) {
        // The user is read here, on the request thread, and passed to the listener, so the
        // uploader's identity is available while rows are read.
        BladeUser user = SecureUtil.getUser();
        ActEntryTemplateReadListener actEntryTemplateReadListener = new ActEntryTemplateReadListener(user, actSignService, actPublishService, publishId);
        // ActEntryTemplate supplies the row layout expected in the sheet. ExcelImportUtils reads
        // the file through the listener and builds the R returned to the client.
        return ExcelImportUtils.importExcel(file, actEntryTemplateReadListener, new ActEntryTemplate());
    }

    /**
     * 将活动开始后还是审核中的报名信息更新为未通过
     */
    @ApiLog("将活动开始后还是审核中的报名信息更新为未通过 活动报名签到表")
    @PostMapping("/autoUpdateAuditingEntryApplyToNotPass")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "将活动开始后还是审核中的报名信息更新为未通过", notes = "传入空")
    public R autoUpdateAuditingEntryApplyToNotPass() throws Exception {
        // Takes no input, so the service picks the affected registrations. Declared exceptions
        // propagate to Spring's error handling rather than becoming a false status.
        return R.status(actSignService.autoUpdateAuditingEntryApplyOfStartedActToNotPass());
    }

    /**
     * 根据publishId将活动开始后还是审核中的报名信息更新为未通过
     */
    @ApiLog("根据publishId将活动开始后还是审核中的报名信息更新为未通过 活动报名签到表")
    @PostMapping("/updateAuditingEntryApplyToNotPassByPublishId")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "根据publishId将活动开始后还是审核中的报名信息更新为未通过", notes = "传入publishId")
    public R updateAuditingEntryApplyToNotPassByPublishId(@Valid @RequestBody ActSignVO actSign) throws Exception {
        // Limits the same update to the publishId carried in the VO body instead of covering every
        // started activity.
        return R.status(actSignService.updateAuditingEntryApplyToNotPassByPublishId(actSign));
    }


    /**
     * 获取学生信息
     */
    @ApiLog("获取学生信息")
    @GetMapping("/getBaseStudent")
    @ApiOperationSupport(order = 11)
    @ApiOperation(value = "分页", notes = "传入actGrade")
    public R<IPage<Student>> getBaseStudent(ActSignVO actSign, Query query) {
        // Returns student records from the base data module one page at a time, filtered by
        // whichever ActSignVO fields the service reads.
        IPage<Student> pages = actSignService.getBaseStudentList(Condition.getPage(query), actSign);
        return R.data(pages);
    }

    /**
     * Spring injects both services through this only constructor.
     */
    public ActSignController(final IActSignService actSignService, final IActPublishService actPublishService) {
        this.actSignService = actSignService;
        this.actPublishService = actPublishService;
    }

}
