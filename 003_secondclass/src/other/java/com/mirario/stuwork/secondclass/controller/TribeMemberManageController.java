/*
 * Exposes HTTP endpoints under /tribeMemberManage for a tribe's membership: saving members,
 * changing positions, removing and deleting members, applications, invitations, task review
 * submission, paged and counted queries, and Excel template download, import, error export and
 * data export. Each method binds request data to a TribeMemberManageVO or entity and hands it to
 * ITribeMemberManageService, wrapping boolean or data results in R or returning the service's
 * reply as is. The import path differs: it builds a TribeMemberTemplateReadListener per upload
 * from the current user, the submitted VO and all four injected services. The controller keeps no
 * state of its own beyond those final service references.
 */
package com.mirario.stuwork.secondclass.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.excel.utils.ExcelExportUtils;
import com.drarara.basedata.excel.utils.ExcelImportUtils;
import com.mirario.stuwork.secondclass.entity.TribeMemberManage;
import com.mirario.stuwork.secondclass.excel.listener.TribeMemberTemplateReadListener;
import com.mirario.stuwork.secondclass.excel.template.TribeMemberManageExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.TribeMemberManageImportTemplate;
import com.mirario.stuwork.secondclass.service.ITribeBaseManageService;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import com.mirario.stuwork.secondclass.service.ITribeMemberManageService;
import com.mirario.stuwork.secondclass.service.ITribePositionService;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeMemberManageVO;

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
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 部落成员管理 控制器
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/tribeMemberManage")
@Api(value = "部落成员管理）", tags = "部落成员管理接口")
public class TribeMemberManageController extends BladeController {

    /**
     * Injected through the Lombok-generated constructor like the other three; this one,
     * tribeManageService and tribePositionService are used only when building the import listener.
     */
    private final ITribeBaseManageService tribeBaseManageService;
    private final ITribeManageService tribeManageService;
    /**
     * Backs every endpoint except exportError, which calls ExcelExportUtils without any service.
     */
    private final ITribeMemberManageService tribeMemberManageService;
    private final ITribePositionService tribePositionService;

    /**
     * 保存成员管理信息
     *
     * @param tribeMemberManage
     * @return
     */
    @PostMapping("/save")
    @ApiLog("保存成员管理信息")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "保存成员管理信息", notes = "传入tribeMemberManage")
    public JSONObject save(@RequestBody TribeMemberManageVO tribeMemberManage) throws Exception {
        // The service's JSONObject is returned as is, so this response is not wrapped in R like
        // most others here; submitTask behaves the same way.
        return tribeMemberManageService.saveOrUpdate(tribeMemberManage);
    }

    /**
     * 成员管理-更新职位
     *
     * @param tribeMemberManage
     * @return
     */
    @PostMapping("/updatePosition")
    @ApiLog("成员管理-更新职位")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "成员管理-更新职位", notes = "传入tribeMemberManage")
    public R updatePosition(@RequestBody TribeMemberManageVO tribeMemberManage) throws Exception {
        // The position change and its reply envelope are both produced by the service, which
        // already returns an R.
        return tribeMemberManageService.updatePosition(tribeMemberManage);
    }

    /**
     * 成员管理-踢出成员
     *
     * @param tribeMemberManage
     * @return
     */
    @PostMapping("/kickOutMember")
    @ApiLog("成员管理-踢出成员")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "成员管理-踢出成员", notes = "传入tribeMemberManage")
    public R kickOutMember(@RequestBody TribeMemberManage tribeMemberManage) throws Exception {
        // Takes the plain entity rather than the VO; the service's boolean becomes a success or
        // failure reply through R.status.
        return R.status(tribeMemberManageService.kickOutMember(tribeMemberManage));
    }

    /**
     * 删除
     *
     * @return
     */
    @PostMapping("/delete")
    @ApiLog("删除部落成员")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "删除", notes = "传入id")
    public R delete(long id) throws Exception {
        // id is bound from a request parameter or form field, not from a JSON body, even though
        // the endpoint is a POST.
        return R.status(tribeMemberManageService.deleteById(id));
    }

    /**
     * Submits an application; the service builds the R<String> reply itself, so any message text
     * comes from there.
     */
    @PostMapping("/applySubmit")
    @ApiLog("提交申请")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "提交申请", notes = "传入tribeMemberManage")
    public R<String> applySubmit(@RequestBody TribeMemberManageVO tribeMemberManage) throws Exception {
        return tribeMemberManageService.applySubmit(tribeMemberManage);
    }

    /**
     * 提交任务审核
     *
     * @param tribeMemberManage
     * @return
     */
    @PostMapping("/submitTask")
    @ApiLog("提交任务审核")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "提交任务审核", notes = "传入tribeMemberManage")
    public JSONObject submitTask(@RequestBody TribeMemberManageVO tribeMemberManage) throws Exception {
        return tribeMemberManageService.submitTask(tribeMemberManage);
    }

    /**
     * 邀请加入部落
     * @param tribeMemberManage
     * @return
     */
    @PostMapping("/inviteJoinTribe")
    @ApiLog("邀请加入部落-发出邀请")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "邀请加入部落-发出邀请", notes = "传入tribeMemberManage")
    public R<String> inviteJoinTribe(@RequestBody TribeMemberManageVO tribeMemberManage) throws Exception {
        // The invitation is created and answered entirely by the service; this method adds nothing
        // to its R<String>.
        return tribeMemberManageService.inviteJoinTribe(tribeMemberManage);
    }

    /**
     * 根据部落分页查询成员信息
     * @param tribeMemberManage
     * @return
     */
    @GetMapping("/getMembersPageByTribeId")
    @ApiLog("根据部落查询成员信息")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "根据部落查询成员信息", notes = "传入tribeMemberManage")
    public R<IPage<TribeMemberManageVO>> getMembersPageByTribeId(TribeMemberManageVO tribeMemberManage, Query query) {
        // Condition.getPage turns the paging parameters bound into Query into a MyBatis-Plus page;
        // the VO is also bound from query parameters and is passed along as the filter.
        IPage<TribeMemberManageVO> pages = tribeMemberManageService.selectMemberPageByTribeManageId(Condition.getPage(query), tribeMemberManage);
        return R.data(pages);
    }

    /**
     * 查询当前成员数和已离开人数
     * @param tribeManageId
     * @return
     */
    @GetMapping("/getCurrentMemberAndLeaveUserNum")
    @ApiLog("查询当前成员数和已离开人数NUM")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "查询当前成员数和已离开人数NUM", notes = "传入tribeManageId")
    public R<TribeManageVO> getCurrentMemberAndLeaveUserNum(String tribeManageId) {
        // tribeManageId stays a String and is passed unconverted; the TribeManageVO the service
        // fills is wrapped with R.data.
        TribeManageVO tribeManage = tribeMemberManageService.selectCurrentMemberAndLeaveUserNum(tribeManageId);
        return R.data(tribeManage);
    }

    /**
     * 自动同步处理异常学生
     * @return
     * @throws Exception
     */
    @PostMapping("/syncUpdateAbnormalStudent")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "自动同步处理异常学生-例如换班、毕业等其他情况不在班级", notes = "不用传参")
    public R syncUpdateAbnormalStudent() throws Exception {
        // Takes no input; the service decides which students to process and R.status reports only
        // whether it succeeded.
        return R.status(tribeMemberManageService.syncUpdateAbnormalStudent());
    }

    @RequestMapping("/downLoadTemp")
    public void memberManageDownLoadTemp(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // tribeManageId is read from the raw request, so when it is absent the service receives
        // null.
        List<TribeMemberManageImportTemplate> helpList = tribeMemberManageService.getExcelImportHelp(request.getParameter("tribeManageId"));
        // The help rows go out with a blank TribeMemberManageImportTemplate instance; that class
        // is shared by template download, import and error export, so changing its columns affects
        // all three.
        ExcelExportUtils.exportTemplate("部落成员管理信息导入", new TribeMemberManageImportTemplate(), helpList, request, response);
    }

    @PostMapping("/importExcel")
    @ApiOperationSupport(order = 11)
    @ApiOperation(value = "部落成员信息导入", notes = "传入file")
    public R importExcel1(@RequestParam("file") MultipartFile file, TribeMemberManageVO tribeMemberManageVO) {
        // A fresh listener is built for each upload because it carries request-specific values:
        // the caller from SecureUtil.getUser() and the VO bound from the form fields sent with the
        // file.
        TribeMemberTemplateReadListener tribeMemberTemplateReadListener = new TribeMemberTemplateReadListener(SecureUtil.getUser(),
                tribeMemberManageVO, tribeManageService, tribePositionService, tribeMemberManageService,tribeBaseManageService);
        // The R returned by ExcelImportUtils goes back to the client unchanged.
        return ExcelImportUtils.importExcel(file, tribeMemberTemplateReadListener, new TribeMemberManageImportTemplate());
    }

    @PostMapping(value = "/exportError")
    public void exportError(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Unlike the template download, it supplies no data list and passes null in that position.
        ExcelExportUtils.exportErrorNew("部落成员信息导入", new TribeMemberManageImportTemplate(), null, request, response);
    }

    @RequestMapping("/exportExcelData")
    public void exportMemberExcelData(HttpServletRequest request, HttpServletResponse response, TribeMemberManageVO tribeManage) throws IOException {

        // The VO, bound from request parameters, filters the rows; there is no check for an empty
        // list before it is handed to exportData.
        List<TribeMemberManageExportTemplate> list = tribeMemberManageService.exportExcelByQuery(tribeManage);

        ExcelExportUtils.exportData("部落成员信息", new TribeMemberManageExportTemplate(), list, request, response);
    }



}
