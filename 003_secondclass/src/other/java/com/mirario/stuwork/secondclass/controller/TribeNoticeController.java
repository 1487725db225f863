/*
 * Exposes /tribeNoticeManage endpoints for tribe notices: paged listing, detail, unread-member
 * listing, a student's unread count, saving, pinning and unpinning, pushing messages to members,
 * recording reads and deletion. Each method binds request parameters or a JSON TribeNoticeVO and
 * passes it straight to ITribeNoticeService, the only collaborator. Results are wrapped with
 * R.data or R.status, or returned as the service's own R.
 */
package com.mirario.stuwork.secondclass.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.entity.TribeNotice;
import com.mirario.stuwork.secondclass.service.ITribeNoticeService;
import com.mirario.stuwork.secondclass.vo.TribeMemberManageVO;
import com.mirario.stuwork.secondclass.vo.TribeNoticeVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 部落公告管理 控制器
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/tribeNoticeManage")
@Api(value = "部落公告管理）", tags = "部落公告管理接口")
public class TribeNoticeController extends BladeController {

    /**
     * Sole dependency, injected by the Lombok-generated constructor.
     */
    private final ITribeNoticeService tribeNoticeService;

    /**
     * 列表
     *
     * @return
     */
    @GetMapping("/getPageByTribeId")
    @ApiLog("列表 公告管理")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "列表", notes = "传入tribeManageId")
    public R<IPage<TribeNotice>> getPageByTribeId(String studentNo, String tribeManageId, Query query) {
        // studentNo and tribeManageId are unannotated, so both are optional query parameters
        // passed through as strings; the paging values in Query become a MyBatis-Plus page through
        // Condition.getPage.
        IPage<TribeNotice> pages = tribeNoticeService.selectPageByTribeId(Condition.getPage(query), studentNo, tribeManageId);
        return R.data(pages);
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/getById")
    @ApiLog("详情 公告")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "详情", notes = "传入id")
    public R<TribeNotice> detail(Long id) {
        // Because id is a boxed, unannotated Long, a request without it passes null to the
        // service.
        return R.data(tribeNoticeService.selectById(id));
    }

    /**
     * 列表
     *
     * @return
     */
    @GetMapping("/getUnreadMemberList")
    @ApiLog("列表 未读人员列表")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "列表 未读人员列表", notes = "传入tribeManageId,tribeNoticeId")
    public R<List<TribeMemberManageVO>> getUnreadMemberList(String tribeManageId, String tribeNoticeId) {
        // Both ids stay strings and are passed as given; the result is a flat list, not a page.
        List<TribeMemberManageVO> list = tribeNoticeService.selectUnreadMemberList(tribeManageId, tribeNoticeId);
        return R.data(list);
    }

    /**
     * 查询普通学生未读数量
     * @param tribeNotice
     * @return
     */
    @GetMapping("/selectOrdinaryStudentUnReadNum")
    @ApiLog("查询普通学生未读数量NUM")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "查询普通学生未读数量NUM", notes = "传入tribeNotice")
    public R selectOrdinaryStudentUnReadNum(TribeNoticeVO tribeNotice) {
        // The primitive count is boxed and returned as data, so a count of zero is still a
        // successful response.
        int num = tribeNoticeService.selectOrdinaryStudentUnReadNum(tribeNotice);
        return R.data(num);
    }

    /**
     * 保存
     *
     * @param tribeNotice
     * @return
     */
    @PostMapping("/save")
    @ApiLog("部落公告保存")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "部落公告保存", notes = "传入tribeNotice")
    public R save(@RequestBody TribeNoticeVO tribeNotice) throws Exception {
        // Save and update share one endpoint, and the service builds the R itself.
        return tribeNoticeService.saveOrUpdate(tribeNotice);
    }

    /**
     * 置顶
     *
     * @param tribeNotice
     * @return
     */
    @PostMapping("/topNotice")
    @ApiLog("部落公告置顶")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "部落公告置顶", notes = "传入id")
    public R topNotice(@RequestBody TribeNoticeVO tribeNotice) {
        // Whatever topNotice returns is wrapped as data rather than turned into a status;
        // cancelTop follows the same pattern.
        return R.data(tribeNoticeService.topNotice(tribeNotice));
    }

    /**
     * 取消置顶
     *
     * @param tribeNotice
     * @return
     */
    @PostMapping("/cancelTop")
    @ApiLog("取消置顶")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "取消置顶", notes = "传入id")
    public R cancelTop(@RequestBody TribeNoticeVO tribeNotice) {
        return R.data(tribeNoticeService.cancelTop(tribeNotice));
    }

    /**
     * 未读消息推送给成员
     * @param tribeNotice
     * @return
     */
    @PostMapping("/sendUnReadMessageToMembers")
    @ApiLog("发送系统消息")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "发送系统消息", notes = "传入tribeNotice")
    public R sendUnReadMessageToMembers(@RequestBody TribeNoticeVO tribeNotice) throws Exception {
        // The service's R is returned unchanged, so its success flag and message come from the
        // push logic.
        return tribeNoticeService.sendMessageToMembers(tribeNotice);
    }

    /**
     * 保存已读记录
     * @param tribeNotice
     * @return
     */
    @PostMapping("/saveNoticeReadRecord")
    @ApiLog("保存已读记录")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "保存已读记录", notes = "传入tribeNotice")
    public R saveNoticeReadRecord(@RequestBody TribeNoticeVO tribeNotice) {
        // Only the service's boolean reaches the client, as a success or failure status.
        return R.status(tribeNoticeService.saveNoticeReadRecord(tribeNotice));
    }

    /**
     * 删除
     *
     * @return
     */
    @PostMapping("/delete")
    @ApiLog("删除部落公告")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "删除", notes = "传入id")
    public R delete(@RequestParam Long id) {
        // @RequestParam defaults to required, so Spring rejects a request without id before the
        // service is called, unlike delete in the member controller.
        return R.status(tribeNoticeService.deleteById(id));
    }

}
