/*
 * Extends the entity holding the pass standard for second-class hours with a quick-search keyword
 * and the display name of its pass type code.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.ActPassrule;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * ActPassruleVO对象
 * 二课学时及格标准
 * </p>
 */
@EqualsAndHashCode(callSuper = true)
@Data
@ApiModel(value = "ActPassruleVO对象", description = "二课学时及格标准")
public class ActPassruleVO extends ActPassrule {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("快捷查询关键字")
    private String queryKey;

    /**
     * Holds the readable label for the inherited pass type code; it stays null until set, since
     * Lombok adds no default.
     */
    @ApiModelProperty("类型名称")
    private String passTypeCodeName;
}
