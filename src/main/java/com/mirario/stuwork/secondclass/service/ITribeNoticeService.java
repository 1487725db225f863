/*
 * Service contract for TribeNotice announcements. Save-or-update and sending to members return
 * R<String> and may throw, while read-record saving, deletion, pinning to the top and unpinning
 * return boolean. Notices are paged per tribe together with a student id, and the unread members
 * of a notice are listed using string ids.
 */
package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.TribeNotice;
import com.mirario.stuwork.secondclass.vo.TribeMemberManageVO;
import com.mirario.stuwork.secondclass.vo.TribeNoticeVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * <p>
 * 学生空间公告表 服务类
 * </p>
 *
 */
public interface ITribeNoticeService extends BasicService<TribeNotice> {

	/**
	 * Returns the TribeNotice entity, not a VO.
	 */
	TribeNotice selectById(Long id);

	/**
	 * Declared to throw Exception, and reports its outcome through R<String>.
	 */
	R<String> saveOrUpdate(TribeNoticeVO noticeVO) throws Exception;

	/**
	 * 保存公告阅读记录
	 * @param tribeNoticeVO
	 * @return
	 */
	boolean saveNoticeReadRecord(TribeNoticeVO tribeNoticeVO);

	/**
	 * 查询当前登录人员未读人数
	 * @param tribeNoticeVO
	 * @return
	 */
	int selectOrdinaryStudentUnReadNum(TribeNoticeVO tribeNoticeVO);

	/**
	 * 根据Id删除空间公告
	 * @param id 空间公告id
	 * @return 是否成功
	 */
	boolean deleteById(Long id);

	/**
	 * Takes the whole VO rather than just an id.
	 */
	boolean topNotice(TribeNoticeVO tribeNoticeVO);

	/**
	 * Reverses topNotice and takes the same VO argument.
	 */
	boolean cancelTop(TribeNoticeVO tribeNoticeVO);

	/**
	 * 发送公告信息给成员
	 * @param noticeVO
	 * @return
	 */
	R<String> sendMessageToMembers(TribeNoticeVO noticeVO) throws Exception;

	/**
	 * Takes the tribe id and student id as strings alongside the page, which is typed to the
	 * entity.
	 */
	IPage<TribeNotice> selectPageByTribeId(IPage<TribeNotice> iPage, String tribeId, String studentId);

	/**
	 * Both the notice id and the tribe id are strings; the result lists members as VOs.
	 */
	List<TribeMemberManageVO> selectUnreadMemberList(String noticeId, String tribeId);
}
