/*
 * Adds a filtered page and the list of student ids already holding integrity values to the generic
 * CRUD.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.IntegrityManage;
import com.mirario.stuwork.secondclass.vo.IntegrityManageVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 诚信与廉洁管理表
 * Mapper 接口
 * </p>
 *
 */
public interface IntegrityManageMapper extends BaseMapper<IntegrityManage> {

    /**
     * With a List return the rows come back directly while the page gets only the total.
     */
    List<IntegrityManageVO> selectIntegrityManagePage(IPage page, @Param("query") IntegrityManageVO query);

    /**
     * 数据初始化时，获取现有数据的学生Id
     *
     * @return 含有诚信与廉洁值的学生ID
     */
    List<Long> selectInitStudentId();
}
