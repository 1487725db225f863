package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.LabourRule;
import com.mirario.stuwork.secondclass.vo.LabourRuleVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 劳动教育规则配置表 Mapper 接口
 *
 */
public interface LabourRuleMapper extends BaseMapper<LabourRule> {

    /**
     * 分页
     *
     * @param page
     * @param labourRuleVO
     * @return
     */
    List<LabourRuleVO> selectLabourRulePage(IPage page, @Param("query") LabourRuleVO labourRuleVO);
}
