package com.mirario.stuwork.secondclass.service.impl;

import com.mirario.stuwork.secondclass.entity.ActTypeSport;
import com.mirario.stuwork.secondclass.mapper.ActTypeSportMapper;
import com.mirario.stuwork.secondclass.service.IActTypeSportService;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springframework.stereotype.Service;

/**
 * 素养体育类型服务实现类（活动类型与体育项目关联），所有行为来自基础服务
 */
@Service
public class ActTypeSportServiceImpl extends BasicServiceImpl<ActTypeSportMapper, ActTypeSport> implements IActTypeSportService {
}
