/*
 * Serves the pass-standard rules for study hours. It offers a paged search with a wildcard
 * keyword, adds a readable name to rules of the fiveedu pass type, and runs a batch delete that
 * reports counts.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActPassrule;
import com.mirario.stuwork.secondclass.mapper.ActPassruleMapper;
import com.mirario.stuwork.secondclass.service.IActPassruleService;
import com.mirario.stuwork.secondclass.vo.ActPassruleVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.system.cache.DictBizCache;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 二课学时及格标准设置 服务实现类
 *
 */
@Service
public class ActPassruleServiceImpl extends BasicServiceImpl<ActPassruleMapper, ActPassrule> implements IActPassruleService {

	@Override
	public IPage<ActPassruleVO> selectActPassrulePage(IPage<ActPassruleVO> page, ActPassruleVO actPassrule) {
		// A non-blank key becomes a LIKE pattern, so abc gives %abc%.
		if(StrUtil.isNotBlank(actPassrule.getQueryKey())) {
			actPassrule.setQueryKey("%"+actPassrule.getQueryKey()+"%");
		}
		List<ActPassruleVO> actPassruleVOS = baseMapper.selectActPassrulePage(page, actPassrule);
		if(CollectionUtil.isNotEmpty(actPassruleVOS)){
			actPassruleVOS.forEach(
					ap->{
						// A name is set only for rules whose pass type is fiveedu and whose code
						// is present, looked up in the act_fiveedu_type business dictionary. All
						// other rules keep passTypeCodeName as loaded.
						if(StrUtil.isNotBlank(ap.getPassType())&& StrUtil.isNotBlank(ap.getPassTypeCode())&&ap.getPassType().equals("fiveedu")){
							ap.setPassTypeCodeName(DictBizCache.getValue("act_fiveedu_type", ap.getPassTypeCode()));
						}
					}
			);
		}

		return page.setRecords(actPassruleVOS);
	}

	@Override
	public R deleteByIds(List<Long> ids) {

		int cntSuccess = 0;
		int cntFail = 0;

		// Ids are removed one at a time, and failures are counted, not thrown.
		for (Long id : ids) {
			boolean res = this.deleteById(id);
			if (res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}

		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail,
				"二课学时及格标准已被使用，不可删除"));

	}

	@Transactional
	boolean deleteById(Long id){

		return this.removeById(id);

	}

}
