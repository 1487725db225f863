package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActBlackListRule;
import com.mirario.stuwork.secondclass.vo.ActBlackListRuleVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 第二课堂黑名单规则表
 *  Mapper 接口
 */
public interface ActBlackListRuleMapper extends BaseMapper<ActBlackListRule> {

	/**
	 * 自定义分页
	 *
	 * @param page
	 * @param query
	 * @return List<ActBlackListRuleVO>
	 */
	List<ActBlackListRuleVO> selectActBlackListRulePage(IPage page, @Param("query") ActBlackListRuleVO query);

}
