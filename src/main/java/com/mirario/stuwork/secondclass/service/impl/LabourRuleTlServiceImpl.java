/*
 * Serves the rules that set how many times a year each training level must report. Paged search,
 * batch delete, building the configuration view and batch saving all run through the inherited
 * single-table service methods. getConfigRule starts from the training_level dictionary and fills
 * in any stored rule for each level. submitRule takes that same list back and splits it into
 * inserts and updates by whether an id is present.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.LabourRuleTl;
import com.mirario.stuwork.secondclass.mapper.LabourRuleTlMapper;
import com.mirario.stuwork.secondclass.service.ILabourRuleTlService;
import com.mirario.stuwork.secondclass.vo.LabourRuleTlVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictCache;
import org.springblade.system.entity.Dict;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 劳动教育培养层次对应上报次数规则 服务实现类
 *
 */
@Service
public class LabourRuleTlServiceImpl extends BasicServiceImpl<LabourRuleTlMapper, LabourRuleTl> implements ILabourRuleTlService {

	@Override
	public IPage<LabourRuleTlVO> selectLabourRuleTlPage(IPage<LabourRuleTlVO> page, LabourRuleTlVO labourRuleTl) {
		// A non-blank key becomes a LIKE pattern, for example "abc" to "%abc%". This changes the
		// caller's VO object in place. A blank key is left as it is.
		if(StrUtil.isNotBlank(labourRuleTl.getQueryKey())) {
			labourRuleTl.setQueryKey("%" + labourRuleTl.getQueryKey() + "%");
		}
		return page.setRecords(baseMapper.selectLabourRuleTlPage(page, labourRuleTl));
	}

	@Override
	public R deleteByIds(List<Long> ids) {
		int cntSuccess = 0;
		int cntFail = 0;
		// Each id is removed on its own, so one failure does not stop the rest. For ids [1, 2, 3]
		// where only 2 fails, the message reports 2 deleted and 1 failed. The in-use reason is
		// appended whatever the counts are.
		for(Long id:ids) {
			boolean res = deleteById(id);
			if(res) {
				cntSuccess++;
			} else {
				cntFail++;
			}
		}
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "劳动教育培养层次对应上报次数规则已被使用，不可删除"));
	}

	/**
	 * 获取已配置的培养层次配置项，如果没配置的,也要返回去配对应的
	 * @return
	 */
	@Override
	public List<LabourRuleTlVO> getConfigRule(){
		List<LabourRuleTlVO> labourRuleTlVOS = new ArrayList<>();
		// The dictionary fixes which rows are returned, one per level in dictionary order. Stored
		// rules whose level is not in the dictionary are left out.
		List<Dict> trainingLevelList =  DictCache.getList("training_level");
		if(CollectionUtil.isNotEmpty(trainingLevelList)){
			trainingLevelList.forEach(t->{
				LabourRuleTlVO labourRuleTlVO = new LabourRuleTlVO();
				labourRuleTlVO.setTrainingLevel(t.getDictKey());
				labourRuleTlVO.setTrainingLevelName(t.getDictValue());
				labourRuleTlVOS.add(labourRuleTlVO);
			});
			// Stored rules are laid over the rows by matching trainingLevel. A level with no
			// stored rule keeps a null id, yearTimes and isEnable. If two rules share a level, the
			// later one in the list wins.
			List<LabourRuleTl> list = list();
			if(CollectionUtil.isNotEmpty(list)){
				for(LabourRuleTl rt:list){
					for(LabourRuleTlVO rtv:labourRuleTlVOS){
						if(rtv.getTrainingLevel().equals(rt.getTrainingLevel())){
							rtv.setYearTimes(rt.getYearTimes());
							rtv.setId(rt.getId());
							rtv.setIsEnable(rt.getIsEnable());
						}
					}
				}
			}
		}else{
			throw new ServiceException("未配置培养层次字典项training_level");
		}
		return labourRuleTlVOS;
	}

	/**
	 * 批量提交
	 * @param labourRuleTlList
	 * @return
	 */
	@Transactional
	@Override
	public boolean submitRule(List<LabourRuleTlVO> labourRuleTlList){
		if(CollectionUtil.isNotEmpty(labourRuleTlList)){
			Date now = DateUtil.now();
			BladeUser user = SecureUtil.getUser();
			List<LabourRuleTl> needAddList = new ArrayList<>();
			List<LabourRuleTl> needUpdateList = new ArrayList<>();
			// A row with an id is treated as an existing rule and gets only update audit fields. A
			// row without one is a new rule with create audit fields and isDeleted set to 0.
			labourRuleTlList.forEach(l->{
				// id不为空  更新
				if(Func.notNull(l.getId())){
					LabourRuleTl labourRuleTl = new LabourRuleTl();
					labourRuleTl.setYearTimes(l.getYearTimes());
					labourRuleTl.setTrainingLevel(l.getTrainingLevel());
					labourRuleTl.setIsEnable(l.getIsEnable());
					labourRuleTl.setId(l.getId());
					labourRuleTl.setUpdateTime(now);
					labourRuleTl.setUpdateUser(user.getUserId());
					needUpdateList.add(labourRuleTl);
				}else{
					LabourRuleTl labourRuleTl = new LabourRuleTl();
					labourRuleTl.setYearTimes(l.getYearTimes());
					labourRuleTl.setTrainingLevel(l.getTrainingLevel());
					labourRuleTl.setIsEnable(l.getIsEnable());
					labourRuleTl.setCreateTime(now);
					labourRuleTl.setCreateUser(user.getUserId());
					labourRuleTl.setIsDeleted(0);
					needAddList.add(labourRuleTl);
				}
			});
			// New rows are saved before existing ones are updated, and both happen inside this
			// transaction. A null or empty list writes nothing and still returns true.
			if(CollectionUtil.isNotEmpty(needAddList)){
				saveBatch(needAddList);
			}
			if(CollectionUtil.isNotEmpty(needUpdateList)){
				updateBatchById(needUpdateList);
			}
		}
		return Boolean.TRUE;
	}

	/*******************************
	 *
	 * 以下 内部方法
	 *
	 *******************************/
	@Transactional
	boolean deleteById(Long id) {
		return removeById(id);
	}
}
