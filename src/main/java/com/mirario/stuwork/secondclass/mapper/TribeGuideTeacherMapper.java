package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.TribeGuideTeacher;

/**
 * 部落指导老师表 Mapper 接口
 */
public interface TribeGuideTeacherMapper extends BaseMapper<TribeGuideTeacher> {

}
