/*
 * Adds a filtered page of labour scores and a per-student detail read to the generic CRUD.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.LabourScore;
import com.mirario.stuwork.secondclass.vo.LabourScoreVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 劳动成绩
 * Mapper 接口
 *
 */
public interface LabourScoreMapper extends BaseMapper<LabourScore> {

    /**
     * 分页
     *
     * @param page
     * @param labourScoreVO
     * @return
     */
    List<LabourScoreVO> selectLabourScorePage(IPage page, @Param("query") LabourScoreVO labourScoreVO);

    /**
     * Single-row read by studentId; null when absent, and MyBatis throws if more than one row
     * returns.
     */
    LabourScoreVO selectDetailByStudentId(@Param("studentId") Long studentId);
}
