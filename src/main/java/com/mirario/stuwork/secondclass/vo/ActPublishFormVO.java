/*
 * Holds the form data of an activity-publish workflow step as a mutable bean, covering workflow
 * identifiers, the publisher, actual time and place, sign-in and sign-off settings, enrolment
 * options, collaborators and attachments. Each instance field has a plain getter and setter with
 * no checks and no links between fields. JSON libraries can read and write the bean through these
 * accessors: fastjson applies a fixed text pattern to the Date fields, and Jackson writes
 * activityId as a string. equals, hashCode and toString each cover the same full set of instance
 * fields, so two forms holding identical values compare equal and hash alike.
 */
package com.mirario.stuwork.secondclass.vo;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so every field starts as null and stays null
 * until its setter runs; equals and hashCode treat null as an ordinary value, so an unset field
 * matches only another unset field.
 */
public class ActPublishFormVO {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The workflow identifiers below are kept as opaque strings; nothing in this class parses
	 * them, checks their format or ties one to another.
	 */
	@ApiModelProperty(value = "流程表单fid")
	private String fid;
	
	@ApiModelProperty(value = "流程表单ffid")
	private String ffid;
	
	@ApiModelProperty(value = "流程表单taskId")
	private String taskId;
	
	@ApiModelProperty(value = "流程表单processInstanceId")
	private String processInstanceId;
	
	@ApiModelProperty(value = "活动发布人工号")
	private String fbrgh;
	
	/**
	 * The fastjson pattern fixes the text form of this Date to whole seconds, so milliseconds are
	 * dropped when fastjson writes it, and text in another layout does not match this pattern;
	 * Jackson ignores this fastjson annotation and uses its own date handling instead.
	 */
	@ApiModelProperty(value = "实际活动开始时间")
	@JSONField(format = "yyyy-MM-dd HH:mm:ss")
	private Date sjhdkssj;
	
	@ApiModelProperty(value = "实际活动结束时间")
	@JSONField(format = "yyyy-MM-dd HH:mm:ss")
	private Date sjhdjssj;
	
	@ApiModelProperty(value = "实际活动地点校区")
	private String sjhdxq;
	
	@ApiModelProperty(value = "实际活动地点详细")
	private String sjhddd;
	
	@ApiModelProperty(value = "签到方式")
	private String qdfs;
	
	@ApiModelProperty(value = "签到开始时间")
	@JSONField(format = "yyyy-MM-dd HH:mm:ss")
	private Date qdkssj;
	
	/**
	 * Uses the same fastjson second-precision pattern as the other Date fields; equality still
	 * compares the full millisecond value held in the Date.
	 */
	@ApiModelProperty(value = "签到结束时间")
	@JSONField(format = "yyyy-MM-dd HH:mm:ss")
	private Date qdjsrq;
	
	@ApiModelProperty(value = "定位签到地点id")
	private String qddd;
	
	@ApiModelProperty(value = "定位签到范围")
	private String dwqdfw;
	
	@ApiModelProperty(value = "是否允许请假")
	private String sjsfyxqj;
	
	@ApiModelProperty(value = "活动报名方式")
	private String sjbmfs;
	
	/**
	 * Boxed, so an unset limit stays null and is distinct from 0 in equals and hashCode; unboxing
	 * it into an int while it is null throws a NullPointerException.
	 */
	@ApiModelProperty(value = "报名人数限制")
	private Integer sjrsxz;
	
	@ApiModelProperty(value = "是否需要提交感想")
	private String sfxytjgx;
	
	/**
	 * Unlike the neighbouring time fields, this one is a String with no date pattern, so whatever
	 * text is set passes through JSON unchanged and is compared as text in equals.
	 */
	@ApiModelProperty(value = "提交感想时间")
	private String tjgxsj;
	
	/**
	 * The list is stored by reference, so later changes to the caller's list show up here and
	 * change this object's equals and hashCode results.
	 */
	@ApiModelProperty(value = "活动协作人员")
	private List<String> hdxzry;
	
	@ApiModelProperty(value = "活动介绍")
	private String sjhdjs;
	
	/**
	 * Equality of this list depends on its order and on each attachment element's own equals,
	 * which this class does not define.
	 */
	@ApiModelProperty(value = "活动宣传图")
	private List<ActFlowAttachmentVO> sjhdxct;
	
	@ApiModelProperty(value = "活动审核状态")
	private String approvalStatus;
	
	@ApiModelProperty(value = "是否需要签退")
	private String isSignOff;
	
	@ApiModelProperty(value = "签退地点")
	private String signOffAddress;
	
	@ApiModelProperty(value = "签退开始时间")
	@JSONField(format = "yyyy-MM-dd HH:mm:ss")
	private Date signOffStartTime;
	
	@ApiModelProperty(value = "签退结束时间")
	@JSONField(format = "yyyy-MM-dd HH:mm:ss")
	private Date signOffEndTime;
	
	@ApiModelProperty(value = "是否依据活动时间计算成绩时长")
	private String actHourCalculateResult;
	
	/**
	 * Jackson writes this Long as a JSON string, so values above 2^53, such as 9007199254740993,
	 * reach JavaScript clients without rounding to the nearest double; fastjson does not read
	 * Jackson annotations and keeps its own number handling.
	 */
	@JsonSerialize(using= ToStringSerializer.class)
	@ApiModelProperty(value = "活动ID")
	private Long activityId;
	@ApiModelProperty(value = "是否需审核成绩")
	private String sfxysh;
	@ApiModelProperty(value = "活动报名开始时间")
	@JSONField(format = "yyyy-MM-dd HH:mm:ss")
	private Date activityApplyStartTime;
	@ApiModelProperty(value = "活动报名结束时间")
	@JSONField(format = "yyyy-MM-dd HH:mm:ss")
	private Date activityApplyEndTime;
	/**
	 * The getters return the stored references directly, so a caller that mutates a returned List
	 * or Date changes this object's state, including its hash code.
	 */
	public String getFid() {
		return fid;
	}
	public String getFfid() {
		return ffid;
	}
	public String getTaskId() {
		return taskId;
	}
	public String getProcessInstanceId() {
		return processInstanceId;
	}
	public String getFbrgh() {
		return fbrgh;
	}
	public Date getSjhdkssj() {
		return sjhdkssj;
	}
	public Date getSjhdjssj() {
		return sjhdjssj;
	}
	public String getSjhdxq() {
		return sjhdxq;
	}
	public String getSjhddd() {
		return sjhddd;
	}
	public String getQdfs() {
		return qdfs;
	}
	public Date getQdkssj() {
		return qdkssj;
	}
	public Date getQdjsrq() {
		return qdjsrq;
	}
	public String getQddd() {
		return qddd;
	}
	public String getDwqdfw() {
		return dwqdfw;
	}
	public String getSjsfyxqj() {
		return sjsfyxqj;
	}
	public String getSjbmfs() {
		return sjbmfs;
	}
	public Integer getSjrsxz() {
		return sjrsxz;
	}
	public String getSfxytjgx() {
		return sfxytjgx;
	}
	public String getTjgxsj() {
		return tjgxsj;
	}
	public List<String> getHdxzry() {
		return hdxzry;
	}
	public String getSjhdjs() {
		return sjhdjs;
	}
	public List<ActFlowAttachmentVO> getSjhdxct() {
		return sjhdxct;
	}
	public String getApprovalStatus() {
		return approvalStatus;
	}
	public String getIsSignOff() {
		return isSignOff;
	}
	public String getSignOffAddress() {
		return signOffAddress;
	}
	public Date getSignOffStartTime() {
		return signOffStartTime;
	}
	public Date getSignOffEndTime() {
		return signOffEndTime;
	}
	public String getActHourCalculateResult() {
		return actHourCalculateResult;
	}
	public Long getActivityId() {
		return activityId;
	}
	public String getSfxysh() {
		return sfxysh;
	}
	public Date getActivityApplyStartTime() {
		return activityApplyStartTime;
	}
	public Date getActivityApplyEndTime() {
		return activityApplyEndTime;
	}
	/**
	 * The setters store the argument as given, with no null check, copy or range check; passing
	 * null is the only way to clear a field.
	 */
	public void setFid(final String fid) {
		this.fid = fid;
	}
	public void setFfid(final String ffid) {
		this.ffid = ffid;
	}
	public void setTaskId(final String taskId) {
		this.taskId = taskId;
	}
	public void setProcessInstanceId(final String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}
	public void setFbrgh(final String fbrgh) {
		this.fbrgh = fbrgh;
	}
	public void setSjhdkssj(final Date sjhdkssj) {
		this.sjhdkssj = sjhdkssj;
	}
	public void setSjhdjssj(final Date sjhdjssj) {
		this.sjhdjssj = sjhdjssj;
	}
	public void setSjhdxq(final String sjhdxq) {
		this.sjhdxq = sjhdxq;
	}
	public void setSjhddd(final String sjhddd) {
		this.sjhddd = sjhddd;
	}
	public void setQdfs(final String qdfs) {
		this.qdfs = qdfs;
	}
	public void setQdkssj(final Date qdkssj) {
		this.qdkssj = qdkssj;
	}
	public void setQdjsrq(final Date qdjsrq) {
		this.qdjsrq = qdjsrq;
	}
	public void setQddd(final String qddd) {
		this.qddd = qddd;
	}
	public void setDwqdfw(final String dwqdfw) {
		this.dwqdfw = dwqdfw;
	}
	public void setSjsfyxqj(final String sjsfyxqj) {
		this.sjsfyxqj = sjsfyxqj;
	}
	public void setSjbmfs(final String sjbmfs) {
		this.sjbmfs = sjbmfs;
	}
	public void setSjrsxz(final Integer sjrsxz) {
		this.sjrsxz = sjrsxz;
	}
	public void setSfxytjgx(final String sfxytjgx) {
		this.sfxytjgx = sfxytjgx;
	}
	public void setTjgxsj(final String tjgxsj) {
		this.tjgxsj = tjgxsj;
	}
	public void setHdxzry(final List<String> hdxzry) {
		this.hdxzry = hdxzry;
	}
	public void setSjhdjs(final String sjhdjs) {
		this.sjhdjs = sjhdjs;
	}
	public void setSjhdxct(final List<ActFlowAttachmentVO> sjhdxct) {
		this.sjhdxct = sjhdxct;
	}
	public void setApprovalStatus(final String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}
	public void setIsSignOff(final String isSignOff) {
		this.isSignOff = isSignOff;
	}
	public void setSignOffAddress(final String signOffAddress) {
		this.signOffAddress = signOffAddress;
	}
	public void setSignOffStartTime(final Date signOffStartTime) {
		this.signOffStartTime = signOffStartTime;
	}
	public void setSignOffEndTime(final Date signOffEndTime) {
		this.signOffEndTime = signOffEndTime;
	}
	public void setActHourCalculateResult(final String actHourCalculateResult) {
		this.actHourCalculateResult = actHourCalculateResult;
	}
	public void setActivityId(final Long activityId) {
		this.activityId = activityId;
	}
	public void setSfxysh(final String sfxysh) {
		this.sfxysh = sfxysh;
	}
	public void setActivityApplyStartTime(final Date activityApplyStartTime) {
		this.activityApplyStartTime = activityApplyStartTime;
	}
	public void setActivityApplyEndTime(final Date activityApplyEndTime) {
		this.activityApplyEndTime = activityApplyEndTime;
	}
	/**
	 * Compares every instance field null-safely and returns false at the first field that differs.
	 * Any field added to the class has to be added here, in hashCode and in toString, or two forms
	 * differing only in that field would compare equal.
	 */
	@Override
	public boolean equals(final Object o) {
		// Same instance short-circuits to true without reading any field.
		if (o == this)
			return true;
		// Null and objects of other types fail this instanceof check, so equals(null) returns
		// false instead of throwing.
		if (!(o instanceof ActPublishFormVO))
			return false;
		ActPublishFormVO other = (ActPublishFormVO) o;
		// Asks the other object whether it accepts this one, so a subclass that overrides canEqual
		// can refuse equality with a plain ActPublishFormVO and keep equals symmetric.
		if (!other.canEqual((Object) this))
			return false;
		// The two boxed numeric fields are compared first, then the strings, dates and lists; only
		// the order of checks differs from the field order, not the result.
		Object this$sjrsxz = getSjrsxz();
		Object other$sjrsxz = other.getSjrsxz();
		// Both null counts as equal, exactly one null as unequal, otherwise the value's own equals
		// decides; for example, a null sjrsxz against a sjrsxz of 0 returns false.
		if (this$sjrsxz == null ? other$sjrsxz != null : !this$sjrsxz.equals(other$sjrsxz))
			return false;
		Object this$activityId = getActivityId();
		Object other$activityId = other.getActivityId();
		if (this$activityId == null ? other$activityId != null : !this$activityId.equals(other$activityId))
			return false;
		Object this$fid = getFid();
		Object other$fid = other.getFid();
		if (this$fid == null ? other$fid != null : !this$fid.equals(other$fid))
			return false;
		Object this$ffid = getFfid();
		Object other$ffid = other.getFfid();
		if (this$ffid == null ? other$ffid != null : !this$ffid.equals(other$ffid))
			return false;
		Object this$taskId = getTaskId();
		Object other$taskId = other.getTaskId();
		if (this$taskId == null ? other$taskId != null : !this$taskId.equals(other$taskId))
			return false;
		Object this$processInstanceId = getProcessInstanceId();
		Object other$processInstanceId = other.getProcessInstanceId();
		if (this$processInstanceId == null ? other$processInstanceId != null
				: !this$processInstanceId.equals(other$processInstanceId))
			return false;
		Object this$fbrgh = getFbrgh();
		Object other$fbrgh = other.getFbrgh();
		if (this$fbrgh == null ? other$fbrgh != null : !this$fbrgh.equals(other$fbrgh))
			return false;
		// Date.equals compares millisecond instants, so two forms whose times differ only in
		// milliseconds are unequal even though their fastjson text looks the same.
		Object this$sjhdkssj = getSjhdkssj();
		Object other$sjhdkssj = other.getSjhdkssj();
		if (this$sjhdkssj == null ? other$sjhdkssj != null : !this$sjhdkssj.equals(other$sjhdkssj))
			return false;
		Object this$sjhdjssj = getSjhdjssj();
		Object other$sjhdjssj = other.getSjhdjssj();
		if (this$sjhdjssj == null ? other$sjhdjssj != null : !this$sjhdjssj.equals(other$sjhdjssj))
			return false;
		Object this$sjhdxq = getSjhdxq();
		Object other$sjhdxq = other.getSjhdxq();
		if (this$sjhdxq == null ? other$sjhdxq != null : !this$sjhdxq.equals(other$sjhdxq))
			return false;
		Object this$sjhddd = getSjhddd();
		Object other$sjhddd = other.getSjhddd();
		if (this$sjhddd == null ? other$sjhddd != null : !this$sjhddd.equals(other$sjhddd))
			return false;
		Object this$qdfs = getQdfs();
		Object other$qdfs = other.getQdfs();
		if (this$qdfs == null ? other$qdfs != null : !this$qdfs.equals(other$qdfs))
			return false;
		Object this$qdkssj = getQdkssj();
		Object other$qdkssj = other.getQdkssj();
		if (this$qdkssj == null ? other$qdkssj != null : !this$qdkssj.equals(other$qdkssj))
			return false;
		Object this$qdjsrq = getQdjsrq();
		Object other$qdjsrq = other.getQdjsrq();
		if (this$qdjsrq == null ? other$qdjsrq != null : !this$qdjsrq.equals(other$qdjsrq))
			return false;
		Object this$qddd = getQddd();
		Object other$qddd = other.getQddd();
		if (this$qddd == null ? other$qddd != null : !this$qddd.equals(other$qddd))
			return false;
		Object this$dwqdfw = getDwqdfw();
		Object other$dwqdfw = other.getDwqdfw();
		if (this$dwqdfw == null ? other$dwqdfw != null : !this$dwqdfw.equals(other$dwqdfw))
			return false;
		Object this$sjsfyxqj = getSjsfyxqj();
		Object other$sjsfyxqj = other.getSjsfyxqj();
		if (this$sjsfyxqj == null ? other$sjsfyxqj != null : !this$sjsfyxqj.equals(other$sjsfyxqj))
			return false;
		Object this$sjbmfs = getSjbmfs();
		Object other$sjbmfs = other.getSjbmfs();
		if (this$sjbmfs == null ? other$sjbmfs != null : !this$sjbmfs.equals(other$sjbmfs))
			return false;
		Object this$sfxytjgx = getSfxytjgx();
		Object other$sfxytjgx = other.getSfxytjgx();
		if (this$sfxytjgx == null ? other$sfxytjgx != null : !this$sfxytjgx.equals(other$sfxytjgx))
			return false;
		Object this$tjgxsj = getTjgxsj();
		Object other$tjgxsj = other.getTjgxsj();
		if (this$tjgxsj == null ? other$tjgxsj != null : !this$tjgxsj.equals(other$tjgxsj))
			return false;
		Object this$hdxzry = getHdxzry();
		Object other$hdxzry = other.getHdxzry();
		// List.equals checks size and then each element in order, so the same collaborators in a
		// different order make the forms unequal.
		if (this$hdxzry == null ? other$hdxzry != null : !this$hdxzry.equals(other$hdxzry))
			return false;
		Object this$sjhdjs = getSjhdjs();
		Object other$sjhdjs = other.getSjhdjs();
		if (this$sjhdjs == null ? other$sjhdjs != null : !this$sjhdjs.equals(other$sjhdjs))
			return false;
		Object this$sjhdxct = getSjhdxct();
		Object other$sjhdxct = other.getSjhdxct();
		if (this$sjhdxct == null ? other$sjhdxct != null : !this$sjhdxct.equals(other$sjhdxct))
			return false;
		
		// Applies the same null-safe rule as above, written out with nested ifs.
		Object this$approvalStatus = this.getApprovalStatus();
        Object other$approvalStatus = other.getApprovalStatus();
        if (this$approvalStatus == null) {
            if (other$approvalStatus != null) {
                return false;
            }
        } else if (!this$approvalStatus.equals(other$approvalStatus)) {
            return false;
        } 
        Object this$isSignOff = this.getIsSignOff();
        Object other$isSignOff = other.getIsSignOff();
        if (this$isSignOff == null) {
            if (other$isSignOff != null) {
                return false;
            }
        } else if (!this$isSignOff.equals(other$isSignOff)) {
            return false;
        }

        Object this$signOffAddress = this.getSignOffAddress();
        Object other$signOffAddress = other.getSignOffAddress();
        if (this$signOffAddress == null) {
            if (other$signOffAddress != null) {
                return false;
            }
        } else if (!this$signOffAddress.equals(other$signOffAddress)) {
            return false;
        }

        Object this$signOffStartTime = this.getSignOffStartTime();
        Object other$signOffStartTime = other.getSignOffStartTime();
        if (this$signOffStartTime == null) {
            if (other$signOffStartTime != null) {
                return false;
            }
        } else if (!this$signOffStartTime.equals(other$signOffStartTime)) {
            return false;
        }

        Object this$signOffEndTime = this.getSignOffEndTime();
        Object other$signOffEndTime = other.getSignOffEndTime();
        if (this$signOffEndTime == null) {
            if (other$signOffEndTime != null) {
                return false;
            }
        } else if (!this$signOffEndTime.equals(other$signOffEndTime)) {
            return false;
        }
        Object this$actHourCalculateResult = this.getActHourCalculateResult();
        Object other$actHourCalculateResult = other.getActHourCalculateResult();
        if (this$actHourCalculateResult == null) {
            if (other$actHourCalculateResult != null) {
                return false;
            }
        } else if (!this$actHourCalculateResult.equals(other$actHourCalculateResult)) {
            return false;
        }
        
        Object this$sfxysh = this.getSfxysh();
        Object other$sfxysh = other.getSfxysh();
        if (this$sfxysh == null) {
            if (other$sfxysh != null) {
                return false;
            }
        } else if (!this$sfxysh.equals(other$sfxysh)) {
            return false;
        }
        
        Object this$activityApplyStartTime = this.getActivityApplyStartTime();
        Object other$activityApplyStartTime = other.getActivityApplyStartTime();
        if (this$activityApplyStartTime == null) {
            if (other$activityApplyStartTime != null) {
                return false;
            }
        } else if (!this$activityApplyStartTime.equals(other$activityApplyStartTime)) {
            return false;
        }
        
        Object this$activityApplyEndTime = this.getActivityApplyEndTime();
        Object other$activityApplyEndTime = other.getActivityApplyEndTime();
        if (this$activityApplyEndTime == null) {
            if (other$activityApplyEndTime != null) {
                return false;
            }
        } else if (!this$activityApplyEndTime.equals(other$activityApplyEndTime)) {
            return false;
        }
        
		// Reached only when every compared field matched.
		return true;
	}
	/**
	 * Returns true for this class and any subclass; a subclass with extra fields would override it
	 * so that equals rejects instances that lack those fields.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof ActPublishFormVO;
	}
	/**
	 * Folds each field into a running int, starting from 1, multiplying by 59 and adding the
	 * field's hash, or 43 when the field is null. The fields go in the same order as in equals,
	 * and the set of fields must match equals so that equal objects always hash alike. Because the
	 * fields are mutable, changing a field after the object is put in a HashSet or used as a
	 * HashMap key leaves it in the wrong bucket.
	 */
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $sjrsxz = getSjrsxz();
		// Worked start: with sjrsxz = 5, Integer's hash 5 gives 1*59+5 = 64; a null activityId
		// then gives 64*59+43 = 3819.
		result = result * 59 + ($sjrsxz == null ? 43 : $sjrsxz.hashCode());
		Object $activityId = getActivityId();
		result = result * 59 + ($activityId == null ? 43 : $activityId.hashCode());
		Object $fid = getFid();
		result = result * 59 + ($fid == null ? 43 : $fid.hashCode());
		Object $ffid = getFfid();
		result = result * 59 + ($ffid == null ? 43 : $ffid.hashCode());
		Object $taskId = getTaskId();
		result = result * 59 + ($taskId == null ? 43 : $taskId.hashCode());
		Object $processInstanceId = getProcessInstanceId();
		result = result * 59 + ($processInstanceId == null ? 43 : $processInstanceId.hashCode());
		Object $fbrgh = getFbrgh();
		result = result * 59 + ($fbrgh == null ? 43 : $fbrgh.hashCode());
		Object $sjhdkssj = getSjhdkssj();
		result = result * 59 + ($sjhdkssj == null ? 43 : $sjhdkssj.hashCode());
		Object $sjhdjssj = getSjhdjssj();
		result = result * 59 + ($sjhdjssj == null ? 43 : $sjhdjssj.hashCode());
		Object $sjhdxq = getSjhdxq();
		result = result * 59 + ($sjhdxq == null ? 43 : $sjhdxq.hashCode());
		Object $sjhddd = getSjhddd();
		result = result * 59 + ($sjhddd == null ? 43 : $sjhddd.hashCode());
		Object $qdfs = getQdfs();
		result = result * 59 + ($qdfs == null ? 43 : $qdfs.hashCode());
		Object $qdkssj = getQdkssj();
		result = result * 59 + ($qdkssj == null ? 43 : $qdkssj.hashCode());
		Object $qdjsrq = getQdjsrq();
		result = result * 59 + ($qdjsrq == null ? 43 : $qdjsrq.hashCode());
		Object $qddd = getQddd();
		result = result * 59 + ($qddd == null ? 43 : $qddd.hashCode());
		Object $dwqdfw = getDwqdfw();
		result = result * 59 + ($dwqdfw == null ? 43 : $dwqdfw.hashCode());
		Object $sjsfyxqj = getSjsfyxqj();
		result = result * 59 + ($sjsfyxqj == null ? 43 : $sjsfyxqj.hashCode());
		Object $sjbmfs = getSjbmfs();
		result = result * 59 + ($sjbmfs == null ? 43 : $sjbmfs.hashCode());
		Object $sfxytjgx = getSfxytjgx();
		result = result * 59 + ($sfxytjgx == null ? 43 : $sfxytjgx.hashCode());
		Object $tjgxsj = getTjgxsj();
		result = result * 59 + ($tjgxsj == null ? 43 : $tjgxsj.hashCode());
		Object $hdxzry = getHdxzry();
		result = result * 59 + ($hdxzry == null ? 43 : $hdxzry.hashCode());
		Object $sjhdjs = getSjhdjs();
		result = result * 59 + ($sjhdjs == null ? 43 : $sjhdjs.hashCode());
		Object $sjhdxct = getSjhdxct();
		// List.hashCode combines each element's hash in order, so reordering the attachments
		// changes the result just as it changes equals.
		result = result * 59 + ($sjhdxct == null ? 43 : $sjhdxct.hashCode());
		Object $approvalStatus = this.getApprovalStatus();
        result = result * 59 + ($approvalStatus == null ? 43 : $approvalStatus.hashCode());
        Object $isSignOff = this.getIsSignOff();
        result = result * 59 + ($isSignOff == null ? 43 : $isSignOff.hashCode());
        Object $signOffAddress = this.getSignOffAddress();
        result = result * 59 + ($signOffAddress == null ? 43 : $signOffAddress.hashCode());
        Object $signOffStartTime = this.getSignOffStartTime();
        result = result * 59 + ($signOffStartTime == null ? 43 : $signOffStartTime.hashCode());
        Object $signOffEndTime = this.getSignOffEndTime();
        result = result * 59 + ($signOffEndTime == null ? 43 : $signOffEndTime.hashCode());
        Object $actHourCalculateResult = this.getActHourCalculateResult();
        result = result * 59 + ($actHourCalculateResult == null ? 43 : $actHourCalculateResult.hashCode());
        Object $sfxysh = this.getSfxysh();
        result = result * 59 + ($sfxysh == null ? 43 : $sfxysh.hashCode());
        Object $activityApplyStartTime = this.getActivityApplyStartTime();
        result = result * 59 + ($activityApplyStartTime == null ? 43 : $activityApplyStartTime.hashCode());
        Object $activityApplyEndTime = this.getActivityApplyEndTime();
        result = result * 59 + ($activityApplyEndTime == null ? 43 : $activityApplyEndTime.hashCode());
		// The int arithmetic wraps silently on overflow, which is expected; the result is only a
		// hash, never a count.
		return result;
	}
	
	/**
	 * Concatenates every instance field in declaration order. Null fields print as "null", Dates
	 * use Date.toString rather than the JSON pattern, and lists use their own toString, so the
	 * output is meant for logs and is not a parseable format.
	 */
	@Override
	public String toString() {
		return "ActPublishFormVO(fid=" + this.getFid() + ", ffid=" + this.getFfid() + ", taskId=" + this.getTaskId()
				+ ", processInstanceId=" + this.getProcessInstanceId() + ", fbrgh=" + this.getFbrgh() + ", sjhdkssj="
				+ this.getSjhdkssj() + ", sjhdjssj=" + this.getSjhdjssj() + ", sjhdxq=" + this.getSjhdxq()
				+ ", sjhddd=" + this.getSjhddd() + ", qdfs=" + this.getQdfs() + ", qdkssj=" + this.getQdkssj()
				+ ", qdjsrq=" + this.getQdjsrq() + ", qddd=" + this.getQddd() + ", dwqdfw=" + this.getDwqdfw()
				+ ", sjsfyxqj=" + this.getSjsfyxqj() + ", sjbmfs=" + this.getSjbmfs() + ", sjrsxz=" + this.getSjrsxz()
				+ ", sfxytjgx=" + this.getSfxytjgx() + ", tjgxsj=" + this.getTjgxsj() + ", hdxzry=" + this.getHdxzry()
				+ ", sjhdjs=" + this.getSjhdjs() + ", sjhdxct=" + this.getSjhdxct() + ", approvalStatus=" +this.getApprovalStatus()
				+ ", isSignOff=" + this.getIsSignOff() + ", signOffAddress=" + this.getSignOffAddress() 
				+ ", signOffStartTime=" + this.getSignOffStartTime()+ ", signOffEndTime=" + this.getSignOffEndTime()
				+ ", actHourCalculateResult=" + this.getActHourCalculateResult()
				+ ", activityId=" + this.getActivityId()
				+ ", sfxysh=" + this.getSfxysh()
				+ ", activityApplyStartTime=" + this.getActivityApplyStartTime()
				+ ", activityApplyEndTime=" + this.getActivityApplyEndTime()
				+")";
	}
	
}
