/*
 * Holds the form data for one activity plan inside an approval flow: the flow's identifiers (fid,
 * ffid, task and process instance) sit next to the plan's own fields, its attachments and its
 * approval status. Lombok's @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.mirario.stuwork.secondclass.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * ActPlanFlowFormVO对象
 *
 */
@Data
public class ActPlanFlowFormVO {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "流程表单fid")
    private  String fid;

    @ApiModelProperty(value = "流程表单ffid")
    private  String ffid;

    @ApiModelProperty(value = "流程表单taskId")
    private  String taskId;

    @ApiModelProperty(value = "流程表单processInstanceId")
    private  String processInstanceId;

    @ApiModelProperty(value = "活动名称")
    private  String hdmc;

    @ApiModelProperty(value = "子活动前缀")
    private  String zhdqz;

    @ApiModelProperty(value = "活动介绍")
    private  String hdjs;

    @ApiModelProperty(value = "活动级别")
    private  String hdjb;

    @ApiModelProperty(value = "发起组织类型")
    private  String fqzzjglx;

    @ApiModelProperty(value = "发起组织")
    private  String fqzz;

    @ApiModelProperty(value = "活动审核部门")
    private  String hdshbm;

    /**
     * Requested funding is a String rather than a number, so callers that compute with it must
     * parse it first.
     */
    @ApiModelProperty(value = "申请经费")
    private  String sqjf;

    @ApiModelProperty(value = "活动规划附件")
    private  List<ActFlowAttachmentVO> scfj;

    @ApiModelProperty(value = "活动审核状态")
    private  String approvalStatus;

}
