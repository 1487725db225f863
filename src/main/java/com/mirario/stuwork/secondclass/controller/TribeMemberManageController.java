/*
 * Exposes the HTTP endpoints for managing tribe members under /tribeMemberManage: saving, changing
 * positions, kicking out and deleting members, applications, invitations, task submission, paged
 * lookups, Excel template download, import and export, and syncing counsellors and monitors into
 * tribes. Each handler binds its input and hands it to ITribeMemberManageService, except the Excel
 * import, which builds a row listener from the current user, the request's member fields and all
 * four injected services and lets ExcelImportUtils drive it. Results come back in one of three
 * forms: the service's own response, a boolean wrapped by R.status, or data wrapped by R.data.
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
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@AllArgsConstructor
@RequestMapping("/tribeMemberManage")
@Api(value = "部落成员管理）", tags = "部落成员管理接口")
public class TribeMemberManageController extends BladeController {
    @Autowired
    private ITribeBaseManageService tribeBaseManageService;
    @Autowired
    private ITribeManageService tribeManageService;
    @Autowired
    private ITribeMemberManageService tribeMemberManageService;
    @Autowired
    private ITribePositionService tribePositionService;
    /**
     * @description: 保存成员管理信息
     */
    @PreAuth(
            "permissionAllV2()"
    )
    @ApiLog("保存成员管理信息")
    @PostMapping("/save")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "保存成员管理信息", notes = "传入tribeMemberManage")
    public JSONObject save(@RequestBody TribeMemberManageVO tribeMemberManage) throws Exception {
        // The JSONObject built by the service is passed back unchanged, so the service, not R,
        // decides the shape of this reply.
        return tribeMemberManageService.saveOrUpdate(tribeMemberManage);
    }




    /**
     * @description:成员管理-更新职位
     */
    @PreAuth(
            "permissionAllV2()"
    )
    @ApiLog("成员管理-更新职位")
    @PostMapping("/updatePosition")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "成员管理-更新职位", notes = "传入tribeMemberManage")
    public R updatePosition(@RequestBody TribeMemberManageVO tribeMemberManage) throws Exception {
        // The service already returns an R here, so its success flag and message reach the client
        // exactly as the service set them.
        return tribeMemberManageService.updatePosition(tribeMemberManage);
    }

    /**
     * @description:成员管理-踢出成员
     */
    @PreAuth(
            "permissionAllV2()"
    )
    @ApiLog("成员管理-踢出成员")
    @PostMapping("/kickOutMember")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "成员管理-踢出成员", notes = "传入tribeMemberManage")
    public R kickOutMember(@RequestBody TribeMemberManage tribeMemberManage) throws Exception {
        // The body binds to the TribeMemberManage entity rather than the VO. R.status turns the
        // service's boolean into a success or failure response.
        return R.status(tribeMemberManageService.kickOutMember(tribeMemberManage));
    }

    /**
     * @description: 删除部落成员
     */
    @PreAuth(
            "permissionAllV2()"
    )
    @ApiLog("删除部落成员")
    @PostMapping("/delete")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "删除", notes = "传入id")
    public R delete( long id) throws Exception {
        // With no annotation, id is bound by name from the request parameters. Because it is a
        // primitive long, a request without id cannot be bound and fails before the service runs.
        return  R.status(tribeMemberManageService.deleteById(id));
    }

    /**
     * @description:申请提交
     */
    @PreAuth(
            "permissionAllV2()"
    )
    @ApiLog("提交申请")
    @PostMapping("/applySubmit")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "提交申请", notes = "传入tribeMemberManage")
    public R<String> applySubmit(@RequestBody TribeMemberManageVO tribeMemberManage) throws Exception {
        // The R<String> comes from the service, so any rejection text for the application is
        // produced there.
        return  tribeMemberManageService.applySubmit(tribeMemberManage);
    }


    /**
     * @description: 提交任务审核
     */
    @PreAuth(
            "permissionAllV2()"
    )
    @ApiLog("提交任务审核")
    @PostMapping("/submitTask")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "提交任务审核", notes = "传入tribeMemberManage")
    public JSONObject submitTask(@RequestBody TribeMemberManageVO tribeMemberManage) throws Exception {
        // The JSONObject is returned as is, the same way save does it.
        return  tribeMemberManageService.submitTask(tribeMemberManage);
    }


    /**
     * @description: 邀请加入部落-发出邀请
     */
    @PreAuth(
            "permissionAllV2()"
    )
    @ApiLog("邀请加入部落-发出邀请")
    @PostMapping("/inviteJoinTribe")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "邀请加入部落-发出邀请", notes = "传入tribeMemberManage")
    public R<String> inviteJoinTribe(@RequestBody TribeMemberManageVO tribeMemberManage) throws Exception {
        // The service builds and returns the response for the invitation directly.
        return  tribeMemberManageService.inviteJoinTribe(tribeMemberManage);
    }


    /**
     * @description: 根据部落查询成员信息
     */
    @PreAuth(
            "permissionAllV2()"
    )
    @ApiLog("根据部落查询成员信息")
    @GetMapping("/getMembersPageByTribeId")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "根据部落查询成员信息", notes = "传入tribeMemberManage")
    public R<IPage<TribeMemberManageVO>> getMembersPageByTribeId(TribeMemberManageVO tribeMemberManage, Query query) {
        // Neither argument has @RequestBody, so both the member filter fields and the paging
        // fields are bound from query parameters. Condition.getPage turns the Query into a
        // MyBatis-Plus page, which the service fills and which is then wrapped with R.data.
        IPage<TribeMemberManageVO> pages = tribeMemberManageService.selectMemberPageByTribeManageId(Condition.getPage(query),tribeMemberManage );
        return R.data(pages);
    }

    /**
     * @description: 查询当前成员数和已离开人数NUM
     */
    @PreAuth(
            "permissionAllV2()"
    )
    @ApiLog("查询当前成员数和已离开人数NUM")
    @GetMapping("/getCurrentMemberAndLeaveUserNum")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "查询当前成员数和已离开人数NUM", notes = "传入tribeManageId")
    public R<TribeManageVO> getCurrentMemberAndLeaveUserNum( String tribeManageId) {
        // tribeManageId is a plain query parameter and is null when absent. The service returns a
        // TribeManageVO that holds the two counts, and it is wrapped with R.data.
        TribeManageVO tribeManage = tribeMemberManageService.selectCurrentMemberAndLeaveUserNum(tribeManageId);
        return R.data(tribeManage);
    }

    /**
     * @description: 手动触发处理异常学生-例如换班、毕业等其他情况不在班级
     */
    @PostMapping("/syncUpdateAbnormalStudent")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "自动同步处理异常学生-例如换班、毕业等其他情况不在班级", notes = "不用传参")
    public R syncUpdateAbnormalStudent() throws Exception {
        // The call takes no input, and R.status reports only whether the service's pass over the
        // students succeeded.
        return R.status(tribeMemberManageService.syncUpdateAbnormalStudent());
    }

    /**
     *  成员模板下载
     * @param response
     */
    @PreAuth("permissionAllV2()")
    @RequestMapping("/downLoadTemp" )
    @ApiOperationSupport(order = 11)
    public void memberManageDownLoadTemp(HttpServletRequest request,HttpServletResponse response) throws IOException {
        // getParameter returns null when tribeManageId is missing, and that null goes to the
        // service unchanged. The returned rows are passed to the template export as its helper
        // data.
        List<TribeMemberManageImportTemplate> helpList = tribeMemberManageService.getExcelImportHelp(request.getParameter("tribeManageId"));
        // An empty template instance supplies the column layout. The workbook is written into the
        // response, so this method returns nothing.
        ExcelExportUtils.exportTemplate("部落成员管理信息导入", new TribeMemberManageImportTemplate(),helpList, request,response);
    }


    /**
     * 导入 部落成员信息
     * @param file
     * @param tribeMemberManageVO
     * @return
     */
    @PreAuth("permissionAllV2()")
    @PostMapping("/importExcel")
    @ApiOperationSupport(order = 12)
    @ApiOperation(value = "部落成员信息导入", notes = "传入file")
    public R importExcel1(@RequestParam("file") MultipartFile file, TribeMemberManageVO tribeMemberManageVO) {
        // A new listener is built on every call, so whatever it gathers while reading belongs to
        // this upload alone. The VO, bound from form fields sent with the file, and the current
        // user from SecureUtil travel into it together with the four services.
        TribeMemberTemplateReadListener tribeMemberTemplateReadListener = new TribeMemberTemplateReadListener(SecureUtil.getUser(),tribeMemberManageVO,tribeManageService,tribePositionService,tribeMemberManageService,tribeBaseManageService);
        // ExcelImportUtils reads the file against the import template's columns and feeds each row
        // to the listener. Its R is returned as the import result.
        return ExcelImportUtils.importExcel(file, tribeMemberTemplateReadListener,
                new TribeMemberManageImportTemplate());
    }

    /**
     * 导入 部落成员信息-导出错误信息
     */
    @PreAuth("permissionAllV2()")
    @PostMapping("/exportError")
    @ApiOperationSupport(order = 13)
    public void exportError(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // The data argument is null here; the template and the request and response are the only
        // other inputs given to exportErrorNew.
        ExcelExportUtils.exportErrorNew("部落成员信息导入", new TribeMemberManageImportTemplate(), null, request, response);
    }

    /**
     * 成员信息
     * @param response
     */
    @PreAuth("permissionAllV2()")

    @RequestMapping("/exportExcelData")
    @ApiOperationSupport(order = 14)
    public void exportMemberExcelData(HttpServletRequest request,HttpServletResponse response,TribeMemberManageVO tribeManage)
            throws IOException {
        // The VO is bound from query parameters and acts as the filter, and the service maps the
        // matching members into export template rows.
        List<TribeMemberManageExportTemplate> list = tribeMemberManageService.exportExcelByQuery(tribeManage);
        // The rows go to the response as a sheet titled with the given name, and the method
        // returns nothing.
        ExcelExportUtils.exportData("部落成员信息", new TribeMemberManageExportTemplate(), list, request,response);
    }


    /**
     * 自动读取学工队伍里的带班辅导员作为部落指导老师
     * @return
     */
    @ApiLog("自动读取学工队伍里的带班辅导员作为部落指导老师")
    @PostMapping("/autoSyncCounsellorToTribeMembers")
    @ApiOperationSupport(order = 15)
    @ApiOperation(value = "自动读取学工队伍里的带班辅导员作为部落指导老师", notes = "传入空")
    public R autoSyncCounsellorToTribeMembers() throws Exception {
        // No input is taken, and only the service's success flag comes back.
        return R.status(tribeMemberManageService.autoSyncCounsellorToTribeMembers());
    }


    /**
     * 自动读取学工队伍里的班长数据作为部落负责人
     * @return
     */
    @ApiLog("自动读取学工队伍里的班长数据作为部落负责人")
    @PostMapping("/autoSyncMonitorToTribeMembers")
    @ApiOperationSupport(order = 16)
    @ApiOperation(value = "自动读取学工队伍里的班长数据作为部落负责人", notes = "传入空")
    public R autoSyncMonitorToTribeMembers() throws Exception {
        // This works like the counsellor sync, but for monitors: it takes no input and reports
        // only the boolean result.
        return R.status(tribeMemberManageService.autoSyncMonitorToTribeMembers());
    }

}
