/*
 * Reads publish records of one activity through the mapper: a paged list, and batch lists with or
 * without an extra type argument. The paged method hands the page to the mapper and sets the
 * returned rows as its records, returning that same page.
 */
package com.mirario.stuwork.secondclass.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.mapper.ActPublishMapper;
import com.mirario.stuwork.secondclass.service.IActPublishManagementService;
import com.mirario.stuwork.secondclass.vo.ActPublishManagementVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class ActPublishManagementServiceImpl extends BasicServiceImpl<ActPublishMapper, ActPublish> implements IActPublishManagementService {

    @Override
    public IPage<ActPublishManagementVO> selectActPublishManagementPage(IPage page, Long activityId) {
        List<ActPublishManagementVO> list = baseMapper.selectPublishManagementPage(page, activityId);
        return page.setRecords(list);
    }

    /**
     * 获取活动的发布批次列表
     * @param activityId 活动id
     * @return 批次列表
     */
    @Override
    public List<ActPublishManagementVO> selectPublishBatchList(Long activityId){
        return baseMapper.selectPublishBatchList(activityId);
    }

    @Override
    public List<ActPublishManagementVO> selectPublishBatchList(Long activityId, String type){
        // Same lookup as the one-argument overload, with type passed on to the mapper as an extra
        // argument.
        return baseMapper.selectPublishBatchList(activityId, type);
    }
}
