/*
 * Declares base position data access through MyBatis, adding a VO insert, a VO update and a list
 * query by tribe type to BaseMapper's CRUD.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.TribeBasePosition;
import com.mirario.stuwork.secondclass.vo.TribeBasePositionVO;
import com.mirario.stuwork.secondclass.vo.TribePositionVO;

import java.util.List;

/**
 * 基本职位数据访问接口
 */
public interface TribeBasePositionMapper extends BaseMapper<TribeBasePosition> {

	void insert(TribeBasePositionVO tribeBasePositionVO);

    void update(TribeBasePositionVO tribeBasePositionVO);

    /**
     * Filters come from the query VO's properties.
     */
    List<TribePositionVO> selectListByTribeTypeId(TribePositionVO query);
}
