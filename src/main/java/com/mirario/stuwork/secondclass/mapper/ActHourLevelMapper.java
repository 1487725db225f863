package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActHourLevel;
import com.mirario.stuwork.secondclass.vo.ActHourLevelVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 第二课堂时长层次
 *  Mapper 接口
 *
 */
public interface ActHourLevelMapper extends BaseMapper<ActHourLevel> {

    /**
     * 自定义分页
     *
     * @param page
     * @param query
     * @return List<ActHourLevelVO>
     */
    List<ActHourLevelVO> selectActHourLevelPage(IPage page, @Param("query") ActHourLevelVO query);

}
