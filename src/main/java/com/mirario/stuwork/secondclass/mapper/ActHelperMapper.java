package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.mirario.stuwork.secondclass.entity.ActHelper;

/**
 * 活动参与助理 Mapper 接口
 */
public interface ActHelperMapper extends BaseMapper<ActHelper> {

}
