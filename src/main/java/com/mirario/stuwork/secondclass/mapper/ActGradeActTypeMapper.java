package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActGradeActType;
import com.mirario.stuwork.secondclass.vo.ActGradeActTypeVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 *  Mapper 接口
 */
public interface ActGradeActTypeMapper extends BaseMapper<ActGradeActType> {

    /**
     * @title selectActTypePage
     * @description 自定义分页 查询活动规则对应活动类型列表
     * @param page
     * @param query
     * @return java.util.List<com.mirario.stuwork.secondclass.vo.ActGradeActTypeVO>
     */
    List<ActGradeActTypeVO> selectActTypePage(IPage page, @Param("query") ActGradeActTypeVO query);


    /**
     * 根据id查询类型列表
     * @param gradeItemId
     * @return
     */
    List<ActGradeActTypeVO> selectActTypeListByGradeRuleId(@Param("gradeItemId") Long gradeItemId);
}
