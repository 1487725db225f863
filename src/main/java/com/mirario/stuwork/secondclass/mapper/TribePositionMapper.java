/*
 * Looks up and updates tribe positions by position id, name or base position id, and counts the
 * uses of a position in a tribe.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.TribePosition;

import org.apache.ibatis.annotations.Param;

/**
 * 队伍职位数据访问接口
 */
public interface TribePositionMapper extends BaseMapper<TribePosition> {

    /**
     * The Java parameter id is bound as tribeId, so the SQL must use that name.
     */
    int selectUsedPositionNumByTribe(@Param("positionId") String positionId, @Param("tribeId") String id);

    boolean update(TribePosition tribePosition);

    TribePosition selectByTribeAndPositionName(@Param("id") String id, @Param("name") String name);

    TribePosition selectByTribeAndPositionId(@Param("id") String id, @Param("positionId") String positionId);

    TribePosition selectByTribeIdAndBasePositionId(TribePosition tribePosition);
}
