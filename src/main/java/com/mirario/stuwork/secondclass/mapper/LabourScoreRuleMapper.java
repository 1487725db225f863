package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.LabourScoreRule;
import com.mirario.stuwork.secondclass.vo.LabourScoreRuleVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 劳动成绩规则配置表 Mapper 接口
 *
 */
public interface LabourScoreRuleMapper extends BaseMapper<LabourScoreRule> {

    /**
     * 分页
     *
     * @param page
     * @param labourScoreRuleVO
     * @return
     */
    List<LabourScoreRuleVO> selectLabourScoreRulePage(IPage page, @Param("query") LabourScoreRuleVO labourScoreRuleVO);
}
