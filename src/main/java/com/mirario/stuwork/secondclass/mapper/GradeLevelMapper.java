package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.GradeLevel;

/**
 * <p>
 * 活动认定事件年级
 * Mapper 接口
 * </p>
 *
 */
public interface GradeLevelMapper extends BaseMapper<GradeLevel> {

}
