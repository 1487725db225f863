/*
 * Serves HTTP endpoints under /actgrade for students' activity grades: lookups and paging, score
 * submission, deletion, an approval workflow, counts, detail lists, Excel import and Excel export.
 * Most handlers delegate to IActGradeService and wrap the result in the R envelope. Both imports
 * build a fresh read listener from the current user and the needed services, and ExcelImportUtils
 * drives reading the upload against a template. The report export picks one of two templates from
 * a system parameter. The field-injected services are shared by all requests, and the controller
 * holds no other state.
 */
package com.mirario.stuwork.secondclass.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.entity.Student;
import com.drarara.basedata.excel.utils.ExcelExportUtils;
import com.drarara.basedata.excel.utils.ExcelImportUtils;
import com.mirario.stuwork.secondclass.dto.ActPublishDTO;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActHourLevel;
import com.mirario.stuwork.secondclass.excel.listener.ActGradeTemplateReadListener;
import com.mirario.stuwork.secondclass.excel.listener.ActGradeTemplateReadListenerV2;
import com.mirario.stuwork.secondclass.excel.template.ActGradeExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeReportExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeReportExportTemplateV2;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplate;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplateV2;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActHourLevelService;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActSignService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.service.IActivityService;
import com.mirario.stuwork.secondclass.vo.ActGradeApproveCountVO;
import com.mirario.stuwork.secondclass.vo.ActGradeDetailVO;
import com.mirario.stuwork.secondclass.vo.ActGradeManageVO;
import com.mirario.stuwork.secondclass.vo.ActGradeTotalVO;
import com.mirario.stuwork.secondclass.vo.ActGradeVO;
import com.mirario.stuwork.secondclass.wrapper.ActGradeWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 活动学生生成绩表 控制器
 *
 */
@RestController
@RequestMapping("/actgrade")
@Api(value = "活动学生成绩表", tags = "活动学生成绩表接口")
public class ActGradeController extends BladeController {

    /**
     * Used here only to hand to the V2 import listener.
     */
    @Autowired
    IActivityService actService;

    /**
     * Core grade service behind almost every endpoint, including the export data.
     */
    @Autowired
    IActGradeService actGradeService;

    /**
     * Looks up the activity publication for the first import and is passed to the V2 listener.
     */
    @Autowired
    IActPublishService actPublishService;

    @Autowired
    IActHourLevelService actHourLevelService;

    /**
     * Also serves getParamValue, which the report export uses to choose its template.
     */
    @Autowired
    IActTypeService actTypeService;

    /**
     * Passed to both import listeners and called nowhere else in this controller.
     */
    @Autowired
    IActSignService actSignService;

    /**
     * 活动学生生成绩表 详情
     */
    @ApiLog("详情 活动学生成绩表")
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入actGrade")
    public R<ActGradeVO> detail(ActGrade actGrade) {
        // Non-null bound fields become equality conditions, and getOne expects at most one match.
        ActGrade detail = actGradeService.getOne(Condition.getQueryWrapper(actGrade));
        return R.data(ActGradeWrapper.build().entityVO(detail));
    }

    /**
     * 活动学生生成绩表 自定义分页
     */
    @ApiLog("自定义分页 活动学生成绩表")
    @GetMapping("/page")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入actGrade")
    public R<IPage<ActGradeVO>> page(ActGradeVO actGrade, Query query) {
        // The service runs its own query with the VO as filter, so results are already VOs.
        IPage<ActGradeVO> pages = actGradeService.selectActGradePage(Condition.getPage(query), actGrade);
        return R.data(pages);
    }

    /**
     * 活动学生生成绩表 自定义分页
     */
    @ApiLog("自定义分页 活动学生成绩管理")
    @GetMapping("/pageV2")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "分页", notes = "传入actGrade")
    public R<IPage<ActGradeDetailVO>> pageV2(ActGradeDetailVO actGrade, Query query) {
        // Same paging flow as page, but it yields detail VOs meant for grade management.
        IPage<ActGradeDetailVO> pages = actGradeService.selectActGradePageV2(Condition.getPage(query), actGrade);
        return R.data(pages);
    }

    /**
     * 活动学生生成绩表 新增或修改
     */
    @ApiLog("新增或修改 活动学生成绩表")
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入actGrade")
    public R submit(@Valid @RequestBody ActGradeVO actGrade) {
        // Goes through submitScore, not a plain save, so the service decides between insert and
        // update and applies any score rules; its boolean becomes the R status.
        return R.status(actGradeService.submitScore(actGrade));
    }


    /**
     * 活动学生生成绩表 删除
     */
    @ApiLog("删除 活动学生成绩表")
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The service returns the full R response; the comma-separated ids become a Long list
        // first.
        return actGradeService.deleteByIds(Func.toLongList(ids));
    }

    /**
     * 活动学生生成绩表 删除
     */
    @ApiLog("批量删除 活动学生成绩表")
    @PostMapping("/removeBatch")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R removeBatch(@Valid @RequestBody ActGradeVO actGrade) {
        // isBlank is true for null, empty and whitespace-only text, so a body with no ids fails
        // here before any delete is tried.
        if (StrUtil.isBlank(actGrade.getIds())) {
            throw new ServiceException("ids不能为空！");
        }
        List<Long> idList = Func.toLongList(actGrade.getIds());
        return actGradeService.deleteByIds(idList);
    }

    /**
     * Starts the approval workflow; the ids to submit travel inside the VO body.
     */
    @ApiLog("成绩提交审核")
    @PostMapping("/commitApprove")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "成绩提交审核", notes = "传入ids")
    public R commitApprove(@Valid @RequestBody ActGradeVO actGrade) {
        return R.status(actGradeService.commitApprove(actGrade));
    }

    @ApiLog("成绩审核通过")
    @PostMapping("/approvePass")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "成绩提交审核", notes = "传入ids")
    public R approvePass(@Valid @RequestBody ActGradeVO actGrade) {
        // R.success takes a message, so whatever text the service returns is sent as the success
        // message rather than as data.
        return R.success(actGradeService.approvePass(actGrade));
    }


    @ApiLog("成绩审核不通过")
    @PostMapping("/approveNotPass")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "成绩提交审核", notes = "传入ids")
    public R approveNotPass(@Valid @RequestBody ActGradeVO actGrade) {
        // Mirrors approvePass, sending the service's returned text as the message.
        return R.success(actGradeService.approveNotPass(actGrade));
    }

    @ApiLog("获取成绩审核统计")
    @GetMapping("/getApproveCountByPublishId")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "获取成绩审核统计", notes = "传入publishId")
    public R<ActGradeApproveCountVO> getCountByPublishId(@RequestParam Long publishId) {
        // publishId is a required request parameter, so Spring rejects a call that omits it before
        // this line runs.
        ActGradeApproveCountVO actGradeApproveCountVO = actGradeService.getApproveCountByPublishId(publishId);
        return R.data(actGradeApproveCountVO);
    }

    /**
     * Shares its Java name with the count handler as an overload; the two are told apart by their
     * paths and parameter types.
     */
    @ApiLog("获取学生成绩明细")
    @GetMapping("/getActGradeDetailList")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "获取学生成绩明细", notes = "传入studentId")
    public R<List<ActGradeDetailVO>> getCountByPublishId(ActGradeDetailVO actGradeDetailVO) {
        List<ActGradeDetailVO> actGradeDetailVOList = actGradeService.selectActGradeDetailList(actGradeDetailVO);
        return R.data(actGradeDetailVOList);
    }

    /**
     * 活动学生成绩上报导入
     */
    @PostMapping("/importExcel")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "活动成绩导入", notes = "传入file")
    public R importExcel(@RequestParam("file") MultipartFile file, @RequestParam("publishId") Long publishId, @RequestParam("gradeStatus") String gradeStatus) {
        // The user is taken from the security context of this request and given to the listener.
        BladeUser user = SecureUtil.getUser();
        ActPublishDTO actPublish = actPublishService.selectActPublishById(publishId);
        // Stops the upload with a ServiceException before any row is read when no publication
        // matches publishId.
        if(Func.isNull(actPublish)) {
            throw new ServiceException("未找到活动发布信息");
        }
        String resultType = actPublish.getClassResulttype();
        // Hour levels are filtered by the publication's activity id, not by the publish id, and
        // are fetched once per upload.
        List<ActHourLevel> hourLevelList = actHourLevelService.list(Wrappers.<ActHourLevel>lambdaQuery().eq(ActHourLevel::getActId,actPublish.getActivityId()));

        // A new listener each request because it carries request data: user, publishId, result
        // type, gradeStatus and the hour levels.
        ActGradeTemplateReadListener actGradeTemplateReadListener = new ActGradeTemplateReadListener(user,actGradeService,actSignService,publishId,resultType,gradeStatus,hourLevelList);
        return ExcelImportUtils.importExcel(file, actGradeTemplateReadListener,new ActGradeTemplate());
    }

    /**
     * 活动学生成绩上报导入
     */
    @PostMapping("/importExcelV2")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "活动成绩导入", notes = "传入file")
    public R importExcelV2(@RequestParam("file") MultipartFile file) {
        BladeUser user = SecureUtil.getUser();

        // No publish id or status comes with this upload; the listener gets the services instead
        // of values looked up in advance.
        ActGradeTemplateReadListenerV2 actGradeSecondTemplateReadListener = new ActGradeTemplateReadListenerV2(user,actGradeService,actPublishService,actHourLevelService,actTypeService,actSignService,actService);
        return ExcelImportUtils.importExcel(file, actGradeSecondTemplateReadListener, new ActGradeTemplateV2());
    }

    @ApiLog("成绩管理保存或更新")
    @PostMapping("/saveOrUpdateGradeManage")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "成绩管理保存或更新", notes = "传入ActGradeManageVO对象")
    public R saveOrUpdateGradeManage(@Valid @RequestBody ActGradeManageVO actGradeManageVO) {
        // One VO drives the save-or-update, and the service's boolean becomes the R status.
        return R.status(actGradeService.saveOrUpdateGradeManage(actGradeManageVO));
    }

    @ApiLog("获取学生信息")
    @GetMapping("/getBaseStudent")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "分页", notes = "传入actGrade")
    public R<IPage<Student>> getBaseStudent(ActGradeVO actGrade, Query query) {
        // Pages base student records, filtered by the grade VO through the service's query.
        IPage<Student> pages = actGradeService.getBaseStudentList(Condition.getPage(query), actGrade);
        return R.data(pages);
    }

    /**
     * 活动学生生成绩表 新增或修改
     */
    @ApiLog("新增或修改服务端 活动学生成绩表")
    @PostMapping("/saveOrUpdateGrade")
    @ApiOperationSupport(order = 11)
    @ApiOperation(value = "新增或修改服务端", notes = "传入actGrade")
    public R saveOrUpdateGrade(@Valid @RequestBody ActGrade actGrade) {
        // Goes through the service's saveOrUpdateGrade, not the plain submit, and reports its
        // boolean outcome.
        return R.status(actGradeService.saveOrUpdateGrade(actGrade));
    }

    /**
     * 活动学生生成绩表 删除
     */
    @ApiLog("服务端删除 活动学生成绩表")
    @PostMapping("/serviceRemove")
    @ApiOperationSupport(order = 12)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R serviceRemove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Same id parsing as remove, but it calls serviceDeleteByIds, a separate delete path in
        // the service.
        return actGradeService.serviceDeleteByIds(Func.toLongList(ids));
    }

    /**
     * 活动学生生成绩表 删除
     */
    @ApiLog("服务端批量删除 活动学生成绩表")
    @PostMapping("/serviceRemoveBatch")
    @ApiOperationSupport(order = 13)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R serviceRemoveBatch(@Valid @RequestBody ActGradeVO actGrade) {
        // Blank or missing ids are refused before parsing, as in removeBatch.
        if (StrUtil.isBlank(actGrade.getIds())) {
            throw new ServiceException("ids不能为空！");
        }
        List<Long> idList = Func.toLongList(actGrade.getIds());
        return actGradeService.serviceDeleteByIds(idList);
    }

    /**
     * 数据导出
     */
    @ApiLog("数据导出 活动成绩明细")
    @RequestMapping("/exportActGradeDetail")
    @ApiOperationSupport(order = 14)
    @ApiOperation(value = "数据导出", notes = "传入actGradeDetailVO")
    public void exportExcel(ActGradeDetailVO actGrade, HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Used as the name of the downloaded workbook; the rows come from the service, filtered by
        // the bound VO.
        String fileName = "活动成绩明细";
        List<ActGradeExportTemplate> list = actGradeService.getActGradeExportList(actGrade);
        ActGradeExportTemplate template = new ActGradeExportTemplate();
        ExcelExportUtils.exportData(fileName, template, list, request, response);
    }

    /**
     * 数据导出
     */
    @ApiLog("数据导出 活动成绩单")
    @RequestMapping("/exportActGrade")
    @ApiOperationSupport(order = 15)
    @ApiOperation(value = "数据导出", notes = "传入actGradeDetailVO")
    public void exportActGrade(ActGradeTotalVO actGradeTotal, HttpServletRequest request, HttpServletResponse response) throws IOException {
        String fileName = "活动成绩单";
        // Reads a system parameter whose value selects which report template and data method the
        // export uses.
        String switchKey = actTypeService.getParamValue("second_class_sport_type_switch");


        // Calling equals on the literal avoids a NullPointerException; only the exact text "open"
        // picks the first template, and null or any other value such as "OPEN" falls to V2.
        if ("open".equals(switchKey)) {

            List<ActGradeReportExportTemplate> list = actGradeService.getGradeReportExportData(actGradeTotal);
            ActGradeReportExportTemplate template = new ActGradeReportExportTemplate();
            ExcelExportUtils.exportData(fileName, template, list, request, response);

        } else {

            // The V2 branch uses its own data method and template class, so the two row types
            // never mix in one export.
            List<ActGradeReportExportTemplateV2> list = actGradeService.getGradeReportExportDataV2(actGradeTotal);
            ActGradeReportExportTemplateV2 template = new ActGradeReportExportTemplateV2();
            ExcelExportUtils.exportData(fileName, template, list, request, response);
        }


    }

}
