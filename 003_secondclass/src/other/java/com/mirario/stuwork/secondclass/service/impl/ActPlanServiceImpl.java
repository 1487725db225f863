/*
 * Stores activity plans, serves paged and detail queries, and guards deletion with a grade check.
 * isHaveAct follows plans to their activities, then to publish records, then to grades, and
 * rejects the whole batch if any grade exists. Otherwise each plan's activities are removed
 * through deleteLogic before the plan row is removed. Workflow callbacks arrive as JSON and are
 * matched to an existing plan by process instance id, so repeated callbacks for one instance
 * update one row instead of inserting new ones.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActPlan;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.Activity;
import com.mirario.stuwork.secondclass.mapper.ActPlanMapper;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActPlanService;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActivityService;
import com.mirario.stuwork.secondclass.vo.ActPlanFlowFormVO;
import com.mirario.stuwork.secondclass.vo.ActPlanVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ActPlanServiceImpl extends BasicServiceImpl<ActPlanMapper, ActPlan> implements IActPlanService {

    private static final Logger log = LoggerFactory.getLogger(ActPlanServiceImpl.class);
    @Autowired
    IActivityService activityService;
    @Autowired
    IActPublishService actPublishService;
    /**
     * Injected as a lazy proxy, so the grade service bean is only resolved when isHaveAct first
     * calls it.
     */
    @Lazy
    @Autowired
    IActGradeService actGradeService;

    @Override
    public IPage<ActPlanVO> selectActPlanPage(IPage<ActPlanVO> page, ActPlanVO actPlan) {
        // A non-blank key is turned into a LIKE pattern in place on the caller's object, e.g.
        // "art" becomes "%art%"; blank or null keys are passed on unchanged.
        if(StrUtil.isNotBlank(actPlan.getQueryKey())){
            actPlan.setQueryKey("%"+actPlan.getQueryKey()+"%");
        }
        return page.setRecords(baseMapper.selectActPlanPage(page, actPlan));
    }

    @Override
    public R deleteByIds(List<Long> ids) {
        // The check covers every id at once, so one plan with graded activities blocks the
        // deletion of all the others in the request.
        boolean isHaveAct = isHaveAct(ids);
        if(isHaveAct)
            return R.fail("活动规划下包含已记录成绩的活动，无法删除");

        int cntSuccess = 0, cntFail = 0;
        // Each id is deleted on its own; a false result from the plan removal counts as a failure
        // without stopping the loop.
        for (Long id : ids) {
            boolean res = deleteById(id);
            if (res) cntSuccess++;
            else cntFail++;
        }
        return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})",
                cntSuccess, cntFail, "活动规划表已被使用，不可删除"));
    }
    @Override
    @Transactional
    public boolean proPlanSaveOrUpdate(String params, String approvalStatus) throws Exception {

        log.info("调用活动规划接口 begin");
        try {
            // 解析参数，按流程实例id关联已有的活动规划
            JSONObject json = JSONObject.parseObject(params);
            ActPlanFlowFormVO actPlanFlowForm = (ActPlanFlowFormVO) JSONObject.toJavaObject(json, ActPlanFlowFormVO.class);
            // The status argument overwrites any approvalStatus value parsed from the JSON.
            actPlanFlowForm.setApprovalStatus(approvalStatus);
            ActPlan actPlan = changeToActPlanBean(actPlanFlowForm);
            // Whether this inserts or updates depends on the id copied in changeToActPlanBean: it
            // is set when a plan with the same flow id exists and absent otherwise.
            return saveOrUpdate(actPlan);
        } catch (Exception e) {
            log.error("调用活动规划接口出错。错误信息={}", e.toString());
            // Any failure, including a JSON parse error, is logged and rethrown wrapped in a
            // checked Exception.
            throw new Exception(e);
        }
    }

    private ActPlan changeToActPlanBean(ActPlanFlowFormVO actPlanFlowForm) {
        ActPlan actplan = new ActPlan();
        ActPlan actPlanVO = getActPlanByProcessInstanceId(actPlanFlowForm.getProcessInstanceId());
        if(actPlanVO != null){
            // Only the id is taken from the stored plan; every other field is rebuilt from the
            // form, so a null in the form stays null on the bean.
            actplan.setId(actPlanVO.getId());
        }
        actplan.setFid(actPlanFlowForm.getFid());
        actplan.setFfid(actPlanFlowForm.getFfid());
        actplan.setTaskId(actPlanFlowForm.getTaskId());
        actplan.setFlowId(actPlanFlowForm.getProcessInstanceId());
        actplan.setActivityName(actPlanFlowForm.getHdmc());
        actplan.setChildactivityFirst(actPlanFlowForm.getZhdqz());
        actplan.setActivityIntroduce(actPlanFlowForm.getHdjs());
        actplan.setActivityLevel(actPlanFlowForm.getHdjb());
        actplan.setOrganizationType(actPlanFlowForm.getFqzzjglx());
        actplan.setStartOrganization(actPlanFlowForm.getFqzz());
        actplan.setActAuditdepartment(actPlanFlowForm.getHdshbm());
        actplan.setApplyFunds(actPlanFlowForm.getSqjf());
        actplan.setPlanFile(actPlanFlowForm.getScfj());
        actplan.setApprovalStatus(actPlanFlowForm.getApprovalStatus());

        return actplan;
    }

    @Transactional
    boolean deleteById(Long id) {
        // The boolean from the activity step is ignored, so the result reflects only the plan
        // removal.
        deleteActivityByPlanId(id);
        return this.removeById(id);
    }

    private boolean deleteActivityByPlanId(Long planId) {
        List<Activity> activityList = activityService.list(Wrappers.<Activity>lambdaQuery().eq(Activity::getPlanId, planId));
        if(CollectionUtil.isNotEmpty(activityList)) {
            List<Long> activityIds = activityList.stream().map(Activity::getId).collect(Collectors.toList());
            return activityService.deleteLogic(activityIds);
        }

        return Boolean.TRUE;
    }

    boolean isHaveAct(List<Long> ids){
        // Example: ids [1, 2] where plan 2 has activity 10, published as 100 with three grade
        // rows, gives a count of 3 and returns true; any empty level returns false early.
        List<Activity> activityList = activityService.list(Wrappers.<Activity>lambdaQuery().in(Activity::getPlanId, ids));
        if(CollectionUtil.isEmpty(activityList)) return Boolean.FALSE;
        List<Long> activityIds = activityList.stream().map(Activity::getId).collect(Collectors.toList());

        List<ActPublish> actPublishList = actPublishService.list(Wrappers.<ActPublish>lambdaQuery().
                in(ActPublish::getActivityId, activityIds).select(ActPublish::getId));
        if(CollectionUtil.isEmpty(actPublishList)) return Boolean.FALSE;
        List<Long> publishIds = actPublishList.stream().map(ActPublish::getId).collect(Collectors.toList());

        int gradeCount = actGradeService.count(Wrappers.<ActGrade>lambdaQuery().in(ActGrade::getPublishId, publishIds));
        if(gradeCount > 0) return Boolean.TRUE;
        return Boolean.FALSE;
    }

    private ActPlan getActPlanByProcessInstanceId(String processInstanceId){
        Map<String, Object> params = new HashMap<>();
        params.put("FLOW_ID", processInstanceId);
        // The map key is used as a column name in an equality condition; if several plans share
        // the flow id, the first one returned is used.
        List<ActPlan> actPlanList = baseMapper.selectByMap(params);
        if(CollectionUtil.isNotEmpty(actPlanList)){
            return actPlanList.get(0);
        }

        return null;
    }

    @Override
    public ActPlanVO selectActPlanDetail(Long planId){
        return this.baseMapper.selectActPlanDetail(planId);
    }

}
