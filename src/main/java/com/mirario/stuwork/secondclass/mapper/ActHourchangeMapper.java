/*
 * MyBatis-Plus mapper for hour-conversion activities, adding a paged query and a list of activity
 * types to BaseMapper's CRUD.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActHourchange;
import com.mirario.stuwork.secondclass.vo.ActHourchangeVO;
import com.mirario.stuwork.secondclass.vo.ActTypeVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 时长转换活动
 */
public interface ActHourchangeMapper extends BaseMapper<ActHourchange> {

	/**
	 * 自定义分页
	 *
	 * @param page
	 * @param query
	 * @return List<ActHourchangeVO>
	 */
	List<ActHourchangeVO> selectActHourchangePage(IPage page, @Param("query") ActHourchangeVO query);

	 /**
	  * Takes no page or filter, so it returns the statement's full result in one list.
	  */
	 List<ActTypeVO> selectActTypePage();
}
