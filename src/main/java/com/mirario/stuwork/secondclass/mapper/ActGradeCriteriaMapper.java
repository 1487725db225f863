package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.ActGradeCriteria;
import com.mirario.stuwork.secondclass.vo.ActGradeCriteriaVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *  Mapper 接口
 */
public interface ActGradeCriteriaMapper extends BaseMapper<ActGradeCriteria> {
    /**
     * @title selectCriteriaListByGradeRuleId
     * @description 根据规则rule_id 查询成绩计算规则条件表的数据
     * @param actGradeRuleId
     * @return java.util.List<com.mirario.stuwork.secondclass.vo.ActGradeCriteriaVO>
     */
    List<ActGradeCriteriaVO> selectCriteriaListByGradeRuleId(@Param("actGradeRuleId") Long actGradeRuleId);

}
