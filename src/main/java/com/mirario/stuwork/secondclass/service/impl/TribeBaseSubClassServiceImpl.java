package com.mirario.stuwork.secondclass.service.impl;

import com.mirario.stuwork.secondclass.entity.TribeBaseSubclass;
import com.mirario.stuwork.secondclass.mapper.TribeBaseSubClassMapper;
import com.mirario.stuwork.secondclass.service.ITribeBaseSubClassService;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 部落小类 服务实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class TribeBaseSubClassServiceImpl extends BasicServiceImpl<TribeBaseSubClassMapper, TribeBaseSubclass> implements ITribeBaseSubClassService {

}
