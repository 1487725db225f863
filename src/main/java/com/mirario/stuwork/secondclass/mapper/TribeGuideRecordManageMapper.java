/*
 * Reads and writes guide records through MyBatis: a history insert, three paged lists, an unpaged
 * tribe history list and export rows, each filtered by a VO bound as query or guideRecord.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.TribeGuideRecordManage;
import com.mirario.stuwork.secondclass.excel.template.TribeGuideRecordExportTemplate;
import com.mirario.stuwork.secondclass.vo.TribeGuideRecordManageVO;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 指导老师管理数据访问接口
 */
public interface TribeGuideRecordManageMapper extends BaseMapper<TribeGuideRecordManage> {

	/**
	 * True when MyBatis reports at least one inserted row; the SQL reads the fields as
	 * guideRecord.x.
	 */
	boolean insertGuideRecordHistory(@Param("guideRecord") TribeGuideRecordManageVO query);

	/**
	 * Overloads BaseMapper's selectList(Wrapper) by arity; the leading IPage drives MyBatis-Plus
	 * paging.
	 */
	List<TribeGuideRecordManageVO> selectList(IPage page, @Param("query") TribeGuideRecordManageVO query);

    List<TribeGuideRecordManageVO> selectDetailList(IPage pageModel, @Param("query") TribeGuideRecordManageVO query);

	List<TribeGuideRecordManageVO> selectGuideRecordHisList(IPage pageModel, @Param("query") TribeGuideRecordManageVO query);

	List<TribeManageVO> selectMyGuideTribeHistoryList(@Param("query")TribeGuideRecordManageVO query);

    List<TribeGuideRecordExportTemplate> exportExcelByQuery(@Param("query") TribeGuideRecordManageVO query);

}
