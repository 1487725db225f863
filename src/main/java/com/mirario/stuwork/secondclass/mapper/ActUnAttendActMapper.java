/*
 * Reads missed-activity records linked to blacklist entries: a filtered page, the records of one
 * blacklist id, and all of them.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActUnAttendAct;
import com.mirario.stuwork.secondclass.vo.ActUnAttendActVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 黑名单未到场活动表
 * Mapper 接口
 * </p>
 *
 */
public interface ActUnAttendActMapper extends BaseMapper<ActUnAttendAct> {

	List<ActUnAttendActVO> selectActUnAttendActPage(IPage page,@Param("query") ActUnAttendActVO vo);

	/**
	 * Unpaged; an id with no records yields an empty list, not null.
	 */
	List<ActUnAttendActVO> selectUnAttendActListByActBlackListId(@Param("blackListId") Long blackListId);

	List<ActUnAttendActVO> selectAllUnAttendActList();

}
