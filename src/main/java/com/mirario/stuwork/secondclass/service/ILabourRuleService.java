/*
 * Service contract for LabourRule records. On top of BasicService's generic CRUD, it declares a
 * paged query that fills LabourRuleVO rows, deletion by a list of ids reported through an R
 * result, and retrieval and submission of rule configuration. Rules are submitted as a list, and
 * configuration as a single LabourRuleConfigVO.
 */
package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.LabourRule;
import com.mirario.stuwork.secondclass.vo.LabourRuleConfigVO;
import com.mirario.stuwork.secondclass.vo.LabourRuleVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * <p>
 * 数智化劳动规则 服务类
 * </p>
 *
 */
public interface ILabourRuleService extends BasicService<LabourRule> {

	/**
	 * The page object is typed to the VO, so results come back as LabourRuleVO rather than as the
	 * LabourRule entity, filtered by the second argument.
	 */
	IPage<LabourRuleVO> selectLabourRulePage(IPage<LabourRuleVO> page, LabourRuleVO labourRuleVO);

	/**
	 * 删除
	 * @param ids
	 * @return
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 获取规则配置
	 * @return
	 */
	List<LabourRuleVO> getConfigRule();

	/**
	 * 提交规则
	 */
	boolean submitRule(List<LabourRuleVO> labourRuleVOList);

	/**
	 * 提交规则配置
	 */
	boolean submitRuleConfig(LabourRuleConfigVO labourRuleConfigVO);
}
