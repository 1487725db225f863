package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActPubHelper;
import com.mirario.stuwork.secondclass.vo.ActPubHelperVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 发布活动助理 Mapper 接口
 */
public interface ActPubHelperMapper extends BaseMapper<ActPubHelper> {

	/**
	 * 分页查询
	 *
	 * @param page
	 * @param query
	 * @return
	 */
	List<ActPubHelperVO> getHelperList(IPage page, @Param("query") ActPubHelperVO query);
}
