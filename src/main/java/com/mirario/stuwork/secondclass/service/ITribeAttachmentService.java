package com.mirario.stuwork.secondclass.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.mirario.stuwork.secondclass.entity.TribeAttachment;
import com.mirario.stuwork.secondclass.vo.TribeAttachmentVO;

import java.util.List;

import org.springblade.core.mp.basic.BasicService;
import org.springblade.core.tool.api.R;

/**
 * <p>
 * 学生空间材料配置表 服务类
 * </p>
 *
 */
public interface ITribeAttachmentService extends BasicService<TribeAttachment> {

	/**
	 * 删除
	 * @param ids
	 * @return
	 */
	R deleteByIds(List<Long> ids);

	/**
	 * 提交：新增或修改
	 * @param tribeAttachment
	 * @return
	 */
	boolean submitAttachment(TribeAttachment tribeAttachment);

	/**
	 * 分页查询
	 * @param page
	 * @param tribeAttachmentVO
	 * @return
	 */
	IPage<TribeAttachmentVO> selectAttachmentPage(IPage<TribeAttachmentVO> page, TribeAttachmentVO tribeAttachmentVO);
}
