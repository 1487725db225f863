/*
 * Carries a labour score rule plus extra query and display fields; Lombok generates the accessors,
 * and equality also compares the inherited rule fields.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.LabourScoreRule;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value="LabourScoreRuleVO对象", description="劳动教育成绩")
public class LabourScoreRuleVO extends LabourScoreRule {
    /**
     * An explicit version id stops Java serialization from deriving one from the class shape.
     */
    private static final long serialVersionUID = 1L;
    @ApiModelProperty("快捷查询关键字")
    private String queryKey;
    @ApiModelProperty("规则组")
    private String groupType;
    @ApiModelProperty("分数类型名称")
    private String scoreTypeName;
    @ApiModelProperty("培养层次名称")
    private String trainingLevelName;
}
