/*
 * Service for ActCompanyRecord rows: its body holds only a logger, so every create, read, update
 * and delete comes from BasicServiceImpl working over ActCompanyRecordMapper.
 */
package com.mirario.stuwork.secondclass.service.impl;

import com.mirario.stuwork.secondclass.entity.ActCompanyRecord;
import com.mirario.stuwork.secondclass.mapper.ActCompanyRecordMapper;
import com.mirario.stuwork.secondclass.service.IActCompanyRecordService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class ActCompanyRecordServiceImpl extends BasicServiceImpl<ActCompanyRecordMapper, ActCompanyRecord> implements IActCompanyRecordService {
	private static final Logger log = LoggerFactory.getLogger(ActCompanyRecordServiceImpl.class);
}
