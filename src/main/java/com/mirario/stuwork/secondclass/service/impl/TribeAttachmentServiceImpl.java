/*
 * Serves tribe attachments: a paged fuzzy search, a submit that inserts when the id is null and
 * updates otherwise, and a bulk delete that reports success and failure counts.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.TribeAttachment;
import com.mirario.stuwork.secondclass.mapper.TribeAttachmentMapper;
import com.mirario.stuwork.secondclass.service.ITribeAttachmentService;
import com.mirario.stuwork.secondclass.vo.TribeAttachmentVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TribeAttachmentServiceImpl extends BasicServiceImpl<TribeAttachmentMapper, TribeAttachment> implements ITribeAttachmentService {

	@Override
	public IPage<TribeAttachmentVO> selectAttachmentPage(IPage<TribeAttachmentVO> page, TribeAttachmentVO attachment) {
		// A non-blank key is wrapped for a LIKE match on the caller's object, so "abc" becomes
		// "%abc%".
		if(StrUtil.isNotBlank(attachment.getQueryKey())){
			attachment.setQueryKey("%"+attachment.getQueryKey()+"%");
		}
		List<TribeAttachmentVO> tribeAttachmentVOS = baseMapper.selectAttachmentPage(page,attachment);
		return page.setRecords(tribeAttachmentVOS);
	}

	@Override
	@Transactional
	public boolean submitAttachment(TribeAttachment tribeAttachment) {
		// A null id means a new attachment. The method returns true whatever save or updateById
		// reports.
		if (Func.isNull(tribeAttachment.getId())){
			this.save(tribeAttachment);
		}else {
			this.updateById(tribeAttachment);
		}
		return Boolean.TRUE;
	}

	@Override
	public R deleteByIds(List<Long> ids){
		// Each id is removed on its own, and the counts are reported in the message, as in the
		// inspection service.
		int cntSuccess = 0;
		int cntFail = 0;
		for (Long id : ids) {
			boolean res = deleteById(id);
			if (res) {
				cntSuccess +=1;
			}else {
				cntFail +=1;
			}
		}
		return R.success(StrUtil.format("操作成功，删除{}条，失败{}条",
				cntSuccess,cntFail,""));
	}

	@Transactional
	boolean deleteById(Long id){
		return this.removeById(id);
	}

}
