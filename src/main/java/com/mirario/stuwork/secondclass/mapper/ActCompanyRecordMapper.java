package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.ActCompanyRecord;

/**
 * 外派单位评定记录表
 *  Mapper 接口
 */
public interface ActCompanyRecordMapper extends BaseMapper<ActCompanyRecord> {


}
