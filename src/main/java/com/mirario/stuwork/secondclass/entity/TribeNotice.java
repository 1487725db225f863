/*
 * Maps one tribe announcement row in STUWORK_SC_TRIBE_NOTICE, linked to its tribe by
 * tribeManageId, with pinning, content, publisher and timing fields; tenant columns are inherited.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.basic.TenantBasicEntity;
import org.springframework.format.annotation.DateTimeFormat;

@TableName("STUWORK_SC_TRIBE_NOTICE")
@ApiModel(value = "TribeNotice对象", description = "部落公告")
@Data
@EqualsAndHashCode(callSuper = true)
public class TribeNotice extends TenantBasicEntity {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("部落管理id")
    @TableField("TRIBE_MANAGE_ID")
    private long tribeManageId;

    /**
     * Marked exist = false, so MyBatis-Plus neither reads nor writes this field; it stays null
     * unless other code fills it from tribeManageId.
     */
    @ApiModelProperty("部落管理")
    @TableField(exist = false)
    private TribeManage tribeManage;

    @ApiModelProperty("是否置顶")
    @TableField("IS_TOP")
    private String isTop;

    @ApiModelProperty("部落公告内容")
    @TableField("TRIBE_CONTENT")
    private String tribeContent;

    @ApiModelProperty("发布人")
    @TableField("PUBLISH_USER")
    private String publishUser;

    /**
     * DateTimeFormat covers binding from request parameters, and JsonFormat covers JSON bodies and
     * responses; both use the same pattern.
     */
    @ApiModelProperty("发布时间")
    @TableField("PUBLISH_DATE")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date publishDate;

    /**
     * Only the JSON pattern is declared here, so request-parameter binding uses Spring's default
     * date conversion.
     */
    @ApiModelProperty("提醒时间")
    @TableField("REMIND_TIME")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date remindTime;
}
