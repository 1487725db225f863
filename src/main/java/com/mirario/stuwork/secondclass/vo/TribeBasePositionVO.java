/*
 * Extends the tribe position entity with an organization type id. Equality and hashing combine the
 * parent's result with that id, in the same pattern the attachment VO uses for its keyword.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.TribeBasePosition;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "TribePositionVO对象", description = "部落职位")
public class TribeBasePositionVO extends TribeBasePosition {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "组织类型")
    private String tribeTypeId;

    public String getTribeTypeId() {
        return tribeTypeId;
    }

    public void setTribeTypeId(String tribeTypeId) {
        this.tribeTypeId = tribeTypeId;
    }

    @Override
    public String toString() {
        // The printed form shows only the type id, so two positions that differ in inherited
        // fields can print identically.
        return "TribeBasePositionVO(tribeTypeId=" + getTribeTypeId() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TribeBasePositionVO)) return false;
        final TribeBasePositionVO other = (TribeBasePositionVO) o;
        // The check runs on the other object, so a subclass that narrows canEqual is not treated
        // as equal to this class in either direction.
        if (!other.canEqual((Object) this)) return false;
        // Inherited fields must match through the parent's equals before the type ids are
        // compared, and two null ids count as equal.
        if (!super.equals(o)) return false;
        final Object this$tribeTypeId = this.getTribeTypeId();
        final Object other$tribeTypeId = other.getTribeTypeId();
        if (this$tribeTypeId == null ? other$tribeTypeId != null : !this$tribeTypeId.equals(other$tribeTypeId))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof TribeBasePositionVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $tribeTypeId = this.getTribeTypeId();
        // For example, a parent hash of 10 with a null type id yields 10 * 59 + 43 = 633.
        result = result * PRIME + ($tribeTypeId == null ? 43 : $tribeTypeId.hashCode());
        return result;
    }
}
