/*
 * Adds a filtered page of tribe attachment rows to the generic CRUD.
 */
package com.mirario.stuwork.secondclass.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.TribeAttachment;
import com.mirario.stuwork.secondclass.vo.TribeAttachmentVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 部落附件（环节）表 Mapper 接口
 *
 */
public interface TribeAttachmentMapper extends BaseMapper<TribeAttachment> {

    /**
     * Filter arrives as query; the page argument supplies limit and total.
     */
    List<TribeAttachmentVO> selectAttachmentPage(IPage page, @Param("query") TribeAttachmentVO tribeAttachmentVO);
}
