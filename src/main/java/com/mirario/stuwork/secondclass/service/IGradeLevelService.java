package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.GradeLevel;

import org.springblade.core.mp.basic.BasicService;

/**
 * 素拓课等级服务类
 *
 */
public interface IGradeLevelService extends BasicService<GradeLevel> {

}
