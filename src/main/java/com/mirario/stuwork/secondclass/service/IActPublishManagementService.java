package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.vo.ActPublishManagementVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;

/**
 * 活动发布管理服务类
 *
 */
public interface IActPublishManagementService extends BasicService<ActPublish> {

     /**
      *  根据活动ID查询活动发布
      * @param page
      * @param actId
      * @return
      */
     IPage<ActPublishManagementVO> selectActPublishManagementPage(IPage page, Long actId);

	/**
	 * 根据活动ID查询所有批次发布
	 * @param actId
	 * @return
	 */
	List<ActPublishManagementVO> selectPublishBatchList(Long actId);

	/**
	 * 根据活动ID和类型查询批次发布
	 */
	List<ActPublishManagementVO> selectPublishBatchList(Long actId, String type);

}
