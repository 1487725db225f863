/*
 * Extends the leader entity with a quick-search keyword and readable organization and leader
 * names. Its equals and hashCode include the inherited entity fields as well.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActLeader;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * ActLeaderVO对象
 * </p>
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value = "ActLeaderVO对象", description = "ActLeaderVO对象")
public class ActLeaderVO extends ActLeader {

    private static final long serialVersionUID = 1L;
    @ApiModelProperty("快捷查询关键字")
    private String queryKey;

    /**
     * These display names stay null unless the code that builds this object sets them.
     */
    @ApiModelProperty("组织结构名称")
    private String organizationName;

    @ApiModelProperty("负责人姓名")
    private String leaderName;
}
