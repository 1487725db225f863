/*
 * Manages activity plan records: paging and detail queries go straight to the mapper, saves arrive
 * as a JSON workflow form, and deletes cascade to the plans' activities. proPlanSaveOrUpdate
 * parses the form, and changeToActPlanBean copies its fields onto a new ActPlan and uploads the
 * attachments to object storage. When a row with the same flow id already exists,
 * changeToActPlanBean reuses its id, so saveOrUpdate updates that row instead of inserting a new
 * one. deleteByIds first asks isHaveAct whether any grade row hangs off the plans' published
 * activities. If one does, nothing is removed; otherwise each plan and its activities are
 * logically deleted in turn.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.collection.CollectionUtil;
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
import com.mirario.stuwork.secondclass.util.FileToMultipartFileConverter;
import com.mirario.stuwork.secondclass.vo.ActFlowAttachmentVO;
import com.mirario.stuwork.secondclass.vo.ActPlanFlowFormVO;
import com.mirario.stuwork.secondclass.vo.ActPlanVO;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.oss.model.BladeFile;
import org.springblade.core.tool.api.R;
import org.springblade.resource.feign.IOssClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 服务实现类
 *
 */
@Service
public class ActPlanServiceImpl extends BasicServiceImpl<ActPlanMapper, ActPlan> implements IActPlanService {
	private static final Logger log = LoggerFactory.getLogger(ActPlanServiceImpl.class);

	@Autowired
	IActivityService activityService;

	@Autowired
	IActPublishService actPublishService;

	@Lazy
	@Autowired
	IActGradeService actGradeService;

	@Autowired
	IOssClient ossClient;

	@Override
	public IPage<ActPlanVO> selectActPlanPage(IPage<ActPlanVO> page, ActPlanVO actPlan) {
		// The mapper reads the paging settings from the page; the same page object is returned
		// with its records replaced.
		return page.setRecords(baseMapper.selectActPlanPage(page, actPlan));
	}

	/**
	 * 活动规划表删除
	 *
	 * @param ids
	 * @return
	 */
	@Override
	@Transactional
	public R deleteByIds(List<Long> ids) {
		// 先判断要删除的计划附属是否已使用，若已使用，不可删除.
		boolean isHaveAct = isHaveAct(ids);
		// The check is all-or-nothing: one graded activity under any of the ids blocks the whole
		// batch.
		if (isHaveAct)
			return R.fail("活动规划下包含已记录成绩的活动，无法删除");

		// 再进行删除操作
		int cntSuccess = 0;
		int cntFail = 0;
		// Each id is handled separately. A false from deleteById counts as a failure without
		// stopping the loop, and these calls run inside deleteByIds' own transaction.
		for (Long id : ids) {
			boolean res = deleteById(id);
			if(res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}

		// StrUtil.format fills the {} placeholders in order. For example, 3 ids with one failed
		// removal give 删除2条，失败1条; the reason text is appended even when cntFail is 0.
		String message = "操作成功，删除{}条，失败{}条 ({})";
		return R.success(StrUtil.format(message, cntSuccess, cntFail, "活动规划表已被使用，不可删除"));
	}

	/**
	 * 活动规划保存(新增或修改)
	 *
	 * @param params
	 * @param approvalStatus
	 * @return
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public boolean proPlanSaveOrUpdate(String params, String approvalStatus) throws Exception {
		log.info("调用活动规划接口 begin");
		// Any failure while parsing, mapping, uploading or saving is logged and rethrown wrapped,
		// so rollbackFor = Exception.class rolls back the transaction.
		try{
			JSONObject json = JSONObject.parseObject(params);
			ActPlanFlowFormVO actPlanFlowForm = JSONObject.toJavaObject(json, ActPlanFlowFormVO.class);
			// The status passed in as an argument replaces any status carried in the JSON, and
			// changeToActPlanBean copies it onto the entity.
			actPlanFlowForm.setApprovalStatus(approvalStatus);
			ActPlan actPlan = changeToActPlanBean(actPlanFlowForm);
			// saveOrUpdate inserts when no plan with this flow id was found (id still null) and
			// updates that row otherwise.
			return this.saveOrUpdate(actPlan);
		} catch (Exception e) {
			log.error("调用活动规划接口出错。错误信息={}", e.toString());
			throw new Exception(e);
		}
	}

	/**
	 * Builds a fresh entity rather than editing the stored one. The process instance id serves
	 * both as the key for finding an existing row and as the stored flowId.
	 */
	private ActPlan changeToActPlanBean(ActPlanFlowFormVO actPlanFlowForm) {
		ActPlan actplan = new ActPlan();
		ActPlan actPlanVO = getActPlanByProcessInstanceId(actPlanFlowForm.getProcessInstanceId());
		if (actPlanVO != null) {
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
		// Each attachment URL is turned into a MultipartFile and uploaded, and the returned links
		// are joined with commas. An IOException skips that file and keeps the rest; with no
		// attachments, planFile is never set.
		if (CollectionUtil.isNotEmpty(actPlanFlowForm.getScfj())) {
			List<ActFlowAttachmentVO> fjList = actPlanFlowForm.getScfj();
			String actFiles = "";
			for (ActFlowAttachmentVO fj : fjList) {
				try {
					MultipartFile multipartFile = FileToMultipartFileConverter.convert(fj.getUrl(), fj.getName());
					BladeFile file = ossClient.putFile(multipartFile).getData();
					// Two successful uploads give "linkA,linkB," here, and the trailing comma is
					// trimmed below.
					actFiles += (file.getLink() + ",");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Drops the trailing comma; if every upload failed the string stays empty.
			if (!actFiles.isEmpty()) {
				actFiles = actFiles.substring(0, actFiles.length() - 1);
			}
			actplan.setPlanFile(actFiles);
		}
		actplan.setApprovalStatus(actPlanFlowForm.getApprovalStatus());
		return actplan;
	}

	/**
	 * Looks up rows by the FLOW_ID column. When several rows match, the first one returned is
	 * used; when none match, null is returned.
	 */
	private ActPlan getActPlanByProcessInstanceId(String processInstanceId) {
		Map<String, Object> params = new HashMap<>();
		params.put("FLOW_ID", processInstanceId);
		List<ActPlan> actPlanList = baseMapper.selectByMap(params);
		if (CollectionUtil.isNotEmpty(actPlanList)) {
			ActPlan actPlan = actPlanList.get(0);
			return actPlan;
		}
		return null;
	}

	/**
	 * Activities go first, then the plan row. The boolean from deleteActivityByPlanId is ignored,
	 * so only removeById decides whether this id counts as a success.
	 */
	@Transactional
	boolean deleteById(Long id) {
		// 1.逻辑删除活动表对应的活动
		deleteActivityByPlanId(id);

		// 2.逻辑删除计划附表
		return removeById(id);
	}

	/**
	 * Collects the ids of activities whose planId matches and passes them to deleteLogic in one
	 * call. A plan with no activities returns true without calling it.
	 */
	private boolean deleteActivityByPlanId(Long planId) {
		List<Activity> activityList = activityService.list(Wrappers.<Activity>lambdaQuery().eq(Activity::getPlanId, planId));
		if (CollectionUtil.isNotEmpty(activityList)) {
			List<Long> activityIds = activityList.stream().map(Activity::getId).collect(Collectors.toList());
			return activityService.deleteLogic(activityIds);
		}
		return Boolean.TRUE;
	}

	/**
	 * 通过计划id，获取活动表内的活动id；再通过活动id，查询活动发表表内的记录；再通过发表id，查询成绩表内的记录；如果有成绩记录，则返回true
	 *
	 * @param ids
	 * @return
	 */
	boolean isHaveAct(List<Long> ids) {
		// Follows the chain plan → activity → publish → grade. An empty result at any step returns
		// false early, without querying further.
		List<Activity> activityList = activityService.list(Wrappers.<Activity>lambdaQuery().in(Activity::getPlanId, ids));
		if (CollectionUtil.isEmpty(activityList))
			return Boolean.FALSE;

		// 从活动列表中，获取活动id列表
		List<Long> activityIds = activityList.stream().map(Activity::getId).collect(Collectors.toList());

		// 根据活动id列表，查询活动发表表对应的id列表
		List<ActPublish> actPublishList = actPublishService.list(Wrappers.<ActPublish>lambdaQuery().in(ActPublish::getActivityId, activityIds).select(ActPublish::getId));
		// Only the id column is selected, since only the publish ids are needed for the grade
		// count.
		if (CollectionUtil.isEmpty(actPublishList))
			return Boolean.FALSE;
		List<Long> publishIds = actPublishList.stream().map(ActPublish::getId).collect(Collectors.toList());

		// 根据活动发表表的id列表，从活动成绩表内查询记录数
		Long gradeCount = actGradeService.count(Wrappers.<ActGrade>lambdaQuery().in(ActGrade::getPublishId, publishIds));
		// 根据查询的记录数，判断活动是否已经使用
		if (gradeCount > 0)
			return Boolean.TRUE;
		else
			return Boolean.FALSE;
	}

	@Override
	public ActPlanVO selectActPlanDetail(Long planId) {
		return baseMapper.selectActPlanDetail(planId);
	}
}
