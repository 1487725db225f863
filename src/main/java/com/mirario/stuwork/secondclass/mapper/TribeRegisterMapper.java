/*
 * Checks through MyBatis whether a registration apply exists.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.TribeRegisterApply;

import org.apache.ibatis.annotations.Param;

/**
 * 队伍注册申请数据访问接口
 */
public interface TribeRegisterMapper extends BaseMapper<TribeRegisterApply> {

    boolean isExistsBySchoolYear(@Param("schoolYear") String schoolYear,
                                 @Param("tribeManageId") String tribeManageId,
                                 @Param("flowId") String flowId);

}
