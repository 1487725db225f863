package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.IntegrityRule;

/**
 * <p>
 * 诚信与廉洁规则表
 * Mapper 接口
 * </p>
 *
 */
public interface IntegrityRuleMapper extends BaseMapper<IntegrityRule> {

}
