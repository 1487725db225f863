/*
 * Adds a filtered page read over integrity detail rows to the generic CRUD.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.IntegrityDetail;
import com.mirario.stuwork.secondclass.vo.IntegrityDetailVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 诚信与廉洁信息表
 * Mapper 接口
 * </p>
 *
 */
public interface IntegrityDetailMapper extends BaseMapper<IntegrityDetail> {

    /**
     * Filter arrives as query; the page argument drives the MyBatis-Plus limit and total.
     */
    List<IntegrityDetailVO> selectIntegrityDetailPage(IPage page, @Param("query") IntegrityDetailVO query);
}
