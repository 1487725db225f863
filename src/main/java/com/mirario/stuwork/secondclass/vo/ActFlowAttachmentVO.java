/*
 * Carries one flow-form attachment, image or file, as a display name and a URL, both plain Strings
 * with no format annotations.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 流程表单附件（图片、文件）
 */
@Data
@ApiModel(value = "ActFlowAttachmentVO对象", description = "流程表单附件")
public class ActFlowAttachmentVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "附件名称")
	private String name;

	@ApiModelProperty(value = "附件地址")
	private String url;
}
