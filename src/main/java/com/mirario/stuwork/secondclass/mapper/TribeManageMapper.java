/*
 * Serves tribe reads and writes through MyBatis: tribe lookups and pages, position lists per
 * tribe, class, student and teacher searches, invite and to-do pages, a guide count, export rows
 * and an average evaluation. Paged methods take an IPage first and a VO bound as query; the others
 * bind scalar keys under their @Param names.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.vo.ClassVO;
import com.drarara.basedata.vo.StudentVO;
import com.drarara.basedata.vo.TeacherVO;
import com.mirario.stuwork.secondclass.entity.TribeManage;
import com.mirario.stuwork.secondclass.excel.template.TribeManageExportTemplate;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeMemberManageVO;
import com.mirario.stuwork.secondclass.vo.TribePositionVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 队伍管理数据访问接口
 */
public interface TribeManageMapper extends BaseMapper<TribeManage> {

    /**
     * Binds the entity as tribe, so the SQL reads fields as tribe.x; true means at least one row
     * changed.
     */
    boolean update2ById(@Param("tribe") TribeManage TribeManage);

    /**
     * With a single unannotated argument, the SQL refers to its properties directly.
     */
    boolean dissolveById(TribeManage TribeManage);

    boolean registerById(TribeManageVO tribeManage);

    /**
     * By Java overload rules, a primitive long argument picks this method and returns a
     * TribeManageVO, while a Long object picks BaseMapper's selectById and returns the entity.
     */
    TribeManageVO selectById(long id);

    TribeManageVO selectByTribeName(String tribeName);

    /**
     * Overloads BaseMapper's selectPage; passing a TribeManageVO picks this one, which returns a
     * List rather than the page.
     */
    List<TribeManageVO> selectPage(IPage page, @Param("query") TribeManageVO query);

    List<TribeManageVO> selectApplyJoinedTribeList(IPage pageModel, @Param("studentNo") String studentNo);

    List<TribeManageVO> selectApplyToJoinTribeList(IPage pageModel,@Param("query") TribeManageVO query);

    List<TribeManageVO> selectTribeListByColumnId(IPage pageModel, @Param("query") TribeManageVO query);

    List<TribePositionVO> selectPositionListByTribeIdAndType(@Param("tribeTypeId") String tribeTypeId, @Param("tribeManageId") String tribeManageId);

    List<TribePositionVO> selectPositionListByTribeId(@Param("tribeManageId") String tribeManageId);

    List<Map<String, String>> selectStudentListByClassAndJob(@Param("classId") Long classId,  @Param("cadreCode") String cadreCode);

    List<Map<String,String>> selectLeadClassUserListByClassAndJob(@Param("classId") Long classId,@Param("type") String type);

    List<TribeMemberManageVO> selectTodoTaskList( IPage blogPage, @Param("query") TribeMemberManageVO query);

    List<ClassVO> selectClassListByDeptOrMajorOrGrade(ClassVO classVO);

    ClassVO selectClassByCode(@Param("classCode") String classCode);

    List<TribeMemberManageVO> selectInviteRecordListByColumnId(IPage blogPage, @Param("query") TribeMemberManageVO query);

    List<TribeMemberManageVO> selectInviteStudentList(IPage pageModel, @Param("query")  TribeMemberManageVO query);

    List<StudentVO> selectStudentListByKeyWord(@Param("query") StudentVO query);

    List<TeacherVO> selectTeacherListByKeyWord(@Param("query") TeacherVO query);

    /**
     * The return type is a primitive int, so if the statement yields no row, MyBatis throws
     * instead of returning zero.
     */
    int selectGuideTribeNum(@Param("id") String id, @Param("no") String no);

    List<TribeManageExportTemplate> exportExcelByQuery(@Param("query")TribeManageVO query);

    TribeManageVO selectTribeAvgEvaluation(@Param("query") TribeManageVO query);
}
