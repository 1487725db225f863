/*
 * Manages helper students attached to one activity publish record. Saving adds only student
 * numbers not already attached and then asks the sign service to auto-enrol the helpers. Deleting
 * removes the helper rows along with their sign records for that publish. Both write paths reject
 * changes after the publish's sign end time, but saving skips that check when it is called from
 * the flow. The publish service is injected lazily, so its bean is resolved on first use.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.feign.IStudentClient;
import com.mirario.stuwork.secondclass.entity.ActPubHelper;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.mapper.ActPubHelperMapper;
import com.mirario.stuwork.secondclass.service.IActPubHelperService;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActSignService;
import com.mirario.stuwork.secondclass.vo.ActPubHelperVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicEntity;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
public class ActPubHelperServiceImpl extends BasicServiceImpl<ActPubHelperMapper, ActPubHelper> implements IActPubHelperService {

	@Lazy
	@Autowired
	IActPublishService actPublishService;
	@Autowired
	IStudentClient studentClient;
	@Autowired
	IActSignService actSignService;

	@Override
	@Transactional
	public Boolean savePublishHelper(String actHelpers, Long publishId, Long userId, Boolean isFromFLow) {
		if (StrUtil.isBlank(actHelpers)) {
			throw new ServiceException("活动协作人不能为空！");
		}
		// 弹框保存发布协作人时，验证签到结束时间，流程终端同步保存没有此校验
		ActPublish publish = actPublishService.getById(publishId);
		if (Func.isNull(publish)) {
			throw new ServiceException("未找到发布记录！");
		}
		Date now = DateUtil.now();
		// For example, with a sign end of 10:00 and a current time of 10:05, a dialog save throws,
		// while a flow save continues.
		if (!isFromFLow && now.getTime() > publish.getSignEndTime().getTime()) {
			throw new ServiceException("当前时间晚于活动签到结束时间，无法修改协作人！");
		}
		// The list is copied into a new ArrayList because removeAll below changes it.
		List<String> actHelperList = new ArrayList<>(Func.toStrList(actHelpers));
		// 所保存的学号是否已存在
		List<ActPubHelper> historyList = this.list(Wrappers.<ActPubHelper>lambdaQuery().eq(ActPubHelper::getPublishId, publishId).in(ActPubHelper::getStudentNo,actHelperList));
		// Student numbers already saved for this publish are dropped from the input. For example,
		// input "S1,S2,S3" with S2 already present adds only S1 and S3.
		if (CollectionUtil.isNotEmpty(historyList)) {
			// 已存在的协作人学号List
			List<String> studentNos=historyList.stream().map(history->{
				return history.getStudentNo();
			}).collect(Collectors.toList());
			actHelperList.removeAll(studentNos);
		}

		List<ActPubHelper> addList = new ArrayList<>();
		// The input is not de-duplicated, so a number repeated in the string is inserted twice
		// unless it already existed.
		if (CollectionUtil.isNotEmpty(actHelperList)){
			for (String studentNo : actHelperList) {
				ActPubHelper actPubHelper = new ActPubHelper();
				actPubHelper.setPublishId(publishId);
				actPubHelper.setStudentNo(studentNo);
				actPubHelper.setCreateUser(userId);
				addList.add(actPubHelper);
			}
		}
		if(CollectionUtil.isNotEmpty(addList)){
			this.saveBatch(addList);
			// Auto-entry runs only when at least one new row was inserted, and it receives the
			// full original string, including numbers that were already saved. When every number
			// already exists, nothing is written and the method still returns TRUE.
			actSignService.activityHelperAutoEntry(publish, actHelpers, userId);

		}

		return Boolean.TRUE;
	}

	@Override
	@Transactional
	public Boolean deletePublishHelper(String ids) {
		// Blank ids return TRUE with no changes.
		if (StrUtil.isNotBlank(ids)) {
			// 前端传递协作人主键，不是发布ID，查找一下再对签到表做处理
			List<Long> idList = Func.toLongList(ids);
			List<ActPubHelper> helperList = this.list(Wrappers.<ActPubHelper>lambdaQuery().in(BasicEntity::getId, idList));
			if (CollectionUtil.isNotEmpty(helperList)) {
				// The publish record, the time check and the sign deletion all come from the first
				// helper alone. If the ids span several publishes, the other publishes' helper
				// rows are removed but their sign rows are not touched.
				ActPublish publish = actPublishService.getById(helperList.get(0).getPublishId());
				if (Func.isNull(publish)) {
					throw new ServiceException("未找到发布记录！");
				}
				Date now = DateUtil.now();
				if (now.getTime() > publish.getSignEndTime().getTime()) {
					throw new ServiceException("当前时间晚于活动签到结束时间，无法修改协作人！");
				}
				// 所有要该发布删除的协作人
				List<Long> studentIds=new ArrayList<>();
				// 遍历所有协作人，删除其第二课堂签到数据START
				for (ActPubHelper helper:helperList){
					// Student numbers are resolved to student ids one remote call at a time. A
					// failed or empty lookup is only logged, so that helper's sign records are
					// left in place.
					R<StudentDTO> sR = studentClient.getStudentByNo(helper.getStudentNo());
					if (sR.isSuccess() && sR.getData() != null) {
						studentIds.add(sR.getData().getId());
					} else {
						log.error("获取学生信息失败，学号{}", helper.getStudentNo());
					}
				}
				// Only sign rows of this publish whose student id was resolved above are deleted.
				actSignService.remove(Wrappers.<ActSign>lambdaQuery().eq(ActSign::getPublishId,publish.getId()).in(ActSign::getStudentId,studentIds));
				// 遍历所有协作人，删除其第二课堂签到数据END
			}

			// All requested ids are removed, including any that matched no row. Because this runs
			// inside the transaction, an exception from the sign deletion above also cancels this
			// step.
			return this.removeByIds(idList);
		} else {
			return Boolean.TRUE;
		}

	}

	@Override
	public IPage<ActPubHelperVO> getHelperList(IPage<ActPubHelperVO> page, ActPubHelperVO helper) {
		// A publishId is required so that the mapper query is always limited to one publish.
		if (Func.isNull(helper.getPublishId())) {
			throw new ServiceException("publishId不可为空！");
		}
		return page.setRecords(baseMapper.getHelperList(page, helper));
	}
}
