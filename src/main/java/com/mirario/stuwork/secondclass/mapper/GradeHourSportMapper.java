package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.GradeHourSport;

/**
 * <p>
 * 年级对应学时规则与体育项目关联表
 * Mapper 接口
 * </p>
 *
 */
public interface GradeHourSportMapper extends BaseMapper<GradeHourSport> {

}
