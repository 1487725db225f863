package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.LabourRuleTl;
import com.mirario.stuwork.secondclass.vo.LabourRuleTlVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 老师劳动规则配置表 Mapper 接口
 *
 */
public interface LabourRuleTlMapper extends BaseMapper<LabourRuleTl> {

    /**
     * 分页
     *
     * @param page
     * @param labourRuleTlVO
     * @return
     */
    List<LabourRuleTlVO> selectLabourRuleTlPage(IPage page, @Param("query") LabourRuleTlVO labourRuleTlVO);
}
