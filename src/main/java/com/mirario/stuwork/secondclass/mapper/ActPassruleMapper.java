package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActPassrule;
import com.mirario.stuwork.secondclass.vo.ActPassruleVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 第二课堂晋级规则
 *  Mapper 接口
 */
public interface ActPassruleMapper extends BaseMapper<ActPassrule> {

	/**
	 * 自定义分页
	 *
	 * @param page
	 * @param query
	 * @return List<ActPassruleVO>
	 */
	List<ActPassruleVO> selectActPassrulePage(IPage page, @Param("query") ActPassruleVO query);

}
