package com.mirario.stuwork.secondclass.service.impl;

import com.mirario.stuwork.secondclass.entity.GradeLevel;
import com.mirario.stuwork.secondclass.mapper.GradeLevelMapper;
import com.mirario.stuwork.secondclass.service.IGradeLevelService;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springframework.stereotype.Service;

/**
 * 等级 服务实现类
 */
@Service
public class GradeLevelServiceImpl extends BasicServiceImpl<GradeLevelMapper, GradeLevel> implements IGradeLevelService {

}
