/*
 * Exposes /tribeRecruitNewManage endpoints for recruitment settings: listing all entries, reading
 * the recruitment date, saving one entry and deleting several. Each method forwards to
 * ITribeRecruitNewManageService and wraps its result in R, except delete, which returns the
 * service's R directly.
 */
package com.mirario.stuwork.secondclass.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.service.ITribeRecruitNewManageService;
import com.mirario.stuwork.secondclass.vo.TribeRecruitNewManageVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 招新管理 控制器
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/tribeRecruitNewManage")
@Api(value = "招新管理", tags = "招新管理")
public class TribeRecruitNewManageController extends BladeController {

    /**
     * Only dependency, supplied through the Lombok-generated constructor.
     */
    private final ITribeRecruitNewManageService recruitNewManageService;

    /**
     * 列表
     *
     * @return
     */
    @GetMapping("/list")
    @ApiLog("列表 招新管理")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "列表", notes = "传入空")
    public R<List<TribeRecruitNewManageVO>> list() {
        // No filter or paging is applied here; the whole list from the service is returned.
        List<TribeRecruitNewManageVO> list = recruitNewManageService.selectList();
        return R.data(list);
    }

    /**
     * 获取招新日期
     *
     * @return
     */
    @GetMapping("/getRecruitNewDate")
    @ApiLog("获取招新日期")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "获取招新日期", notes = "传空")
    public R<TribeRecruitNewManageVO> getRecruitNewDate() {
        // The recruitment date comes back as a whole TribeRecruitNewManageVO, not as a bare date
        // value.
        return R.data(recruitNewManageService.findRecruitNewDate());
    }

    /**
     * 保存
     *
     * @param recruitNewManageVO
     * @return
     */
    @PostMapping("/save")
    @ApiLog("保存 招新管理")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "保存", notes = "传入recruitNewManageVO")
    public R save(@RequestBody TribeRecruitNewManageVO recruitNewManageVO) throws Exception {
        // Insert and update share this endpoint; the service's boolean becomes a status reply.
        return R.status(recruitNewManageService.saveOrUpdate(recruitNewManageVO));
    }

    /**
     * 删除
     *
     * @return
     */
    @PostMapping("/delete")
    @ApiLog("删除 招新管理")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R delete(@ApiParam(value = "主键集合", required = true)
                    @RequestParam String ids) {
        // ids is a required comma-separated string that Func.toLongList turns into Long values, so
        // "3,7" becomes [3, 7]; the service builds the reply itself.
        return recruitNewManageService.deleteByIds(Func.toLongList(ids));
    }

}
