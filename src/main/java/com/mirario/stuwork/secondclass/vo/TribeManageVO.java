/*
 * Carries a tribe record together with extra fields for queries and display, such as leader and
 * guide teacher details, status names, counts and a score. It extends TribeManage, so it holds
 * every inherited entity field as well. Lombok generates the accessors, and the Swagger
 * annotations describe each field in the API documentation.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.TribeManage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Because callSuper is true, equals and hashCode compare the inherited TribeManage fields as well
 * as the fields declared here, so two objects that differ only in entity data are not equal.
 */
@ApiModel(value="TribeManageVO对象", description="部落管理")
@Data
@EqualsAndHashCode(callSuper = true)
public class TribeManageVO extends TribeManage {

    /**
     * A fixed serial version id keeps serialized objects compatible across rebuilds as long as
     * this value stays unchanged.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "快捷查询")
    private String queryKey;

    @ApiModelProperty(value = "栏目")
    private String columnId;

    @ApiModelProperty(value = "负责人类型")
    private String leaderType;

    @ApiModelProperty(value = "负责人姓名")
    private String leaderName;

    @ApiModelProperty(value = "负责人联系方式")
    private String leaderPhone;

    @ApiModelProperty(value = "部落类型名称")
    private String tribeTypeName;

    @ApiModelProperty(value = "部落级别名称")
    private String tribeLevelName;

    @ApiModelProperty(value = "指导老师类型")
    private String guideTeacherType;

    @ApiModelProperty(value = "指导老师姓名")
    private String guideTeacherName;

    @ApiModelProperty(value = "指导老师电话")
    private String guideTeacherPhone;

    @ApiModelProperty(value = "指导老师所属单位名称")
    private String guideTeacherUnitName;

    @ApiModelProperty(value = "创建人姓名")
    private String createUserName;

    @ApiModelProperty(value = "更新人姓名")
    private String updateUserName;

    @ApiModelProperty(value = "社团申请状态")
    private String applyStatus;

    @ApiModelProperty(value = "受邀结果：1：同意 0：拒绝")
    private String inviteResult;

    @ApiModelProperty(value = "是否是我管理的")
    private String isManaged;

    @ApiModelProperty(value = "待审核数")
    private String todoNum;

    @ApiModelProperty(value = "当前/上限人数")
    private String currentAndUpLimitPersonNum;

    @ApiModelProperty(value = "学号")
    private String studentNo;

    @ApiModelProperty(value = "年检审核状态名称")
    private String yearInspectStatusName;

    @ApiModelProperty(value = "注册状态名称")
    private String registerStatusName;

    @ApiModelProperty(value = "部落状态名称")
    private String statusName;

    /**
     * This is a primitive long, so it reads 0 when never set; a zero can't be told apart from a
     * missing count.
     */
    @ApiModelProperty(value = "当前成员数")
    private long currentMemberNum;

    @ApiModelProperty(value = "离开人数")
    private long leavePersonNum;

    /**
     * This is a boxed Long, unlike the counts above, so it stays null when no member id has been
     * set.
     */
    @ApiModelProperty(value = "成员id")
    private Long memberId;

    @ApiModelProperty(value = "部落小类名称")
    private String tribeSubclassName;

    @ApiModelProperty(value = "部落平均评价分数")
    private String avgEvaluationScore;
}
