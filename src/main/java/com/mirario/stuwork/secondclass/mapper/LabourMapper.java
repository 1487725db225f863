package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.Labour;
import com.mirario.stuwork.secondclass.vo.LabourCountVO;
import com.mirario.stuwork.secondclass.vo.LabourStatisticsVO;
import com.mirario.stuwork.secondclass.vo.LabourVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 劳动教育Mapper 接口
 *
 */
public interface LabourMapper extends BaseMapper<Labour> {

    /**
     * 分页
     * @param page
     * @param labourVO
     * @return
     */
    List<LabourVO> selectLabourPage(IPage page, @Param("query") LabourVO labourVO);

    /**
     * 按类型统计
     * @param labourVO
     * @return
     */
    List<LabourCountVO> selectLabourCountByType(@Param("query") LabourVO labourVO);

    /**
     * 按学年统计
     * @param labourVO
     * @return
     */
    List<LabourCountVO> selectLabourTotalCountBySchoolYear(@Param("query") LabourVO labourVO);


    /**
     * 个人劳动情况概览
     * @param studentId
     * @return
     */
    List<LabourCountVO> selectLabourCountByTypeAndSchoolYear(@Param("studentId")Long studentId);

    /**
     * 统计分页
     * @param page
     * @param query
     * @return
     */
    List<LabourStatisticsVO>  selectLabourStatisticsPage(IPage<LabourStatisticsVO> page, @Param("query")LabourStatisticsVO query);

    /**
     * 统计全量数据
     * @param query
     * @return
     */
    List<LabourStatisticsVO> selectLabourStatisticsList(@Param("query")LabourStatisticsVO query);

    /**
     * 查找当前学生劳动记录中应该计算劳动时长的学年
     * @param studentId
     * @return
     */
    List<String> selectShouldCalcSchoolYear(@Param("studentId")Long studentId);
}
