/*
 * Holds one approval-flow form as a plain mutable bean whose getters and setters store and return
 * values exactly as given, with no validation, defaults or copying. The four Date fields carry a
 * fastjson format, so they are written and parsed as text in a year-month-day hour:minute:second
 * pattern rather than as numbers. equals compares all 47 instance fields, the four numeric ones
 * first and then the rest in declaration order, and hashCode folds the same fields into one int,
 * so equal forms hash alike. toString prints the fields in declaration order. All state is mutable
 * and feeds hashCode, so a form held as a map key or set element must not be changed while stored
 * there.
 */
package com.mirario.stuwork.secondclass.vo;

import com.alibaba.fastjson.annotation.JSONField;
import com.mirario.stuwork.secondclass.entity.ActHourLevel;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * 审核流程表单对象
 */
public class ActFlowFormVO
{

    private static final long serialVersionUID = 1L;

    /**
     * Each field's ApiModelProperty text is its Swagger description and ends up in the API
     * documentation, not in any runtime check. fid takes part in equals, hashCode and toString
     * like every other instance field, so two forms differing only here are unequal.
     */
    @ApiModelProperty("流程表单fid")private String fid;

    /**
     * ffid is kept separately from fid and compared separately; setting one never touches the
     * other.
     */
    @ApiModelProperty("流程表单ffid")private String ffid;
    
    /**
     * taskId and processInstanceId are plain Strings with no format check here, so any text,
     * including an empty string or null, is accepted by the setters.
     */
    @ApiModelProperty("流程表单taskId")private String taskId;
    
    @ApiModelProperty("流程表单processInstanceId")private String processInstanceId;

    /**
     * ssgh is a boxed Long, so it can be null; equals treats two nulls as matching, and hashCode
     * uses 43 in place of a null value.
     */
    @ApiModelProperty("所属活动规划ID")private Long ssgh;

    @ApiModelProperty("发起组织")private String fqzz;

    /**
     * hdxct holds ActFlowAttachmentVO elements, so whether two forms with attachment lists are
     * equal depends on that class's own equals and on element order within the list.
     */
    @ApiModelProperty("宣传图片集合")private List<ActFlowAttachmentVO> hdxct;

    /**
     * scfj has the same element type as hdxct; the two lists are stored, compared and hashed
     * independently.
     */
    @ApiModelProperty("活动附件")private List<ActFlowAttachmentVO> scfj;

    @ApiModelProperty("活动名称")private String hdmc;

    @ApiModelProperty("活动发起人工号")private String fqrgh;

    @ApiModelProperty("活动级别")private String hdjb;

    @ApiModelProperty("活动类别")private String hdlb3;

    /**
     * fastjson applies this pattern when writing and parsing the value, so a Date that carries
     * milliseconds loses them on output; a form sent out and read back can then fail equals
     * against the original, because Date.equals compares full millisecond time.
     */
    @ApiModelProperty("活动拟开始时间")
    @JSONField(format="yyyy-MM-dd HH:mm:ss")
    private Date ksrq;

    /**
     * jsrq uses the same pattern as ksrq; nothing in this class checks that it falls after ksrq.
     */
    @ApiModelProperty("活动拟结束时间")
    @JSONField(format="yyyy-MM-dd HH:mm:ss")
    private Date jsrq;

    /**
     * sqjf is a String rather than a number, so no arithmetic or range check happens here.
     */
    @ApiModelProperty("活动经费")private String sqjf;

    /**
     * hddd is a list while hdddxq beside it is a single String; both are stored, compared and
     * hashed separately.
     */
    @ApiModelProperty("活动地址校区")private List<String> hddd;
    @ApiModelProperty("活动地址详情")private String hdddxq;

    /**
     * rsxz is text, not an int, so a caller that needs a count has to parse it and handle
     * non-numeric input itself.
     */
    @ApiModelProperty("活动限制人数")private String rsxz;

    /**
     * hdcyfw, xzxq, xznj, xzbl and xzxy are all List<String>; each is compared with List.equals,
     * which is order-sensitive, so the same entries in a different order make two forms unequal.
     */
    @ApiModelProperty("活动范围校区")private List<String> hdcyfw;

    @ApiModelProperty("限制校区")private List<String> xzxq;

    @ApiModelProperty("限制年级")private List<String> xznj;

    @ApiModelProperty("限制部落")private List<String> xzbl;

    @ApiModelProperty("限制学院")private List<String> xzxy;

    /**
     * fqrbj is a String, not a boolean, so no fixed set of values is enforced by this class.
     */
    @ApiModelProperty("是否限制在活动发起人所在班级（仅学生活动负责人可用）")private String fqrbj;

    @ApiModelProperty("活动审核部门")private String hdshbm;

    @ApiModelProperty("活动介绍")private String hdjs;

    @ApiModelProperty("发起组织类型")private String fqzzjglx;

    @ApiModelProperty("是否允许请假")private String sfyxqj;

    @ApiModelProperty("活动报名方式")private String hdbmfs;

    /**
     * The field name, digits included, is spelled out in its getter, setter, equals, hashCode and
     * toString, so renaming it means changing all of them together.
     */
    @ApiModelProperty("发起正常活动")private List<ActHourLevel> sonform_colorful_egg_1637240564594;

    /**
     * Shares the ActHourLevel element type with the field above but is a separate list; the two
     * are never merged or cross-checked here.
     */
    @ApiModelProperty("发起社会实践类等活动")private List<ActHourLevel> sonform_colorful_egg_1637589515454_3;

    /**
     * qdkssj and qdjsrq use the same fastjson text pattern as ksrq and jsrq, with the same loss of
     * milliseconds on output.
     */
    @ApiModelProperty("活动周期范围开始日期")
    @JSONField(format="yyyy-MM-dd HH:mm:ss")
    private Date qdkssj;

    @ApiModelProperty("活动周期范围结束日期")
    @JSONField(format="yyyy-MM-dd HH:mm:ss")
    private Date qdjsrq;

    /**
     * Holds ActFlowCycleVO elements; its equality relies on that class's equals and on list order.
     */
    @ApiModelProperty("活动签到周期表单")private List<ActFlowCycleVO> sonform_colorful_egg_1637588946893;

    @ApiModelProperty("活动协作人员")private List<String> hdxzry;

    /**
     * actGrade is a boxed Double compared with Double.equals, so NaN matches NaN, while 0.0 and
     * -0.0 do not match.
     */
    @ApiModelProperty("活动成绩")private Double actGrade;

    /**
     * gradeHour is stored next to actGrade, but nothing in this class computes one from the other.
     */
    @ApiModelProperty("成绩转换规则-二课学时")private Double gradeHour;

    /**
     * approvalStatus is free text here; no transition between statuses is enforced by the setter.
     */
    @ApiModelProperty("活动审核状态")private String approvalStatus;

    @ApiModelProperty("是否需要签退")private String isSignOff;

    @ApiModelProperty("是否依据活动时间计算成绩时长")private String actHourCalculateResult;

    /**
     * isLimitIntegrityPoint and limitIntegrityPoint are both Strings and are set independently;
     * nothing here ties the second to the first.
     */
    @ApiModelProperty("是否限制诚信分")private String isLimitIntegrityPoint;

    @ApiModelProperty("限制诚信分")private String limitIntegrityPoint;

    /**
     * dykpf is the fourth boxed number and, like the other three, is compared and hashed before
     * any of the String and List fields.
     */
    @ApiModelProperty("德育考评分")private Double dykpf;

    /**
     * wylx is a list, while wylxmc beside it is a single String; they are not kept in step by this
     * class.
     */
    @ApiModelProperty("五育类型")private List<String> wylx;

    @ApiModelProperty("五育类型名称")private String wylxmc;

    @ApiModelProperty("活动负责人联系方式(台科)")private String hdfzrlxfs;

    @ApiModelProperty("是否需审核成绩")private String sfxysh;

    public String getFid()
    {
        return fid;
    }

    public String getFfid()
    {
        return ffid;
    }

    public String getTaskId()
    {
        return taskId;
    }

    public String getProcessInstanceId()
    {
        return processInstanceId;
    }

    public Long getSsgh()
    {
        return ssgh;
    }

    public String getFqzz()
    {
        return fqzz;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes elements changes this form,
     * and with it the form's hashCode.
     */
    public List<ActFlowAttachmentVO> getHdxct()
    {
        return hdxct;
    }

    public List<ActFlowAttachmentVO> getScfj()
    {
        return scfj;
    }

    public String getHdmc()
    {
        return hdmc;
    }

    public String getFqrgh()
    {
        return fqrgh;
    }

    public String getHdjb()
    {
        return hdjb;
    }

    public String getHdlb3()
    {
        return hdlb3;
    }

    /**
     * Returns the stored Date object; Date is mutable, so calling setTime on the result changes
     * this form in place.
     */
    public Date getKsrq()
    {
        return ksrq;
    }

    public Date getJsrq()
    {
        return jsrq;
    }

    public String getSqjf()
    {
        return sqjf;
    }

    /**
     * As with the other list getters, callers share this list with the form rather than receiving
     * a copy.
     */
    public List<String> getHddd()
    {
        return hddd;
    }

    public String getHdddxq(){
        return hdddxq;
    }

    public String getRsxz()
    {
        return rsxz;
    }

    public List<String> getHdcyfw()
    {
        return hdcyfw;
    }

    public List<String> getXzxq()
    {
        return xzxq;
    }

    public List<String> getXznj()
    {
        return xznj;
    }

    public List<String> getXzbl()
    {
        return xzbl;
    }

    public List<String> getXzxy()
    {
        return xzxy;
    }

    public String getFqrbj()
    {
        return fqrbj;
    }

    public String getHdshbm()
    {
        return hdshbm;
    }

    public String getHdjs()
    {
        return hdjs;
    }

    public String getFqzzjglx()
    {
        return fqzzjglx;
    }

    public String getSfyxqj()
    {
        return sfyxqj;
    }

    public String getHdbmfs()
    {
        return hdbmfs;
    }

    /**
     * The getter name carries the field's full name, digits included, so JavaBean-based tools see
     * a property spelled the same way.
     */
    public List<ActHourLevel> getSonform_colorful_egg_1637240564594()
    {
        return sonform_colorful_egg_1637240564594;
    }

    public List<ActHourLevel> getSonform_colorful_egg_1637589515454_3()
    {
        return sonform_colorful_egg_1637589515454_3;
    }

    public Date getQdkssj()
    {
        return qdkssj;
    }

    public Date getQdjsrq()
    {
        return qdjsrq;
    }

    public List<ActFlowCycleVO> getSonform_colorful_egg_1637588946893()
    {
        return sonform_colorful_egg_1637588946893;
    }

    public List<String> getHdxzry()
    {
        return hdxzry;
    }

    public Double getActGrade()
    {
        return actGrade;
    }

    public Double getGradeHour()
    {
        return gradeHour;
    }

    public String getApprovalStatus()
    {
        return approvalStatus;
    }

    public String getIsSignOff()
    {
        return isSignOff;
    }

    public String getActHourCalculateResult()
    {
        return actHourCalculateResult;
    }

    public String getIsLimitIntegrityPoint()
    {
        return isLimitIntegrityPoint;
    }

    public String getLimitIntegrityPoint()
    {
        return limitIntegrityPoint;
    }

    public Double getDykpf()
    {
        return dykpf;
    }

    public List<String> getWylx()
    {
        return wylx;
    }

    public String getWylxmc()
    {
        return wylxmc;
    }

    public String getHdfzrlxfs()
    {
        return hdfzrlxfs;
    }

    public String getSfxysh()
    {
        return sfxysh;
    }

    public void setFid(final String fid)
    {
        this.fid = fid;
    }

    public void setFfid(final String ffid)
    {
        this.ffid = ffid;
    }

    public void setTaskId(final String taskId)
    {
        this.taskId = taskId;
    }

    public void setProcessInstanceId(final String processInstanceId)
    {
        this.processInstanceId = processInstanceId;
    }

    public void setSsgh(final Long ssgh)
    {
        this.ssgh = ssgh;
    }

    public void setFqzz(final String fqzz)
    {
        this.fqzz = fqzz;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through this form; passing null is allowed and leaves the field null.
     */
    public void setHdxct(final List<ActFlowAttachmentVO> hdxct)
    {
        this.hdxct = hdxct;
    }

    public void setScfj(final List<ActFlowAttachmentVO> scfj)
    {
        this.scfj = scfj;
    }

    public void setHdmc(final String hdmc)
    {
        this.hdmc = hdmc;
    }

    public void setFqrgh(final String fqrgh)
    {
        this.fqrgh = fqrgh;
    }

    public void setHdjb(final String hdjb)
    {
        this.hdjb = hdjb;
    }

    public void setHdlb3(final String hdlb3)
    {
        this.hdlb3 = hdlb3;
    }

    /**
     * Keeps the caller's Date object; if the caller later changes it, this form's ksrq changes
     * too.
     */
    public void setKsrq(final Date ksrq)
    {
        this.ksrq = ksrq;
    }

    public void setJsrq(final Date jsrq)
    {
        this.jsrq = jsrq;
    }

    public void setSqjf(final String sqjf)
    {
        this.sqjf = sqjf;
    }

    /**
     * Stores the list reference unchanged; an empty list and null are kept distinct and are not
     * equal to each other in equals.
     */
    public void setHddd(final List<String> hddd)
    {
        this.hddd = hddd;
    }

    public void setHdddxq(final String hdddxq){
        this.hdddxq = hdddxq;
    }

    public void setRsxz(final String rsxz)
    {
        this.rsxz = rsxz;
    }

    public void setHdcyfw(final List<String> hdcyfw)
    {
        this.hdcyfw = hdcyfw;
    }

    public void setXzxq(final List<String> xzxq)
    {
        this.xzxq = xzxq;
    }

    public void setXznj(final List<String> xznj)
    {
        this.xznj = xznj;
    }

    public void setXzbl(final List<String> xzbl)
    {
        this.xzbl = xzbl;
    }

    public void setXzxy(final List<String> xzxy)
    {
        this.xzxy = xzxy;
    }

    public void setFqrbj(final String fqrbj)
    {
        this.fqrbj = fqrbj;
    }

    public void setHdshbm(final String hdshbm)
    {
        this.hdshbm = hdshbm;
    }

    public void setHdjs(final String hdjs)
    {
        this.hdjs = hdjs;
    }

    public void setFqzzjglx(final String fqzzjglx)
    {
        this.fqzzjglx = fqzzjglx;
    }

    public void setSfyxqj(final String sfyxqj)
    {
        this.sfyxqj = sfyxqj;
    }

    public void setHdbmfs(final String hdbmfs)
    {
        this.hdbmfs = hdbmfs;
    }

    /**
     * Accepts any list, including null or empty; no check ties its contents to the other
     * ActHourLevel list.
     */
    public void setSonform_colorful_egg_1637240564594(final List<ActHourLevel> sonform_colorful_egg_1637240564594)
    {
        this.sonform_colorful_egg_1637240564594 = sonform_colorful_egg_1637240564594;
    }

    public void setSonform_colorful_egg_1637589515454_3(final List<ActHourLevel> sonform_colorful_egg_1637589515454_3)
    {
        this.sonform_colorful_egg_1637589515454_3 = sonform_colorful_egg_1637589515454_3;
    }

    public void setQdkssj(final Date qdkssj)
    {
        this.qdkssj = qdkssj;
    }

    public void setQdjsrq(final Date qdjsrq)
    {
        this.qdjsrq = qdjsrq;
    }

    public void setSonform_colorful_egg_1637588946893(final List<ActFlowCycleVO> sonform_colorful_egg_1637588946893)
    {
        this.sonform_colorful_egg_1637588946893 = sonform_colorful_egg_1637588946893;
    }

    public void setHdxzry(final List<String> hdxzry)
    {
        this.hdxzry = hdxzry;
    }

    /**
     * A null argument clears the grade; equals and hashCode both accept null here.
     */
    public void setActGrade(final Double actGrade)
    {
        this.actGrade = actGrade;
    }

    public void setGradeHour(final Double gradeHour)
    {
        this.gradeHour = gradeHour;
    }

    public void setApprovalStatus(final String approvalStatus)
    {
        this.approvalStatus = approvalStatus;
    }

    public void setIsSignOff(final String isSignOff)
    {
        this.isSignOff = isSignOff;
    }

    public void setActHourCalculateResult(final String actHourCalculateResult)
    {
        this.actHourCalculateResult = actHourCalculateResult;
    }

    public void setIsLimitIntegrityPoint(final String isLimitIntegrityPoint)
    {
        this.isLimitIntegrityPoint = isLimitIntegrityPoint;
    }

    public void setLimitIntegrityPoint(final String limitIntegrityPoint)
    {
        this.limitIntegrityPoint = limitIntegrityPoint;
    }

    public void setDykpf(final Double dykpf)
    {
        this.dykpf = dykpf;
    }

    public void setWylx(final List<String> wylx)
    {
        this.wylx = wylx;
    }

    public void setWylxmc(final String wylxmc)
    {
        this.wylxmc = wylxmc;
    }

    public void setHdfzrlxfs(final String hdfzrlxfs)
    {
        this.hdfzrlxfs = hdfzrlxfs;
    }

    public void setSfxysh(final String sfxysh)
    {
        this.sfxysh = sfxysh;
    }

    @Override
    public boolean equals(final Object o)
    {
        // Identity check first, so comparing a form with itself returns true without reading any
        // fields.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here and never reaches a
        // getter on the other object.
        if (!(o instanceof ActFlowFormVO)) return false;
        final ActFlowFormVO other = (ActFlowFormVO) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to refuse plain ActFlowFormVO instances.
        if (!other.canEqual((Object) this)) return false;
        final Object this$ssgh = this.getSsgh();
        final Object other$ssgh = other.getSsgh();
        // Null-safe pattern used for every field: both null counts as a match, exactly one null is
        // a mismatch, otherwise the value's own equals decides.
        if (this$ssgh == null ? other$ssgh != null : !this$ssgh.equals(other$ssgh)) return false;
        final Object this$actGrade = this.getActGrade();
        final Object other$actGrade = other.getActGrade();
        // Double.equals compares bit patterns, so actGrade values of 0.0 and -0.0 make the forms
        // unequal, while two NaN values match.
        if (this$actGrade == null ? other$actGrade != null : !this$actGrade.equals(other$actGrade)) return false;
        final Object this$gradeHour = this.getGradeHour();
        final Object other$gradeHour = other.getGradeHour();
        if (this$gradeHour == null ? other$gradeHour != null : !this$gradeHour.equals(other$gradeHour)) return false;
        final Object this$dykpf = this.getDykpf();
        final Object other$dykpf = other.getDykpf();
        if (this$dykpf == null ? other$dykpf != null : !this$dykpf.equals(other$dykpf)) return false;
        final Object this$fid = this.getFid();
        final Object other$fid = other.getFid();
        // From here on the remaining fields are compared in declaration order, and the first
        // mismatch returns false without checking the rest.
        if (this$fid == null ? other$fid != null : !this$fid.equals(other$fid)) return false;
        final Object this$ffid = this.getFfid();
        final Object other$ffid = other.getFfid();
        if (this$ffid == null ? other$ffid != null : !this$ffid.equals((Object) other$ffid)) return false;
        final Object this$taskId = this.getTaskId();
        final Object other$taskId = other.getTaskId();
        if (this$taskId == null ? other$taskId != null : !this$taskId.equals((Object) other$taskId)) return false;
        final Object this$processInstanceId = this.getProcessInstanceId();
        final Object other$processInstanceId = other.getProcessInstanceId();
        if (this$processInstanceId == null ? other$processInstanceId != null : !this$processInstanceId.equals(other$processInstanceId)) return false;
        final Object this$fqzz = this.getFqzz();
        final Object other$fqzz = other.getFqzz();
        if (this$fqzz == null ? other$fqzz != null : !this$fqzz.equals(other$fqzz)) return false;
        final Object this$hdxct = this.getHdxct();
        final Object other$hdxct = other.getHdxct();
        // List.equals compares element by element through the elements' own equals, so attachment
        // lists with the same items in a different order are unequal.
        if (this$hdxct == null ? other$hdxct != null : !this$hdxct.equals((Object) other$hdxct)) return false;
        final Object this$scfj = this.getScfj();
        final Object other$scfj = other.getScfj();
        if (this$scfj == null ? other$scfj != null : !this$scfj.equals((Object) other$scfj)) return false;
        final Object this$hdmc = this.getHdmc();
        final Object other$hdmc = other.getHdmc();
        if (this$hdmc == null ? other$hdmc != null : !this$hdmc.equals((Object) other$hdmc)) return false;
        final Object this$fqrgh = this.getFqrgh();
        final Object other$fqrgh = other.getFqrgh();
        if (this$fqrgh == null ? other$fqrgh != null : !this$fqrgh.equals((Object) other$fqrgh)) return false;
        final Object this$hdjb = this.getHdjb();
        final Object other$hdjb = other.getHdjb();
        if (this$hdjb == null ? other$hdjb != null : !this$hdjb.equals((Object) other$hdjb)) return false;
        final Object this$hdlb3 = this.getHdlb3();
        final Object other$hdlb3 = other.getHdlb3();
        if (this$hdlb3 == null ? other$hdlb3 != null : !this$hdlb3.equals((Object) other$hdlb3)) return false;
        final Object this$ksrq = this.getKsrq();
        final Object other$ksrq = other.getKsrq();
        // Date.equals compares the full millisecond time, so two dates that print identically with
        // the seconds-only JSON pattern can still differ here.
        if (this$ksrq == null ? other$ksrq != null : !this$ksrq.equals(other$ksrq)) return false;
        final Object this$jsrq = this.getJsrq();
        final Object other$jsrq = other.getJsrq();
        if (this$jsrq == null ? other$jsrq != null : !this$jsrq.equals(other$jsrq)) return false;
        final Object this$sqjf = this.getSqjf();
        final Object other$sqjf = other.getSqjf();
        if (this$sqjf == null ? other$sqjf != null : !this$sqjf.equals((Object) other$sqjf)) return false;
        final Object this$hddd = this.getHddd();
        final Object other$hddd = other.getHddd();
        if (this$hddd == null ? other$hddd != null : !this$hddd.equals((Object) other$hddd)) return false;
        final Object this$hdddxq = this.getHdddxq();
        final Object other$hdddxq = other.getHdddxq();
        if (this$hdddxq == null ? other$hdddxq != null : !this$hdddxq.equals((Object) other$hdddxq)) return false;
        final Object this$rsxz = this.getRsxz();
        final Object other$rsxz = other.getRsxz();
        if (this$rsxz == null ? other$rsxz != null : !this$rsxz.equals((Object) other$rsxz)) return false;
        final Object this$hdcyfw = this.getHdcyfw();
        final Object other$hdcyfw = other.getHdcyfw();
        // For example, xzxq of [A, B] against [B, A] fails at this point even though both hold the
        // same entries.
        if (this$hdcyfw == null ? other$hdcyfw != null : !this$hdcyfw.equals((Object) other$hdcyfw)) return false;
        final Object this$xzxq = this.getXzxq();
        final Object other$xzxq = other.getXzxq();
        if (this$xzxq == null ? other$xzxq != null : !this$xzxq.equals((Object) other$xzxq)) return false;
        final Object this$xznj = this.getXznj();
        final Object other$xznj = other.getXznj();
        if (this$xznj == null ? other$xznj != null : !this$xznj.equals((Object) other$xznj)) return false;
        final Object this$xzbl = this.getXzbl();
        final Object other$xzbl = other.getXzbl();
        if (this$xzbl == null ? other$xzbl != null : !this$xzbl.equals((Object) other$xzbl)) return false;
        final Object this$xzxy = this.getXzxy();
        final Object other$xzxy = other.getXzxy();
        if (this$xzxy == null ? other$xzxy != null : !this$xzxy.equals((Object) other$xzxy)) return false;
        final Object this$fqrbj = this.getFqrbj();
        final Object other$fqrbj = other.getFqrbj();
        if (this$fqrbj == null ? other$fqrbj != null : !this$fqrbj.equals((Object) other$fqrbj)) return false;
        final Object this$hdshbm = this.getHdshbm();
        final Object other$hdshbm = other.getHdshbm();
        if (this$hdshbm == null ? other$hdshbm != null : !this$hdshbm.equals((Object) other$hdshbm)) return false;
        final Object this$hdjs = this.getHdjs();
        final Object other$hdjs = other.getHdjs();
        if (this$hdjs == null ? other$hdjs != null : !this$hdjs.equals((Object) other$hdjs)) return false;
        final Object this$fqzzjglx = this.getFqzzjglx();
        final Object other$fqzzjglx = other.getFqzzjglx();
        if (this$fqzzjglx == null ? other$fqzzjglx != null : !this$fqzzjglx.equals((Object) other$fqzzjglx)) return false;
        final Object this$sfyxqj = this.getSfyxqj();
        final Object other$sfyxqj = other.getSfyxqj();
        if (this$sfyxqj == null ? other$sfyxqj != null : !this$sfyxqj.equals((Object) other$sfyxqj)) return false;
        final Object this$hdbmfs = this.getHdbmfs();
        final Object other$hdbmfs = other.getHdbmfs();
        if (this$hdbmfs == null ? other$hdbmfs != null : !this$hdbmfs.equals((Object) other$hdbmfs)) return false;
        final Object this$sonform_colorful_egg_1637240564594 = this.getSonform_colorful_egg_1637240564594();
        final Object other$sonform_colorful_egg_1637240564594 = other.getSonform_colorful_egg_1637240564594();
        // Equality of these lists rests on ActHourLevel.equals for each element.
        if (this$sonform_colorful_egg_1637240564594 == null ? other$sonform_colorful_egg_1637240564594 != null : !this$sonform_colorful_egg_1637240564594.equals((Object) other$sonform_colorful_egg_1637240564594))
        {
            return false;
        }
        final Object this$sonform_colorful_egg_1637589515454_3 = this.getSonform_colorful_egg_1637589515454_3();
        final Object other$sonform_colorful_egg_1637589515454_3 = other.getSonform_colorful_egg_1637589515454_3();
        if (this$sonform_colorful_egg_1637589515454_3 == null ? other$sonform_colorful_egg_1637589515454_3 != null : !this$sonform_colorful_egg_1637589515454_3.equals((Object) other$sonform_colorful_egg_1637589515454_3))
        {
            return false;
        }
        final Object this$qdkssj = this.getQdkssj();
        final Object other$qdkssj = other.getQdkssj();
        if (this$qdkssj == null ? other$qdkssj != null : !this$qdkssj.equals(other$qdkssj)) return false;
        final Object this$qdjsrq = this.getQdjsrq();
        final Object other$qdjsrq = other.getQdjsrq();
        if (this$qdjsrq == null ? other$qdjsrq != null : !this$qdjsrq.equals(other$qdjsrq)) return false;
        final Object this$sonform_colorful_egg_1637588946893 = this.getSonform_colorful_egg_1637588946893();
        final Object other$sonform_colorful_egg_1637588946893 = other.getSonform_colorful_egg_1637588946893();
        // Equality of these lists rests on ActFlowCycleVO.equals for each element.
        if (this$sonform_colorful_egg_1637588946893 == null ? other$sonform_colorful_egg_1637588946893 != null : !this$sonform_colorful_egg_1637588946893.equals((Object) other$sonform_colorful_egg_1637588946893))
        {
            return false;
        }
        final Object this$hdxzry = this.getHdxzry();
        final Object other$hdxzry = other.getHdxzry();
        if (this$hdxzry == null ? other$hdxzry != null : !this$hdxzry.equals((Object) other$hdxzry)) return false;
        final Object this$approvalStatus = this.getApprovalStatus();
        final Object other$approvalStatus = other.getApprovalStatus();
        if (this$approvalStatus == null ? other$approvalStatus != null : !this$approvalStatus.equals(other$approvalStatus)) return false;
        final Object this$isSignOff = this.getIsSignOff();
        final Object other$isSignOff = other.getIsSignOff();
        if (this$isSignOff == null ? other$isSignOff != null : !this$isSignOff.equals((Object) other$isSignOff)) return false;
        final Object this$actHourCalculateResult = this.getActHourCalculateResult();
        final Object other$actHourCalculateResult = other.getActHourCalculateResult();
        if (this$actHourCalculateResult == null ? other$actHourCalculateResult != null : !this$actHourCalculateResult.equals(other$actHourCalculateResult)) return false;
        final Object this$isLimitIntegrityPoint = this.getIsLimitIntegrityPoint();
        final Object other$isLimitIntegrityPoint = other.getIsLimitIntegrityPoint();
        if (this$isLimitIntegrityPoint == null ? other$isLimitIntegrityPoint != null : !this$isLimitIntegrityPoint.equals(other$isLimitIntegrityPoint)) return false;
        final Object this$limitIntegrityPoint = this.getLimitIntegrityPoint();
        final Object other$limitIntegrityPoint = other.getLimitIntegrityPoint();
        if (this$limitIntegrityPoint == null ? other$limitIntegrityPoint != null : !this$limitIntegrityPoint.equals(other$limitIntegrityPoint))
        {
            return false;
        }
        final Object this$wylx = this.getWylx();
        final Object other$wylx = other.getWylx();
        if (this$wylx == null ? other$wylx != null : !this$wylx.equals((Object) other$wylx)) return false;
        final Object this$wylxmc = this.getWylxmc();
        final Object other$wylxmc = other.getWylxmc();
        if (this$wylxmc == null ? other$wylxmc != null : !this$wylxmc.equals(other$wylxmc)) return false;
        final Object this$hdfzrlxfs = this.getHdfzrlxfs();
        final Object other$hdfzrlxfs = other.getHdfzrlxfs();
        if (this$hdfzrlxfs == null ? other$hdfzrlxfs != null : !this$hdfzrlxfs.equals(other$hdfzrlxfs)) return false;
        final Object this$sfxysh = this.getSfxysh();
        final Object other$sfxysh = other.getSfxysh();
        if (this$sfxysh == null ? other$sfxysh != null : !this$sfxysh.equals(other$sfxysh)) return false;
        // Reached only when all 47 field comparisons have matched.
        return true;
    }

    /**
     * Subclasses can override this to return false for plain instances, and equals checks it on
     * the other object so that equality stays symmetric.
     */
    protected boolean canEqual(final Object other)
    {
        return other instanceof ActFlowFormVO;
    }

    @Override
    public int hashCode()
    {
        final int PRIME = 59;
        // Starts at 1 and, for each field in the order equals uses, multiplies by 59 and adds that
        // field's hash, or 43 when the field is null.
        int result = 1;
        final Object $ssgh = this.getSsgh();
        // Worked example: if every field is null, the running value goes 1, then 1*59+43 = 102
        // after ssgh, then 102*59+43 = 6061 after actGrade, and so on; int overflow wraps
        // silently, which is harmless for a hash.
        result = result * 59 + ($ssgh == null ? 43 : $ssgh.hashCode());
        final Object $actGrade = this.getActGrade();
        // Double.hashCode derives from the bit pattern, in line with Double.equals above, so
        // values that compare equal always hash alike.
        result = result * 59 + ($actGrade == null ? 43 : $actGrade.hashCode());
        final Object $gradeHour = this.getGradeHour();
        result = result * 59 + ($gradeHour == null ? 43 : $gradeHour.hashCode());
        final Object $dykpf = this.getDykpf();
        result = result * 59 + ($dykpf == null ? 43 : $dykpf.hashCode());
        final Object $fid = this.getFid();
        result = result * 59 + ($fid == null ? 43 : $fid.hashCode());
        final Object $ffid = this.getFfid();
        result = result * 59 + ($ffid == null ? 43 : $ffid.hashCode());
        final Object $taskId = this.getTaskId();
        result = result * 59 + ($taskId == null ? 43 : $taskId.hashCode());
        final Object $processInstanceId = this.getProcessInstanceId();
        result = result * 59 + ($processInstanceId == null ? 43 : $processInstanceId.hashCode());
        final Object $fqzz = this.getFqzz();
        result = result * 59 + ($fqzz == null ? 43 : $fqzz.hashCode());
        final Object $hdxct = this.getHdxct();
        // List.hashCode combines element hashes in order, so reordering a list changes the form's
        // hash, just as it changes equals.
        result = result * 59 + ($hdxct == null ? 43 : $hdxct.hashCode());
        final Object $scfj = this.getScfj();
        result = result * 59 + ($scfj == null ? 43 : $scfj.hashCode());
        final Object $hdmc = this.getHdmc();
        result = result * 59 + ($hdmc == null ? 43 : $hdmc.hashCode());
        final Object $fqrgh = this.getFqrgh();
        result = result * 59 + ($fqrgh == null ? 43 : $fqrgh.hashCode());
        final Object $hdjb = this.getHdjb();
        result = result * 59 + ($hdjb == null ? 43 : $hdjb.hashCode());
        final Object $hdlb3 = this.getHdlb3();
        result = result * 59 + ($hdlb3 == null ? 43 : $hdlb3.hashCode());
        final Object $ksrq = this.getKsrq();
        // Date.hashCode derives from the millisecond time, so changing a stored Date in place
        // changes this result.
        result = result * 59 + ($ksrq == null ? 43 : $ksrq.hashCode());
        final Object $jsrq = this.getJsrq();
        result = result * 59 + ($jsrq == null ? 43 : $jsrq.hashCode());
        final Object $sqjf = this.getSqjf();
        result = result * 59 + ($sqjf == null ? 43 : $sqjf.hashCode());
        final Object $hddd = this.getHddd();
        result = result * 59 + ($hddd == null ? 43 : $hddd.hashCode());
        final Object $hdddxq = this.getHdddxq();
        result = result * 59 + ($hdddxq == null ? 43 : $hdddxq.hashCode());
        final Object $rsxz = this.getRsxz();
        result = result * 59 + ($rsxz == null ? 43 : $rsxz.hashCode());
        final Object $hdcyfw = this.getHdcyfw();
        result = result * 59 + ($hdcyfw == null ? 43 : $hdcyfw.hashCode());
        final Object $xzxq = this.getXzxq();
        result = result * 59 + ($xzxq == null ? 43 : $xzxq.hashCode());
        final Object $xznj = this.getXznj();
        result = result * 59 + ($xznj == null ? 43 : $xznj.hashCode());
        final Object $xzbl = this.getXzbl();
        result = result * 59 + ($xzbl == null ? 43 : $xzbl.hashCode());
        final Object $xzxy = this.getXzxy();
        result = result * 59 + ($xzxy == null ? 43 : $xzxy.hashCode());
        final Object $fqrbj = this.getFqrbj();
        result = result * 59 + ($fqrbj == null ? 43 : $fqrbj.hashCode());
        final Object $hdshbm = this.getHdshbm();
        result = result * 59 + ($hdshbm == null ? 43 : $hdshbm.hashCode());
        final Object $hdjs = this.getHdjs();
        result = result * 59 + ($hdjs == null ? 43 : $hdjs.hashCode());
        final Object $fqzzjglx = this.getFqzzjglx();
        result = result * 59 + ($fqzzjglx == null ? 43 : $fqzzjglx.hashCode());
        final Object $sfyxqj = this.getSfyxqj();
        result = result * 59 + ($sfyxqj == null ? 43 : $sfyxqj.hashCode());
        final Object $hdbmfs = this.getHdbmfs();
        result = result * 59 + ($hdbmfs == null ? 43 : $hdbmfs.hashCode());
        final Object $sonform_colorful_egg_1637240564594 = this.getSonform_colorful_egg_1637240564594();
        result = result * 59 + ($sonform_colorful_egg_1637240564594 == null ? 43 : $sonform_colorful_egg_1637240564594.hashCode());
        final Object $sonform_colorful_egg_1637589515454_3 = this.getSonform_colorful_egg_1637589515454_3();
        result = result * 59 + ($sonform_colorful_egg_1637589515454_3 == null ? 43 : $sonform_colorful_egg_1637589515454_3.hashCode());
        final Object $qdkssj = this.getQdkssj();
        result = result * 59 + ($qdkssj == null ? 43 : $qdkssj.hashCode());
        final Object $qdjsrq = this.getQdjsrq();
        result = result * 59 + ($qdjsrq == null ? 43 : $qdjsrq.hashCode());
        final Object $sonform_colorful_egg_1637588946893 = this.getSonform_colorful_egg_1637588946893();
        result = result * 59 + ($sonform_colorful_egg_1637588946893 == null ? 43 : $sonform_colorful_egg_1637588946893.hashCode());
        final Object $hdxzry = this.getHdxzry();
        result = result * 59 + ($hdxzry == null ? 43 : $hdxzry.hashCode());
        final Object $approvalStatus = this.getApprovalStatus();
        result = result * 59 + ($approvalStatus == null ? 43 : $approvalStatus.hashCode());
        final Object $isSignOff = this.getIsSignOff();
        result = result * 59 + ($isSignOff == null ? 43 : $isSignOff.hashCode());
        final Object $actHourCalculateResult = this.getActHourCalculateResult();
        result = result * 59 + ($actHourCalculateResult == null ? 43 : $actHourCalculateResult.hashCode());
        final Object $isLimitIntegrityPoint = this.getIsLimitIntegrityPoint();
        result = result * 59 + ($isLimitIntegrityPoint == null ? 43 : $isLimitIntegrityPoint.hashCode());
        final Object $limitIntegrityPoint = this.getLimitIntegrityPoint();
        result = result * 59 + ($limitIntegrityPoint == null ? 43 : $limitIntegrityPoint.hashCode());
        final Object $wylx = this.getWylx();
        result = result * 59 + ($wylx == null ? 43 : $wylx.hashCode());
        final Object $wylxmc = this.getWylxmc();
        result = result * 59 + ($wylxmc == null ? 43 : $wylxmc.hashCode());
        final Object $hdfzrlxfs = this.getHdfzrlxfs();
        result = result * 59 + ($hdfzrlxfs == null ? 43 : $hdfzrlxfs.hashCode());
        final Object $sfxysh = this.getSfxysh();
        result = result * 59 + ($sfxysh == null ? 43 : $sfxysh.hashCode());
        // Any setter call or change to a shared list or Date after this point changes the value,
        // so a form must not be changed while a HashMap or HashSet holds it.
        return result;
    }

    @Override
    public String toString()
    {
        // Prints each field in declaration order; null shows as "null", lists use their own
        // toString, and Dates use Date.toString rather than the JSON pattern, so the text here
        // differs from the JSON form.
        return "ActFlowFormVO(fid=" + this.getFid() + ", ffid=" + this.getFfid() + ", taskId=" + this.getTaskId() + ", processInstanceId=" + this.getProcessInstanceId() + ", ssgh=" + this.getSsgh() + ", fqzz=" + this.getFqzz() + ", hdxct=" + this.getHdxct() + ", scfj=" + this.getScfj() + ", hdmc=" + this.getHdmc() + ", fqrgh=" + this.getFqrgh() + ", hdjb=" + this.getHdjb() + ", hdlb3=" + this.getHdlb3() + ", ksrq=" + this.getKsrq() + ", jsrq=" + this.getJsrq() + ", sqjf=" + this.getSqjf() + ", hddd=" + this.getHddd() + ", hdddxq=" + this.getHdddxq() + ", rsxz=" + this.getRsxz() + ", hdcyfw=" + this.getHdcyfw() + ", xzxq=" + this.getXzxq() + ", xznj=" + this.getXznj() + ", xzbl=" + this.getXzbl() + ", xzxy=" + this.getXzxy() + ", fqrbj=" + this.getFqrbj() + ", hdshbm=" + this.getHdshbm() + ", hdjs=" + this.getHdjs() + ", fqzzjglx=" + this.getFqzzjglx() + ", sfyxqj=" + this.getSfyxqj() + ", hdbmfs=" + this.getHdbmfs() + ", sonform_colorful_egg_1637240564594=" + this.getSonform_colorful_egg_1637240564594() + ", sonform_colorful_egg_1637589515454_3=" + this.getSonform_colorful_egg_1637589515454_3() + ", qdkssj=" + this.getQdkssj() + ", qdjsrq=" + this.getQdjsrq() + ", sonform_colorful_egg_1637588946893=" + this.getSonform_colorful_egg_1637588946893() + ", hdxzry=" + this.getHdxzry() + ", actGrade=" + this.getActGrade() + ", gradeHour=" + this.getGradeHour() + ", approvalStatus=" + this.getApprovalStatus() + ", isSignOff=" + this.getIsSignOff() + ", actHourCalculateResult=" + this.getActHourCalculateResult() + ", isLimitIntegrityPoint=" + this.getIsLimitIntegrityPoint() + ", limitIntegrityPoint=" + this.getLimitIntegrityPoint() + ", dykpf=" + this.getDykpf() + ", wylx=" + this.getWylx() + ", wylxmc=" + this.getWylxmc() + ", hdfzrlxfs=" + this.getHdfzrlxfs() + ", sfxysh=" + this.getSfxysh() + ")";
    }
}
