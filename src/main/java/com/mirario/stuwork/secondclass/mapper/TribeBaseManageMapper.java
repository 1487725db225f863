/*
 * Reads tribe base management data as VOs: all or enabled tribe types, one by id or type name, and
 * a type's positions and subclasses.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.TribeBaseManage;
import com.mirario.stuwork.secondclass.vo.TribeBaseManageVO;
import com.mirario.stuwork.secondclass.vo.TribeBasePositionVO;
import com.mirario.stuwork.secondclass.vo.TribeBaseSubclassVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 部落 基础管理表 Mapper 接口
 *
 */
public interface TribeBaseManageMapper extends BaseMapper<TribeBaseManage> {
    /**
     * Overloads BaseMapper's selectList(Wrapper) by taking no argument.
     */
    List<TribeBaseManageVO>  selectList();

    List<TribeBaseManageVO>  selectEnabledTribeTypeList();

    /**
     * A Long argument selects this overload over BaseMapper's selectById(Serializable), so the
     * caller gets the VO.
     */
    TribeBaseManageVO selectById(Long id);


    TribeBaseManageVO selectByTribeTypeName(@Param("tribeTypeName") String tribeName);

    /**
     * A single simple un-annotated argument can be referenced under any name in the statement.
     */
    List<TribeBasePositionVO> selectPositionList(String tribeBaseManageId);

    List<TribeBaseSubclassVO> selectSubclassList(@Param("tribeBaseManageId") String tribeBaseManageId);

}
