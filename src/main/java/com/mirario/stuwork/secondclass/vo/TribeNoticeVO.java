package com.mirario.stuwork.secondclass.vo;

import com.drarara.thirdpart.vo.MessageReceptionVO;
import com.mirario.stuwork.secondclass.entity.TribeNotice;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 公告VO实体
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "TribeNoticeVO对象", description = "公告")
public class TribeNoticeVO extends TribeNotice {


	/**
	 * 消息
	 */
	@ApiModelProperty(value = "消息")
	private MessageReceptionVO messageReception;

	/**
	 * 未读人员列表
	 */
	@ApiModelProperty(value = "未读人员列表")
	private List<TribeMemberManageVO> tribeMembers;

	/**
	 * 未读人数
	 */
	@ApiModelProperty(value = "未读人数")
	private Long unreadNum;

	/**
	 * 学生工号
	 */
	@ApiModelProperty(value = "学生工号")
	private String studentNo;

	/**
	 * 部落成员数NUM
	 */
	@ApiModelProperty(value = "部落成员数NUM")
	private String currentMemberNum;

	/**
	 * 普通成员是否已读
	 */
	@ApiModelProperty(value = "普通成员是否已读")
	private String isRead;

}
