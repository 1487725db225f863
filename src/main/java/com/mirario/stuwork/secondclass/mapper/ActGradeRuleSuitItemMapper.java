package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuitItem;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitItemVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper 接口
 */
public interface ActGradeRuleSuitItemMapper extends BaseMapper<ActGradeRuleSuitItem> {

    /**
     * @title selectActGradeRuleSuitItemPage
     * @description 套装成绩计算项表
     * @param page
     * @param query
     * @return java.util.List<com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitItemVO>
     */
    List<ActGradeRuleSuitItemVO> selectActGradeRuleSuitItemPage(IPage page, @Param("query") ActGradeRuleSuitItemVO query);
    /**
     * 
     * @title selectActGradeRuleSuitItemListByRuleSuitId
     * @description   根据套装规则表id查询成绩计算项表
     */
    List<ActGradeRuleSuitItemVO> selectActGradeRuleSuitItemListByRuleSuitId(@Param("gradeRuleSuitId") Long gradeRuleSuitId);
}
