/*
 * Converts a TribeAttachment entity into a TribeAttachmentVO by copying its properties with
 * BeanUtil; the wrapper keeps no state of its own.
 */
package com.mirario.stuwork.secondclass.wrapper;

import com.mirario.stuwork.secondclass.entity.TribeAttachment;
import com.mirario.stuwork.secondclass.vo.TribeAttachmentVO;

import java.util.Objects;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * <p>
 * 文件包装类
 * </p>
 */
public class TribeAttachmentWrapper extends BaseEntityWrapper<TribeAttachment, TribeAttachmentVO>  {

	public static TribeAttachmentWrapper build(){
		return new TribeAttachmentWrapper();
	}

 	@Override
	public TribeAttachmentVO entityVO(TribeAttachment tribeAttachment){
		// A null result from the copy raises NullPointerException here rather than reaching
		// callers.
		TribeAttachmentVO tribeAttachmentVO = Objects.requireNonNull(BeanUtil.copy(tribeAttachment, TribeAttachmentVO.class));

		return tribeAttachmentVO;
	}

}
