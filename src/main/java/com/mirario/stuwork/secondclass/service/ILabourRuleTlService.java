/*
 * Service contract for LabourRuleTl records, shaped like the labour rule service: generic CRUD
 * from BasicService, a VO-typed paged query, deletion by id list, and fetching and submitting the
 * rule list, with no separate configuration-submit method.
 */
package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.LabourRuleTl;
import com.mirario.stuwork.secondclass.vo.LabourRuleTlVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * <p>
 * 数智化劳动第二课堂规则 服务类
 * </p>
 *
 */
public interface ILabourRuleTlService extends BasicService<LabourRuleTl> {

	/**
	 * Returns an IPage of LabourRuleTlVO built on the caller's page object.
	 */
	IPage<LabourRuleTlVO> selectLabourRuleTlPage(IPage<LabourRuleTlVO> page, LabourRuleTlVO labourRuleTlVO);

	/**
	 * Unlike submitRule, which returns a boolean, deletion reports its outcome through an R
	 * wrapper.
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 获取规则配置
	 * @return
	 */
	List<LabourRuleTlVO> getConfigRule();

	/**
	 * 提交规则
	 */
	boolean submitRule(List<LabourRuleTlVO> labourRuleTlVOList);
}
