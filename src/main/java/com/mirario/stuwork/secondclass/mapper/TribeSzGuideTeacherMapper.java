package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.TribeSzGuideTeacher;

/**
 * 深圳校区部落老师关联表 Mapper 接口
 */
public interface TribeSzGuideTeacherMapper extends BaseMapper<TribeSzGuideTeacher> {

}
