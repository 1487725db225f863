/*
 * Serves dashboard statistics under /dataCenter by handing each request to IDataCenterService and
 * returning its Map or list unchanged inside R.data. The GET endpoints each carry their own
 * @PreAuth("permissionAllV2()") check, and the four that take schoolYear check it with hutool's
 * Assert before querying. The single POST endpoint runs the service's update of students'
 * training-programme completion and returns whatever the service reports.
 */
package com.mirario.stuwork.secondclass.controller;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.constant.DataCenterConstant;
import com.mirario.stuwork.secondclass.service.IDataCenterService;
import com.mirario.stuwork.secondclass.vo.DataCenterStatisticsVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据中心 控制器
 *
 */
@RestController
@RequestMapping("/dataCenter")
@Api(value = "数据中心", tags = "数据中心接口")
@AllArgsConstructor
public class DataCenterController extends BladeController {

    private IDataCenterService dataCenterService;


    /**
     * 校园男女比例及活动参与人次比例
     */
    @PreAuth("permissionAllV2()")
    @ApiLog("校园男女比例及活动参与人次比例")
    @GetMapping("/participateRatio")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "校园男女比例及活动参与人次比例", notes = "不传参")
    public R participateRatio() {
        // Raw Map result: its keys and values are defined by the service and passed to the client
        // as-is.
        Map res = dataCenterService.getParticipateRatio();
        return R.data(res);
    }

    /**
     * 顶部数据统计
     */
    @PreAuth("permissionAllV2()")
    @ApiLog("顶部数据统计")
    @GetMapping("/topStatistics")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "顶部数据统计", notes = "不传参")
    public R topStatistics() {
        Map res = dataCenterService.getTopStatistics();
        return R.data(res);
    }

    /**
     * 二课总分排名，默认取前30
     */
    @PreAuth("permissionAllV2()")
    @ApiLog("二课总分排名，默认取前30")
    @GetMapping("/totalScoreRanking")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "二课总分排名，默认取前30", notes = "传入条数")
    public R totalScoreRanking(@RequestParam(required = false) String size) {
        // A blank or absent size falls back to the default constant; otherwise it is parsed, so
        // "10" yields 10, while a non-numeric value such as "ten" makes Integer.parseInt throw
        // NumberFormatException before the service is called.
        Integer number = StrUtil.isNotBlank(size) ? Integer.parseInt(size) : DataCenterConstant.TOTAL_SCORE_RANKING_DEFAULT_SIZE.intValue();
        // The parsed count is passed through without a range check, so zero or negative values
        // reach the service unchanged.
        List<DataCenterStatisticsVO> list = dataCenterService.getTotalScoreRanking(number);
        return R.data(list);
    }

    /**
     * 校区活动发起数量
     */
    @PreAuth("permissionAllV2()")
    @ApiLog("校区活动发起数量")
    @GetMapping("/campusActivityCount")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "校区活动发起数量", notes = "传入学年")
    public R campusActivityCount(@RequestParam String schoolYear) {
        // @RequestParam already rejects a missing schoolYear; this assert also rejects an empty
        // value (schoolYear=) with IllegalArgumentException and the given message, while a
        // whitespace-only value still passes.
        Assert.notEmpty(schoolYear, "学年不能为空");
        List<DataCenterStatisticsVO> list = dataCenterService.getCampusActivityCount(schoolYear);
        return R.data(list);
    }

    /**
     * 各学院活动参与人次
     */
    @PreAuth("permissionAllV2()")
    @ApiLog("各学院活动参与人次")
    @GetMapping("/deptParticipateNumber")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "各学院活动参与人次", notes = "不传参")
    public R deptParticipateNumber() {
        Map res = dataCenterService.getDeptParticipateNumber();
        return R.data(res);
    }

    /**
     * 分类活动情况
     */
    @PreAuth("permissionAllV2()")
    @ApiLog("分类活动情况")
    @GetMapping("/classifyActivitySituation")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "分类活动情况", notes = "传入学年")
    public R classifyActivitySituation(@RequestParam String schoolYear) {
        // Same empty check as campusActivityCount; the shape of the returned Map is left to the
        // service.
        Assert.notEmpty(schoolYear, "学年不能为空");
        Map res = dataCenterService.getClassifyActivitySituation(schoolYear);
        return R.data(res);
    }

    /**
     * 每月活动数量（最近12个月）
     */
    @PreAuth("permissionAllV2()")
    @ApiLog("每月活动数量（最近12个月）")
    @GetMapping("/everyMonthActivityCount")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "每月活动数量（最近12个月）", notes = "不传参")
    public R everyMonthActivityCount() {
        // No parameter: the window of months counted is chosen inside the service.
        List<DataCenterStatisticsVO> list = dataCenterService.getEveryMonthActivityCount();
        return R.data(list);
    }

    /**
     * 培养方案达标情况
     */
    @PreAuth("permissionAllV2()")
    @ApiLog("培养方案达标情况")
    @GetMapping("/trainingProgrammeCompleteSituation")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "培养方案达标情况", notes = "传入学年")
    public R trainingProgrammeCompleteSituation(@RequestParam String schoolYear) {
        Assert.notEmpty(schoolYear, "学年不能为空");
        // Delegates to the V2 variant of the training-programme query with the checked school
        // year.
        Map res = dataCenterService.getTrainingProgrammeCompleteSituationV2(schoolYear);
        return R.data(res);
    }

    /**
     * 五育活动数量
     */
    @PreAuth("permissionAllV2()")
    @ApiLog("五育活动数量")
    @GetMapping("/fiveEduActivityCount")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "五育活动数量", notes = "传入学年")
    public R fiveEduActivityCount(@RequestParam String schoolYear) {
        // Same school-year check; this endpoint and fiveEduActivityParticipateNumber query the
        // same year through two different service methods.
        Assert.notEmpty(schoolYear, "学年不能为空");
        List<DataCenterStatisticsVO> list = dataCenterService.getFiveEduActivityCount(schoolYear);
        return R.data(list);
    }

    /**
     * 五育活动参与人次
     */
    @PreAuth("permissionAllV2()")
    @ApiLog("五育活动参与人次")
    @GetMapping("/fiveEduActivityParticipateNumber")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "五育活动参与人次", notes = "传入学年")
    public R fiveEduActivityParticipateNumber(@RequestParam String schoolYear) {
        Assert.notEmpty(schoolYear, "学年不能为空");
        List<DataCenterStatisticsVO> list = dataCenterService.getFiveEduActivityParticipateNumber(schoolYear);
        return R.data(list);
    }

    /**
     * The only endpoint here that changes data; it takes no input and runs the service's update
     * over students' training-programme completion.
     */
    @ApiLog("更新学生培养方案完成情况")
    @PostMapping("/updateStudentTrainingProgramme")
    @ApiOperationSupport(order = 11)
    @ApiOperation(value = "更新学生培养方案完成情况", notes = "不传参")
    public R updateStudentTrainingProgramme() {
        // The service's return value is sent as data via R.data, not as a success flag via
        // R.status.
        return R.data(dataCenterService.updateStudentTrainingProgramme());
    }

}
