package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActGradeItem;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *  Mapper 接口
 */
public interface ActGradeItemMapper extends BaseMapper<ActGradeItem> {

    /**
     * @title selectActGradeItemPage
     * @description 查询成绩计算项表
     * @param page
     * @param query
     * @return java.util.List<com.mirario.stuwork.secondclass.vo.ActGradeItemVO>
     */
    List<ActGradeItemVO> selectActGradeItemPage(IPage page, @Param("query") ActGradeItemVO query);

    /**
     * 根据规则id查询规则项
     * @param actGradeRuleId
     * @return
     */
    List<ActGradeItemVO> selectActGradeItemPageByGradeRuleId(@Param("actGradeRuleId") Long actGradeRuleId);

    /**
     * 根据规则项id查询小时数设置及应该给予的成绩和最高得分
     * @param gradeItemId
     * @return
     */
    List<ActGradeItemVO> selectActGradeHourByGradeItemId(@Param("gradeItemId") Long gradeItemId);
}
