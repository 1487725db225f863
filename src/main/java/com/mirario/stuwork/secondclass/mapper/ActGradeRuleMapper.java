package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActGradeActType;
import com.mirario.stuwork.secondclass.entity.ActGradeRule;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 学分规则
 */
public interface ActGradeRuleMapper extends BaseMapper<ActGradeRule> {

    /**
     * @title selectActGradeRulePage
     * @description 学分规则
     */
    List<ActGradeRuleVO> selectActGradeRulePage(IPage page, @Param("query") ActGradeRuleVO query);

    /**
     * 成绩项已关联的活动分类
     */
    List<ActGradeActType> selectActTypeListByRuleItemId(@Param("ruleItemId") Long ruleItemId);
}
