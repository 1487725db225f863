/*
 * Maps a tribe's guide teacher to STUWORK_SC_TRIBE_GUIDE_TEACHER as a MyBatis-Plus entity, linking
 * a tribe by its numeric ID to a teacher by staff number. Extending TenantBasicEntity adds
 * tenant-scoped common columns, which Lombok's generated equals and hashCode also compare.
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
 * 部落指导老师
 * @TableName STUWORK_SC_TRIBE_GUIDE_TEACHER
 */
@TableName(value ="STUWORK_SC_TRIBE_GUIDE_TEACHER")
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "TribeGuideTeacher对象", description = "部落指导老师(custom示例定制)")
public class TribeGuideTeacher extends TenantBasicEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "部落ID")
    @TableField(value = "TRIBE_ID")
    private Long tribeId;

    @ApiModelProperty(value = "指导老师工号")
    @TableField(value = "TEACHER_NO")
    private String teacherNo;

}
