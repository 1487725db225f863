package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.ActSport;

import org.springblade.core.mp.basic.BasicService;

/**
 * 素养体育服务类
 *
 */
public interface IActSportService extends BasicService<ActSport> {

}
