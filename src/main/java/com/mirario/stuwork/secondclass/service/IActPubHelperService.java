/*
 * Declares ActPubHelper service operations beyond inherited BasicService CRUD: saving and deleting
 * helpers by helper code, and paged VO listing.
 */
package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActPubHelper;
import com.mirario.stuwork.secondclass.vo.ActPubHelperVO;

import org.springblade.core.mp.basic.BasicService;

/**
 * 活动发布信息服务类
 *
 *
 */
public interface IActPubHelperService extends BasicService<ActPubHelper> {

	Boolean savePublishHelper(String helperCode, Long publishId, Long helperId, Boolean started);

	/**
	 * Deletion is keyed only by helperCode, with no publish or helper id.
	 */
	Boolean deletePublishHelper(String helperCode);

	IPage<ActPubHelperVO> getHelperList(IPage<ActPubHelperVO> page, ActPubHelperVO vo);
}
