/*
 * Service contract for IntegrityRule records. It inherits the generic CRUD operations of
 * BasicService and adds one query that returns all rules as a plain list with no paging.
 */
package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.IntegrityRule;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;

/**
 * <p>
 * 诚信加减分规则 服务类
 * </p>
 *
 */
public interface IIntegrityRuleService extends BasicService<IntegrityRule> {
    List<IntegrityRule> selectAllRuleList();
}
