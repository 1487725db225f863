/*
 * Extends the attachment entity with a quick-search keyword. Equality and hashing first defer to
 * the parent and then fold in the keyword.
 */
package com.mirario.stuwork.secondclass.vo;

import com.mirario.stuwork.secondclass.entity.TribeAttachment;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "TribeAttachmentVO对象", description = "部落-附件")
public class TribeAttachmentVO extends TribeAttachment {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "快捷查询关键字")
    private String queryKey;

    public String getQueryKey() {
        return queryKey;
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    @Override
    public String toString() {
        // Only the keyword is printed, so none of the inherited entity fields appear in the
        // output.
        return "TribeAttachmentVO(queryKey=" + getQueryKey() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TribeAttachmentVO)) return false;
        final TribeAttachmentVO other = (TribeAttachmentVO) o;
        // The check is made on the other object, so a subclass that narrows canEqual is not
        // treated as equal to this class in either direction.
        if (!other.canEqual((Object) this)) return false;
        // Inherited fields must match through the parent's equals before the keyword is compared,
        // and two null keywords count as equal.
        if (!super.equals(o)) return false;
        final Object this$queryKey = this.getQueryKey();
        final Object other$queryKey = other.getQueryKey();
        if (this$queryKey == null ? other$queryKey != null : !this$queryKey.equals(other$queryKey))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof TribeAttachmentVO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $queryKey = this.getQueryKey();
        // For example, a parent hash of 2 with a null keyword gives 2 * 59 + 43 = 161.
        result = result * PRIME + ($queryKey == null ? 43 : $queryKey.hashCode());
        return result;
    }
}
