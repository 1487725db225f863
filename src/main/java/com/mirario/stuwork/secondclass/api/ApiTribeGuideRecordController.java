/*
 * Serves the app side of tribe guidance: a paged list of tribes the current teacher guides, saving
 * a new guidance record, a paged history of records and a list of tribes guided in the past. The
 * tribe list builds its own filter from the login context. The other three endpoints pass
 * client-supplied values straight to the guide-record service and return its result.
 */
package com.mirario.stuwork.secondclass.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.service.ITribeGuideRecordManageService;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import com.mirario.stuwork.secondclass.vo.TribeGuideRecordManageVO;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/v1/api/secondclass/tribeGuideRecord")
@PreAuth("permissionAllV2()")
@Api(value = "部落指导记录", tags = "app 部落指导记录")
public class ApiTribeGuideRecordController {


    private static final Logger log = LoggerFactory.getLogger(ApiTribeGuideRecordController.class);

    @Autowired
    private ITribeManageService tribeManageService;
    @Autowired
    private ITribeGuideRecordManageService guideRecordManageService;


    /**
     * 获取教师是导师的部落列表查询
     */
    @ApiLog("获取我指导的部落列表")
    @GetMapping("/getMyGuideTribeList")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "获取我指导的部落列表", notes = "传入tribeManageVO")
    public R<IPage<TribeManageVO>> page(final Query query) {
        BladeUser user = SecureUtil.getUser();
        // Fails early when no user is logged in, because the teacher number below is taken from
        // that user.
        if (user == null) {
            throw new ServiceException("当前用户为空！");
        }
        TribeManageVO tribeManageVO = new TribeManageVO();
        // The caller cannot choose the filter: status is fixed to "0", and only tribes whose guide
        // teacher number equals the caller's account are returned.
        tribeManageVO.setStatus("0");
        tribeManageVO.setGuideTeacherNo(SecureUtil.getUser().getAccount());
        // Condition.getPage builds the page request from the current-page and page-size values
        // carried by the Query.
        IPage<TribeManageVO> pages = tribeManageService.selectPage(Condition.getPage(query), tribeManageVO);
        return R.data(pages);
    }


    /**
     * 新增指导记录
     */
    @ApiLog("新增指导记录")
    @PostMapping("/save")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "保存", notes = "传入guideRecordManageVO")
    public R save(@RequestBody final TribeGuideRecordManageVO guideRecordManageVO) throws Exception {
        // The service builds the whole response, so its R, including any failure status, is
        // returned as it is; exceptions from the service propagate.
        return guideRecordManageService.saveGuideRecord(guideRecordManageVO);
    }


    /**
     * 查看更多指导记录列表
     */
    @ApiLog("获取更多指导记录列表")
    @GetMapping("/getGuideRecordList")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "获取更多指导记录列表", notes = "传入guideRecordManageVO")
    public R<IPage<TribeGuideRecordManageVO>> getGuideRecordPage(final Query query, TribeGuideRecordManageVO guideRecordManageVO) {
        // The filter VO has no @RequestBody, so Spring binds its fields from request parameters;
        // paging comes from Query, as in the tribe list.
        return R.data(guideRecordManageService.selectGuideRecordHisList(Condition.getPage(query), guideRecordManageVO));
    }


    /**
     * 指导信息查询
     */
    @ApiLog("查询历史指导部落")
    @GetMapping("/getMyGuideTribeHistoryList")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value="查询历史指导部落", notes = "传入guideRecordManageVO")
    public R getMyGuideTribeHistoryList(TribeGuideRecordManageVO guideRecordManageVO) {
        // Not paged: whatever the service returns for the filter is wrapped in R.data.
        return R.data(guideRecordManageService.selectMyGuideTribeHistoryList(guideRecordManageVO));
    }
}
