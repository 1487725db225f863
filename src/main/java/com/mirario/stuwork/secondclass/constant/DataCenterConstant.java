package com.mirario.stuwork.secondclass.constant;

/**
 * 数据中心常量
 *
 */
public interface DataCenterConstant {
	/**
	 * 二课总分排名默认取前30
	 */
	Integer TOTAL_SCORE_RANKING_DEFAULT_SIZE = 30;

}
