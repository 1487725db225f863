/*
 * Serves the score-level to study-hour conversion rows of an activity. It offers a paged search
 * with a wildcard keyword, a batch delete that reports counts instead of failing, and a method
 * that turns an activity's levels into dictionary items carrying label, id and hours. Every method
 * reads or writes through the inherited base service or its mapper, and no state is kept between
 * calls.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.vo.ChangeHourDictItemVO;
import com.mirario.stuwork.secondclass.entity.ActHourLevel;
import com.mirario.stuwork.secondclass.mapper.ActHourLevelMapper;
import com.mirario.stuwork.secondclass.service.IActHourLevelService;
import com.mirario.stuwork.secondclass.vo.ActHourLevelVO;

import java.util.ArrayList;
import java.util.List;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ActHourLevelServiceImpl extends BasicServiceImpl<ActHourLevelMapper, ActHourLevel> implements IActHourLevelService {

	@Override
	public IPage<ActHourLevelVO> selectActHourLevelPage(IPage<ActHourLevelVO> page, ActHourLevelVO actHourLevel) {
		// A non-blank key is wrapped for a LIKE match, so abc becomes %abc%. The VO passed in is
		// changed in place, and a blank or null key is passed on unchanged.
		if(StrUtil.isNotBlank(actHourLevel.getQueryKey())) {
			actHourLevel.setQueryKey("%"+actHourLevel.getQueryKey()+"%");
		}
		return page.setRecords(baseMapper.selectActHourLevelPage(page, actHourLevel));
	}

	@Override
	public R deleteByIds(List<Long> ids) {

		int cntSuccess = 0;
		int cntFail = 0;

		// Each id is removed on its own, so one failure does not stop the rest. For example, 3 ids
		// with one refused gives deleted 2, failed 1. The message always carries both counts plus
		// the fixed in-use note.
		for (Long id : ids) {
			boolean res = this.deleteById(id);
			if (res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}

		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail,
				"二课成绩等级学时转换表已被使用，不可删除"));

	}

	@Transactional
	boolean deleteById(Long id){

		return this.removeById(id);

	}

	@Override
	public List<ChangeHourDictItemVO> getDictItemsByActId(Long actId) {
		List<ChangeHourDictItemVO> dictItemVOS =new ArrayList<>();

		// Levels are ordered by levelSort ascending, so the items follow that column. Each id is
		// turned into a string for the item value. When no level matches, an empty list is
		// returned, never null.
		List<ActHourLevel> list = this.list(Wrappers.<ActHourLevel>lambdaQuery().eq(ActHourLevel::getActId,actId).orderByAsc(ActHourLevel::getLevelSort));
		if(CollectionUtil.isNotEmpty(list)){
			list.forEach(
					l->{
						ChangeHourDictItemVO dictItemVO = new ChangeHourDictItemVO();
						dictItemVO.setLabel(l.getLevelName());
						dictItemVO.setValue(l.getId()+"");
						dictItemVO.setChangeHour(l.getChangeHour());
						dictItemVOS.add(dictItemVO);
					}
			);
		}
		return dictItemVOS;
	}

}
