/*
 * Spring service for ActSport records that declares no methods; all data access comes from the
 * inherited BasicServiceImpl operations over ActSportMapper.
 */
package com.mirario.stuwork.secondclass.service.impl;

import com.mirario.stuwork.secondclass.entity.ActSport;
import com.mirario.stuwork.secondclass.mapper.ActSportMapper;
import com.mirario.stuwork.secondclass.service.IActSportService;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class ActSportServiceImpl extends BasicServiceImpl<ActSportMapper, ActSport> implements IActSportService {
}
