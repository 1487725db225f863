/*
 * Holds the codes of the tribe (student organisation) module: organisation types, levels, audit
 * and enabled flags, member and notice states, and flow and application statuses. The organisation
 * types are boxed Long values, so compare them by value. Everything else is a short string. Some
 * codes repeat across groups: TRIBE_MEMBER_STATUS and TRIBE_STATUS both use "0" and "1".
 */
package com.mirario.stuwork.secondclass.constant;

/**
 * Fields are implicitly public, static and final. The string ones are inlined into the classes
 * that use them, so those classes need recompiling after a value changes.
 */
public interface TribeConstant {
    /**
     * 团委学生组织类型：协会
     */
    Long TRIBE_TYPE_ASSOCIATION_ORGANIZE = 1L;
    /**
     * 团委学生组织类型：团学组织
     */
    Long TRIBE_TYPE_TUANXUE_ORGANIZE = 2L;
    /**
     * 团委学生组织类型：班委
     */
    Long TRIBE_TYPE_CLASS_ORGANIZE = 3L;

    /**
     * 部落级别：班级
     */
    String TRIBE_LEVEL_CLASS = "3";
    /**
     * 组织申请状态:同意
     */
    String TRIBE_AUDIT_STATUS_AGREE = "1";
    /**
     * 组织申请状态:通过
     */
    String TRIBE_AUDIT_STATUS_APPROVED = "2";
    /**
     * 启用状态：启用
     */
    String TRIBE_ENABLED_TRUE = "1";
    /**
     * 部落成员状态：正常
     */
    String TRIBE_MEMBER_STATUS_NORMAL = "0";
    /**
     * 部落成员状态：离开
     */
    String TRIBE_MEMBER_STATUS_LEAVE = "1";
    /**
     * 部落置顶消息：顶置
     */
    String TRIBE_NOTICE_TOP_TRUE = "1";
    /**
     * 部落置顶消息：非顶置
     */
    String TRIBE_NOTICE_TOP_FALSE = "0";
    /**
     * 部落流程状态：审批中
     */
    String TRIBE_FLOW_STATUS_NOT_APPROVE = "0";
    /**
     * 部落流程状态：通过
     */
    String TRIBE_FLOW_STATUS_APPROVE = "1";
    /**
     * 团委申请表流程状态：待提报
     */
    String TRIBE_FLOW_STATUS_WAIT_REPORT = "10";

    /**
     * 团委申请表流程状态：审批中-可拓展学生手动输入-通过
     */
    String TRIBE_FLOW_STATUS_APPROVE_INPUT = "11";

    /**
     * 团委申请表流程状态：审批中-可拓展学生手动导入-通过
     */
    String TRIBE_FLOW_STATUS_APPROVE_IMPORT = "12";
    /**
     * 部落流程状态：审核中
     */
    String TRIBE_FLOW_STATUS_AUDITING = "2";
    /**
     * 部落流程状态：被驳回
     */
    String TRIBE_FLOW_STATUS_REJECT = "99";
    /**
     * 部落人员状态：正常
     */
    String TRIBE_STATUS_NORMAL = "0";
    /**
     * 部落人员状态：离去
     */
    String TRIBE_STATUS_LEAVE = "1";

    /**
     * 团委申请表审批状态：审批中
     */
    String TRIBE_APPLY_STATUS_AUDITING = "1";

    /**
     * 团委申请表审批状态：审批通过
     */
    String TRIBE_APPLY_STATUS_PASS = "2";

    /**
     * 团委申请表审批状态：审批不通过
     */
    String TRIBE_APPLY_STATUS_NOT_PASS = "3";

}
