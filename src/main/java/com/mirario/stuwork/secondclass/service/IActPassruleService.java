package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActPassrule;
import com.mirario.stuwork.secondclass.vo.ActPassruleVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 审核规则服务类
 *
 */
public interface IActPassruleService extends BasicService<ActPassrule> {

	/**
	 * 分页
	 * @param page 分页引擎
	 * @param actPassrule 查询参数
	 * @return 分页数据
	 */
	IPage<ActPassruleVO> selectActPassrulePage(IPage<ActPassruleVO> page, ActPassruleVO actPassrule);

	/**
	 * 批量删除
	 * @param ids id集合
	 * @return 是否删除成功
	 */
	R deleteByIds(List<Long> ids);

}
