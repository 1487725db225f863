/*
 * Service contract for LabourScoreRule records, the score type configuration. Beyond BasicService
 * CRUD, it declares a VO-typed paged query, deletion by id list returning R, an unpaged list of
 * score names and types, and a submit that takes the whole list of LabourScoreRuleVO at once and
 * returns a boolean.
 */
package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.LabourScoreRule;
import com.mirario.stuwork.secondclass.vo.LabourScoreRuleVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * <p>
 * 劳动教育得分类型配置表 服务类
 * </p>
 *
 */
public interface ILabourScoreRuleService extends BasicService<LabourScoreRule> {

	/**
	 * Same shape as the other labour paged queries here: the page is typed to LabourScoreRuleVO
	 * and the second VO argument supplies the conditions.
	 */
	IPage<LabourScoreRuleVO> selectLabourScoreRulePage(IPage<LabourScoreRuleVO> page, LabourScoreRuleVO labourScoreRuleVO);

	/**
	 * 删除
	 * @param ids
	 * @return
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 查询得分名称和类型
	 * @return
	 */
	List<LabourScoreRuleVO> getConfigList();

	/**
	 * 提交分数规则
	 * @param labourScoreRuleVO
	 * @return
	 */
	boolean submitConfig(List<LabourScoreRuleVO> labourScoreRuleVO);
}
