/*
 * Service contract for company records, with only BasicService's inherited operations.
 */
package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.ActCompanyRecord;

import org.springblade.core.mp.basic.BasicService;

public interface IActCompanyRecordService extends BasicService<ActCompanyRecord> {

}
