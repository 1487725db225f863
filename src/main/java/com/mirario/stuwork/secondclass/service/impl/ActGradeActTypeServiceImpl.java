/*
 * Manages grade-activity types on top of the generic base service. It offers a paged query whose
 * optional search key is wrapped in % wildcards before the mapper runs, and a lookup of types by
 * rule id. Its bulk delete removes ids one at a time and reports counts instead of stopping at the
 * first failure.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.ActGradeActType;
import com.mirario.stuwork.secondclass.mapper.ActGradeActTypeMapper;
import com.mirario.stuwork.secondclass.service.IActGradeActTypeService;
import com.mirario.stuwork.secondclass.vo.ActGradeActTypeVO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 二课成绩活动类别服务实现类
 */
@Service
public class ActGradeActTypeServiceImpl extends BasicServiceImpl<ActGradeActTypeMapper, ActGradeActType> implements IActGradeActTypeService {

    private static final Logger log = LoggerFactory.getLogger(ActGradeActTypeServiceImpl.class);

	@Override
	public IPage<ActGradeActTypeVO> selectActGradeActTypePage(IPage<ActGradeActTypeVO> page, ActGradeActTypeVO actGradeActType) {
		// The VO is changed in place, so passing the same object twice wraps the key twice; for
		// example "abc" becomes "%%abc%%".
		if (StrUtil.isNotBlank(actGradeActType.getQueryKey())) {
			actGradeActType.setQueryKey("%" + actGradeActType.getQueryKey() + "%");
		}
		return page.setRecords(baseMapper.selectActTypePage(page, actGradeActType));
	}

	@Override
	public List<ActGradeActTypeVO> selectActTypeListByGradeRuleId(Long gradeItemId) {
		return baseMapper.selectActTypeListByGradeRuleId(gradeItemId);
	}

	@Override
    public R deleteByIds(List<Long> ids) {
        int cntSuccess=0;
        int cntFail=0;
        // Each id is removed separately, and a false result counts as a failure without stopping
        // the loop. An empty list still yields a success reply reporting 0 deleted and 0 failed.
        for (Long id : ids) {
            boolean res = this.deleteById(id);
            if(res) {
                cntSuccess++;
            } else {
                cntFail++;
            }
        }
        return R.success(StrUtil.format("操作成功，删除{}条，失败{}条", cntSuccess, cntFail));
    }
    @Transactional
    boolean deleteById(Long id) {
        return removeById(id);
    }

}
