/*
 * MyBatis-Plus mapper for second-class leaders that also reads and updates system user rows,
 * connecting a leader to a user account and its role.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActLeader;
import com.mirario.stuwork.secondclass.vo.ActLeaderVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springblade.system.user.entity.User;

/**
 *  Mapper 接口
 */
public interface ActLeaderMapper extends BaseMapper<ActLeader> {

    /**
     * @title selectActLeaderPage
     * @description 查询第二课堂负责人表
     * @param page
     * @param query
     * @return java.util.List<com.mirario.stuwork.secondclass.vo.ActLeaderVO>
     */
    List<ActLeaderVO> selectActLeaderPage(IPage page, @Param("query") ActLeaderVO query);

    /**
     * @title selectRoleIdByRoleAlias
     * @description 通过roleAlias获取roleId
     * @param roleAlias
     * @return
     */
    String selectRoleIdByRoleAlias(@Param("roleAlias") String roleAlias);

    User selectUserByAccount(@Param("account") String account);

    /**
     * The user is bound as user, so the statement reads its fields as user.field; MyBatis maps the
     * affected-row count to true when at least one row was updated.
     */
    boolean updateUserRoleIdById(@Param("user") User saveUser);

    User selectUserByActLeaderId(@Param("actLeaderId") Long id);
}
