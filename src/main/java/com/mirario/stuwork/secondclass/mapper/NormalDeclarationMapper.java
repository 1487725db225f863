/*
 * Reads process-grade declarations, their grades, history, types and export rows beyond the
 * generic CRUD. Unlike most mappers here, filters bind as entity, so statements refer to entity
 * fields.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.entity.NormalDeclaration;
import com.mirario.stuwork.secondclass.excel.template.ProcessGradeTemplate;
import com.mirario.stuwork.secondclass.vo.ActGradeVO;
import com.mirario.stuwork.secondclass.vo.ActTypeVO;
import com.mirario.stuwork.secondclass.vo.NormalDeclarationVO;
import com.mirario.stuwork.secondclass.vo.ProcessGradeHistoryVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 过程性成绩申报表 Mapper 接口
 *
 */
public interface NormalDeclarationMapper extends BaseMapper<NormalDeclaration> {

    /**
     * The page argument sets the limit and total while matching rows return as the list.
     */
    List<NormalDeclarationVO> selectNormalDeclarationPage(IPage page, @Param("entity") NormalDeclarationVO normalDeclarationVO);

    NormalDeclarationVO selectDetail(@Param("id") Long id);

    /**
     * Reads the declarations whose ids are given as idList.
     */
    List<NormalDeclaration> selectNormalDeclaration(@Param("idList") List<Long> collect);

    /**
     * The filter VO is the whole input; its fields pick the student and period in the statement.
     */
    List<ProcessGradeHistoryVO> selectLastSixMonthHistoryGrade(@Param("entity") ProcessGradeHistoryVO entity);

    /**
     * Paged grade view over the same entity-shaped filter.
     */
    List<ActGradeVO> selectProcessGradePage(IPage page, @Param("entity") ActGradeVO actGradeVO);

    ActGradeVO selectProcessGradeDetail(@Param("id") Long id);

    List<ActType> selectNormalDeclarationType();

    List<ActTypeVO> selectNormalDeclarationLastChildType();

    /**
     * Same filter shape as the grade page but unpaged, returning rows in the Excel template type.
     */
    List<ProcessGradeTemplate> selectExportData(@Param("entity") ActGradeVO actGradeVO);

}
