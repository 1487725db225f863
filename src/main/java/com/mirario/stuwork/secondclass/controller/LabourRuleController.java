/*
 * Serves the labour education rule configuration under /labourrule, which combines two rule sets:
 * the labour-type rules from ILabourRuleService and the training-level rules from
 * ILabourRuleTlService. Reading assembles both into one LabourRuleConfigVO, while saving hands
 * that whole VO to the labour-type rule service alone, and deletion also goes only through that
 * service.
 */
package com.mirario.stuwork.secondclass.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.mirario.stuwork.secondclass.service.ILabourRuleService;
import com.mirario.stuwork.secondclass.service.ILabourRuleTlService;
import com.mirario.stuwork.secondclass.vo.LabourRuleConfigVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.annotation.ApiLog;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 劳动教育规则 控制层
 */
@RestController
@RequestMapping("/labourrule")
@PreAuth("permissionAllV2()")
@Api(value = "劳动教育规则", tags = "劳动教育规则接口")
public class LabourRuleController extends BladeController {

    /**
     * Field-injected rather than constructor-injected; both services are read by getRule, but only
     * this one is written to.
     */
    @Autowired
    ILabourRuleService labourRuleService;

    @Autowired
    ILabourRuleTlService labourRuleTlService;

    /**
     * 劳动教育规则 获取规则
     */
    @ApiLog("获取规则")
    @GetMapping("/getRule")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "获取配置规则", notes = "")
    public R<LabourRuleConfigVO> getRule() {
        // Both rule lists are bundled into one object so a client loads the whole configuration in
        // a single request.
        LabourRuleConfigVO configVO = new LabourRuleConfigVO();
        configVO.setLabourTypeRuleList(labourRuleService.getConfigRule());
        configVO.setTrainingLevelRuleList(labourRuleTlService.getConfigRule());
        return R.data(configVO);
    }

    /**
     * 劳动教育规则 提交规则
     */
    @ApiLog("提交规则")
    @PostMapping("/submitRule")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "提交规则", notes = "传入labourRuleConfigVO")
    public R submitRule(@Valid @RequestBody LabourRuleConfigVO labourRuleConfigVO) {
        // The training-level list inside the VO is not passed to labourRuleTlService here; whether
        // it is stored depends entirely on submitRuleConfig.
        return R.status(labourRuleService.submitRuleConfig(labourRuleConfigVO));
    }


    /**
     * 劳动教育规则 删除
     */
    @ApiLog("删除 劳动教育规则")
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Ids are converted to Long keys and removed through the labour-type rule service, whose R
        // is returned as is.
        return labourRuleService.deleteByIds(Func.toLongList(ids));
    }

}
