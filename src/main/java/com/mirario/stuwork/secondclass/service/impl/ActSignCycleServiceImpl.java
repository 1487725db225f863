/*
 * Manages sign-up cycles: a paged search that adds dictionary labels, a per-activity lookup and
 * batch deletion. In the page query, each row with an activityWeek gets its display name from the
 * act_week dictionary cache after the mapper returns.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActSignCycle;
import com.mirario.stuwork.secondclass.mapper.ActSignCycleMapper;
import com.mirario.stuwork.secondclass.service.IActSignCycleService;
import com.mirario.stuwork.secondclass.vo.ActSignCycleVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictCache;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ActSignCycleServiceImpl extends BasicServiceImpl<ActSignCycleMapper, ActSignCycle> implements IActSignCycleService {
    private static final Logger log = LoggerFactory.getLogger(ActSignCycleServiceImpl.class);

    @Override
    public IPage<ActSignCycleVO> selectActSignCyclePage(IPage<ActSignCycleVO> page, ActSignCycleVO actSignCycle) {
        // A non-blank key becomes a LIKE pattern in place on the caller's object, e.g. "mon"
        // becomes "%mon%".
        if(StrUtil.isNotBlank(actSignCycle.getQueryKey())){
            actSignCycle.setQueryKey("%"+actSignCycle.getQueryKey()+"%");
        }
        List<ActSignCycleVO> actSignCycleVOS = baseMapper.selectActSignCyclePage(page, actSignCycle);
        if (CollectionUtil.isNotEmpty(actSignCycleVOS)) {
            actSignCycleVOS.forEach(as -> {
                // Rows without an activityWeek keep their week name unset instead of getting a
                // dictionary lookup.
                if(Func.isNotEmpty(as.getActivityWeek())){
                    as.setActivityWeekName(DictCache.getValue("act_week", as.getActivityWeek()));
                }
            });
        }
        return page.setRecords(actSignCycleVOS);
    }

    @Override
    public List<ActSignCycleVO> selectNotActPublishSignCycle(Long activityId) {
        return baseMapper.selectNotActPublishSignCycle(activityId);
    }

    @Override
    public R deleteByIds(List<Long> ids) {
        // Unlike plan deletion there is no usage check here; each id is removed on its own and a
        // false result is counted as a failure.
        int cntSuccess = 0, cntFail = 0;
        for (Long id : ids) {
            boolean res = deleteById(id);
            if (res) cntSuccess++;
            else cntFail++;
        }
        // The closing note is appended to every message, whatever the failure count.
        return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})",
                cntSuccess, cntFail, "活动周期表已被使用，不可删除"));
    }
    @Transactional
    boolean deleteById(Long id){
        return this.removeById(id);
    }
}
