/*
 * Declares the recruitment-management service over TribeRecruitNewManage records: batch deletion
 * returning an R result, a full listing as view objects, and a recruitment-time lookup.
 */
package com.mirario.stuwork.secondclass.service;

import com.mirario.stuwork.secondclass.entity.TribeRecruitNewManage;
import com.mirario.stuwork.secondclass.vo.TribeRecruitNewManageVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * 招新管理Service接口
 *
 */
public interface ITribeRecruitNewManageService extends BasicService<TribeRecruitNewManage> {

    R deleteByIds(List<Long> list);

    List<TribeRecruitNewManageVO> selectList();

    // 查询招新时间
    TribeRecruitNewManageVO findRecruitNewDate();
}
