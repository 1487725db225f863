/*
 * Manages study-hour conversion rules and the activity types linked to each rule through the
 * type's hourchanheId column. The page query loads all linked types once and attaches to each rule
 * the types whose hourchanheId equals its id. Saving writes the rule first, then clears every type
 * pointing at it and relinks the ids sent in the DTO. Batch deletion removes rules one by one and
 * reports counts.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.mirario.stuwork.secondclass.dto.ActHourchangeDTO;
import com.mirario.stuwork.secondclass.entity.ActHourchange;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.mapper.ActHourchangeMapper;
import com.mirario.stuwork.secondclass.service.IActHourchangeService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.vo.ActHourchangeVO;
import com.mirario.stuwork.secondclass.vo.ActTypeVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 二课时计算规则 学时转换设置比例 服务实现类
 *
 */
@Service
public class ActHourchangeServiceImpl extends BasicServiceImpl<ActHourchangeMapper, ActHourchange> implements IActHourchangeService {

	/**
	 * Used only by saveOrUpdateall to unlink and relink activity types.
	 */
	@Autowired
	IActTypeService actTypeService;

	@Override
	public IPage<ActHourchangeVO> selectActHourchangePage(IPage<ActHourchangeVO> page, ActHourchangeVO actHourchange) {
		if(StrUtil.isNotBlank(actHourchange.getQueryKey())) {
			actHourchange.setQueryKey("%"+actHourchange.getQueryKey()+"%");
		}
		// All linked types are fetched in one query and matched in memory rather than queried per
		// rule. menuChild then scans this full list once for each rule on the page.
		List<ActTypeVO> listmaptype=baseMapper.selectActTypePage();
		List<ActHourchangeVO> listmapchange=baseMapper.selectActHourchangePage(page, actHourchange);

		List<ActHourchangeVO> returnList = new ArrayList<>();
		for(ActHourchangeVO dataMap : listmapchange) {
			// 为每条转换规则挂上其关联的活动类型
			dataMap.setActType(menuChild(dataMap.getId(), listmaptype));
			returnList.add(dataMap);
		}
		return page.setRecords(returnList);
	}

	/**
	 * 筛选关联到指定转换规则的活动类型
	 */
	private List<ActTypeVO> menuChild(Long id, List<ActTypeVO> listmap) {
		List<ActTypeVO> lists = new ArrayList<ActTypeVO>();
		// The scan is linear, so the cost grows with rules times types. A rule with no linked type
		// gets an empty list rather than null.
		for(ActTypeVO dataMap2 : listmap) {
			if(id.equals(dataMap2.getHourchanheId())) {
				lists.add(dataMap2);
			}
		}

		return lists;

	}

	@Override
	public R deleteByIds(List<Long> ids) {

		int cntSuccess = 0;
		int cntFail = 0;

		// Each rule is removed separately and counted. The in-use note is appended whatever the
		// counts are.
		for (Long id : ids) {
			boolean res = this.deleteById(id);
			if (res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}

		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail,
				"二课时计算规则学时转换表已被使用，不可删除"));

	}

	@Transactional
	boolean deleteById(Long id){

		return this.removeById(id);

	}

	@Override
	public boolean saveOrUpdateall(ActHourchangeDTO actHourchange) {

		//保存转换表
		boolean chSaveOrUpdate=this.saveOrUpdate(actHourchange);
		//得到该保存的id
		Long chId=actHourchange.getId();

		//更新type表
		Collection<ActType> collection = new ArrayList<>();
		// The DTO carries the type ids as a comma-separated string, so 3,8 becomes [3, 8]. The
		// rule's id read above is set by the preceding saveOrUpdate.
		List<Long> Ids= Func.toLongList(actHourchange.getActtypeIds());
		//将例表中的修改成null 然后update
		actTypeService.update(Wrappers.<ActType>lambdaUpdate().eq(ActType::getHourchanheId,chId).set(ActType::getHourchanheId,null));
		// Clearing before relinking means a type dropped from the list loses its link, while a
		// type still listed is unset and then set again. Each new ActType carries only the id and
		// hourchanheId.
		for(Long id:Ids){
			ActType actType=new ActType();
			actType.setId(id);
			actType.setHourchanheId(chId);
			collection.add(actType);
		}
		boolean typeUpdate=actTypeService.updateBatchById(collection);
		// The result is true only when both the rule save and the batch type update succeed. The
		// result of the clearing update does not affect it.
		return chSaveOrUpdate&&typeUpdate;
	}

}
