/*
 * Lists recruitment records and recruitment dates through MyBatis.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.TribeRecruitNewManage;
import com.mirario.stuwork.secondclass.vo.TribeRecruitNewManageVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 队伍招新管理数据访问接口
 */
public interface TribeRecruitNewManageMapper extends BaseMapper<TribeRecruitNewManage> {

	/**
	 * This no-argument overload sits beside BaseMapper's selectList(Wrapper), so a call with no
	 * arguments reaches this statement.
	 */
	List<TribeRecruitNewManageVO> selectList();

    List<TribeRecruitNewManageVO> findRecruitNewDate(@Param("query")TribeRecruitNewManageVO query);
}
