/*
 * Records notice reads, checks existence, deletes read marks, counts unread notices and lists
 * notices and unread members per tribe through MyBatis.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.TribeNotice;
import com.mirario.stuwork.secondclass.vo.TribeMemberManageVO;
import com.mirario.stuwork.secondclass.vo.TribeNoticeVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 队伍通知数据访问接口
 */
public interface TribeNoticeMapper extends BaseMapper<TribeNotice> {
    /**
     * Returns void, so the affected-row count is discarded.
     */
    void insertNoticeReadRecord(TribeNotice tribeNotice);

    int isExists(TribeNoticeVO tribeNoticeVO);

    boolean deleteReadedInfoById(Long id);

    /**
     * The boxed Integer means a statement with no row gives null rather than an error; check it
     * before unboxing.
     */
    Integer selectOrdinaryStudentUnReadNum(TribeNoticeVO query);

    List<TribeNotice> selectListByTribeId(IPage pageModel, @Param("studentNo")String studentNo, @Param("tribeId") String tribeId);

    List<TribeMemberManageVO> selectUnreadMemberList(@Param("tribeId") String tribeId, @Param("tribeNoticeId") String tribeNoticeId);
}
