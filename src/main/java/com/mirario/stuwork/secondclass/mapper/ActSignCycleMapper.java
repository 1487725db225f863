/*
 * Reads monthly sign-in cycle rows beyond the generic CRUD: a filtered page of cycles and the
 * cycles of one activity chosen by activityId.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActSignCycle;
import com.mirario.stuwork.secondclass.vo.ActSignCycleVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 月活动签到周期表
 * Mapper 接口
 * </p>
 *
 */
public interface ActSignCycleMapper extends BaseMapper<ActSignCycle> {

	/**
	 * 月活动签到周期表自定义分页
	 *
	 * @param page
	 * @param actSignCycle
	 * @return
	 */
	List<ActSignCycleVO> selectActSignCyclePage(IPage page, @Param("query") ActSignCycleVO actSignCycle);

	/**
	 * Unpaged; MyBatis returns an empty list, not null, when the activity has no matching cycles.
	 */
	List<ActSignCycleVO> selectNotActPublishSignCycle(@Param("activityId") Long activityId);

}
