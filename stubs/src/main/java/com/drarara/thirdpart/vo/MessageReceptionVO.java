// Stand-in for the platform's message service payload (outside this service).
package com.drarara.thirdpart.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 消息接收对象
 */
@Data
public class MessageReceptionVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "消息分类（发送方服务名）")
	private String classify;

	@ApiModelProperty(value = "消息名称")
	private String name;

	@ApiModelProperty(value = "标题")
	private String title;

	@ApiModelProperty(value = "内容")
	private String content;

	@ApiModelProperty(value = "发送类型")
	private String sendType;

	@ApiModelProperty(value = "接收人学工号（逗号分隔）")
	private String personNo;

}
