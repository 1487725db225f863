package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.TribeBaseSubclass;

import org.springblade.core.mp.basic.BasicService;

/**
 * 学生空间分类子类 服务类
 *
 */
public interface ITribeBaseSubClassService extends BasicService<TribeBaseSubclass> {
}
