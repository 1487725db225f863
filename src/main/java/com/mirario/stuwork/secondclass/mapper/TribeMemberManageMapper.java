/*
 * Handles tribe member rows through MyBatis: invite history inserts and updates, position and
 * status changes, removal, counts per tribe or student, student lists, paged member lists, export
 * rows and two bulk updates that return affected-row counts.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.drarara.basedata.entity.Student;
import com.drarara.basedata.vo.StudentVO;
import com.mirario.stuwork.secondclass.entity.TribeMemberManage;
import com.mirario.stuwork.secondclass.excel.template.TribeMemberManageExportTemplate;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeMemberManageVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 队伍人员管理数据访问接口
 */
public interface TribeMemberManageMapper extends BaseMapper<TribeMemberManage> {

	/**
	 * True when at least one row is inserted; the SQL reads the fields as member.x.
	 */
	boolean insertInviteHisRecord(@Param("member") TribeMemberManage query);

	boolean updateInviteHisRecord(@Param("member") TribeMemberManage query);

	boolean updateInviteResultStatus(@Param("member") TribeMemberManage query);

	boolean updatePosition(@Param("positionId") String positionId, @Param("id") Long id);

	boolean kickOutMember(TribeMemberManage tribeMemberManage);

    boolean completelyDeleteById(TribeMemberManageVO tribeMemberManage);

	int selectJoinedTribeNum(String tribeId, String studentNo);

    int selectAuditingTribeNum(String tribeId, String studentNo);

	int selectTribeMemberNum(Long tribeId);

	List<StudentVO> selectNewAddStudentList();

    int selectInSchoolStudentNum();

    Boolean isSavedInviteHisRecord(@Param("query")TribeMemberManage query);

	TribeManageVO selectCurrentMemberAndLeaveUserNum(String tribeId);

	List<TribeMemberManageVO> selectStudentStatusChangeStudentList();

	List<Student> selectInSchoolStudentList(IPage page, Student pageModel);

	List<TribeMemberManageVO> selectMemberListByTribeManageId(IPage page, @Param("query") TribeMemberManageVO query);

    TribeMemberManageVO selectByTribeAndStudentNo(TribeMemberManage tribeMemberManage);

	List<TribeMemberManageExportTemplate> exportExcelByQuery( @Param("query") TribeMemberManageVO query);

	/**
	 * Returns the number of rows updated, which is zero when nothing matched.
	 */
	int updateCounsellorToTribeMembers();

	int updateMonitorToTribeMembers();

}
