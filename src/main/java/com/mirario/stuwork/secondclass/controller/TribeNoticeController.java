/*
 * Exposes the HTTP endpoints for tribe notices under /tribeNoticeManage: paged listing by tribe,
 * detail, unread-member lists and counts, saving, pinning and unpinning, sending messages, read
 * records and deletion. Each handler binds its input from query parameters or a JSON body and
 * makes exactly one call to the notice service. It then returns the service's R directly or wraps
 * the result with R.data or R.status.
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
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/tribeNoticeManage")
@PreAuth(
        "permissionAllV2()"
)
@Api(value = "部落公告管理）", tags = "部落公告管理接口")
public class TribeNoticeController extends BladeController {
    @Autowired
    private ITribeNoticeService tribeNoticeService;
    /**
     * 列表 公告管理
     * @param query
     * @return
     */
    @ApiLog("列表 公告管理")
    @GetMapping("/getPageByTribeId")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "列表", notes = "传入tribeManageId")
    public R<IPage<TribeNotice>> getPageByTribeId(String studentNo,String tribeManageId, Query query) {
        // studentNo and tribeManageId are plain query parameters that are null when absent.
        // Condition.getPage turns the Query's paging fields into the MyBatis-Plus page that the
        // service fills.
        IPage<TribeNotice> pages = tribeNoticeService.selectPageByTribeId(Condition.getPage(query),studentNo,tribeManageId );
        return R.data(pages);
    }

    /**
     * 详情 公告
     * @param
     * @return
     */
    @ApiLog("详情 公告")
    @GetMapping("/getById")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "详情", notes = "传入id")
    public R<TribeNotice> detail(Long id) {
        // id is a Long without @RequestParam, so a missing id arrives as null instead of being
        // rejected.
        return R.data(tribeNoticeService.selectById(id));
    }



    /**
     * 列表 未读人员列表
     * @param
     * @return
     */
    @ApiLog("列表 未读人员列表")
    @GetMapping("/getUnreadMemberList")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "列表 未读人员列表", notes = "传入tribeManageId,tribeNoticeId")
    public R<List<TribeMemberManageVO>> getUnreadMemberList(String tribeManageId,String tribeNoticeId) {
        // Both ids come in as strings straight from the query, and the service's list is wrapped
        // with R.data.
        List<TribeMemberManageVO> list = tribeNoticeService.selectUnreadMemberList(tribeManageId,tribeNoticeId);
        return R.data(list);
    }

    /**
     * 查询普通学生未读数量NUM
     * @param
     * @return
     */
    @ApiLog("查询普通学生未读数量NUM")
    @GetMapping("/selectOrdinaryStudentUnReadNum")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "查询普通学生未读数量NUM", notes = "传入tribeNotice")
    public R selectOrdinaryStudentUnReadNum(TribeNoticeVO tribeNotice) {
        // The VO is bound from query parameters, not a body. The int count is boxed into R.data.
        int num = tribeNoticeService.selectOrdinaryStudentUnReadNum(tribeNotice);
        return R.data(num);
    }

    /**
     * @description: 部落公告保存
     */
    @ApiLog("部落公告保存")
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "部落公告保存", notes = "传入tribeNotice")
    public R save(@RequestBody TribeNoticeVO tribeNotice) throws Exception {
        // The service returns the complete R, so its message reaches the client unchanged.
        return tribeNoticeService.saveOrUpdate(tribeNotice);
    }


    /**
     * @description: 部落公告置顶
     */
    @ApiLog("部落公告置顶")
    @PostMapping("/topNotice")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "部落公告置顶", notes = "传入id")
    public R topNotice(@RequestBody TribeNoticeVO tribeNotice) {
        // R.data, not R.status, wraps whatever the service returns, so the client receives that
        // value as data.
        return R.data(tribeNoticeService.topNotice(tribeNotice));
    }

    /**
     * @description: 取消置顶
     */
    @ApiLog("取消置顶")
    @PostMapping("/cancelTop")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "取消置顶", notes = "传入id")
    public R cancelTop(@RequestBody TribeNoticeVO tribeNotice) {
        // Like the pin endpoint, the service's result is handed back as data.
        return R.data(tribeNoticeService.cancelTop(tribeNotice));
    }

    /**
     * @description: 发送系统消息
     */
    @ApiLog("发送系统消息")
    @PostMapping("/sendUnReadMessageToMembers")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "发送系统消息", notes = "传入tribeNotice")
    public R sendUnReadMessageToMembers(@RequestBody TribeNoticeVO tribeNotice) throws Exception {
        // The endpoint path speaks of unread members, but the call is sendMessageToMembers, and
        // its R is returned as is.
        return tribeNoticeService.sendMessageToMembers(tribeNotice);
    }

    /**
     * 保存已读记录
     * @param tribeNotice
     * @return
     */
    @ApiLog("保存已读记录")
    @PostMapping("/saveNoticeReadRecord")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "保存已读记录", notes = "传入tribeNotice")
    public R saveNoticeReadRecord(@RequestBody TribeNoticeVO tribeNotice) {
        // R.status turns the service's boolean into a success or failure response.
        return R.status(tribeNoticeService.saveNoticeReadRecord(tribeNotice));
    }

    /**
     * @description: 删除公告
     */
    @ApiLog("删除")
    @PostMapping("/delete")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "删除", notes = "传入id")
    public R delete(@RequestParam Long id) {
        // @RequestParam makes id required, so Spring rejects a request without it before the
        // service is called.
        return  R.status(tribeNoticeService.deleteById(id));
    }

}
