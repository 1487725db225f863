/*
 * Exposes read-only GET endpoints for activity grade data; each one hands its request parameters
 * to IActGradeService and wraps the result in R. Most endpoints pass only a school year, a query
 * key or a publishId, and leave it to the service to scope results to the caller. Only the
 * paginated detail endpoint reads the logged-in user from SecureUtil and sets that user as the
 * student id before querying. The class-level PreAuth expression applies to every endpoint.
 */
package com.mirario.stuwork.secondclass.api;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.vo.ActGradeDetailVO;
import com.mirario.stuwork.secondclass.vo.ActGradeDetailVO4User;
import com.mirario.stuwork.secondclass.vo.ActGradeTotalVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 活动成绩
 */
@RestController
@RequestMapping("/v1/api/secondclass/actgrade")
@PreAuth("permissionAllV2()")
@Api(value = "活动成绩", tags = "app 活动成绩")
public class ApiActGradeController {


    private static final Logger log = LoggerFactory.getLogger(ApiActGradeController.class);

    @Autowired
    IActGradeService actGradeService;

    @ApiLog("我的活动成绩汇总(五育)")
    @GetMapping("/getMyActGradeTotal")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "我的活动成绩汇总", notes = "")
    public R<ActGradeTotalVO> getMyGradeTotal(String schoolYear){
        // schoolYear has no binding annotation, so Spring treats it as an optional query parameter
        // and it may reach the service as null.
        ActGradeTotalVO gradeTotalVO = actGradeService.getGradeTotalByStudentId(schoolYear);
        return R.data(gradeTotalVO);
    }

    @ApiLog("我的活动成绩汇总(成绩/学时)")
    @GetMapping("/getMyTotalGradeByQueryKey")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "我的活动成绩汇总", notes = "传入queryKey")
    public R<List<ActGradeTotalVO>> getMyTotalGradeByQueryKey(String schoolYear, @Valid @RequestParam String queryKey){
        // queryKey is a required request parameter, so a request without it fails during binding
        // and never reaches this call. @Valid on a plain String brings no constraints of its own.
        List<ActGradeTotalVO> list = actGradeService.getMyTotalGradeByQueryKey(schoolYear , queryKey);
        return R.data(list);
    }


    @ApiLog("我的活动成绩明细分页")
    @GetMapping("/getMyActGradeDetailPage")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "我的活动成绩明细分页", notes = "传入actGradeDetailVO")
    public R<IPage<ActGradeDetailVO>> getMyActGradeDetailPage(ActGradeDetailVO actGradeDetailVO, Query query) {
        BladeUser user = SecureUtil.getUser();
        // Overwrites any studentId the client supplied in the query string, so the page covers
        // only the logged-in user. The result of getUser is dereferenced directly, which means
        // this endpoint relies on an authenticated caller.
        actGradeDetailVO.setStudentId(user.getUserId());
        // Condition.getPage turns the Query's current page and size into the MyBatis-Plus page
        // object that the service fills in.
        IPage<ActGradeDetailVO> pages = actGradeService.selectActGradeDetailPage(Condition.getPage(query), actGradeDetailVO);
        return R.data(pages);
    }


    @ApiLog("获取参加活动的成绩")
    @GetMapping("/getMyActGradeDetail")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "获取参加活动的成绩", notes = "传入publishId")
    public R<ActGradeDetailVO> getMyActGradeDetail(@RequestParam Long publishId){
        ActGradeDetailVO actGradeDetail = actGradeService.getMyActGradeDetail(publishId);
        return R.data(actGradeDetail);
    }

    @ApiLog("学校平均活动成绩汇总(五育)")
    @GetMapping("/getSchoolAverageActGradeTotal")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "我的活动成绩汇总", notes = "")
    public R<ActGradeTotalVO> getSchoolAverageActGradeTotal(){
        // Takes no request input, so every caller gets the same school-wide average.
        return R.data(actGradeService.getSchoolAverageActGradeTotal());
    }


    @GetMapping("/getMyActGradeDetail4User")
    @ApiOperation(value = "获取参加活动的成绩", notes = "传入publishId")
    public R<ActGradeDetailVO4User> getMyActGradeDetail4User(@RequestParam Long publishId){
        // When publishId is null, this returns a success response with null data instead of
        // calling the service.
        if(publishId == null){
            return R.data(null);
        }
        ActGradeDetailVO4User data = actGradeService.getMyActGradeDetail4User(publishId);
        return R.data(data);
    }

}
