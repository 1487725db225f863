/*
 * Manages scoring items and their links to activity types. Reads return paged items, a rule's
 * items, an item's recorded hours, or one item with its links attached. Saving writes the item
 * first so its id exists. Then, when links are supplied, it removes the item's old links and
 * inserts the new ones pointed at that id. Deleting removes each item's links and then the item
 * inside one programmatic transaction, and counts successes and failures.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.mirario.stuwork.secondclass.entity.ActGradeActType;
import com.mirario.stuwork.secondclass.entity.ActGradeItem;
import com.mirario.stuwork.secondclass.mapper.ActGradeItemMapper;
import com.mirario.stuwork.secondclass.service.IActGradeActTypeService;
import com.mirario.stuwork.secondclass.service.IActGradeItemService;
import com.mirario.stuwork.secondclass.vo.ActGradeItemVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 成绩总表项目表 服务实现类
 *
 */
@Service
public class ActGradeItemServiceImpl extends BasicServiceImpl<ActGradeItemMapper, ActGradeItem> implements IActGradeItemService {

    private static final Logger log = LoggerFactory.getLogger(ActGradeItemServiceImpl.class);
    @Autowired
    IActGradeActTypeService actGradeActTypeService;
    /**
     * Wraps the two removals in deleteById so that they commit or roll back together.
     */
    @Autowired
    TransactionTemplate transactionTemplate;

    @Override
    public IPage<ActGradeItemVO> selectActGradeItemPage(IPage<ActGradeItemVO> page, ActGradeItemVO actGradeItem) {
        if (StrUtil.isNotBlank(actGradeItem.getQueryKey())) {
            actGradeItem.setQueryKey("%" + actGradeItem.getQueryKey() + "%");
        }
        return page.setRecords(baseMapper.selectActGradeItemPage(page, actGradeItem));
    }

    @Override
    public List<ActGradeItemVO> selectActGradeItemPageByGradeRuleId(Long actGradeRuleId) {
        return baseMapper.selectActGradeItemPageByGradeRuleId(actGradeRuleId);
    }

    @Override
    public ActGradeItem selectById(Long id) {
        ActGradeItem actGradeItem = getById(id);
        // Links are attached only when an item is found; a missing id returns null from getById.
        if(Func.isNotEmpty(actGradeItem)){
            actGradeItem.setActTypeList(selectActTypeListByGradeItemId(id));
        }
        return actGradeItem;
    }

    private List<ActGradeActType> selectActTypeListByGradeItemId(Long gradeItemId){
        // Using in() with the single id matches the same rows as an equality test.
        List<ActGradeActType> actTypeList = actGradeActTypeService.list(Wrappers.<ActGradeActType>lambdaQuery().in(ActGradeActType::getGradeItemId, gradeItemId));
        return actTypeList;
    }

    @Override
    @Transactional
    public boolean saveOrUpdateGradeItem(ActGradeItemVO actGradeItemVO) {
        // The item is written first because, on insert, saveOrUpdate fills the generated id that
        // the link rows are pointed at; links are touched only if this write succeeded.
        boolean isSave = saveOrUpdate(actGradeItemVO);
        if(isSave){
            saveOrUpdateActGradeType(actGradeItemVO);
        }
        return isSave;
    }

    @Override
    public List<ActGradeItemVO> selectActGradeHourByGradeItemId(Long gradeItemId) {
        return baseMapper.selectActGradeHourByGradeItemId(gradeItemId);
    }

    /**
     * 保存或修改选择的活动类型信息
     * @param actGradeItemVO
     * @return boolean
     */
    private boolean saveOrUpdateActGradeType(ActGradeItemVO actGradeItemVO) {
        List<ActGradeActType> actTypeList = actGradeItemVO.getActTypeList();
        // A null or empty list keeps the item's current links; only a non-empty list triggers the
        // delete-and-reinsert.
        if(CollectionUtil.isNotEmpty(actTypeList)){
            // 根据项目id先全部删除，然后再增加
            actGradeActTypeService.remove(Wrappers.<ActGradeActType>lambdaQuery().eq(ActGradeActType::getGradeItemId, actGradeItemVO.getId()));
            // Every incoming link is re-pointed at this item, so any item id sent by the client is
            // overwritten; its own id is dropped, since the rows just removed are only marked deleted
            // and keep their ids.
            actTypeList.forEach(as -> {
                as.setId(null);
                as.setGradeItemId(actGradeItemVO.getId());
            });
            actGradeActTypeService.saveOrUpdateBatch(actTypeList);
        }

        return Boolean.TRUE;
    }



    @Override
    public R deleteByIds(List<Long> ids) {
        int cntSuccess = 0;
        int cntFail = 0;

        // Ids are deleted one by one, each through its own transactionTemplate call, so earlier
        // deletions stay even if a later id fails. The reply always reports both counts, for
        // example 2 deleted and 1 failed.
        for (Long id : ids) {
            boolean res = deleteById(id);
            if(res){
                cntSuccess++;
            } else {
                cntFail++;
            }
        }
        return R.success(StrUtil.format("操作成功，删除{}条，失败{}条", new Object[]{cntSuccess, cntFail}));
    }

    @Transactional
    boolean deleteById(Long id){
        // Boolean.TRUE.equals turns a null result from execute into false. A runtime exception
        // thrown inside the callback rolls back the link removal along with the item.
        return Boolean.TRUE.equals(transactionTemplate.execute(status -> {
            //删除活动类型中间表数据
            actGradeActTypeService.remove(Wrappers.<ActGradeActType>lambdaQuery().eq(ActGradeActType::getGradeItemId, id));
            return removeById(id);
        }));
    }

    public static void main(String[] args) {
        ActGradeItem t = new ActGradeItem();
        if(!Func.isNull(t)){
            System.out.println("tt1:");
        }else{
            System.out.println("tt2:");
        }
    }


}
