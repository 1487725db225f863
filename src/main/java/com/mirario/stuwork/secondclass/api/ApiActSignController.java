/*
 * Serves the app's endpoints for activity registration and its approval, leave requests, manual
 * and QR-key sign-in and sign-off, reflection-file upload, and listings of joined or assisted
 * activities and their stages. Most handlers pass the request straight to IActSignService and wrap
 * a boolean with R.status or a result with R.data. The QR handlers and getActTypeByPublishId
 * return the service's R unchanged. Only page and myActInfo assemble data here: page sets flags on
 * the query VO, and myActInfo merges the caller's sign record with their evaluation.
 */
package com.mirario.stuwork.secondclass.api;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.dto.StudentDTO;
import com.mirario.stuwork.secondclass.entity.ActEvaluation;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.service.IActEvaluationService;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActSignService;
import com.mirario.stuwork.secondclass.vo.ActSignCountVO;
import com.mirario.stuwork.secondclass.vo.ActSignVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictCache;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/v1/api/secondclass/actsign")
@PreAuth("permissionAllV2()")
@Api(value = "活动报名签到", tags = "app 活动报名签到")
public class ApiActSignController {

    private static final Logger log = LoggerFactory.getLogger(ApiActSignController.class);

    /**
     * Lombok's AllArgsConstructor also builds a constructor over these three non-static fields, so
     * they are filled through it as well as by field injection.
     */
    @Autowired
    IActPublishService actPublishService;

    @Autowired
    IActSignService actSignService;

    @Autowired
    IActEvaluationService actEvaluationService;


    /**
     * 活动报名申请
     */
    @ApiLog("活动报名申请")
    @PostMapping("/actApply")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "活动报名申请", notes = "传入actSign")
    public R actApply(@Valid @RequestBody ActSignVO actSign) {
        // The logged-in user is read from the security context, and its id replaces any studentId
        // in the body, so the application is always filed for the caller.
        BladeUser user = SecureUtil.getUser();
        actSign.setStudentId(user.getUserId());
        // R.status turns the service's boolean into a success or failure response.
        return R.status(actSignService.actApply(actSign));
    }

    /**
     * 活动报名审批通过
     */
    @ApiLog("活动报名审批通过")
    @PostMapping("/actApplyApprovePass")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "活动报名审批通过", notes = "传入actSign")
    public R actApplyApprovePass(@Valid @RequestBody ActSignVO actSign) {
        // Unlike actApply, the body goes to the service unchanged, so which sign record is
        // approved depends only on what the caller sends.
        return R.status(actSignService.actApplyApprovePass(actSign));
    }

    /**
     * 活动报名审批不通过
     */
    @ApiLog("活动报名审批不通过")
    @PostMapping("/actApplyApproveNotPass")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "活动报名审批不通过", notes = "传入actSign")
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
        // No studentId is taken from the session here, so the leave request carries only what the
        // body holds.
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
        // This manual sign-in takes the whole VO, while codeSignIn below works from a QR key
        // alone.
        return R.status(actSignService.actSign(actSign));
    }


    /**
     * 活动签到列表分页
     */
    @ApiLog("获取签到列表分页")
    @GetMapping("/signPage")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "获取签到列表分页", notes = "传入actSign")
    public R<IPage<ActSignVO>> page(ActSignVO actSign, Query query) {
        // Without a publishId the request fails with a message before any service call, so the
        // page is always scoped to one published activity.
        if (Func.isNull(actSign.getPublishId())){
            return R.fail("publishId不能为空");
        }
        // Both flags ride inside the same VO that selectActSignPage receives: isAppReq is always
        // TRUE on this route, and actIsStart comes from actPublishService for this publishId.
        actSign.setIsAppReq(Boolean.TRUE);
        boolean actIsStart = actPublishService.isActStart(actSign.getPublishId());
        actSign.setActIsStart(actIsStart);
        // Condition.getPage turns the Query paging parameters into the MyBatis-Plus page that the
        // service fills.
        IPage<ActSignVO> pages = actSignService.selectActSignPage(Condition.getPage(query), actSign);
        return R.data(pages);
    }


    /**
     * @deprecated 签到确认
     */
    @Deprecated
    @ApiLog("签到确认")
    @PostMapping("/actSignConfirm")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "签到确认", notes = "传入actSign")
    public R actSignConfirm(@Valid @RequestBody ActSignVO actSign) {
        // Although marked deprecated, the route is still mapped and still calls the service.
        return R.status(actSignService.actSignConfirm(actSign));
    }


    @ApiLog("我参与的活动")
    @GetMapping("/myAct")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "我参与的活动", notes = "传入actSignVO")
    public R<IPage<ActSignVO>> myAct(ActSignVO actSignVO, Query query) {
        // The filter VO is passed as received; no user id is added here.
        IPage<ActSignVO> pages = actSignService.myAct(Condition.getPage(query), actSignVO);
        return R.data(pages);
    }

    @ApiLog("我的活动信息")
    @GetMapping("/getMyActInfoByPublishId")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "我的活动信息", notes = "传入publishId")
    public R<ActSignVO> myActInfo( @RequestParam("publishId") Long publishId) {
        BladeUser user = SecureUtil.getUser();
        ActSignVO actSignVO = null;
        // The sign record is matched on both publishId and the caller's id; MyBatis-Plus getOne
        // with a wrapper throws if more than one row matches.
        ActSign actSign = actSignService.getOne(Wrappers.<ActSign>lambdaQuery().eq(ActSign::getPublishId,publishId).eq(ActSign::getStudentId,user.getUserId()));
        // When the caller has no sign record for this activity, the response data stays null.
        if (actSign != null){
            // BeanUtil.copy copies the entity's matching properties into a new VO, which then
            // gains display fields below.
            actSignVO = BeanUtil.copy(actSign,ActSignVO.class);
            //签到状态
            if (StrUtil.isNotBlank(actSignVO.getSignStatus())){
                // The status code is looked up in the "second_class_act_sign_status" dictionary
                // for its display name; a blank status leaves the name unset.
                actSignVO.setSignStatusName(DictCache.getValue("second_class_act_sign_status",actSignVO.getSignStatus()));
            }
            //查询是否已评价
            ActEvaluation actEvaluation = actEvaluationService.getOne(Wrappers.<ActEvaluation>lambdaQuery().eq(ActEvaluation::getPublishId,publishId).eq(ActEvaluation::getEvaluatorId,user.getUserId()));
            // actEvaluationsNumber works as a 1/0 flag rather than a count: 1 plus the score and
            // labels when an evaluation exists, otherwise 0. A stored score of 4 is sent as the
            // string "4".
            if (Func.isNotEmpty(actEvaluation)){
                actSignVO.setActEvaluationsNumber(1);
                actSignVO.setEvaluationScore(actEvaluation.getEvaluationScore().toString());
                actSignVO.setEvaluationLabels(actEvaluation.getEvaluationLabels());
            } else {
                actSignVO.setActEvaluationsNumber(0);
            }
        }
        return R.data(actSignVO);
    }

    /**
     * 上传感想材料
     */
    @ApiLog("上传感想材料")
    @PostMapping("/submitSignFile")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "上传感想材料", notes = "传[id,signFileId]")
    public R submitSignFile(@Valid @RequestBody ActSignVO actSign) {
        // Per the API notes, the body needs the sign record id and the uploaded signFileId.
        return R.status(actSignService.uploadSignFile(actSign));
    }

    /**
     * 获取签到二维码
     */
    @ApiLog("获取签到二维码")
    @GetMapping("/getCode")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "获取签到二维码", notes = "活动发布id[publishId]")
    public R<String> getCode(@ApiParam(value = "活动发布id", required = true) @RequestParam Long publishId, String oldKey) {
        // oldKey has no annotation, so Spring binds it as an optional query parameter, and it is
        // null when absent; both values go to the service, which builds the code string.
        return R.data(actSignService.getCode(publishId, oldKey));
    }

    /**
     * 二维码签到
     */
    @ApiLog("二维码签到")
    @PostMapping("/codeSignIn")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "二维码签到", notes = "传[qrKey]")
    public R codeSignIn(@RequestBody ActSignVO actSign) {
        // The body has no @Valid, so this Hutool check is the only validation: a null, empty or
        // whitespace key throws IllegalArgumentException before the service runs.
        Assert.notBlank(actSign.getQrKey(), "二维码值不可为空！");
        // The service's R is returned as is, so its message and status reach the client unchanged.
        return actSignService.codeSignIn(actSign.getQrKey());
    }

    /**
     * 二维码签退
     */
    @ApiLog("二维码签退")
    @PostMapping("/codeSignOff")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "二维码签退", notes = "传[qrKey]")
    public R codeSignOff(@RequestBody ActSignVO actSign) {
        // Same guard as codeSignIn, applied to the sign-off key.
        Assert.notBlank(actSign.getQrKey(), "二维码值不可为空！");
        return actSignService.codeSignOff(actSign.getQrKey());
    }


    /**
     * 获取活动类型-profile
     */
    @ApiLog("获取活动类型")
    @GetMapping("/getActTypeByPublishId")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "获取活动类型", notes = "传入publishId")
    public R<String> getActTypeByPublishId(@RequestParam Long publishId) {
        // The service returns a ready R, so no wrapping happens here.
        return actSignService.getActTypeByPublishId(publishId);
    }
    /**
     * 获取学生基本信息-profile
     */
    @ApiLog("获取学生基本信息")
    @GetMapping("/getStudentById")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "获取学生基本信息", notes = "传入空")
    public R<StudentDTO> getStudentById() {
        // The current user's numeric id is turned into a string because the service lookup takes a
        // String.
        String userId = String.valueOf(SecureUtil.getUser().getUserId());
        return actSignService.getStudentById(userId);
    }


    /**
     * 获取签到统计
     */
    @ApiLog("获取签到统计")
    @GetMapping("/getSignCountByPublishId")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "获取签到统计", notes = "传入publishId")
    public R<ActSignCountVO> getSignCountByPublishId(@RequestParam Long publishId) {
        // The counts are computed by the service and wrapped with R.data.
        ActSignCountVO actSignCountVO = actSignService.getSignCountByPublishId(publishId);
        return R.data(actSignCountVO);
    }

    /**
     * 活动签退
     */
    @ApiLog("活动签退")
    @PostMapping("/actSignOff")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "活动签退", notes = "传入actSign")
    public R actSignOff(@Valid @RequestBody ActSignVO actSign) {
        // Manual sign-off mirrors actSign; its boolean result becomes the response status.
        return R.status(actSignService.actSignOff(actSign));
    }


    /**
     * 查询我参与的活动所有阶段
     */
    @ApiLog("我参与的活动阶段信息")
    @GetMapping("/myActStage")
    @ApiOperationSupport(order = 11)
    @ApiOperation(value = "我参与的活动", notes = "传入actSignVO")
    public R<List<Map<String,String>>> selectMyActStage(ActSignVO actSignVO) {
        // Each stage comes back as a string-to-string map whose keys the service defines.
        List<Map<String,String>> stageList = actSignService.selectMyActStage(actSignVO);
        return R.data(stageList);
    }

    /**
     * 查询我协作的活动(教职工我参与的活动)
     */
    @ApiLog("查询我协作的活动(教职工我参与的活动)")
    @GetMapping("/myAssistAct")
    @ApiOperationSupport(order = 12)
    @ApiOperation(value = "查询我协作的活动", notes = "传入actSignVO")
    public R<IPage<ActSignVO>> selectMyAssistAct(ActSignVO actSignVO, Query query) {
        // Staff-side counterpart of myAct: the filter VO and page go to the service, which chooses
        // the assisted activities.
        IPage<ActSignVO> pages = actSignService.selectMyAssistAct(Condition.getPage(query), actSignVO);
        return R.data(pages);
    }


    /**
     * 查询我协作的活动阶段
     */
    @ApiLog("我协作的活动阶段信息")
    @GetMapping("/myAssistActStage")
    @ApiOperationSupport(order = 13)
    @ApiOperation(value = "我协作的活动阶段信息", notes = "传入actSignVO")
    public R<List<Map<String,String>>> selectMyAssistActStage(ActSignVO actSignVO) {
        // Stage lookup for assisted activities, shaped like selectMyActStage: a list of string
        // maps.
        List<Map<String,String>> stageList = actSignService.selectMyAssistActStage(actSignVO);
        return R.data(stageList);
    }
}
