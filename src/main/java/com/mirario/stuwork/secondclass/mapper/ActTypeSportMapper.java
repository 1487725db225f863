package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.ActTypeSport;

/**
 * <p>
 * 学生活动类型与体育项目关联表
 * Mapper 接口
 * </p>
 *
 */
public interface ActTypeSportMapper extends BaseMapper<ActTypeSport> {

}
