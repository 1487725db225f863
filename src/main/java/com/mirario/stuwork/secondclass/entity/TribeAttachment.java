/*
 * Maps an attachment row holding a file name and URL. The row is linked to its owning business
 * record through serviceId and to the flow-form attachment it came from through flowAttachmentId.
 * Both ids are Strings, unlike the Long ids of other entities, so JSON writes them as-is. Base
 * fields come from TenantBasicEntity.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.TenantBasicEntity;

/**
 * 部落附件（环节）
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("STUWORK_SC_TRIBE_ATTACHMENT")
@ApiModel(value = "TribeAttachment对象", description = "部落-附件")
public class TribeAttachment extends TenantBasicEntity {

	private static final long serialVersionUID = 1L;

	/**业务id（所属申请）*/
	@ApiModelProperty(value = "业务id")
	@TableField("SERVICE_ID")
	private String serviceId;

	/**流程表单附件id*/
	@ApiModelProperty(value = "流程附件id")
	@TableField("FLOW_ATTACHMENT_ID")
	private String flowAttachmentId;

	/**附件名称*/
	@ApiModelProperty(value = "附件名称")
	@TableField("NAME")
	private String name;

	/**附件地址*/
	@ApiModelProperty(value = "附件地址")
	@TableField("URL")
	private String url;

}
