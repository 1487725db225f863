/*
 * Represents one tribe record (部落) as a MyBatis-Plus entity bound to the table
 * STUWORK_SC_TRIBE_MANAGE, with tenant and base columns inherited from TenantBasicEntity. Each
 * field with a named @TableField maps to that column, while fields marked exist = false are not
 * read or written by the mapper and stay null until code populates them. Those non-column fields
 * hold related lists (positions, classes, members, notices, inspection records) and the
 * comma-separated teacher numbers. Lombok @Data generates accessors, and equality includes
 * inherited fields. Jackson writes classId as a JSON string, so JavaScript clients do not lose
 * precision on large 64-bit ids.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.drarara.basedata.vo.ClassVO;
import com.mirario.stuwork.secondclass.vo.TribeAnnualInspectApplyVO;
import com.mirario.stuwork.secondclass.vo.TribePositionVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.TenantBasicEntity;

/*
 * @Description  部落管理设置
 */
@Data
@TableName("STUWORK_SC_TRIBE_MANAGE")
@EqualsAndHashCode(callSuper = true)
@ApiModel(value="TribeManage对象", description="部落管理设置")
public class TribeManage extends TenantBasicEntity {

    /**
     * Fixing the serial version at 1 keeps Java serialization compatible when fields are added or
     * the class is recompiled, since otherwise the runtime derives the value from the class
     * structure. Changing it makes previously serialized TribeManage instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;


    /**
    * 部落名称
    */
    @ApiModelProperty(value = "部落名称")
    @TableField("TRIBE_NAME")
    private String tribeName;

    /**
    * 班级id
    */
    @ApiModelProperty(value = "班级id")
    @TableField("CLASS_ID")
    @JsonSerialize(using= ToStringSerializer.class)
    private Long classId;

    /**
    * 部落简介
    */
    @ApiModelProperty(value = "部落简介")
    @TableField("BRIEF_INTRODUCE")
    private String briefIntroduce;

    /**
    * 负责人学号
    */
    @ApiModelProperty(value = "负责人学号")
    @TableField("LEADER_NO")
    private String leaderNo;

    /**
    * 学年
    */
    @ApiModelProperty(value = "学年")
    @TableField("SCHOOL_YEAR")
    private String schoolYear;

    /**
    * 部落类型id
    */
    @ApiModelProperty(value = "部落类型id")
    @TableField("TRIBE_TYPE_ID")
    private Long tribeTypeId;

    /**
    * 部落级别
    */
    @ApiModelProperty(value = "部落级别")
    @TableField("TRIBE_LEVEL")
    private String tribeLevel;

    /**
    * 是否年检
    */
    @ApiModelProperty(value = "是否年检")
    @TableField("IS_ENABLED_YEAR_INSPECT")
    private String isEnabledYearInspect;

    /**
    * 指导老师
    */
    @ApiModelProperty(value = "指导老师")
    @TableField("GUIDE_TEACHER_NO")
    private String guideTeacherNo;

    /**
    * 是否限制部落人数
    */
    @ApiModelProperty(value = "是否限制部落人数")
    @TableField("IS_LIMIT_TRIBE_PERSON_NUM")
    private String isLimitTribePersonNum;

    /**
    * 下限人数
    */
    @ApiModelProperty(value = "下限人数")
    @TableField("MIN_PERSON_NUM")
    private Long minPersonNum;

    /**
    * 上限人数
    */
    @ApiModelProperty(value = "上限人数")
    @TableField("MAX_PERSON_NUM")
    private Long maxPersonNum;

    /**
    * 是否设置其他职位
    */
    @ApiModelProperty(value = "是否设置其他职位")
    @TableField("IS_SET_OTHER_POSITION")
    private String isSetOtherPosition;

    /**
     * 设置其他职位
     */
    @ApiModelProperty(value = "设置其他职位")
    @TableField(exist = false)
    private List<TribePositionVO> tribePositions;

    /**
     * 设置班级
     */
    @ApiModelProperty(value = "设置班级")
    @TableField(exist = false)
    private List<ClassVO> classes;

    /**
     * 部落管理成员
     */
    @ApiModelProperty(value = "部落管理成员")
    @TableField(exist = false)
    private List<TribeMemberManage> tribeManageMembers;

    /**
     * 部落公告
     */
    @ApiModelProperty(value = "部落公告")
    @TableField(exist = false)
    private List<TribeNotice> tribeNotices;

    /**
     * 年检记录
     */
    @ApiModelProperty(value = "年检记录")
    @TableField(exist = false)
    private List<TribeAnnualInspectApplyVO> annualInspectRecords;

    /**
     * 年检状态
     */
    @ApiModelProperty("年检状态")
    @TableField("YEAR_INSPECT_STATUS")
    private String yearInspectStatus;

    /**
     * 注册状态
     */
    @ApiModelProperty("注册状态")
    @TableField("REGISTER_STATUS")
    private String registerStatus;

    /**
     * 部落状态 0：正常 1：已解散
     */
    @ApiModelProperty("部落状态 0：正常 1：已解散")
    @TableField("STATUS")
    private String status;

    /**
     * 部落小类ID
     */
    @ApiModelProperty("部落小类ID")
    @TableField("TRIBE_SUBCLASS_ID")
    private Long tribeSubclassId;


    /**
     * 业务指导单位 guide_dept(custom定制)
     */
    @ApiModelProperty("业务指导单位(custom示例校定制)")
    @TableField("GUIDE_DEPT")
    private Long guideDept;

    /**
     * 指导老师工号,多个逗号分割(custom定制)
     */
    @ApiModelProperty("指导老师工号,多个逗号分割(custom示例校定制)")
    @TableField(exist = false)
    private String guideTeacherNos;

    /**
     * 思政指导老师工号,多个逗号分割(custom定制)
     */
    @ApiModelProperty("思政指导老师工号,多个逗号分割(custom示例校定制)")
    @TableField(exist = false)
    private String szGuideTeacherNos;

}
