package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.ActSport;

/**
 * <p>
 * 活动报名关联体育成绩表
 * Mapper 接口
 * </p>
 *
 */
public interface ActSportMapper extends BaseMapper<ActSport> {

}
