/*
 * Manages tribe annual-inspection time windows and applications: inserts and status updates,
 * lookups by flow id and school year, per-tribe inspection and registration pages, the tribe
 * management page and its export. Several methods take VOs without @Param, so statements read
 * their properties by bare name.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.TribeAnnualInspectTimeManage;
import com.mirario.stuwork.secondclass.excel.template.TribeAnnualInspectExportTemplate;
import com.mirario.stuwork.secondclass.vo.TribeAnnualInspectApplyVO;
import com.mirario.stuwork.secondclass.vo.TribeAnnualInspectTimeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeRegisterApplyVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 部落年检时间数据表 Mapper 接口
 *
 */
public interface TribeAnnualInspectManageMapper extends BaseMapper<TribeAnnualInspectTimeManage> {

    /**
     * With one un-annotated argument, the statement reads the VO's properties directly by name.
     */
    void insertAnnualInspectApply(TribeAnnualInspectApplyVO tribeAnnualInspectApplyVO);

    void updateAnnualInspectRecordStatus(TribeAnnualInspectApplyVO tribeAnnualInspectApplyVO);

    String selectIdByFlowId(@Param("flowId") String flowId);

    /**
     * Overloads, not overrides, BaseMapper's selectList(Wrapper), since it takes no argument.
     */
    List<TribeAnnualInspectTimeManageVO> selectList();

    List<TribeAnnualInspectApplyVO> selectAnnualInspectListByTribeId(IPage page, String tribeId);

    List<TribeRegisterApplyVO> selectRegisterListByTribeId(IPage page, String tribeId);

    /**
     * Overloads BaseMapper's selectPage with a TribeManageVO filter and returns a list, not the
     * page.
     */
    List<TribeManageVO> selectPage(IPage pages, @Param("query") TribeManageVO tribeManageVO);

    List<TribeAnnualInspectTimeManageVO> findAnnualInspectDate(String schoolYear);

    /**
     * Returns null when no current record matches the VO's fields.
     */
    TribeAnnualInspectApplyVO findCurrentAnnualInspectData(TribeAnnualInspectApplyVO tribeAnnualInspectApplyVO);

    TribeRegisterApplyVO findCurrentRegisterData(TribeRegisterApplyVO tribeRegisterApplyVO);

    List<TribeAnnualInspectExportTemplate> exportExcelByQuery(@Param("query") TribeManageVO tribeManageVO);

    /**
     * A primitive boolean needs the statement to return a row; a null result makes MyBatis throw
     * instead of returning false.
     */
    boolean isExistsBySchoolYear(@Param("xn") String schoolYear, @Param("id") String tribeId, @Param("flowId") String flowId);
}
