/*
 * Declares a serializable type mapped to STUWORK_SC_DATA_CENTER_STATISTICS with no fields of its
 * own, so its instances carry no column values.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import lombok.Data;

/**
 * 数据中心统计
 * 数据来源于多表统计，统计项见 DataCenterStatisticsVO；没有本表的增删改查
 *
 */
@Data
@TableName("STUWORK_SC_DATA_CENTER_STATISTICS")
@ApiModel(value = "DataCenterStatistics对象", description = "数据中心统计")
public class DataCenterStatistics implements Serializable {

	private static final long serialVersionUID = 1L;

}
