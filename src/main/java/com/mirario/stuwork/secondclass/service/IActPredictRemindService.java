/*
 * Declares ActPredictRemind service operations beyond the inherited BasicService CRUD: paged VO
 * queries, save-or-update, deletion by ids and export rows.
 */
package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActPredictRemind;
import com.mirario.stuwork.secondclass.excel.template.ActPredictRemindTemplate;
import com.mirario.stuwork.secondclass.vo.ActPredictRemindVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 活动预债提醒 服务类
 *
 *
 */
public interface IActPredictRemindService extends BasicService<ActPredictRemind> {

	IPage<ActPredictRemindVO> selectActPredictRemindPage(IPage<ActPredictRemindVO> page, ActPredictRemindVO actPredictRemind);

	/**
	 * Returns rows as String-keyed maps rather than typed VO objects.
	 */
	List<Map<String, Object>> getPublishUserList();

	IPage<ActPredictRemindVO> getList(IPage<ActPredictRemindVO> page);

	boolean saveOrUpdateActPredictRemind(ActPredictRemind actPredictRemind);

	/**
	 * Unlike the boolean-returning save, deletion reports its outcome through the R response
	 * wrapper.
	 */
	R deleteByIds(List<Long> ids);

	List<ActPredictRemindTemplate> selectExportData(@Param("query") ActPredictRemindVO actPredictRemind);

}
