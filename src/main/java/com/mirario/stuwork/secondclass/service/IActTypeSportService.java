package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.ActTypeSport;

import org.springblade.core.mp.basic.BasicService;

/**
 * 素养体育类型服务类
 *
 */
public interface IActTypeSportService extends BasicService<ActTypeSport> {

}
