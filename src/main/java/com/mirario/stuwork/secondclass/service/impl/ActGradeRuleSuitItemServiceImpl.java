/*
 * Serves the rows that tie a grade rule to a rule suit, listing them by page or by parent suit id
 * and deleting them by id. Listing fills display names from cached base data: the school year name
 * from BaseCache and, in the by-suit list only, the term name from the school_term dictionary. The
 * grade rule service counts these rows before deleting a rule, so removing one here can make its
 * rule deletable.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.cache.BaseCache;
import com.mirario.stuwork.secondclass.entity.ActGradeRuleSuitItem;
import com.mirario.stuwork.secondclass.mapper.ActGradeRuleSuitItemMapper;
import com.mirario.stuwork.secondclass.service.IActGradeRuleSuitItemService;
import com.mirario.stuwork.secondclass.vo.ActGradeRuleSuitItemVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.system.cache.DictCache;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 成绩方案使用管理表 服务实现类
 *
 */
@Service
public class ActGradeRuleSuitItemServiceImpl extends BasicServiceImpl<ActGradeRuleSuitItemMapper, ActGradeRuleSuitItem> implements IActGradeRuleSuitItemService {

    private static final Logger log = LoggerFactory.getLogger(ActGradeRuleSuitItemServiceImpl.class);

    @Override
    public IPage<ActGradeRuleSuitItemVO> selectActGradeRuleSuitItemPage(IPage<ActGradeRuleSuitItemVO> page, ActGradeRuleSuitItemVO actGradeRuleSuitItem) {
        // A non-blank key is wrapped in % for a LIKE match, which changes the caller's VO.
        if (StrUtil.isNotBlank(actGradeRuleSuitItem.getQueryKey())) {
            actGradeRuleSuitItem.setQueryKey("%" + actGradeRuleSuitItem.getQueryKey() + "%");
        }
        List<ActGradeRuleSuitItemVO> actGradeRuleSuitItemVOS = baseMapper.selectActGradeRuleSuitItemPage(page, actGradeRuleSuitItem);
        // Rows with a blank school year get no year name, and this paged list resolves only the
        // year, not the term.
        if(CollectionUtil.isNotEmpty(actGradeRuleSuitItemVOS)){
            actGradeRuleSuitItemVOS.forEach(as -> {
                if(StrUtil.isNotBlank(as.getSchoolYear())){
                    as.setSchoolYearName(BaseCache.getSchoolYearStrByCode(as.getSchoolYear()));
                }
            });
        }
        return page.setRecords(actGradeRuleSuitItemVOS);
    }

    @Override
    public List<ActGradeRuleSuitItemVO> selectActGradeRuleSuitItemListByRuleSuitId(Long gradeRuleSuitId) {
        List<ActGradeRuleSuitItemVO> actGradeRuleSuitItemVOS = baseMapper.selectActGradeRuleSuitItemListByRuleSuitId(gradeRuleSuitId);
        if(CollectionUtil.isNotEmpty(actGradeRuleSuitItemVOS)){
            actGradeRuleSuitItemVOS.forEach(as -> {
                if(StrUtil.isNotBlank(as.getSchoolYear())){
                    as.setSchoolYearName(BaseCache.getSchoolYearStrByCode(as.getSchoolYear()));
                }
                if(StrUtil.isNotBlank(as.getSchoolTerm())){
                    // Term codes are turned into names through the school_term dictionary; blank
                    // codes are skipped.
                    as.setSchoolTermName(DictCache.getValue("school_term",as.getSchoolTerm()));
                }
            });
        }
        return actGradeRuleSuitItemVOS;
    }

    @Override
    public R deleteByIds(List<Long> ids) {
        int cntSuccess = 0;
        int cntFail = 0;

        // Each id is removed separately and counted, and the reply always reports both counts
        // through R.success. For example, 3 ids where one is already gone give 2 deleted and 1
        // failed, since removeById returns false when no row is removed.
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

        return removeById(id);
    }


}
