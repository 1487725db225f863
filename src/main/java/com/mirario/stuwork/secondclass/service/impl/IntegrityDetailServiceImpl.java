/*
 * Records changes to a student's integrity points and keeps that student's running total in step
 * with them. Each write path loads the total through integrityManageService, moves it by the
 * absolute trigger amount within the range INTEGRITY_POINTS_INIT_MIN to INTEGRITY_POINTS_INIT_MAX,
 * and writes it back. Only then does it insert or remove the detail row, all inside one
 * transaction. A student must already have a total row, and the manage page query is what creates
 * those rows. The page query widens a department filter to include child departments.
 */
package com.mirario.stuwork.secondclass.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.mirario.stuwork.secondclass.constant.ActConstant;
import com.mirario.stuwork.secondclass.entity.IntegrityDetail;
import com.mirario.stuwork.secondclass.entity.IntegrityManage;
import com.mirario.stuwork.secondclass.entity.IntegrityRule;
import com.mirario.stuwork.secondclass.mapper.IntegrityDetailMapper;
import com.mirario.stuwork.secondclass.service.IIntegrityDetailService;
import com.mirario.stuwork.secondclass.service.IIntegrityManageService;
import com.mirario.stuwork.secondclass.service.IIntegrityRuleService;
import com.mirario.stuwork.secondclass.vo.IntegrityDetailVO;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.SysCache;
import org.springblade.system.entity.Dept;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 诚信分变更明细 服务实现类
 */
@Service
public class IntegrityDetailServiceImpl extends BasicServiceImpl<IntegrityDetailMapper, IntegrityDetail> implements IIntegrityDetailService {

	/**
	 * Holds each student's running total, which every write method reads and rewrites before it
	 * touches the detail table.
	 */
	@Autowired
	private IIntegrityManageService integrityManageService;

	/**
	 * Used only by savePublishIntegrityDetail, where the amount and the direction come from a
	 * stored rule rather than from the request.
	 */
	@Autowired
	private IIntegrityRuleService integrityRuleService;
	
	@Override
	public IPage<IntegrityDetailVO> selectIntegrityDetailPage(IPage<IntegrityDetailVO> page, IntegrityDetailVO integrityDetail) {
		// A department filter becomes that department plus its cached children, e.g. dept 10 with
		// children 11 and 12 gives [11, 12, 10]. The list starts as a new ArrayList so the add
		// still works when there are no children.
		if (Func.notNull(integrityDetail.getDeptId())) {
			List<Long> deptIds = new ArrayList<Long>();
			List<Dept> deptChild = SysCache.getDeptChild(integrityDetail.getDeptId());
			if (deptChild != null && deptChild.size() > 0) {
				deptIds = deptChild.stream().map(Dept::getId).collect(Collectors.toList());
			}
			deptIds.add(integrityDetail.getDeptId());
			integrityDetail.setDeptIds(deptIds);
		}
		List<IntegrityDetailVO> list = baseMapper.selectIntegrityDetailPage(page, integrityDetail);
		return page.setRecords(list);
	}

	@Override
	@Transactional
	public Boolean saveIntegrityDetail(IntegrityDetail integrityDetail) {
		// 1 查询学生当前诚信分是否存在
		IntegrityManage integrityManage = integrityManageService.getOne(Wrappers.<IntegrityManage>lambdaQuery().eq(IntegrityManage::getStudentId, integrityDetail.getStudentId()));
		// Fails before any write, so no detail row is ever stored without a total.
		if (Func.isNull(integrityManage)) {
			throw new ServiceException("未查询到该学生现有诚信分，请前往【诚信分管理】页面查询，还未有初始诚信分的学生将自动初始化！");
		}
		// 2 增加或减少
		integrityDetail.setTriggerPoint(Math.abs(integrityDetail.getTriggerPoint()));
		// The submitted sign was dropped just above, so direction comes only from triggerType: "1"
		// adds and any other value subtracts.
		if ("1".equals(integrityDetail.getTriggerType())) {
			// 增加
			if (ActConstant.INTEGRITY_POINTS_INIT_MAX.equals(integrityManage.getIntegrityPoints())) {
				// Only an exact maximum blocks the change; any lower total is raised and then
				// clamped.
				throw new ServiceException("该学生当前诚信分为满分，不可增加！");
			} else {
				// 不为满分
				Integer point = integrityManage.getIntegrityPoints() + integrityDetail.getTriggerPoint();
				// An increase past the maximum is clamped, e.g. a total of MAX−3 plus a trigger of
				// 5 is stored as MAX, while the detail still records 5.
				if (point > ActConstant.INTEGRITY_POINTS_INIT_MAX) {
					integrityManage.setIntegrityPoints(ActConstant.INTEGRITY_POINTS_INIT_MAX);
				} else {
					integrityManage.setIntegrityPoints(point);
				}
			}
		}
		else{
			// 减少
			if (ActConstant.INTEGRITY_POINTS_INIT_MIN.equals(integrityManage.getIntegrityPoints())) {
				throw new ServiceException("该学生已无分可减！");
			} else {
				// 有分可减
				Integer point = integrityManage.getIntegrityPoints() - integrityDetail.getTriggerPoint();
				// A decrease is clamped at the minimum the same way, e.g. MIN+2 minus 5 is stored
				// as MIN.
				if (point < ActConstant.INTEGRITY_POINTS_INIT_MIN) {
					integrityManage.setIntegrityPoints(ActConstant.INTEGRITY_POINTS_INIT_MIN);
				} else {
					integrityManage.setIntegrityPoints(point);
				}
			}
		}

		// The total is written before the detail row. If the save throws, the shared transaction
		// rolls the total back too.
		integrityManageService.updateById(integrityManage);

		return save(integrityDetail);
	}

	@Override
	@Transactional
	public Boolean deleteIntegrityDetail(Long id)
	{
		// 1 根据id 获取变更信息
		IntegrityDetail detail = getById(id);
		if (Func.isNull(detail)) {
			throw new ServiceException("获取当前诚信分变更明细失败！");
		}
		// 2 查询学生当前诚信分
		IntegrityManage integrityManage = integrityManageService.getOne(Wrappers.<IntegrityManage>lambdaQuery().eq(IntegrityManage::getStudentId, detail.getStudentId()));
		if (Func.isNull(integrityManage)) {
			throw new ServiceException("查询该学生当前诚信分失败！");
		}
		// 3 还原变更分
		detail.setTriggerPoint(Math.abs(detail.getTriggerPoint()));
		// 删除的是减少，所以需要加回
		if ("2".equals(detail.getTriggerType())) {
			// Only triggerType "2" is treated as a past decrease and added back. Any other type,
			// including "1", is treated as a past increase and subtracted.
			Integer point = integrityManage.getIntegrityPoints() + detail.getTriggerPoint();
			// The reversal is clamped as well, so it need not restore the earlier total, e.g. a
			// deduction of 5 from MIN+2 stored MIN, and deleting it gives MIN+5.
			if (point > ActConstant.INTEGRITY_POINTS_INIT_MAX) {
				integrityManage.setIntegrityPoints(ActConstant.INTEGRITY_POINTS_INIT_MAX);
			} else {
				integrityManage.setIntegrityPoints(point);
			}
		}
		else{
			// 减少
			Integer point = integrityManage.getIntegrityPoints() - detail.getTriggerPoint();
			if (point < ActConstant.INTEGRITY_POINTS_INIT_MIN) {
				integrityManage.setIntegrityPoints(ActConstant.INTEGRITY_POINTS_INIT_MIN);
			} else {
				integrityManage.setIntegrityPoints(point);
			}
		}

		integrityManageService.updateById(integrityManage);
		// 4 删除当前变更
		return removeById(id);
	}

	@Override
	@Transactional
	public Boolean savePublishIntegrityDetail(IntegrityDetailVO integrityDetailVO)
	{
		// 1 查询学生当前诚信分是否存在
		IntegrityManage integrityManage = integrityManageService.getOne(Wrappers.<IntegrityManage>lambdaQuery().eq(IntegrityManage::getStudentId, integrityDetailVO.getStudentId()));
		if (Func.isNull(integrityManage)) {
			throw new ServiceException("未查询到该学生现有诚信分，请前往【诚信分管理】页面查询，还未有初始诚信分的学生将自动初始化！");
		}
		// 2 查询对应的诚信分变更规则
		IntegrityRule rule = integrityRuleService.getById(integrityDetailVO.getRuleId());
		// Amount, type and condition come from the rule. Only studentId, ruleId and publishId are
		// read from the request object.
		if (Func.isNull(rule)) {
			throw new ServiceException("查询对应的诚信分变更规则失败！");
		}
		// 3 增加或减少
		rule.setTriggerPoint(Math.abs(rule.getTriggerPoint()));
		// Uses the same "1"-adds rule and the same clamping as saveIntegrityDetail. The abs call
		// changes only the loaded rule object, which is not saved here.
		if ("1".equals(rule.getTriggerType())) {
			// 增加
			if (ActConstant.INTEGRITY_POINTS_INIT_MAX.equals(integrityManage.getIntegrityPoints())) {
				throw new ServiceException("该学生当前诚信分为满分，不可增加！");
			} else {
				// 不为满分
				Integer point = integrityManage.getIntegrityPoints() + rule.getTriggerPoint();
				if (point > ActConstant.INTEGRITY_POINTS_INIT_MAX) {
					integrityManage.setIntegrityPoints(ActConstant.INTEGRITY_POINTS_INIT_MAX);
				} else {
					integrityManage.setIntegrityPoints(point);
				}
			}
		}
		else{
			// 减少
			if (ActConstant.INTEGRITY_POINTS_INIT_MIN.equals(integrityManage.getIntegrityPoints())) {
				throw new ServiceException("该学生已无分可减！");
			} else {
				// 有分可减
				Integer point = integrityManage.getIntegrityPoints() - rule.getTriggerPoint();
				if (point < ActConstant.INTEGRITY_POINTS_INIT_MIN) {
					integrityManage.setIntegrityPoints(ActConstant.INTEGRITY_POINTS_INIT_MIN);
				} else {
					integrityManage.setIntegrityPoints(point);
				}
			}
		}
		// 4 修改诚信分
		integrityManageService.updateById(integrityManage);
		// 5 记录诚信分变更明细
		IntegrityDetail integrityDetail = new IntegrityDetail();
		integrityDetail.setStudentId(integrityDetailVO.getStudentId());
		integrityDetail.setTriggerType(rule.getTriggerType());
		// The detail keeps the rule's absolute amount, which is what deleteIntegrityDetail later
		// reverses.
		integrityDetail.setTriggerPoint(rule.getTriggerPoint());
		integrityDetail.setTriggerCondition(rule.getTriggerCondition());
		integrityDetail.setPublishId(integrityDetailVO.getPublishId());

		return save(integrityDetail);
	}
}
