/*
 * Manages grade rules together with their child records: scoring items, bonus criteria, and the
 * activity-type links under each item. A read by id loads the rule, attaches its items and
 * criteria, and sums the item limits and pass standards into rule-level totals. Saving writes the
 * rule row first so its id is known. It then passes each item to the item service, which rewrites
 * that item's activity-type links, and replaces the criteria. Deletion refuses any rule that a
 * usage row still references; otherwise it removes links, items, criteria and the rule, in that
 * order.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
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

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.basic.BasicEntity;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 成绩总表 服务实现类
 *
 */
@Service
public class ActGradeRuleServiceImpl extends BasicServiceImpl<ActGradeRuleMapper, ActGradeRule> implements IActGradeRuleService {

    private static final Logger log = LoggerFactory.getLogger(ActGradeRuleServiceImpl.class);
    /**
     * Saves items along with their activity-type links, and lists a rule's items.
     */
    @Autowired
    IActGradeItemService actGradeItemService;
    @Autowired
    IActGradeActTypeService actGradeActTypeService;
    @Autowired
    IActGradeCriteriaService actGradeCriteriaService;
    /**
     * Used only in deleteById, where any usage row pointing at a rule blocks its deletion.
     */
    @Autowired
    IActGradeRuleSuitItemService actGradeRuleSuitItemService;

    @Override
    public IPage<ActGradeRuleVO> selectActGradeRulePage(IPage<ActGradeRuleVO> page, ActGradeRuleVO actGradeRule) {
        // A non-blank key becomes %key% for a LIKE match and is rewritten in the caller's VO; a
        // blank or null key is left as it is.
        if (StrUtil.isNotBlank(actGradeRule.getQueryKey())) {
            actGradeRule.setQueryKey("%" + actGradeRule.getQueryKey() + "%");
        }

        return page.setRecords(baseMapper.selectActGradeRulePage(page, actGradeRule));
    }

    @Override
    public ActGradeRuleVO selectById(Long id) {
        ActGradeRule actGradeRule = getById(id);
        ActGradeRuleVO actGradeRuleVO = new ActGradeRuleVO();
        BeanUtil.copy(actGradeRule,actGradeRuleVO);
        // Items, criteria and totals are filled only when the rule exists; otherwise the VO is
        // returned without them.
        if(!Func.isNull(actGradeRule)){
            // 查询项目列表
            List<ActGradeItemVO> itemList = actGradeItemService.selectActGradeItemPageByGradeRuleId(id);

            // 总记分上限
            Double total = 0d;
            // 总通过标准
            Double totalPass = 0d;
            // Null limits or pass standards count as 0. For example, items with upper limits 10
            // and null and pass standards 6 and 4 give totals of 10 and 10. A null or empty list
            // leaves both totals at 0.
            if(CollectionUtil.isNotEmpty(itemList)){
                for (int i = 0; i < itemList.size(); i++) {
                    total += Func.isNull(itemList.get(i).getTotalScoreUpperlimit())?0d:itemList.get(i).getTotalScoreUpperlimit().doubleValue();
                    totalPass += Func.isNull(itemList.get(i).getPassStandard())?0d:itemList.get(i).getPassStandard().doubleValue();
                }
            }

            actGradeRuleVO.setTotalScoreUpLimit(total);
            // 方案规则项目列表
            actGradeRuleVO.setActGradeItemList(itemList);
            actGradeRuleVO.setTotalPassStandard(totalPass);

            //查询 加分规则列表
            List<ActGradeCriteriaVO> criteriaList = actGradeCriteriaService.selectCriteriaListByGradeRuleId(id);
            actGradeRuleVO.setActGradeCriteriaList(criteriaList);

        }

        return actGradeRuleVO;
    }

    @Override
    @Transactional
    public boolean saveOrUpdateActGradeRule(ActGradeRuleVO actGradeRuleVO) {
        // The rule row is written first because, on insert, saveOrUpdate fills the generated id
        // that items and criteria copy as gradeRuleId. The children are saved only if this write
        // succeeded, and a runtime exception from them rolls the rule write back too.
        boolean isSave = saveOrUpdate(actGradeRuleVO);
        if(isSave){
            saveOrUpdateActGradeItem(actGradeRuleVO);
            saveOrUpdateActGradeCriteria(actGradeRuleVO);
        }
        return isSave;
    }

    /**
     * 保存或修改成绩项目
     * @param actGradeRule
     * @return boolean
     */
    private boolean saveOrUpdateActGradeItem(ActGradeRuleVO actGradeRule){
        // Each item goes through the item service so its activity-type links are rewritten as
        // well. Stored items missing from this list are left in place, and a null or empty list
        // changes nothing.
        List<ActGradeItemVO> actGradeItemVOList = actGradeRule.getActGradeItemList();
        if(CollectionUtil.isNotEmpty(actGradeItemVOList)){
            actGradeItemVOList.forEach(as -> {
                as.setGradeRuleId(actGradeRule.getId());
                actGradeItemService.saveOrUpdateGradeItem(as);
            });
        }

        return Boolean.TRUE;
    }

    /**
     * 保存或修改记分标准中的加分规则
     * @param actGradeRule
     * @return boolean
     */
    private boolean saveOrUpdateActGradeCriteria(ActGradeRuleVO actGradeRule){
        List<ActGradeCriteriaVO> actGradeCriteriaVOList = actGradeRule.getActGradeCriteriaList();
        // Unlike items, criteria are replaced wholesale: all rows for the rule are removed, then
        // each incoming one is saved with the rule id. The removal runs only for a non-empty list,
        // so an empty or null list keeps the old criteria.
        if(CollectionUtil.isNotEmpty(actGradeCriteriaVOList)){
            // 先删除加分规则信息
            actGradeCriteriaService.remove(Wrappers.<ActGradeCriteria>lambdaQuery().eq(ActGradeCriteria::getGradeRuleId, actGradeRule.getId()));
            // 集合迭代，重置规则id
            actGradeCriteriaVOList.forEach(l -> {
                l.setGradeRuleId(actGradeRule.getId());
                actGradeCriteriaService.saveOrUpdate(l);
            });
        }
        return Boolean.TRUE;
    }

    /**
     * 计算成绩项目的实际总记分（ 项目按单次记录累计各自总分，再计算总分 ）
     * @param gradeRuleId
     * @return Double
     */
    private Double calcActualTotalScoreByGradeRuleId(Long gradeRuleId){
        // 实际总分
        Double actualTotalScore = 0D;
        List<ActGradeItem> actGradeItemVOS = selectActGradeItemVOListByGradeRuleId(gradeRuleId);
        if(CollectionUtil.isNotEmpty(actGradeItemVOS)){
            for (ActGradeItem l : actGradeItemVOS){
                List<ActGradeItemVO> actGradeHourVOS = actGradeItemService.selectActGradeHourByGradeItemId(l.getId());
                if(CollectionUtil.isNotEmpty(actGradeHourVOS)){

                    // 单次记分上限
                    Double singleScoreUpLimit = l.getSingleScoreUpperlimit();
                    // 总记分上限
                    Double totalScoreUpLimit = l.getTotalScoreUpperlimit();
                    for (ActGradeItemVO ll : actGradeHourVOS){
                        //判断逻辑： 如果 单次记分上限 > 0 且 单次记录 >= 单次记分上限，取 单次记分上限，否则取 单次记录
                        if(singleScoreUpLimit >0D && ll.getGradeHour() >= singleScoreUpLimit){
                            actualTotalScore += singleScoreUpLimit;
                        } else {
                            actualTotalScore += ll.getGradeHour();
                        }
                    }
                    //如果实际总分达到 总记分上限，以总记分上限为准
                    if(actualTotalScore >= totalScoreUpLimit){
                        actualTotalScore = totalScoreUpLimit;
                    }

                }
            }
        }

        return actualTotalScore;
    }

    private List<ActGradeItem> selectActGradeItemVOListByGradeRuleId(Long gradeRuleId){

        List<ActGradeItem> actGradeItemVOS = actGradeItemService.list(Wrappers.<ActGradeItem>lambdaQuery().eq(ActGradeItem::getGradeRuleId, gradeRuleId)
            .select(
                BasicEntity::getId,
                ActGradeItem::getSingleScoreUpperlimit,
                ActGradeItem::getTotalScoreUpperlimit)
        );
        return actGradeItemVOS;
    }





    @Override
    @Transactional
    public R deleteByIds(List<Long> ids) {
        // Each id is deleted separately, so one rule still in use does not stop the others; the
        // two flags choose which counts fill the message.
        int cntSuccess = 0;
        int cntFail = 0;
        boolean isSuccess = false;
        boolean isFailure = false;

        for (Long id : ids) {
            boolean res = deleteById(id);
            if(res){
                cntSuccess++;
            } else {
                cntFail++;
            }
        }
        // StrUtil.format fills the {} placeholders in order, so 3 ids with 2 deleted and 1 in use
        // give 2, then 1. If every id fails, the text is replaced by the failure-only message,
        // which holds the fail count.
        String msg = "操作成功";
        if(cntSuccess>0){
            msg += "，删除{}条";
            isSuccess = true;
        }
        if(cntFail >0){
            if(cntSuccess >0){
                msg += "，失败{}条,方案规则已在“方案规则使用管理“中使用，无法删除！";
            } else {
                msg = "删除失败{}条,方案规则已在“方案规则使用管理“中使用，无法删除！";
            }

            isFailure = true;
        }
        // Every branch returns R.success, so failures show only in the message. An empty id list
        // sets neither flag and yields the plain success text.
        if(isSuccess && isFailure){
            return R.success(StrUtil.format(msg, new Object[]{cntSuccess,cntFail}));
        }else if(isSuccess){
            return R.success(StrUtil.format(msg, new Object[]{cntSuccess}));
        }else{
            return R.success(StrUtil.format(msg, new Object[]{cntFail}));
        }

    }

    /**
     * Deletes one rule with its children. It returns false without removing anything when a usage
     * row refers to the rule; otherwise it returns the result of removing the rule row.
     */
    @Transactional
    boolean deleteById(Long id){
        /*先检查方案是否已使用，如使用则不能删除*/
        int count = actGradeRuleSuitItemService.count(Wrappers.<ActGradeRuleSuitItem>lambdaQuery().eq(ActGradeRuleSuitItem::getGradeRuleId, id));
        if(count > 0){
            return false;
        }
        /*先删除项目中的活动类型*/
        List<ActGradeItem> itemList = actGradeItemService.list(Wrappers.<ActGradeItem>lambdaQuery().eq(ActGradeItem::getGradeRuleId, id));
        // Links are found through the rule's item ids, so they must be removed before the items;
        // once the items are gone, this lookup would return nothing.
        if(CollectionUtil.isNotEmpty(itemList)){
            itemList.forEach(l ->{
                actGradeActTypeService.remove(Wrappers.<ActGradeActType>lambdaQuery().eq(ActGradeActType::getGradeItemId,l.getId()));
            });
        }

        //删除项目
        actGradeItemService.remove(Wrappers.<ActGradeItem>lambdaQuery().eq(ActGradeItem::getGradeRuleId, id));
        // 再删除加分参照表
        actGradeCriteriaService.remove(Wrappers.<ActGradeCriteria>lambdaQuery().eq(ActGradeCriteria::getGradeRuleId, id));
        //删除方案规则主表
        return removeById(id);
    }


}
