package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.TribeBaseSubclass;

/**
 * 队伍小类数据访问接口
 */
public interface TribeBaseSubClassMapper extends BaseMapper<TribeBaseSubclass> {

}
