/*
 * Maps one row of the STUWORK_SC_ACT_PASSRULE table to a MyBatis-Plus entity built on BasicEntity,
 * holding a pass type, its code and the required hours, all as plain strings. equals and hashCode
 * first defer to BasicEntity and then cover the three fields, so two rules match only when the
 * inherited state and every field agree.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.springblade.core.mp.basic.BasicEntity;

/**
 * 实体类
 * 二课学时及格标准
 */
//数据库表名
@TableName("STUWORK_SC_ACT_PASSRULE")
@ApiModel(value = "ActPassrule对象", description = "二课学时及格标准")
public class ActPassrule extends BasicEntity {
		/**
		 * Accessors read and write the fields directly with no validation, so nulls, blanks and
		 * non-numeric hour text pass through unchanged.
		 */
		public String getPassType() {
				return passType;
		}
		
		public String getPassTypeCode() {
				return passTypeCode;
		}
		
		/**
		 * The hour threshold is text, so any numeric comparison must parse it in the caller; "8"
		 * and "8.0" are different values under equals.
		 */
		public String getPassHour() {
				return passHour;
		}
		
		public void setPassType(final String passType) {
				this.passType = passType;
		}
		
		public void setPassTypeCode(final String passTypeCode) {
				this.passTypeCode = passTypeCode;
		}
		
		public void setPassHour(final String passHour) {
			this.passHour = passHour;
		}
		private static final long serialVersionUID = 1L;
		
		/**
		 * 类型
		 */
		@ApiModelProperty(value = "类型")
		@TableField("PASS_TYPE")
		private String passType;
		/**
		 * 类型编码
		 */
		@ApiModelProperty(value = "类型编码")
		@TableField("PASS_TYPECODE")
		private String passTypeCode;
		/**
		 * 达标学时
		 */
		@ApiModelProperty(value = "达标学时")
		@TableField("PASS_HOUR")
		private String passHour;

	@Override
	public String toString() {
			return "ActPassrule(passType=" + this.getPassType() + ", passTypeCode=" + this.getPassTypeCode() + ", passHour=" + this.getPassHour() + ")";
	}

	@Override
	public boolean equals(final Object o) {
			if (o == this) return true;
			if (!(o instanceof ActPassrule)) return false;
			final ActPassrule other = (ActPassrule) o;
			// Asking the other object's canEqual keeps equality symmetric when a subclass narrows
			// canEqual to reject plain ActPassrule instances.
			if (!other.canEqual((Object) this)) return false;
			if (!super.equals(o)) return false;
			final Object this$passType = this.getPassType();
			final Object other$passType = other.getPassType();
			if (this$passType == null ? other$passType != null : !this$passType.equals(other$passType))
					return false;
			final Object this$passTypeCode = this.getPassTypeCode();
			final Object other$passTypeCode = other.getPassTypeCode();
			if (this$passTypeCode == null ? other$passTypeCode != null : !this$passTypeCode.equals(other$passTypeCode))
					return false;
			final Object this$passHour = this.getPassHour();
			final Object other$passHour = other.getPassHour();
			if (this$passHour == null ? other$passHour != null : !this$passHour.equals(other$passHour)) return false;
			return true;
	}

	protected boolean canEqual(final Object other) {
			return other instanceof ActPassrule;
	}

	@Override
	public int hashCode() {
			final int PRIME = 59;
			int result = super.hashCode();
			final Object $passType = this.getPassType();
			// Each field folds in as result*59 plus its hash, with 43 used for null; with all
			// three fields null and super hash s the result is ((s*59+43)*59+43)*59+43, and int
			// overflow simply wraps.
			result = result * PRIME + ($passType == null ? 43 : $passType.hashCode());
			final Object $passTypeCode = this.getPassTypeCode();
			result = result * PRIME + ($passTypeCode == null ? 43 : $passTypeCode.hashCode());
			final Object $passHour = this.getPassHour();
			result = result * PRIME + ($passHour == null ? 43 : $passHour.hashCode());
			return result;
	}
}
