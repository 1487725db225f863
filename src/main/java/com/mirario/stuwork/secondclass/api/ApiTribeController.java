/*
 * Exposes HTTP endpoints that look up a tribe's details, take approval-result callbacks for annual
 * inspection and registration, and tell whether the logged-in user is a student. Each handler
 * forwards its inputs to a service or a Feign client and returns the reply in the framework's R
 * envelope. Only isStudent reads the login context first.
 */
package com.mirario.stuwork.secondclass.api;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.drarara.basedata.feign.IStudentClient;
import com.mirario.stuwork.secondclass.service.ITribeAnnualInspectManageService;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;

import org.apache.poi.ss.formula.functions.T;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.annotation.PreAuth;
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

@RestController
@RequestMapping("/v1/event/secondclass/tribeManage")
@PreAuth("permissionAllV2()")
@AllArgsConstructor
@Api(value = "部落年检", tags = "部落年检")
public class ApiTribeController {
    private static final Logger log = LoggerFactory.getLogger(ApiTribeController.class);

    @Autowired
    ITribeManageService tribeManageService;
    @Autowired
    ITribeAnnualInspectManageService tribeAnnualInspectManageService;
    private IStudentClient iStudentClient;


    /**
     * 查询部落详情
     */
    @ApiLog("部落详情查询")
    @GetMapping("/getTribeById")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "部落详情查询", notes = "传入id")
    public R<TribeManageVO> getTribeById(@RequestParam(value = "tribeId", required = true) Long tribeId) {
        // tribeId is required, so Spring rejects a request without it before this line runs; the
        // service result is wrapped with R.data as it is.
        return R.data(tribeManageService.selectById(tribeId));
    }

    /**
     * 保存/修改年检记录
     */
    @ApiLog("保存年检申请状态-回调接口")
    @PostMapping("/saveOrUpdateAnnualInspectRecord")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "更新年检申请状态-回调接口", notes = "传入params")
    public R<T> saveOrUpdateAnnualInspectRecord(@RequestBody String params, @RequestParam String approvalStatus) throws Exception {
        // The body arrives as one raw string and goes to the service unparsed, along with the
        // approval status. R.status turns the service's boolean result into a success or failure
        // reply, and any exception the service throws propagates out of the handler.
        return R.status(tribeAnnualInspectManageService.saveOrUpdateAnnualInspectApply(params, approvalStatus));
    }

    /**
     * 保存/修改注册记录
     *
     * @param approvalStatus 审批结果
     * @param params         审批数据
     */
    @ApiLog("保存注册申请状态-回调接口")
    @PostMapping("/saveOrUpdateRegisterRecord")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "保存注册申请状态-回调接口", notes = "传入params")
    public R<T> saveOrUpdateRegisterRecord(@RequestBody String params, @RequestParam String approvalStatus) throws Exception {
        // Same callback shape as the annual-inspection endpoint, but it calls the registration
        // method of the service.
        return R.status(tribeAnnualInspectManageService.saveOrUpdateRegisterApply(params, approvalStatus));
    }

    /**
     * 是否是学生
     */
    @ApiLog("判断是否是学生")
    @GetMapping("/isStudent")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "boolean", notes = "判断是否是学生")
    public R<Boolean> isStudent() {
        BladeUser user = SecureUtil.getUser();
        // Without a logged-in user there is no account to look up, so the request fails with a
        // ServiceException instead of dereferencing null below.
        if (Func.isNull(user)) {
            throw new ServiceException("未获取到登录信息！");
        }
        // The login account is used as the student number, and the client's R is returned as it is
        // rather than wrapped again.
        return iStudentClient.isExitsStudentByStudentNo(user.getAccount());
    }

}
