/*
 * Manages tribe membership rows: adding and importing members, student applications and teacher
 * invitations, review results, position changes, removal, and scheduled syncs against student and
 * class data. Entry points that admit someone first run guard methods in a fixed order (the
 * student's tribe-count limit, pending-review count, tribe capacity, position capacity, existing
 * membership or open invitation). Each guard returns 200 to pass or a code from 201 to 205, which
 * the caller maps to a message and returns without writing. Rows are matched by tribe id plus
 * student number, so re-applying or re-inviting after a rejection, refusal or departure updates
 * the existing row instead of inserting another. Status strings used here: member status '0' in
 * the tribe and '1' left; apply status '1' submitted, '2' approved, '3' rejected; invite result
 * '0' refused, '1' accepted, null awaiting an answer.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.vo.StudentVO;
import com.mirario.stuwork.secondclass.common.utils.R1;
import com.mirario.stuwork.secondclass.entity.TribeBaseManage;
import com.mirario.stuwork.secondclass.entity.TribeManage;
import com.mirario.stuwork.secondclass.entity.TribeMemberManage;
import com.mirario.stuwork.secondclass.entity.TribePosition;
import com.mirario.stuwork.secondclass.excel.template.TribeMemberManageExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.TribeMemberManageImportTemplate;
import com.mirario.stuwork.secondclass.mapper.TribeMemberManageMapper;
import com.mirario.stuwork.secondclass.service.ITribeBaseManageService;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import com.mirario.stuwork.secondclass.service.ITribeMemberManageService;
import com.mirario.stuwork.secondclass.service.ITribePositionService;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeMemberManageVO;
import com.mirario.stuwork.secondclass.vo.TribePositionVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in one transaction. rollbackFor = Exception.class makes the checked
 * Exceptions rethrown below roll back too, not just runtime ones, so a failure after a partial
 * write undoes the earlier writes in the same call.
 */
@Service
@Transactional(rollbackFor = Exception.class)
@AllArgsConstructor
public class TribeMemberManageServiceImpl extends BasicServiceImpl<TribeMemberManageMapper, TribeMemberManage> implements ITribeMemberManageService {

    /**
     * Used for position capacity checks and for resolving position names during import.
     */
    @Autowired
    private ITribePositionService tribePositionService;

    /**
     * Source of the per-tribe-type base settings, read by tribe type id to get the student's tribe
     * limit.
     */
    @Autowired
    private ITribeBaseManageService tribeBaseManageService;

    /**
     * Used to read a tribe's capacity and position list, and to find the tribe of a class.
     */
    @Autowired
    private ITribeManageService tribeManageService;

    /**
     * 分页大小
     */
    private final int PAGE_SIZE = 480;

    private final Logger log = LoggerFactory.getLogger(this.getClass());

    /**
     * A record without an id is a new member and must pass checkConditions before it is saved. A
     * record with an id is updated directly with no limit checks. A null argument writes nothing
     * and still reports success. Any exception is wrapped and rethrown, so the transaction rolls
     * back.
     */
    @Override
    public JSONObject saveOrUpdate(TribeMemberManageVO tribeMember) throws Exception {
        try {
            if (tribeMember != null) {
                if (tribeMember.getId() != null) {
                    this.updateById(tribeMember);

                } else {
                    // Join time and status '0' are set before the checks, so the saved row starts
                    // as an active member.
                    tribeMember.setJoinTime(DateUtil.now());
                    tribeMember.setStatus("0");

                    // Stops at the first failing guard; its code and message are returned and
                    // nothing is saved.
                    R1<?> result = checkConditions(tribeMember);
                    if (result.getCode() != 200) {
                        return R1.out1(result.getCode(), result.getMsg(), "");
                    }

                    this.save(tribeMember);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e);
        }
        return R1.out1(200, "操作成功", "");
    }

    /**
     * Removes the member row through the mapper, then marks the invite history tied to the same id
     * as deleted. Both steps share the class transaction, so a failure in the second undoes the
     * first.
     */
    @Override
    public boolean deleteById(long id) throws Exception {
        try {
            this.baseMapper.deleteById(id);
            deleteInviteHisRecord(id);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("删除部落成员信息失败："+e);
        }
        return Boolean.TRUE;
    }

    /**
     * 逻辑删除邀请记录
     */
    private void deleteInviteHisRecord(Long id) {
        // Only the id, the deleted flag and the audit fields are filled; the mapper writes the
        // history update from this partial entity. A logged-in user is required, because the
        // updater id is read from the security context.
        TribeMemberManage tribeMemberManage=new TribeMemberManage();
        tribeMemberManage.setId(id);
        tribeMemberManage.setIsDeleted(1);
        tribeMemberManage.setUpdateTime(new Date());
        tribeMemberManage.setUpdateUser(SecureUtil.getUser().getUserId());
        this.baseMapper.updateInviteHisRecord(tribeMemberManage);

    }

    /**
     * Position capacity is checked only when the position actually changes. If the stored row has
     * position 5 and the request asks for 7, the count for 7 is checked; asking for 5 again skips
     * the check. With no stored row or no stored position, the check always runs.
     */
    @Override
    public R<String> updatePosition(TribeMemberManageVO tribeMemberManage) throws Exception {
        try {

            // 原来的职位
            TribeMemberManage tribeMemberManage1 = this.baseMapper.selectById(tribeMemberManage.getId());
            if (tribeMemberManage1 != null && tribeMemberManage1.getPositionId() != null) {
                // 新职位不为空且与原职位不一样的时候再校验
                if (tribeMemberManage.getPositionId() != null && !tribeMemberManage1.getPositionId().equals(tribeMemberManage.getPositionId())) {
                    int code = isBeyondLimitPersonNum(tribeMemberManage);
                    if (code != 200) {
                        return R.data(code, "", "超出职位限定人数");
                    }
                }
            } else {
                int code = isBeyondLimitPersonNum(tribeMemberManage);
                if (code != 200) {
                    return R.data(code, "", "超出职位限定人数");
                }
            }

            // Writes the requested position even when it is null or unchanged; only the capacity
            // check above can block it.
            this.baseMapper.updatePosition(tribeMemberManage.getPositionId(), tribeMemberManage.getId());
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("更新职位失败："+e);
        }
        return R.data(200, "", "操作成功");
    }

    /**
     * Delegates to the mapper and returns its boolean result as is; failures are wrapped with a
     * message and rethrown.
     */
    @Override
    public boolean kickOutMember(TribeMemberManage tribeMemberManage) throws Exception {
        try {
            return this.baseMapper.kickOutMember(tribeMemberManage);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("踢出成员失败："+e);
        }
    }

    /**
     * Runs two steps in order: first it marks students who left school as having left their tribe,
     * then it adds newly placed students to the tribe of their class. Any failure is logged and
     * rethrown, so both steps roll back together.
     */
    @Override
    public boolean syncUpdateAbnormalStudent() throws Exception {
        log.info("自动处理异常学生 begin");

        try {
            //修改离校学生关联信息
            handleStudentStatusChange();

            //新生分班后同步学生信息到学生班级组织部落成员表
            synNewAddStudentsToTribeMember();
        }catch (Exception e) {
            log.error("同步学生信息出错 = {}", e);
            throw new Exception("同步学生信息至班级组织部落成员表出错 = {}" + e);
        }
        return Boolean.TRUE;
    }

    /**
     * 处理学生状态变化
     */
    private boolean handleStudentStatusChange() {
        // 获取非在校状态学生
        List<TribeMemberManageVO> studentStatusChangeStudentList = selectStudentStatusChangeStudentList();
        // Each row is updated on its own; an update that matches nothing is only logged and does
        // not stop the loop.
        studentStatusChangeStudentList.forEach(student -> {
            // The list entry's id is passed as the tribe id filter, together with the student
            // number, so only that tribe's row gets status '1'.
            boolean result = updateStudentLeaveStatus(student.getId(), student.getStudentNo());
            if (result) {
                log.info("更新成功 = {}", student.getStudentNo());
            } else {
                log.info("更新出错 = {}", student.getStudentNo());
            }
        });
        return true;
    }

    /**
     * 新生分班后同步学生信息到学生班级组织部落成员表
     */
    private boolean synNewAddStudentsToTribeMember() {
        // 查询新生信息
        List<StudentVO> newAddStudentList = this.baseMapper.selectNewAddStudentList();
        // A null or empty result skips all writes.
        if (newAddStudentList != null && newAddStudentList.size() > 0) {

            // One timestamp and the current user are taken once, so every new row gets identical
            // audit values.
            Date now = DateUtil.now();
            // Requires a user in the security context; its user id and tenant become the creator,
            // updater and tenant of every new row.
            BladeUser user = SecureUtil.getUser();

            List<TribeMemberManage> memberList =new ArrayList<>();
            newAddStudentList.forEach(student -> {
                //查询班级部落信息
                TribeManage tribe = selectTribeByClassId(student.getClassId());
                // Each student's class is expected to have a tribe, since the tribe id is read
                // straight from the lookup result.
                TribeMemberManage member= new TribeMemberManage();
                member.setTribeManageId(tribe.getId());
                member.setStudentNo(student.getStudentNo());
                member.setJoinTime(now);
                member.setCreateTime(now);
                member.setCreateUser(user.getUserId());
                member.setUpdateTime(now);
                member.setUpdateUser(user.getUserId());
                member.setTenantId(user.getTenantId());
                member.setStatus("0");
                memberList.add(member);
            });

            // All new rows are written in one batch after the loop.
            if (memberList.size()>0){
                this.saveBatch(memberList);
            }

        }
        return Boolean.TRUE;
    }

    /**
     * 根据班级ID查询班级部落信息
     */
    private TribeManage selectTribeByClassId(Long classId) {
        // Loads only the id, class id and name of the tribe whose class id matches; getOne expects
        // at most one such tribe.
        TribeManage tribeManage = tribeManageService.getOne(Wrappers.<TribeManage>lambdaQuery()
                .eq(TribeManage::getClassId, classId)
                .select(TribeManage::getId, TribeManage::getClassId,TribeManage::getTribeName));
        return tribeManage;
    }

    /**
     * 更新非在校学生管理状态
     */
    private boolean updateStudentLeaveStatus(Long tribeId, String studentNo) {
        //离校后，将原班级部落成员表中的数据更改为离开部落
        return this.update(Wrappers.<TribeMemberManage>lambdaUpdate()
                .eq(TribeMemberManage::getStudentNo, studentNo)
                .eq(TribeMemberManage::getTribeManageId, tribeId)
                .set(TribeMemberManage::getStatus, "1"));
    }

    /**
     * Number of tribes of the given type the student has joined; isJoinTribeUpLimit compares it
     * with the configured limit.
     */
    @Override
    public int selectJoinedTribeNum(String tribeTypeId, String studentNo) {
        return this.baseMapper.selectJoinedTribeNum(tribeTypeId, studentNo);
    }

    /**
     * Current member count of a tribe; isMemberUpLimit compares it with the tribe's maximum.
     */
    @Override
    public int selectTribeMemberNum(Long tribeManageId) {
        return this.baseMapper.selectTribeMemberNum(tribeManageId);
    }

    /**
     * Passing the page to the mapper lets MyBatis-Plus paginate the query; the returned list is
     * then set as the records of that same page object.
     */
    @Override
    public IPage<TribeMemberManageVO> selectMemberPageByTribeManageId(IPage<TribeMemberManageVO> page, TribeMemberManageVO tribeMemberManage) {
        List<TribeMemberManageVO> list = this.baseMapper.selectMemberListByTribeManageId(page, tribeMemberManage);
        return page.setRecords(list);
    }

    @Override
    public List<TribeMemberManageExportTemplate> exportExcelByQuery(TribeMemberManageVO tribeMemberManage) {
        return this.baseMapper.exportExcelByQuery(tribeMemberManage);
    }

    /**
     * Guards run in this order, and the first failure returns its code: tribe limit (201), pending
     * reviews (203), already submitted (204), tribe full (202), open invitation (205). A student
     * whose application was rejected, or who left this tribe, already has a row, so only its apply
     * status is updated to the requested value. Otherwise a new row is inserted.
     */
    @Override
    public R<String> applySubmit(TribeMemberManageVO tribeMemberManage) throws Exception {
        try {
            // When no student number is given, the logged-in user's account is used as the student
            // number.
            if (StrUtil.isBlank(tribeMemberManage.getStudentNo())) {
                tribeMemberManage.setStudentNo(SecureUtil.getUser().getAccount());
            }

            // The creator, updater and tenant come from the logged-in user, not from the request.
            BladeUser user = SecureUtil.getUser();
            tribeMemberManage.setCreateUser(user.getUserId());
            tribeMemberManage.setUpdateTime(new Date());
            tribeMemberManage.setUpdateUser(user.getUserId());
            tribeMemberManage.setTenantId(user.getTenantId());
            //查询基础设置
            TribeBaseManage baseManage = (TribeBaseManage) tribeBaseManageService.getById(tribeMemberManage.getTribeTypeId());

            //判断是否达到加入部落上限
            int code = isJoinTribeUpLimit(tribeMemberManage, baseManage);
            if (code != 200) {
                return R.data(code, "", "你加入的部落数量已达上限，不能再加入了哦～");
            }

            //判断是否已经加入多个部落正在审核中
            code = isExistsAuditingTribe(tribeMemberManage, baseManage);
            if (code != 200) {
                return R.data(code, "", "你已经加入多个部落正在审核中，请等待审核结束之后再进行申请哦～");
            }

            //判断是否重复申请部落
            code = isAlreadyApply(tribeMemberManage);
            if (code != 200) {
                return R.data(code, "", "您已经申请过了,不可重复申请哦～");
            }

            //判断部落人数是否到上限了，到了就不让加进来了
            code = isMemberUpLimit(tribeMemberManage);
            if (code != 200) {
                return R.data(code, "", "您申请加入的部落成员已满");
            }

            //判断是否被邀请加入
            code = isInvitedEntryTribe(tribeMemberManage);
            if (code != 200) {
                return R.data(code, "", "你已经被邀请加入该部落，请去我的邀请中查看");
            }

            // Both checks match on tribe and student number, so the row updated here is the same
            // one they counted.
            if(isRejected(tribeMemberManage) || isQuilted(tribeMemberManage)) {
                updateTribeApplyStatus(tribeMemberManage);
            } else {
                // A new row stores whatever apply status the request carries.
                this.baseMapper.insert(tribeMemberManage);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("申请加入部落失败："+e);
        }
        return R.data(200, "", "提交成功");
    }

    /**
     * 判断学生对该部落的申请是否已被驳回
     */
    private boolean isRejected(TribeMemberManageVO tribeMemberManage) {
        // Counts rows for this tribe and student with apply status '3'; any match means an earlier
        // application was rejected.
        Long count = this.count(Wrappers.<TribeMemberManage>lambdaQuery()
                .eq(TribeMemberManage::getTribeManageId, tribeMemberManage.getTribeManageId())
                .eq(TribeMemberManage::getStudentNo, tribeMemberManage.getStudentNo())
                .eq(TribeMemberManage::getApplyStatus, "3"));
        if (count > 0){
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * 判断学生是否已拒绝该部落的邀请
     */
    private boolean isRefused(TribeMemberManageVO tribeMemberManage) {
        // Counts rows whose invite result is '0', meaning an earlier invitation to this tribe was
        // refused.
        Long count = this.count(Wrappers.<TribeMemberManage>lambdaQuery()
                .eq(TribeMemberManage::getTribeManageId, tribeMemberManage.getTribeManageId())
                .eq(TribeMemberManage::getStudentNo, tribeMemberManage.getStudentNo())
                .eq(TribeMemberManage::getInviteResult, "0"));
        if (count > 0){
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * 判断学生是否已离开该部落
     */
    private boolean isQuilted(TribeMemberManageVO tribeMemberManage) {
        // Status '1' on a row for this student and tribe marks a member who has left.
        Long count = this.count(Wrappers.<TribeMemberManage>lambdaQuery()
                .eq(TribeMemberManage::getStudentNo, tribeMemberManage.getStudentNo())
                .eq(TribeMemberManage::getStatus, "1")
                .eq(TribeMemberManage::getTribeManageId, tribeMemberManage.getTribeManageId()));
        if (count > 0){
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * 判断是否已经提交申请
     */
    private int isAlreadyApply(TribeMemberManage tribeMemberManage) {
        // A row with apply status '1' means an application is already waiting for review, and 204
        // is returned.
        Long count = this.count(Wrappers.<TribeMemberManage>lambdaQuery()
                .eq(TribeMemberManage::getTribeManageId, tribeMemberManage.getTribeManageId())
                .eq(TribeMemberManage::getStudentNo, tribeMemberManage.getStudentNo())
                .eq(TribeMemberManage::getApplyStatus, "1"));
        if (count > 0){
            return 204;
        }
        return 200;
    }

    /**
     * 判断是否已经加入到多个部落正在审核中
     */
    private int isExistsAuditingTribe(TribeMemberManageVO tribeMemberManage, TribeBaseManage baseManage) {
        // Pending reviews are measured against the same studentJoinTribeNum setting that limits
        // joined tribes. Missing settings or a blank value mean no limit.
        int auditingTribeNum = this.baseMapper.selectAuditingTribeNum(tribeMemberManage.getTribeTypeId(), tribeMemberManage.getStudentNo());
        // 审核中的部落数量是否大于加入部落的上限
        if (baseManage != null && baseManage.getStudentJoinTribeNum() != null) {
            if (StrUtil.isNotBlank(baseManage.getStudentJoinTribeNum())) {
                // With the setting '3', three pending reviews return 203, while two pass.
                if (auditingTribeNum >= Integer.parseInt(baseManage.getStudentJoinTribeNum())) {
                    return 203;
                }
            }
        }
        return 200;
    }

    /**
     * 被邀请后更新邀请信息
     */
    public boolean updateTribeInvitateStatus(TribeMemberManageVO tribeMemberManage) {
        // 被邀请后更新邀请信息
        return this.update(Wrappers.<TribeMemberManage>lambdaUpdate()
                .eq(TribeMemberManage::getStudentNo, tribeMemberManage.getStudentNo())
                .eq(TribeMemberManage::getTribeManageId, tribeMemberManage.getTribeManageId())
                .set(TribeMemberManage::getIsInvited, tribeMemberManage.getIsInvited())
                .set(TribeMemberManage::getInviteResult, null)
                .set(TribeMemberManage::getApplyStatus, null));
    }

    /**
     * 更新部落申请状态
     */
    public boolean updateTribeApplyStatus(TribeMemberManageVO tribeMemberManage) {
        // 更新部落申请状态
        return this.update(Wrappers.<TribeMemberManage>lambdaUpdate()
                .eq(TribeMemberManage::getStudentNo, tribeMemberManage.getStudentNo())
                .eq(TribeMemberManage::getTribeManageId, tribeMemberManage.getTribeManageId())
                .set(TribeMemberManage::getApplyStatus, tribeMemberManage.getApplyStatus()));
    }

    /**
     * Records a review result or an invitation answer. Only an approved application ('2') or an
     * accepted invitation ('1') runs the tribe-limit, tribe-full and already-member guards;
     * passing them stamps the join time and status '0'. Any other outcome, such as a rejection, is
     * written directly. The row is updated by id, then the invite history is updated from the same
     * entity.
     */
    @Override
    public JSONObject submitTask(TribeMemberManageVO tribeMemberManage) throws Exception {
        try {
            if (StrUtil.isBlank(tribeMemberManage.getStudentNo())){
                tribeMemberManage.setStudentNo(SecureUtil.getUser().getAccount());
            }

            // 如果申请通过或邀请通过，需要判断是否可以加入
            if ("2".equals(tribeMemberManage.getApplyStatus())
                    || "1".equals(tribeMemberManage.getInviteResult())) {
                //查询基础设置
                TribeBaseManage baseManage = (TribeBaseManage) tribeBaseManageService.getById(tribeMemberManage.getTribeTypeId());

                //判断是否达到加入部落上限
                int code = isJoinTribeUpLimit(tribeMemberManage, baseManage);
                if (code != 200) {
                    return R1.out1(code, "已超出加入部落上限,不能再加入了哦～", "");
                }

                //判断部落人员是否已满
                code = isMemberUpLimit(tribeMemberManage);
                if (code != 200) {
                    return R1.out1(code, "部落成员已满,不能再加入了哦～", "");
                }

                //判断是否已经加入部落了
                code = isMemberAlreadyExists(tribeMemberManage);
                if (code != 200) {
                    return R1.out1(code, "已加入部落,不能再加入了哦～", "");
                }

                // Set only on admission, so other outcomes keep the row's existing join time and
                // status.
                tribeMemberManage.setJoinTime(new Date());
                tribeMemberManage.setStatus("0");
            }

            tribeMemberManage.setUpdateTime(new Date());
            tribeMemberManage.setUpdateUser(SecureUtil.getUser().getUserId());
            // Updates by id, so the incoming record must carry the member row's id.
            this.baseMapper.updateById(tribeMemberManage);

            // 更新邀请历史记录
            updateInviteHisRecord(tribeMemberManage);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("提交审核失败："+e);
            throw new Exception("提交审核失败："+e);
        }
        return R1.out1(200, "操作成功", "");
    }

    /**
     * The invited student must pass the tribe-limit, pending-review and tribe-full guards. If the
     * student refused an earlier invitation, had an application rejected, or left this tribe, the
     * existing row is reused and its invite history is updated or created. Otherwise a fresh
     * member row and a history record are inserted.
     */
    @Override
    public R<String> inviteJoinTribe(TribeMemberManageVO tribeMemberManage) throws Exception {
        try {
            BladeUser user = SecureUtil.getUser();
            tribeMemberManage.setCreateUser(user.getUserId());
            tribeMemberManage.setUpdateTime(DateUtil.now());
            tribeMemberManage.setUpdateUser(user.getUserId());
            tribeMemberManage.setTenantId(user.getTenantId());
            //查询基础设置
            TribeBaseManage baseManage = (TribeBaseManage) tribeBaseManageService.getById(tribeMemberManage.getTribeTypeId());

            //判断是否达到加入部落上限
            int code = isJoinTribeUpLimit(tribeMemberManage, baseManage);
            if (code != 200) {
                return R.data(code, "", "您邀请的学生加入的部落数量已达上限，不能再被邀请加入了哦～");
            }

            //判断是否已经加入多个部落正在审核中
            code = isExistsAuditingTribe(tribeMemberManage, baseManage);
            if (code != 200) {
                return R.data(code, "", "您邀请的学生已经加入多个部落正在审核中，请等待审核结束之后再进行邀请哦～");
            }

            //判断部落人数是否到上限了，到了就不让加进来了
            code = isMemberUpLimit(tribeMemberManage);
            if (code != 200) {
                return R.data(code, "", "您邀请的学生加入的部落成员已满");
            }

            // 邀请学生加入之前需要判断学生是否拒绝过邀请、被驳回过申请或已离开部落
            if(isRefused(tribeMemberManage) || isRejected(tribeMemberManage) || isQuilted(tribeMemberManage)) {
                if (Func.isEmpty(tribeMemberManage.getId())) {
                    // Loads the row for this tribe and student, so that the updates below carry
                    // its id.
                    TribeMemberManage tribeMemManage = this.getOne(Wrappers.<TribeMemberManage>lambdaQuery()
                            .eq(TribeMemberManage::getTribeManageId, tribeMemberManage.getTribeManageId())
                            .eq(TribeMemberManage::getStudentNo, tribeMemberManage.getStudentNo()));
                    tribeMemberManage.setId(tribeMemManage.getId());
                }

                // Sets the invite flag and clears the invite result and apply status to null. With
                // an invite flag of '1', the row then matches the open-invitation test in
                // isInvitedEntryTribe.
                updateTribeInvitateStatus(tribeMemberManage);

                // 更新邀请结果状态或者新增邀请记录
                Boolean isSavedInviteHisRecord = this.baseMapper.isSavedInviteHisRecord(tribeMemberManage);
                // The mapper reports whether a history record already exists for this invitation;
                // if it does, that record is updated instead of adding another.
                if (isSavedInviteHisRecord) {
                    this.baseMapper.updateInviteResultStatus(tribeMemberManage);
                } else {
                    this.baseMapper.insertInviteHisRecord(tribeMemberManage);
                }
            } else {
                // The member row is inserted before the history record, which is written from the
                // same entity.
                this.baseMapper.insert(tribeMemberManage);
                // 保存邀请历史记录
                this.baseMapper.insertInviteHisRecord(tribeMemberManage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("邀请加入失败："+e);
        }
        return R.data(200, "", "操作成功");
    }

    /**
     * 提交审核，更新邀请历史记录
     * @param tribeMemberManage
     */
    @Override
    public void updateInviteHisRecord(TribeMemberManage tribeMemberManage) {
        // Stamps the update time and the current user onto the passed entity itself before the
        // mapper updates the history record.
        tribeMemberManage.setUpdateTime(new Date());
        tribeMemberManage.setUpdateUser(SecureUtil.getUser().getUserId());
        this.baseMapper.updateInviteHisRecord(tribeMemberManage);
    }

    /**
     * Any non-null result is treated as existing membership by isMemberAlreadyExists.
     */
    @Override
    public TribeMemberManageVO selectByTribeAndStudentNo(TribeMemberManage tribeMemberManage) {
        return this.baseMapper.selectByTribeAndStudentNo(tribeMemberManage);
    }

    /**
     * 添加部落成员的条件判断
     *
     * @param tribeMemberManage
     * @return
     */
    private R1<?> checkConditions(TribeMemberManageVO tribeMemberManage) {
        //查询基础设置
        TribeBaseManage baseManage = (TribeBaseManage) tribeBaseManageService.getById(tribeMemberManage.getTribeTypeId());

        //判断是否达到加入部落上限
        int code = isJoinTribeUpLimit(tribeMemberManage, baseManage);
        // Checks run in order: tribe limit (201), tribe full (202), position capacity (203),
        // already a member (204). The first failure wins, and its code goes back to saveOrUpdate.
        if (code != 200) {
            return R1.out(code, "已达到加入部落上限", "");
        }

        //判断部落人员是否已满
        code = isMemberUpLimit(tribeMemberManage);
        if (code != 200) {
            return R1.out(code, "部落人员已满", "");
        }

        //判断职位人数是否已经超过限制
        code = isBeyondLimitPersonNum(tribeMemberManage);
        if (code != 200) {
            return R1.out(code, " 已超出职位人数限制", "");
        }
        //判断是否已经加入部落了
        code = isMemberAlreadyExists(tribeMemberManage);
        if (code != 200) {
            return R1.out(code, "成员已加入部落", "");
        }

        return R1.out(200, "", "");
    }

    /**
     * 判断是否已达到加入部落上限
     *
     * @param tribeMemberManage
     * @param baseManage
     * @return
     */
    private int isJoinTribeUpLimit(TribeMemberManageVO tribeMemberManage, TribeBaseManage baseManage) {
        //学生已加入的部落数量
        int joinedNum = selectJoinedTribeNum(tribeMemberManage.getTribeTypeId(), tribeMemberManage.getStudentNo());
        //学生加入部落最大数量限制
        if (baseManage != null && StrUtil.isNotBlank(baseManage.getStudentJoinTribeNum())) {
            // studentJoinTribeNum is stored as text and parsed here. With '2', a student already
            // in 2 tribes of this type gets 201, while a student in 1 tribe passes. Null settings
            // or a blank value skip the limit; non-numeric text throws NumberFormatException.
            if (joinedNum >= Integer.parseInt(baseManage.getStudentJoinTribeNum())) {
                return 201;
            }
        }
        return 200;
    }

    /**
     * 判断部落人员是否已满
     *
     * @param tribeMemberManage
     * @return
     */
    @Override
    public int isMemberUpLimit(TribeMemberManageVO tribeMemberManage) {
        //部落当前人数
        int currentMemberNum = selectTribeMemberNum(tribeMemberManage.getTribeManageId());
        //部落最大人数限制
        TribeManage tribeManage = tribeManageService.getById(tribeMemberManage.getTribeManageId());
        // The tribe is read by id, and its maximum is compared with the current count; a null
        // maximum means no limit. With a maximum of 30, 30 current members return 202 and 29 pass.
        if (tribeManage.getMaxPersonNum() != null) {
            if (currentMemberNum >= tribeManage.getMaxPersonNum()) {
                return 202;
            }
        }
        return 200;
    }

    /**
     * 判断职位限定人数是否上限了
     *
     * @param tribeMemberManage
     * @return
     */
    @Override
    public int isBeyondLimitPersonNum(TribeMemberManageVO tribeMemberManage) {
        // Ids go to the position service as strings. A null position id stays null instead of
        // becoming the text 'null', which String.valueOf would produce for a null object.
        String tribeManageId = String.valueOf(tribeMemberManage.getTribeManageId());
        String positionId = null;
        if (tribeMemberManage.getPositionId() != null) {
            positionId = String.valueOf(tribeMemberManage.getPositionId());
        }
        //查询设置的职位
        TribePosition tribePosition = tribePositionService.selectByTribeAndPositionId(tribeManageId, positionId);
        //查询已使用该职位的数量
        int usedNum = tribePositionService.selectUsedPositionNumByTribe(positionId, tribeManageId);
        //判断职位人数限制
        if (tribePosition != null && tribePosition.getLimitPersonNum() != null) {
            // With a position limit of 3, three members already holding the position return 203.
            // No matching position or no limit set means no restriction.
            if (usedNum >= tribePosition.getLimitPersonNum()) {
                return 203;
            }
        }
        return 200;
    }

    /**
     * 判断成员是否已加入部落
     *
     * @param tribeMemberManage
     * @return
     */
    private int isMemberAlreadyExists(TribeMemberManageVO tribeMemberManage) {
        // Any record returned for this tribe and student number counts as existing membership and
        // returns 204.
        TribeMemberManageVO tribeMemberManageVO = selectByTribeAndStudentNo(tribeMemberManage);
        if (tribeMemberManageVO != null) {
            return 204;
        }
        return 200;
    }

    /**
     * 学生是否被邀请加入该部落
     *
     * @param tribeMemberManage
     * @return
     */
    private int isInvitedEntryTribe(TribeMemberManageVO tribeMemberManage) {
        // An open invitation is a row for this tribe and student with isInvited '1' and no invite
        // result yet. Such a row returns 205, so the student answers the invitation instead of
        // applying.
        Long count = this.count(Wrappers.<TribeMemberManage>lambdaQuery()
                .eq(TribeMemberManage::getTribeManageId,tribeMemberManage.getTribeManageId())
                .eq(TribeMemberManage::getStudentNo,tribeMemberManage.getStudentNo())
                .and(e -> e.nested(n -> n.eq(TribeMemberManage::getIsInvited,"1")
                        .isNull(TribeMemberManage::getInviteResult)))
        );
        if (count > 0){
            return 205;
        }
        return 200;
    }

    @Override
    public TribeManageVO selectCurrentMemberAndLeaveUserNum(String tribeManageId) {
        return this.baseMapper.selectCurrentMemberAndLeaveUserNum(tribeManageId);
    }

    @Override
    public List<TribeMemberManageVO> selectStudentStatusChangeStudentList() {
        return this.baseMapper.selectStudentStatusChangeStudentList();
    }

    @Override
    public List<TribeMemberManageImportTemplate> getExcelImportHelp(String tribeManageId) {
        //查询所有职位
        List<TribePositionVO> positionList = tribeManageService.selectPositionListByTribeId(tribeManageId);
        // With a single element, sorting leaves it unchanged, so max equals the number of
        // positions.
        int[] array = {positionList.size()};
        //排序
        Arrays.sort(array);
        //获取最大值
        int max = array[array.length - 1];

        // Builds one blank import row per position, each carrying that position's name, so the
        // template lists the tribe's positions. A tribe with no positions yields an empty list.
        List<TribeMemberManageImportTemplate> list = new ArrayList<>(max);
        for (int i = 0; i < max; i++) {
            TribeMemberManageImportTemplate template = new TribeMemberManageImportTemplate();
            if (i < positionList.size()) {
                template.setPositionName(positionList.get(i).getName());
            }
            list.add(template);
        }
        return list;
    }

    /**
     * Each template row becomes a member with status '0' and a join time of now. The position is
     * resolved by name within this tribe, and an unknown name leaves the position unset. Students
     * already stored for the tribe are updated by their id and the rest are added, with both lists
     * written in batches. Existing members therefore also get their join time reset to now.
     */
    @Override
    public boolean importExcel(List<TribeMemberManageImportTemplate> list, BladeUser user, long tribeManageId) {
        List<TribeMemberManage> addList = new ArrayList<>(list.size());
        List<TribeMemberManage> updateList = new ArrayList<>(list.size());
        for (TribeMemberManageImportTemplate template : list) {
            TribeMemberManage tribeMemberManage = new TribeMemberManage();
            tribeMemberManage.setTribeManageId(tribeManageId);
            tribeMemberManage.setStudentNo(template.getStudentNo());
            tribeMemberManage.setStatus("0");
            tribeMemberManage.setJoinTime(new Date());
            //根据职位名称获取职位id
            TribePosition tribePosition = tribePositionService.selectByTribeAndPositionName(String.valueOf(tribeManageId), template.getPositionName());
            if (tribePosition != null && tribePosition.getId() != null) {
                tribeMemberManage.setPositionId(String.valueOf(tribePosition.getId()));
            }
            //根据部落、学号查询是否已在部落
            TribeMemberManageVO tribeMemberManageVO = this.baseMapper.selectByTribeAndStudentNo(tribeMemberManage);
            if (tribeMemberManageVO != null && tribeMemberManageVO.getId() != null) {
                tribeMemberManage.setId(tribeMemberManageVO.getId());
                updateList.add(tribeMemberManage);
            } else {
                addList.add(tribeMemberManage);
            }
        }
        //批量更新、添加
        if (updateList.size() > 0) {
            this.updateBatchById(updateList);
        }
        if (addList.size() > 0) {
            this.saveBatch(addList);
        }
        return Boolean.TRUE;
    }

    /**
     * 同步指导老师到班级部落表中的成员表
     *
     * @throws Exception
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean autoSyncCounsellorToTribeMembers() throws Exception {
        // The mapper performs the whole counsellor sync. A failure logs the cause's message and is
        // rethrown as ServiceException, a runtime exception, which rolls back the transaction.
        try {
            this.baseMapper.updateCounsellorToTribeMembers();
        } catch (Exception e) {
            log.error("更新指导老师出错，出错信息={}", e.getCause().getMessage());
            throw new ServiceException(e.getMessage());
        }

        return Boolean.TRUE;
    }

    /**
     * 同步部落负责人到班级部落表中的成员表
     *
     * @throws Exception
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean autoSyncMonitorToTribeMembers() throws Exception {
        // Same pattern as the counsellor sync, applied to tribe leaders through the mapper's own
        // update.
        try {
            this.baseMapper.updateMonitorToTribeMembers();
        } catch (Exception e) {
            log.error("更新部落负责人出错，出错信息={}", e.getCause().getMessage());
            throw new ServiceException(e.getMessage());
        }

        return Boolean.TRUE;
    }

}
