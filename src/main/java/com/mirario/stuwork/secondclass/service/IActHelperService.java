/*
 * Service contract for ActHelper records, adding a save keyed by helper code and publish id.
 */
package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.ActHelper;

import org.springblade.core.mp.basic.BasicService;

/**
 *  服务类
 *
 *
 */
public interface IActHelperService extends BasicService<ActHelper> {

	Boolean saveActHelper(String helperCode, Long publishId);

}
