/*
 * Serves predicted-activity reminders. It offers paged lists (all records, or only those for the
 * current student's campus), a lookup of publishers, and create-or-update that stamps the
 * publisher on new records. It also handles bulk deletion that reports success and failure counts,
 * and export rows. Most methods pass straight through to mapper queries, with the session user
 * read from SecureUtil where needed.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.feign.IStudentClient;
import com.mirario.stuwork.secondclass.entity.ActPredictRemind;
import com.mirario.stuwork.secondclass.excel.template.ActPredictRemindTemplate;
import com.mirario.stuwork.secondclass.mapper.ActPredictRemindMapper;
import com.mirario.stuwork.secondclass.service.IActPredictRemindService;
import com.mirario.stuwork.secondclass.vo.ActPredictRemindVO;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ActPredictRemindServiceImpl extends BasicServiceImpl<ActPredictRemindMapper, ActPredictRemind> implements IActPredictRemindService {
	private static final Logger log = LoggerFactory.getLogger(ActPredictRemindServiceImpl.class);
	@Autowired
	IStudentClient studentClient;

	@Override
	public IPage<ActPredictRemindVO> selectActPredictRemindPage(IPage<ActPredictRemindVO> page, ActPredictRemindVO actPredictRemind) {
		// The same page object goes to the mapper for paging, and the returned rows are set as the
		// page records.
		return page.setRecords(baseMapper.selectActPredictRemindPage(page, actPredictRemind));
	}

	@Override
	public List<Map<String, Object>> getPublishUserList() {
		return baseMapper.selectPublishUserList();
	}

	@Override
	public IPage<ActPredictRemindVO> getList(IPage<ActPredictRemindVO> page) {
		BladeUser user = SecureUtil.getUser();
		// The login account is used as a student number for the remote lookup. When the client
		// returns no data, a null campus goes to the mapper query.
		R<StudentDTO> r = studentClient.getStudentByNo(user.getAccount());
		StudentDTO student = r.getData();

		return page.setRecords(baseMapper.selectListByCampus(page, student == null ? null : student.getCampus()));
	}

	@Override
	public boolean saveOrUpdateActPredictRemind(ActPredictRemind actPredictRemind) {
		// Only a record without an id, meaning a new one, gets publishUser set to the current
		// user's id; this method does not assign a publisher on updates.
		if (Func.isEmpty(actPredictRemind.getId())) {
			BladeUser user = SecureUtil.getUser();
			actPredictRemind.setPublishUser(user.getUserId());
		}
		return this.saveOrUpdate(actPredictRemind);
	}

	@Override
	@Transactional
	public R deleteByIds(List<Long> ids) {
		// Each id is removed on its own and counted. For example, ids [1, 2, 3] where only 3 no
		// longer exists gives "删除2条，失败1条". A false result does not roll back the transaction, and
		// the call always returns success with the counts.
		int cntSuccess = 0;
		int cntFail = 0;
		for (Long id : ids) {
			boolean res = this.deleteById(id);
			if (res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}
		String resultTxt = "操作成功，删除{}条，失败{}条";
		return R.success(StrUtil.format(resultTxt, cntSuccess, cntFail));
	}

	/**
	 * 根据预测提醒ID删除
	 */
	boolean deleteById(Long id){
		// Delegates to removeById and returns whether a row was affected.
		return this.removeById(id);
	}

	@Override
	public java.util.List<ActPredictRemindTemplate> selectExportData(ActPredictRemindVO actPredictRemind) {
		// Export rows are filtered by the same VO fields used for the page query.
		return baseMapper.selectExportData(actPredictRemind);
	}
}
