/*
 * Manages scoring rules for second-classroom comprehensive evaluation, together with each rule's
 * scoring items, the activity types under those items and its award criteria. The paged search and
 * single-rule load read from the mapper and child services; the single-rule load also sums item
 * limits and pass standards into totals. Saving checks that the rule name is unique among
 * non-deleted rules, writes the rule, then writes its items and criteria under the rule's id.
 * Batch delete skips rules still referenced by a suit item and, for each other rule, removes its
 * activity types, items and criteria before the rule itself.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.mirario.stuwork.secondclass.entity.ActGradeActType;
import com.mirario.stuwork.secondclass.entity.ActGradeCriteria;
import com.mirario.stuwork.secondclass.entity.ActGradeItem;
import com.mirario.stuwork.secondclass.entity.ActGradeRule;
import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuitItem;
import com.mirario.stuwork.secondclass.mapper.ActGradeRuleMapper;
import com.mirario.stuwork.secondclass.service.IActGradeActTypeService;
import com.mirario.stuwork.secondclass.service.IActGradeCriteriaService;
import com.mirario.stuwork.secondclass.service.IActGradeItemService;
import com.mirario.stuwork.secondclass.service.IActGradeRuleService;
import com.mirario.stuwork.secondclass.service.IActGradeRuleSuitItemService;
import com.mirario.stuwork.secondclass.vo.ActGradeCriteriaVO;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleVO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 第二课堂综测方案评分规则 服务实现类
 */
@Service
public class ActGradeRuleServiceImpl extends BasicServiceImpl<ActGradeRuleMapper, ActGradeRule> implements IActGradeRuleService {

	private final static Logger log = LoggerFactory.getLogger(ActGradeRuleServiceImpl.class);
	/**
	 * The four injected services own the child tables joined to a rule: scoring items, their
	 * activity types, award criteria, and suit items whose presence marks a rule as in use.
	 */
	@Autowired
	IActGradeItemService actGradeItemService;
	@Autowired
	IActGradeActTypeService actGradeActTypeService;
	@Autowired
	IActGradeCriteriaService actGradeCriteriaService;
	@Autowired
	IActGradeRuleSuitItemService actGradeRuleSuitItemService;

    @Override
    public IPage<ActGradeRuleVO> selectActGradeRulePage(IPage<ActGradeRuleVO> page, ActGradeRuleVO actGradeRule) {
		// A non-blank key is wrapped for substring matching, e.g. "art" becomes "%art%"; this
		// changes the caller's VO, and blank keys pass through unchanged.
		if(StrUtil.isNotBlank(actGradeRule.getQueryKey())){
			actGradeRule.setQueryKey("%"+actGradeRule.getQueryKey()+"%");
		}
		return page.setRecords(baseMapper.selectActGradeRulePage(page, actGradeRule));
    }

    @Override
    public ActGradeRuleVO selectById(Long id) {

		// When no rule has this id, the copy still runs but the lists and totals below are never
		// set on the returned VO.
		ActGradeRule actGradeRule = getById(id);
		ActGradeRuleVO actGradeRuleVO = new ActGradeRuleVO();
		BeanUtil.copy(actGradeRule,actGradeRuleVO);
		if(!Func.isNull(actGradeRule)){
			// 获取加分方式
			List<ActGradeItemVO> itemList = actGradeItemService.selectActGradeItemPageByGradeRuleId(id);
			// Null limits count as zero, e.g. items with upper limits 10 and null and pass
			// standards 6 and 4 give a total of 10 and a pass total of 10.
			Double total = 0.00;
			Double totalPass = 0.0;
			if(CollectionUtil.isNotEmpty(itemList)){
				for(int i=0;i<itemList.size();i++){
					total = total + (Func.isNull(itemList.get(i).getTotalScoreUpperlimit()) ? 0 :itemList.get(i).getTotalScoreUpperlimit());
					totalPass = totalPass + (Func.isNull(itemList.get(i).getPassStandard()) ? 0 :itemList.get(i).getPassStandard());
				}
			}
			actGradeRuleVO.setTotalScoreUpLimit(total);
			actGradeRuleVO.setActGradeItemList(itemList);
			actGradeRuleVO.setTotalPassStandard(totalPass);
			//获取评优标准
			List<ActGradeCriteriaVO> criteriaList = actGradeCriteriaService.selectCriteriaListByGradeRuleId(id);
			actGradeRuleVO.setActGradeCriteriaList(criteriaList);
		}
		return actGradeRuleVO;
    }

    @Override
	@Transactional
    public boolean saveOrUpdateActGradeRule(ActGradeRuleVO actGradeRuleVO) {
		// A new rule may not reuse the name of any non-deleted rule.
		if(actGradeRuleVO.getId() == null){
			ActGradeRule actGradeRule = this.getOne(Wrappers.<ActGradeRule>lambdaQuery()
				.eq(ActGradeRule::getRuleName,actGradeRuleVO.getRuleName())
				.eq(ActGradeRule::getIsDeleted,0));
			if(actGradeRule != null){
				throw new ServiceException("规则名称：“"+actGradeRuleVO.getRuleName()+"”已存在");
			}
		}else{
			// On edit the name is checked only when it changed, so a rule keeping its own name
			// does not match itself.
			ActGradeRule beforeActGradeRule = this.getById(actGradeRuleVO.getId());
			String nowName = actGradeRuleVO.getRuleName();
			if(!beforeActGradeRule.getRuleName().equals(nowName)){
				ActGradeRule actGradeRule = this.getOne(Wrappers.<ActGradeRule>lambdaQuery()
					.eq(ActGradeRule::getRuleName,actGradeRuleVO.getRuleName())
					.eq(ActGradeRule::getIsDeleted,0));
				if(actGradeRule != null){
					throw new ServiceException("规则名称：“"+actGradeRuleVO.getRuleName()+"”已存在");
				}
			}
		}
		// Children are written only after the rule, so that a new rule's id, filled in by
		// saveOrUpdate, can be stamped on them as gradeRuleId.
		boolean isSave = this.saveOrUpdate(actGradeRuleVO);
		if(isSave){
			// A ServiceException from the duplicate check below is a runtime exception, so the
			// transaction rolls back the rule save as well.
			this.saveOrUpdateActGradeItem(actGradeRuleVO);
			this.saveOrUpdateActGradeCriteria(actGradeRuleVO);
		}
		return isSave;
	}

	/**
	 * 新增 或者 编辑 保存 各个评分，活动小类不可重复
	 *
	 * @param actGradeRule
	 * @return
	 */
	private boolean saveOrUpdateActGradeItem(ActGradeRuleVO actGradeRule) {

		List<ActGradeItemVO> actGradeItemVOList = actGradeRule.getActGradeItemList();
		if(CollectionUtil.isNotEmpty(actGradeItemVOList)){
			List<ActGradeActType> list=new ArrayList<>();
			actGradeItemVOList.forEach(as ->{
				// An item sent without activity types contributes its stored types, so the
				// duplicate check still covers items that were left unchanged.
				if(CollectionUtils.isEmpty(as.getActTypeList())){
					List<ActGradeActType> actTypeList = baseMapper.selectActTypeListByRuleItemId(as.getId());
					list.addAll(actTypeList);
				}else{
					list.addAll(as.getActTypeList());
				}
			});
			// Duplicates show up as a smaller set, e.g. three types of which two are equal give a
			// set of 2, and the save fails; equality comes from ActGradeActType's equals and
			// hashCode.
			Set<ActGradeActType> set=new HashSet<>(list);
			if(set.size() < list.size()){
				throw new ServiceException("小类存在重复，请重新填写");
			}
			// Items are written only after the whole list passes the check, so nothing is saved
			// when any type repeats.
			actGradeItemVOList.forEach(as->{
				//加分方式 和 综测规则 关联
				as.setGradeRuleId(actGradeRule.getId());
				actGradeItemService.saveOrUpdateGradeItem(as);
			});
		}
		return Boolean.TRUE;
	}

	/**
	 * 学生获得分数 对应的 评级
	 * 可评等级
	 *
	 * @param actGradeRule
	 * @return
	 */
	private boolean saveOrUpdateActGradeCriteria(ActGradeRuleVO actGradeRule) {
		List<ActGradeCriteriaVO> actGradeCriteriaVOList = actGradeRule.getActGradeCriteriaList();
		if(CollectionUtil.isNotEmpty(actGradeCriteriaVOList)){
			// Stored criteria are removed and the submitted ones written back, so criteria dropped
			// from the form disappear; a null or empty list leaves stored criteria untouched.
			actGradeCriteriaService.remove(Wrappers.<ActGradeCriteria>lambdaQuery().eq(ActGradeCriteria::getGradeRuleId,actGradeRule.getId()));
			actGradeCriteriaVOList.forEach(l->{
				l.setGradeRuleId(actGradeRule.getId());
				actGradeCriteriaService.saveOrUpdate(l);
			});
		}
		return Boolean.TRUE;
	}

	/**
	 * 获取各项系数加成或减分累加后的分数(高于上限的消去)，各项加或减累加
	 * @param gradeRuleId gradeRuleId
	 * @return
	 */
	private Double calcActualTotalScoreByGradeRuleId(Long gradeRuleId) {
		// Each hour value is capped at the item's single limit when that limit is positive; e.g.
		// limit 2 and hours 3 and 1 add 2 + 1 = 3. The running sum, which carries over from
		// earlier items, is then clamped to the current item's total limit.
		Double actualTotalScore = 0.0;
		//获取所有的计分方式
		List<ActGradeItem> actGradeItemVOS = selectActGradeItemVOListByGradeRuleId(gradeRuleId);

		if(CollectionUtil.isNotEmpty(actGradeItemVOS)){
			for(ActGradeItem l: actGradeItemVOS){
				//获取当前加分方式的所有活动所产生的 加分或减分
				List<ActGradeItemVO>  actGradeHourVOS = actGradeItemService.selectActGradeHourByGradeItemId(l.getId());
				if(CollectionUtil.isNotEmpty(actGradeHourVOS)){
					Double singleScoreUpLimit = l.getSingleScoreUpperlimit(); //单项分数上限
					Double totalScoreUpLimit = l.getTotalScoreUpperlimit();  //总分数上限
					for( ActGradeItemVO ll : actGradeHourVOS){
						if(singleScoreUpLimit > 0 && ll.getGradeHour() >= singleScoreUpLimit){
							actualTotalScore += singleScoreUpLimit;
						}else{
							actualTotalScore+= ll.getGradeHour();
						}
					}

					//累计分数最大值为 总配分的上限值
					if(actualTotalScore >= totalScoreUpLimit ){
						actualTotalScore = totalScoreUpLimit;
					}
				}
			}
		}


		return  actualTotalScore;
	}


	/**
	 * 获取综测规则的各项加分方式项
	 * @param gradeRuleId
	 * @return
	 */
	private List<ActGradeItem> selectActGradeItemVOListByGradeRuleId(Long gradeRuleId) {
		// Only id and the two limits are selected, so every other field of the returned items is
		// null.
		List<ActGradeItem> actGradeItemVOS = actGradeItemService.list(Wrappers.<ActGradeItem>lambdaQuery()
			.eq(ActGradeItem::getGradeRuleId, gradeRuleId)
			.select(ActGradeItem::getId,ActGradeItem::getSingleScoreUpperlimit,ActGradeItem::getTotalScoreUpperlimit));
		return actGradeItemVOS;
	}


	@Override
	@Transactional
	public R deleteByIds(List<Long> ids) {
		// Each id is deleted on its own, so one rule that is in use does not stop the others from
		// being deleted.
		int cntSuccess = 0;
		int cntFail = 0;
		boolean isSuccess = false,isFailure = false;
		for(Long id :ids){
			boolean res = this.deleteById(id);
			if(res){
				cntSuccess++;
			} else {
				cntFail++;
			}
		}
		// The {} placeholders are filled in order; e.g. 2 deleted and 1 failed give the success
		// text with "2" followed by the failure text with "1".
		String msg = "操作成功";
		if(cntSuccess > 0){
			msg += "，删除{}条";
			isSuccess = true;
		}
		if(cntFail > 0){
			if(cntSuccess > 0){
				msg += "，失败{}条,方案规则已在“方案规则适用管理“中使用，无法删除！";
			}else{
				msg = "删除失败{}条,方案规则已在“方案规则适用管理“中使用，无法删除！";
			}
			isFailure = true;
		}
		// Each branch passes exactly as many arguments as the message has placeholders; an empty
		// id list leaves "操作成功" with none, and the result is R.success in every case.
		if(isSuccess && isFailure){
			return R.success(StrUtil.format(msg,cntSuccess,cntFail));
		}else if(isSuccess){
			return R.success(StrUtil.format(msg,cntSuccess));
		}else{
			return R.success(StrUtil.format(msg,cntFail));
		}

	}

	/**
	 * 删除综测规则，同时删除其加分方式、活动类型和评优标准
	 * 规则已在适用管理中使用时不删除
	 * @param id 规则id
	 * @return 是否删除成功
	 */
	@Transactional
	boolean deleteById(Long id){

		// A rule referenced by any suit item is kept and reported as a failure.
		Long count = actGradeRuleSuitItemService.count(Wrappers.<ActGradeRuleSuitItem>lambdaQuery()
			.eq(ActGradeRuleSuitItem::getGradeRuleId,id));
		if(count > 0){
			return false;
		}

		// Activity types hang off items, so they are removed by item id while the items can still
		// be listed.
		List<ActGradeItem> itemList = actGradeItemService.list(Wrappers.<ActGradeItem>lambdaQuery()
			.eq(ActGradeItem::getGradeRuleId,id));
		//删除符合条件的加分类型
		if(CollectionUtil.isNotEmpty(itemList)){
			itemList.forEach(l->{
				//删除活动类型
				actGradeActTypeService.remove(Wrappers.<ActGradeActType>lambdaQuery()
					.eq(ActGradeActType::getGradeItemId,l.getId()));
			});
		}
		//删除 加分方式
		actGradeItemService.remove(Wrappers.<ActGradeItem>lambdaQuery()
			.eq(ActGradeItem::getGradeRuleId,id));
		//删除 评优标准
		actGradeCriteriaService.remove(Wrappers.<ActGradeCriteria>lambdaQuery()
			.eq(ActGradeCriteria::getGradeRuleId,id));

		return removeById(id);
	}

	/**
	 * Builds two activity types with the same category and prints a message when the HashSet
	 * collapses them, showing how the duplicate check in saveOrUpdateActGradeItem compares types.
	 */
	public static  void main(String[] args){
		List<ActGradeActType> listAll=new ArrayList<>();
		ActGradeActType actGradeActType = new ActGradeActType();
		actGradeActType.setActivityCategory(1L);
		listAll.add(actGradeActType);
		ActGradeActType actGradeActType2 = new ActGradeActType();
		actGradeActType2.setActivityCategory(1L);
		listAll.add(actGradeActType2);
		Set<ActGradeActType> set=new HashSet<>(listAll);
		if(listAll.size()!=set.size()){
			System.out.println("去重成功");
		}

	}
}
