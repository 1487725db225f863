/*
 * Maps one row of STUWORK_SC_ACT_PLAN to a MyBatis-Plus entity that extends BasicEntity with
 * sixteen string columns: the activity's name, child-activity prefix, introduction, level,
 * initiating organization and its type, reviewing department, requested funds and attachment, plus
 * the workflow fields flowId, approvalStatus, ffid, taskId and fid and the batch-approval opinion
 * and status. Every accessor is a direct field read or write. equals and hashCode first take
 * BasicEntity's own result and then every one of the sixteen fields in declaration order, so a
 * change to the field list must be made in both methods and in toString to keep them consistent.
 */
package com.mirario.stuwork.secondclass.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import org.springblade.core.mp.basic.BasicEntity;

/**
 * 实体类
 * 活动规划表
 */
@TableName("STUWORK_SC_ACT_PLAN")
@ApiModel(value = "ActPlan对象", description = "活动规划表")
public class ActPlan extends BasicEntity{
		/**
		 * Getters return the field exactly as stored, with null left as null rather than turned
		 * into an empty string.
		 */
		public String getActivityName() {
				return activityName;
		}
		
		/**
		 * Returned verbatim; nothing in this class applies the prefix to any child activity name.
		 */
		public String getChildactivityFirst() {
				return childactivityFirst;
		}
		
		public String getActivityIntroduce() {
				return activityIntroduce;
		}
		
		/**
		 * Level and organization type are plain strings, so lookups against code values must match
		 * the exact text, including case and whitespace.
		 */
		public String getActivityLevel() {
				return activityLevel;
		}
		
		public String getOrganizationType() {
				return organizationType;
		}
		
		public String getStartOrganization() {
				return startOrganization;
		}
		
		public String getActAuditdepartment() {
				return actAuditdepartment;
		}
		
		/**
		 * Requested funds are kept as text, so callers that total or compare amounts must parse it
		 * themselves; "100" and "100.00" are unequal under equals.
		 */
		public String getApplyFunds() {
				return applyFunds;
		}
		
		/**
		 * Only the string held in PLAN_FILE is kept; no file content is read or checked here.
		 */
		public String getPlanFile() {
				return planFile;
		}
		
		/**
		 * The workflow getters from flowId through fid just expose stored values; nothing here
		 * links them to a running process or keeps them in step with approvalStatus.
		 */
		public String getFlowId() {
				return flowId;
		}
		
		/**
		 * Approval status is free text with no enum or range check, so any value a caller sets is
		 * kept and mapped as given.
		 */
		public String getApprovalStatus() {
				return approvalStatus;
		}
		
		public String getFfid() {
				return ffid;
		}
		
		public String getTaskId() {
				return taskId;
		}
		
		public String getFid() {
				return fid;
		}
		
		/**
		 * The two batch fields are read and set independently of approvalStatus; no method here
		 * copies one into the other.
		 */
		public String getBatchApproveOpinion() {
				return batchApproveOpinion;
		}
		
		public String getBatchApproveStatus() {
				return batchApproveStatus;
		}
		
		/**
		 * Setters assign without validation, trimming or length checks, so a value longer than its
		 * column allows is not caught in this class.
		 */
		public void setActivityName(final String activityName) {
				this.activityName = activityName;
		}
		
		public void setChildactivityFirst(final String childactivityFirst) {
				this.childactivityFirst = childactivityFirst;
		}
		
		public void setActivityIntroduce(final String activityIntroduce) {
				this.activityIntroduce = activityIntroduce;
		}
		
		public void setActivityLevel(final String activityLevel) {
				this.activityLevel = activityLevel;
		}
		
		public void setOrganizationType(final String organizationType) {
				this.organizationType = organizationType;
		}
		
		public void setStartOrganization(final String startOrganization) {
				this.startOrganization = startOrganization;
		}
		
		public void setActAuditdepartment(final String actAuditdepartment) {
				this.actAuditdepartment = actAuditdepartment;
		}
		
		public void setApplyFunds(final String applyFunds) {
				this.applyFunds = applyFunds;
		}
		
		public void setPlanFile(final String planFile) {
				this.planFile = planFile;
		}
		
		public void setFlowId(final String flowId) {
				this.flowId = flowId;
		}
		
		public void setApprovalStatus(final String approvalStatus) {
				this.approvalStatus = approvalStatus;
		}
		
		public void setFfid(final String ffid) {
				this.ffid = ffid;
		}
		
		public void setTaskId(final String taskId) {
				this.taskId = taskId;
		}
		
		public void setFid(final String fid) {
			this.fid = fid;
		}
		
		public void setBatchApproveOpinion(final String batchApproveOpinion) {
				this.batchApproveOpinion = batchApproveOpinion;
		}
		
		public void setBatchApproveStatus(final String batchApproveStatus) {
				this.batchApproveStatus = batchApproveStatus;
		}
		/**
		 * Serialization version is fixed at 1 and does not change by itself when fields are added
		 * or removed.
		 */
		private static final long serialVersionUID = 1L;
		
		/**
		 * 活动名称
		 */
		@ApiModelProperty(value = "活动名称")
		@TableField("ACTIVITY_NAME")
		private String activityName;
		/**
		 * 子活动前缀
		 */
		@ApiModelProperty(value = "子活动前缀")
		@TableField("CHILDACTIVITY_FIRST")
		private String childactivityFirst;
		/**
		 * 活动介绍
		 */
		@ApiModelProperty(value = "活动介绍")
		@TableField("ACTIVITY_INTRODUCE")
		private String activityIntroduce;
		/**
		 * 活动级别
		 */
		@ApiModelProperty(value = "活动级别")
		@TableField("ACTIVITY_LEVEL")
		private String activityLevel;
		/**
		 * 发起组织类型
		 */
		@ApiModelProperty(value = "发起组织类型")
		@TableField("ORGANIZATION_TYPE")
		private String organizationType;
		/**
		 * 发起组织
		 */
		@ApiModelProperty(value = "发起组织")
		@TableField("START_ORGANIZATION")
		private String startOrganization;
		/**
		 * 活动审核部门
		 */
		@ApiModelProperty(value = "活动审核部门")
		@TableField("ACT_AUDITDEPARTMENT")
		private String actAuditdepartment;
		/**
		 * 申请经费
		 */
		@ApiModelProperty(value = "申请经费")
		@TableField("APPLY_FUNDS")
		private String applyFunds;
		/**
		 * 活动规划附件
		 */
		@ApiModelProperty(value = "活动规划附件")
		@TableField("PLAN_FILE")
		private String planFile;
		/**
		 * 流程实例ID
		 */
		@ApiModelProperty(value = "流程实例ID")
		@TableField("FLOW_ID")
		private String flowId;
		/**
		 * 审核状态
		 */
		@ApiModelProperty(value = "审核状态")
		@TableField("APPROVAL_STATUS")
		private String approvalStatus;
		/**
		 * 流程表单ID
		 */
		@ApiModelProperty(value = "流程表单ID")
		@TableField("FFID")
		private String ffid;
		/**
		 * 流程名称
		 */
		@ApiModelProperty(value = "流程名称")
		@TableField("TASK_ID")
		private String taskId;
		/**
		 * 应用ID
		 */
		@ApiModelProperty(value = "应用ID")
		@TableField("FID")
		private String fid;
		/**
		 * 批量审批意见
		 */
		@ApiModelProperty(value = "批量审批意见")
		@TableField("BATCH_APPROVE_OPINION")
		private String batchApproveOpinion;
		/**
		 * 批量审核状态
		 */
		@ApiModelProperty(value = "批量审核状态")
		@TableField("BATCH_APPROVE_STATUS")
		private String batchApproveStatus;
		/**
		 * Lists only this class's sixteen fields, not BasicEntity's, prints null fields as the
		 * word null and includes the full introduction text, so log lines can be long.
		 */
		@Override
		public String toString() {
				return "ActPlan(activityName=" + this.getActivityName() + ", childactivityFirst=" + this.getChildactivityFirst() + ", activityIntroduce=" + this.getActivityIntroduce() + ", activityLevel=" + this.getActivityLevel() + ", organizationType=" + this.getOrganizationType() + ", startOrganization=" + this.getStartOrganization() + ", actAuditdepartment=" + this.getActAuditdepartment() + ", applyFunds=" + this.getApplyFunds() + ", planFile=" + this.getPlanFile() + ", flowId=" + this.getFlowId() + ", approvalStatus=" + this.getApprovalStatus() + ", ffid=" + this.getFfid() + ", taskId=" + this.getTaskId() + ", fid=" + this.getFid() + ", batchApproveOpinion=" + this.getBatchApproveOpinion() + ", batchApproveStatus=" + this.getBatchApproveStatus() + ")";
		}
		
		@Override
		public boolean equals(final Object o) {
				// Same-reference shortcut first; the instanceof check after it also rejects null,
				// since instanceof is false for null.
				if (o == this) return true;
				if (!(o instanceof ActPlan)) return false;
				final ActPlan other = (ActPlan) o;
				// Asking the other object's canEqual keeps equals symmetric when a subclass
				// narrows canEqual to its own type.
				if (!other.canEqual((Object) this)) return false;
				// Inherited BasicEntity state is compared before any field here, so two plans with
				// identical fields but different inherited values are unequal.
				if (!super.equals(o)) return false;
				final Object this$activityName = this.getActivityName();
				final Object other$activityName = other.getActivityName();
				// Each comparison is null-safe: two nulls count as equal, null against a value is
				// unequal, and the first mismatch returns false without checking later fields.
				if (this$activityName == null ? other$activityName != null : !this$activityName.equals(other$activityName))
						return false;
				final Object this$childactivityFirst = this.getChildactivityFirst();
				final Object other$childactivityFirst = other.getChildactivityFirst();
				if (this$childactivityFirst == null ? other$childactivityFirst != null : !this$childactivityFirst.equals(other$childactivityFirst))
						return false;
				final Object this$activityIntroduce = this.getActivityIntroduce();
				final Object other$activityIntroduce = other.getActivityIntroduce();
				if (this$activityIntroduce == null ? other$activityIntroduce != null : !this$activityIntroduce.equals(other$activityIntroduce))
						return false;
				final Object this$activityLevel = this.getActivityLevel();
				final Object other$activityLevel = other.getActivityLevel();
				if (this$activityLevel == null ? other$activityLevel != null : !this$activityLevel.equals(other$activityLevel))
						return false;
				final Object this$organizationType = this.getOrganizationType();
				final Object other$organizationType = other.getOrganizationType();
				if (this$organizationType == null ? other$organizationType != null : !this$organizationType.equals(other$organizationType))
						return false;
				final Object this$startOrganization = this.getStartOrganization();
				final Object other$startOrganization = other.getStartOrganization();
				if (this$startOrganization == null ? other$startOrganization != null : !this$startOrganization.equals(other$startOrganization))
						return false;
				final Object this$actAuditdepartment = this.getActAuditdepartment();
				final Object other$actAuditdepartment = other.getActAuditdepartment();
				if (this$actAuditdepartment == null ? other$actAuditdepartment != null : !this$actAuditdepartment.equals(other$actAuditdepartment))
						return false;
				final Object this$applyFunds = this.getApplyFunds();
				final Object other$applyFunds = other.getApplyFunds();
				if (this$applyFunds == null ? other$applyFunds != null : !this$applyFunds.equals(other$applyFunds))
						return false;
				final Object this$planFile = this.getPlanFile();
				final Object other$planFile = other.getPlanFile();
				if (this$planFile == null ? other$planFile != null : !this$planFile.equals(other$planFile)) return false;
				final Object this$flowId = this.getFlowId();
				final Object other$flowId = other.getFlowId();
				if (this$flowId == null ? other$flowId != null : !this$flowId.equals(other$flowId)) return false;
				final Object this$approvalStatus = this.getApprovalStatus();
				final Object other$approvalStatus = other.getApprovalStatus();
				if (this$approvalStatus == null ? other$approvalStatus != null : !this$approvalStatus.equals(other$approvalStatus))
						return false;
				final Object this$ffid = this.getFfid();
				final Object other$ffid = other.getFfid();
				if (this$ffid == null ? other$ffid != null : !this$ffid.equals(other$ffid)) return false;
				final Object this$taskId = this.getTaskId();
				final Object other$taskId = other.getTaskId();
				if (this$taskId == null ? other$taskId != null : !this$taskId.equals(other$taskId)) return false;
				final Object this$fid = this.getFid();
				final Object other$fid = other.getFid();
				if (this$fid == null ? other$fid != null : !this$fid.equals(other$fid)) return false;
				final Object this$batchApproveOpinion = this.getBatchApproveOpinion();
				final Object other$batchApproveOpinion = other.getBatchApproveOpinion();
				if (this$batchApproveOpinion == null ? other$batchApproveOpinion != null : !this$batchApproveOpinion.equals(other$batchApproveOpinion))
						return false;
				final Object this$batchApproveStatus = this.getBatchApproveStatus();
				final Object other$batchApproveStatus = other.getBatchApproveStatus();
				if (this$batchApproveStatus == null ? other$batchApproveStatus != null : !this$batchApproveStatus.equals(other$batchApproveStatus))
						return false;
				// Reached only when the inherited state and all sixteen fields matched.
				return true;
		}
		
		/**
		 * A subclass that overrides this should return true only for its own type, which makes
		 * mixed comparisons with a plain ActPlan fail in both directions.
		 */
		protected boolean canEqual(final Object other) {
				return other instanceof ActPlan;
		}
		
		@Override
		public int hashCode() {
				// The hash covers the same field set as equals, so equal plans get equal hashes;
				// each step computes result*59 plus the field's hash, or 43 for null.
				final int PRIME = 59;
				// Seeding with the superclass hash ties in BasicEntity's state, matching the
				// super.equals check.
				int result = super.hashCode();
				final Object $activityName = this.getActivityName();
				// Worked step: with super hash s and activityName null, result becomes s*59+43;
				// overflow in the int multiplication wraps and does no harm to hashing.
				result = result * PRIME + ($activityName == null ? 43 : $activityName.hashCode());
				final Object $childactivityFirst = this.getChildactivityFirst();
				result = result * PRIME + ($childactivityFirst == null ? 43 : $childactivityFirst.hashCode());
				final Object $activityIntroduce = this.getActivityIntroduce();
				result = result * PRIME + ($activityIntroduce == null ? 43 : $activityIntroduce.hashCode());
				final Object $activityLevel = this.getActivityLevel();
				result = result * PRIME + ($activityLevel == null ? 43 : $activityLevel.hashCode());
				final Object $organizationType = this.getOrganizationType();
				result = result * PRIME + ($organizationType == null ? 43 : $organizationType.hashCode());
				final Object $startOrganization = this.getStartOrganization();
				result = result * PRIME + ($startOrganization == null ? 43 : $startOrganization.hashCode());
				final Object $actAuditdepartment = this.getActAuditdepartment();
				result = result * PRIME + ($actAuditdepartment == null ? 43 : $actAuditdepartment.hashCode());
				final Object $applyFunds = this.getApplyFunds();
				result = result * PRIME + ($applyFunds == null ? 43 : $applyFunds.hashCode());
				final Object $planFile = this.getPlanFile();
				result = result * PRIME + ($planFile == null ? 43 : $planFile.hashCode());
				final Object $flowId = this.getFlowId();
				result = result * PRIME + ($flowId == null ? 43 : $flowId.hashCode());
				final Object $approvalStatus = this.getApprovalStatus();
				result = result * PRIME + ($approvalStatus == null ? 43 : $approvalStatus.hashCode());
				final Object $ffid = this.getFfid();
				result = result * PRIME + ($ffid == null ? 43 : $ffid.hashCode());
				final Object $taskId = this.getTaskId();
				result = result * PRIME + ($taskId == null ? 43 : $taskId.hashCode());
				final Object $fid = this.getFid();
				result = result * PRIME + ($fid == null ? 43 : $fid.hashCode());
				final Object $batchApproveOpinion = this.getBatchApproveOpinion();
				result = result * PRIME + ($batchApproveOpinion == null ? 43 : $batchApproveOpinion.hashCode());
				final Object $batchApproveStatus = this.getBatchApproveStatus();
				// Reordering these steps changes the hash values but not their agreement with
				// equals.
				result = result * PRIME + ($batchApproveStatus == null ? 43 : $batchApproveStatus.hashCode());
				return result;
		}

}
