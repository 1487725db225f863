/*
 * Thin service over the tribe position mapper. Each method passes its arguments unchanged to the
 * mapper method of the same name and returns that result without any checks of its own. Every call
 * runs in a transaction that rolls back on any exception.
 */
package com.mirario.stuwork.secondclass.service.impl;

import com.mirario.stuwork.secondclass.entity.TribePosition;
import com.mirario.stuwork.secondclass.mapper.TribePositionMapper;
import com.mirario.stuwork.secondclass.service.ITribePositionService;

import lombok.AllArgsConstructor;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 部落职位设置表 服务实现类
 *
 */
@Service
@AllArgsConstructor
@Transactional(rollbackFor = Exception.class)
public class TribePositionServiceImpl extends BasicServiceImpl<TribePositionMapper, TribePosition> implements ITribePositionService {


    @Override
    public TribePosition selectByTribeAndPositionName(String id, String name) {
        return baseMapper.selectByTribeAndPositionName(id,name);
    }

    @Override
    public TribePosition selectByTribeAndPositionId(String id, String positionId) {
        return baseMapper.selectByTribeAndPositionId(id,positionId);
    }

    @Override
    public int selectUsedPositionNumByTribe(String positionId, String tribeId) {
        return baseMapper.selectUsedPositionNumByTribe(positionId, tribeId);
    }

    @Override
    public TribePosition selectByTribeIdAndBasePositionId(TribePosition tribePosition) {
        return baseMapper.selectByTribeIdAndBasePositionId(tribePosition);
    }

    /**
     * Passes only the entity to the mapper's update, so the matching rows and the columns written
     * are decided in the mapper.
     */
    @Override
    public boolean update(TribePosition tribePosition) {
        return baseMapper.update(tribePosition);
    }
}
