/*
 * Service contract for TribeMemberManage membership records. Members are added by applying, by
 * invitation, by Excel import, or by the counsellor and monitor sync methods, and removed by
 * deleteById or kickOutMember. submitTask and saveOrUpdate return a fastjson JSONObject, while
 * applySubmit, inviteJoinTribe and updatePosition return R<String>. Counting and limit methods
 * return int, and students whose status changed are listed separately from
 * syncUpdateAbnormalStudent.
 */
package com.mirario.stuwork.secondclass.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.TribeMemberManage;
import com.mirario.stuwork.secondclass.excel.template.TribeMemberManageExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.TribeMemberManageImportTemplate;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeMemberManageVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.api.R;

/**
 * <p>
 * 学生空间成员表 服务类
 * </p>
 *
 */
public interface ITribeMemberManageService extends BasicService<TribeMemberManage> {

	/**
	 * Returns a fastjson JSONObject instead of a boolean or R, so callers read the result by key.
	 */
	JSONObject saveOrUpdate(TribeMemberManageVO memberManageVO) throws Exception;

	/**
	 * Takes a primitive long id and is declared to throw Exception.
	 */
	boolean deleteById(long id) throws Exception;

	/**
	 * Position changes report their outcome as R<String> rather than boolean.
	 */
	R<String> updatePosition(TribeMemberManageVO memberManage) throws Exception;

	/**
	 * Takes a TribeMemberManage entity rather than the VO.
	 */
	boolean kickOutMember(TribeMemberManage memberManageVO) throws Exception;

	/**
	 * Returns nothing and declares no checked exception, so a failure can surface only as an
	 * unchecked exception.
	 */
	void updateInviteHisRecord(TribeMemberManage memberManage);

	/**
	 * 同步更新异动学生
	 * @return
	 */
	boolean syncUpdateAbnormalStudent() throws Exception;

	/**
	 * Counts using two string ids, whereas selectTribeMemberNum takes a Long tribe id.
	 */
	int selectJoinedTribeNum(String tribeId, String studentId);

	/**
	 * Member count for one tribe, returned as an int.
	 */
	int selectTribeMemberNum(Long tribeId);

	/**
	 * Takes the full VO and returns an int rather than a boolean.
	 */
	int isMemberUpLimit(TribeMemberManageVO tribeMemberManageVO);

	/**
	 * Same signature shape as isMemberUpLimit: a full VO in, an int out.
	 */
	int isBeyondLimitPersonNum(TribeMemberManageVO tribeMemberManageVO);

	/**
	 * 申请加入
	 * @param memberManageVO
	 * @return
	 * @throws Exception
	 */
	R<String> applySubmit(TribeMemberManageVO memberManageVO) throws Exception;

	/**
	 * 提交任务：审批
	 * @param memberManageVO
	 * @return
	 * @throws Exception
	 */
	JSONObject submitTask(TribeMemberManageVO memberManageVO) throws Exception;

	/**
	 * 邀请加入空间
	 * @param tribeMemberManageVO
	 * @return
	 * @throws Exception
	 */
	R<String> inviteJoinTribe(TribeMemberManageVO tribeMemberManageVO) throws Exception;

	/**
	 * 分页查询空间成员
	 * @param membersPage
	 * @param tribeMemberManageVO
	 * @return
	 */
	IPage<TribeMemberManageVO> selectMemberPageByTribeManageId(IPage<TribeMemberManageVO> membersPage, TribeMemberManageVO tribeMemberManageVO);

	/**
	 * 学生导入成员帮助信息
	 *
	 * @return
	 */
	List<TribeMemberManageImportTemplate> getExcelImportHelp(String tribeId);

	/**
	 * Takes the entity as the lookup key and returns the VO form of the match.
	 */
	TribeMemberManageVO selectByTribeAndStudentNo(TribeMemberManage tribeMemberManage);

	/**
	 * 查询当前成员及离开人数
	 * @param tribeId
	 * @return
	 */
	TribeManageVO selectCurrentMemberAndLeaveUserNum(String tribeId);

	/**
	 * Takes no arguments and returns the matching members as VOs.
	 */
	List<TribeMemberManageVO> selectStudentStatusChangeStudentList();

	/**
	 * 导入
	 *
	 * @param data  成员数据
	 * @param user  导入人
	 * @param tribeId 空间id
	 * @return
	 */
	boolean importExcel(List<TribeMemberManageImportTemplate> data, BladeUser user, long tribeId);

	/**
	 * 根据条件查询导出数据
	 *
	 * @param tribeMemberManage
	 */
	List<TribeMemberManageExportTemplate> exportExcelByQuery(TribeMemberManageVO tribeMemberManage);

	/**
	 * 同步带班辅导员为班级部落指导老师
	 */
	boolean autoSyncCounsellorToTribeMembers() throws Exception;

	/**
	 * 同步班长为班级部落负责人
	 */
	boolean autoSyncMonitorToTribeMembers() throws Exception;
}
