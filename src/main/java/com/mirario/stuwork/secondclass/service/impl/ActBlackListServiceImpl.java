/*
 * Manages students' activity blacklist entries. It builds a paged list that adds remaining penalty
 * days and dictionary labels, adds entries by hand, and runs an automatic detection that picks
 * students either by a count-based mapper query or, after adjusting integrity points from sign
 * records, by a below-minimum score query. It also releases entries whose term has run out,
 * releases entries manually by id, and deletes entries one id at a time. Detection saves one
 * blacklist row per selected student, then one not-attended row per activity id, linked through
 * the new row's id. Throughout, isRelieved "0" means active and "1" means relieved.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.mirario.stuwork.secondclass.constant.ActConstant;
import com.mirario.stuwork.secondclass.entity.ActBlackList;
import com.mirario.stuwork.secondclass.entity.ActBlackListRule;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.entity.ActUnAttendAct;
import com.mirario.stuwork.secondclass.entity.IntegrityDetail;
import com.mirario.stuwork.secondclass.entity.IntegrityManage;
import com.mirario.stuwork.secondclass.entity.IntegrityRule;
import com.mirario.stuwork.secondclass.mapper.ActBlackListMapper;
import com.mirario.stuwork.secondclass.service.IActBlackListRuleService;
import com.mirario.stuwork.secondclass.service.IActBlackListService;
import com.mirario.stuwork.secondclass.service.IActUnAttendActService;
import com.mirario.stuwork.secondclass.service.IIntegrityDetailService;
import com.mirario.stuwork.secondclass.service.IIntegrityManageService;
import com.mirario.stuwork.secondclass.service.IIntegrityRuleService;
import com.mirario.stuwork.secondclass.vo.ActBlackListVO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicEntity;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictBizCache;
import org.springblade.system.cache.DictCache;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Through BasicServiceImpl, this.count, save, list, update, removeById and baseMapper all act on
 * the activity blacklist table.
 */
@Service
public class ActBlackListServiceImpl extends BasicServiceImpl<ActBlackListMapper, ActBlackList> implements IActBlackListService {

    private static final Logger log = LoggerFactory.getLogger(ActBlackListServiceImpl.class);

    /**
     * Supplies the single blacklist rule read by the paged query and by both automatic jobs.
     */
    @Autowired
    IActBlackListRuleService actBlackListRuleService;

    /**
     * Batch-saves the not-attended activity rows that hang off a detected blacklist entry.
     */
    @Autowired
    IActUnAttendActService actUnAttendActService;

    /**
     * Source of the integrity-point change rules; the detection looks for the attended and
     * not-attended ones by their trigger condition text.
     */
    @Autowired
    IIntegrityRuleService integrityRuleService;

    /**
     * Holds each student's current integrity score, which detection reads and updates per sign
     * record.
     */
    @Autowired
    IIntegrityManageService integrityManageService;

    /**
     * Receives one history row per processed sign record.
     */
    @Autowired
    IIntegrityDetailService integrityDetailService;


    /**
     * 根据参数，查询活动黑名单分页列表
     *
     * @param page
     * @param actBlackList
     * @return
     */
    @Override
    public IPage<ActBlackListVO> selectActBlackListPage(IPage<ActBlackListVO> page, ActBlackListVO actBlackList) {
        // Wraps the key in %, the SQL LIKE wildcard. The caller's VO is changed in place, so
        // passing the same object again wraps it a second time.
        if (StrUtil.isNotBlank(actBlackList.getQueryKey())) {
            actBlackList.setQueryKey("%" + actBlackList.getQueryKey() + "%");
        }

        List<ActBlackListVO> actBlackListVOS = baseMapper.selectActBlackListPage(page, actBlackList);

        if (CollectionUtil.isNotEmpty(actBlackListVOS)) {
            // Read once for the whole page and may be null; the fallback below then yields 0 days.
            ActBlackListRule actBlackListRule = actBlackListRuleService.getActBlackListRule();
            actBlackListVOS.forEach(as -> {
                // 特殊处理学生剩余惩罚天数
                Duration d = DateUtil.between(as.getEntryBlacklistDate(), DateUtil.now());
                // A positive per-record term wins; otherwise the rule's unenrollActDays is used,
                // and 0 when both are missing, which makes the remaining days 0.
                Long blacklistDays = 0L;
                if (as.getBlacklistDays() != null && as.getBlacklistDays() > 0) {
                    blacklistDays = as.getBlacklistDays();
                } else {
                    blacklistDays = actBlackListRule != null && actBlackListRule.getUnenrollActDays() != null ? actBlackListRule.getUnenrollActDays().longValue() : 0L;
                }

                // toDays truncates, so 6 days 23 hours counts as 6. With a 10-day term that leaves
                // 4 days; once elapsed days exceed the term, the result is 0, never negative.
                Long surplusDays = d.toDays() <= blacklistDays ? blacklistDays - d.toDays() : 0;
                as.setPunishSurplusDays(surplusDays);

                if (StrUtil.isNotBlank(as.getIsRelieved())) {
                    as.setIsRelievedName(DictCache.getValue("yes_no", as.getIsRelieved()));
                }

                if (StrUtil.isNotBlank(as.getDataSource())) {
                    as.setDataSourceName(DictBizCache.getValue("act_blacklist_source", as.getDataSource()));
                }
            });

        }
        // The records on the page are replaced by the enriched list and the same page object is
        // returned.
        return page.setRecords(actBlackListVOS);
    }

    /**
     * 新增学生到活动黑名单表
     *
     * @param actBlackList
     * @return
     */
    @Override
    @Transactional
    public boolean saveActBlackList(ActBlackList actBlackList) {
        // 查询未解除的当前学生状态
        Long num = this.count(Wrappers.<ActBlackList>lambdaQuery()
                .eq(ActBlackList::getIsRelieved, "0")
                .eq(ActBlackList::getStudentId, actBlackList.getStudentId()));
        // Only an unrelieved row blocks the add; students whose earlier entries were relieved can
        // be added again.
        if (num > 0) {
            throw new ServiceException("此账号已存在黑名单，无法添加！");
        }
        // 设置数据的默认信息
        actBlackList.setEntryBlacklistDate(DateUtil.now());
        // "02" marks a manual entry, while automatic detection writes "01"; the paged query turns
        // both into labels via the act_blacklist_source dictionary.
        actBlackList.setDataSource("02");
        // 黑名单未解除
        actBlackList.setIsRelieved("0");
        return this.save(actBlackList);
    }

    /**
     * 自动生成同步检测黑名单数据 到  活动黑名单表
     *
     * @return
     */
    @Override
    @Transactional
    public boolean autoSynCheckBlackList() {
        log.info("自动检测黑名单 begin");

        //1.根据黑名单规则表，一次性获取所有配置规则参数
        ActBlackListRule actBlackListRule = actBlackListRuleService.getActBlackListRule();
        // A missing rule ends the job with false before anything is written. After this,
        // isIntegrityPoints "0" selects the count-based checks, and any other value, including
        // null, selects the integrity-point path.
        if (Func.isNull(actBlackListRule)) {
            log.warn("请设置黑名单参数");
            return Boolean.FALSE;
        }

        // 定义黑名单学生列表信息
        List<ActBlackListVO> blackList = new ArrayList<>();

        // 按照违规次数
        if ("0".equals(actBlackListRule.getIsIntegrityPoints())) {
            // 统计延迟天数检查
            if (Func.isNull(actBlackListRule.getStatisticsDelayDays())) {
                log.warn("统计延迟天数为空");
                return Boolean.FALSE;
            }
            // 统计天数检查
            if (Func.isNull(actBlackListRule.getStatisticsDays())) {
                log.warn("统计天数为空（报名未参加）");
                return Boolean.FALSE;
            }
            // 报名未参加次数检查
            if (Func.isNull(actBlackListRule.getEnrolledUnattendFrequency())) {
                log.warn("报名未参加次数为空");
                return Boolean.FALSE;
            }
            // 请假统计天数和请假次数检查
            if (Func.isEmpty(actBlackListRule.getLeaveStatisticsDays()) && Func.isNotEmpty(actBlackListRule.getLeaveFrequency())
                    || Func.isNotEmpty(actBlackListRule.getLeaveStatisticsDays()) && Func.isEmpty(actBlackListRule.getLeaveFrequency())) {
                // The leave pair must be filled together. Leave days set with no frequency, or the
                // reverse, is rejected; both empty or both set passes.
                log.warn("请假统计天数和请假次数均要必填且值要大于0");
                return Boolean.FALSE;
            }
            // 无法报名活动天数检查
            if (Func.isNull(actBlackListRule.getUnenrollActDays())) {
                log.warn("无法报名活动天数为空");
                return Boolean.FALSE;
            }
            //2.根据规则参数，检索满足条件的学生列表，包括 学生的未参活动ids，未参加的次数
            //获取符合违规次数的黑名单数据
            blackList = baseMapper.selectNotAttendStudentIdAndNum(actBlackListRule);
        } else {
            //按照诚信分
            //诚信分触底值
            if (Func.isNull(actBlackListRule.getMinIntegrityPoints())) {
                // The score floor is required before any integrity points are changed.
                log.warn("允许参加活动的最低诚信分为空");
                return Boolean.FALSE;
            }
            //查询诚信分变更规则
            List<IntegrityRule> ruleList = integrityRuleService.list();
            if (CollectionUtil.isEmpty(ruleList)) {
                log.warn("诚信分变更规则为空");
                return Boolean.FALSE;
            }
            //查询尚未计算诚信分的学生签到记录，按签到状态加减诚信分
            List<ActSign> signList = baseMapper.selectNotCountPointStudent(actBlackListRule);
            if (CollectionUtil.isNotEmpty(signList)) {
                IntegrityRule plusRule = null;
                IntegrityRule minusRule = null;
                // Matches the trigger condition text exactly; if several rules share a condition,
                // the last one in the list wins.
                for (IntegrityRule rule : ruleList) {
                    if ("参加活动".equals(rule.getTriggerCondition())) {
                        plusRule = rule;
                    }
                    if ("未参加活动".equals(rule.getTriggerCondition())) {
                        minusRule = rule;
                    }
                }
                // Checked only when sign records exist, so with no records the floor query still
                // runs even if these rules are absent.
                if (Func.isNull(plusRule) || Func.isNull(minusRule)) {
                    log.warn("诚信分变更规则默认参加活动和未参加活动规则为空");
                    return Boolean.FALSE;
                }
                for (ActSign actSign : signList) {
                    // A student without an integrity record is skipped, and the remaining students
                    // are still processed.
                    IntegrityManage integrityManage = integrityManageService.getOne(Wrappers.<IntegrityManage>lambdaQuery().eq(IntegrityManage::getStudentId, actSign.getStudentId()));
                    if (Func.isNull(integrityManage)) {
                        log.warn("诚信分默认值为空");
                        continue;
                    }
                    IntegrityDetail integrityDetail = new IntegrityDetail();
                    integrityDetail.setStudentId(actSign.getStudentId());
                    integrityDetail.setPublishId(actSign.getPublishId());
                    // Only sign status "1" counts as attended; any other value, including null,
                    // takes the deduction branch.
                    if ("1".equals(actSign.getSignStatus())) {
                        //参加活动，记录诚信分详情，加分
                        integrityDetail.setTriggerType(plusRule.getTriggerType());
                        integrityDetail.setTriggerCondition(plusRule.getTriggerCondition());
                        // The absolute value makes the rule's stored sign irrelevant; the branch
                        // decides whether points are added or taken.
                        integrityDetail.setTriggerPoint(Math.abs(plusRule.getTriggerPoint()));
                        //判断当前分数值
                        if (ActConstant.INTEGRITY_POINTS_INIT_MAX == integrityManage.getIntegrityPoints()) {
                            //满分时不需要记录详情
                            integrityDetail.setIsDeleted(1);
                        } else {
                            // Clamped to the maximum. For example, with a maximum of 100, a score
                            // of 95 and a 10-point rule give 105, stored as 100. A student already
                            // at the maximum keeps the score, and the detail is saved flagged as
                            // deleted.
                            Integer point = integrityManage.getIntegrityPoints() + Math.abs(plusRule.getTriggerPoint());
                            //防止加超
                            if (point > ActConstant.INTEGRITY_POINTS_INIT_MAX) {
                                point = ActConstant.INTEGRITY_POINTS_INIT_MAX;
                            }
                            integrityManage.setIntegrityPoints(point);
                        }
                    } else {
                        //未参加活动，记录诚信分详情，扣除
                        integrityDetail.setTriggerType(minusRule.getTriggerType());
                        integrityDetail.setTriggerCondition(minusRule.getTriggerCondition());
                        integrityDetail.setTriggerPoint(Math.abs(minusRule.getTriggerPoint()));
                        //判断当前分数值
                        if (ActConstant.INTEGRITY_POINTS_INIT_MIN == integrityManage.getIntegrityPoints()) {
                            //最低分时不需要记录详情
                            integrityDetail.setIsDeleted(1);
                        } else {
                            // Clamped to the minimum in the same way, and a student already at the
                            // minimum gets a detail flagged as deleted.
                            Integer point = integrityManage.getIntegrityPoints() - Math.abs(minusRule.getTriggerPoint());
                            //防止减超
                            if (point < ActConstant.INTEGRITY_POINTS_INIT_MIN) {
                                point = ActConstant.INTEGRITY_POINTS_INIT_MIN;
                            }
                            integrityManage.setIntegrityPoints(point);
                        }
                    }
                    // Both writes happen for every processed record, even when the score is
                    // unchanged. Under the method's transaction, a runtime exception from any
                    // write rolls back earlier writes when the method is called through the Spring
                    // proxy.
                    integrityManageService.updateById(integrityManage);
                    integrityDetailService.save(integrityDetail);
                }
            }
            //查询诚信分低于触底值的学生，加入黑名单
            blackList = baseMapper.selectScoreBelowIntegrityLimitStudentIdAndNum(actBlackListRule);
        }

        //3.根据上述学生列表，保存到学生活动黑名单信息表，和学生未参加活动列表表
        if (CollectionUtils.isNotEmpty(blackList)) {
            // Each entry carries a comma-separated string of activity ids and a count. Unlike the
            // manual add, no check for an existing unrelieved row is made here.
            blackList.forEach(l -> {
                String actPublishIds = l.getActPublishIds();
                // String concatenation turns a null count into the text "null", which is then
                // stored as the frequency.
                String unAttendNum = l.getUnAttendNum() + "";
                Long studentId = l.getStudentId();
                //3.1 保存黑名单用户信息
                ActBlackList actBlackList = saveBlackListUserInfo(actPublishIds, unAttendNum, studentId);
                //3.2 保存未参加活动信息
                saveBatchUnAttendActInfo(actPublishIds, actBlackList.getId(), studentId);
            });
        }
        return Boolean.TRUE;
    }

    /**
     * 保存黑名单用户信息
     *
     * @param actPublishIds 未参加活动的活动id列表
     * @param unAttendNum   未参加活动的次数
     * @param studentId     学生id
     * @return
     */
    private ActBlackList saveBlackListUserInfo(String actPublishIds, String unAttendNum, Long studentId) {
        // Returns the saved entity; the id that save fills in is what links the not-attended rows
        // to this entry.
        ActBlackList actBlackList;
        actBlackList = new ActBlackList();
        actBlackList.setStudentId(studentId);
        actBlackList.setIsRelieved("0");
        actBlackList.setUnattendActFrequency(unAttendNum);
        actBlackList.setDataSource("01");
        actBlackList.setEntryBlacklistDate(DateUtil.now());
        // Func.toLongList splits on commas and the final id in string order is taken, so
        // "11,15,20" records 20 as the last missed activity. A blank string leaves the field
        // unset.
        if (Func.isNotBlank(actPublishIds)) {
            List<Long> actPublishIdsList = Func.toLongList(actPublishIds);
            //取列表中最后一个活动作为最后一次未参加的活动
            actBlackList.setLastTimeUnattendAct(Func.toLongList(actPublishIds).get(actPublishIdsList.size() - 1));
        }
        this.save(actBlackList);
        return actBlackList;
    }

    /**
     * 保存未参加的活动信息
     *
     * @param actPublishIds   活动id
     * @param actBlackListId  黑名单id
     * @param studentId       学生id
     * @return
     */
    private boolean saveBatchUnAttendActInfo(String actPublishIds, Long actBlackListId, Long studentId) {
        // A blank id string writes nothing and still reports success.
        if (Func.isNotBlank(actPublishIds)) {
            List<ActUnAttendAct> actUnAttendActList = new ArrayList<>();
            List<Long> actPublishIdsList = Func.toLongList(actPublishIds);
            // A single timestamp is shared by every row in the batch, so they all carry the same
            // create and update time.
            Date now = DateUtil.now();
            actPublishIdsList.forEach(l -> {
                ActUnAttendAct actUnAttendAct = new ActUnAttendAct();
                actUnAttendAct.setPublishId(l);
                actUnAttendAct.setActBlacklistId(actBlackListId);
                actUnAttendAct.setStudentId(studentId);
                actUnAttendAct.setCreateTime(now);
                actUnAttendAct.setUpdateTime(now);
                actUnAttendAct.setIsDeleted(0);
                actUnAttendActList.add(actUnAttendAct);
            });
            // The caller discards this result.
            return actUnAttendActService.saveBatch(actUnAttendActList);
        }
        return Boolean.TRUE;
    }


    /**
     * 定时任务，自动解除已到期黑名单列表
     * @return
     */
    @Override
    public boolean autoSynRelieveActBlackList() {
        // Has no transaction of its own; each expired entry is released by its own update, so
        // earlier releases stay even if a later record fails.
        log.info("自动解除黑名单 begin");

        Date now = DateUtil.now();
        // Read once. It may be null in a background run, in which case the release writes a null
        // update user.
        BladeUser user = SecureUtil.getUser();

        //获取黑名单规则配置
        ActBlackListRule actBlackListRule = actBlackListRuleService.getActBlackListRule();
        if (Func.isNull(actBlackListRule)) {
            log.warn("请设置黑名单参数");
            return Boolean.FALSE;
        }

        // 统计延迟天数
        if (Func.isNull(actBlackListRule.getStatisticsDelayDays())) {
            log.warn("统计延迟天数为空");
            return Boolean.FALSE;
        }

        // 无法报名活动天数检查
        if (Func.isNull(actBlackListRule.getUnenrollActDays())) {
            log.warn("无法报名活动天数为空");
            return Boolean.FALSE;
        }

        // Checked non-null above, so the comparison and unboxing below do not see null.
        Long unEnrollActDays = actBlackListRule.getUnenrollActDays();
        //获取所有未解除的黑名单记录
        List<ActBlackList> actBlackListVOS = this.list(Wrappers.<ActBlackList>lambdaQuery()
                .eq(ActBlackList::getIsRelieved, "0")
                .select(ActBlackList::getId,
                        ActBlackList::getEntryBlacklistDate,
                        ActBlackList::getBlacklistDays));
        // Only id, entry date and term are loaded; every other field on these objects is unset.
        if (CollectionUtils.isNotEmpty(actBlackListVOS)) {
            actBlackListVOS.forEach(as -> {

                // Errors are caught per record, so one bad row is logged and the loop continues
                // with the rest.
                try {
                    // 计算用户剩余惩罚天数
                    Duration d = DateUtil.between(as.getEntryBlacklistDate(), now);
                    // 记录设置了惩罚天数时，按记录的天数
                    Long blackListDays = 0L;
                    // Same precedence as the paged view, except that a rule equal to
                    // ACT_BLACK_LIST_ZERO is not used. With neither a record term nor a usable
                    // rule, the term stays 0 and the entry is released on this run.
                    if (as.getBlacklistDays() != null && as.getBlacklistDays() > 0) {
                        blackListDays = as.getBlacklistDays();
                    }
                    // 否则规则中的无法报名活动天数不为0时，按规则天数
                    else if (!ActConstant.ACT_BLACK_LIST_ZERO.equals(unEnrollActDays)){
                        blackListDays = actBlackListRule != null ? unEnrollActDays.longValue() : 0L;
                    }
                    // For example, an entry made 7 days ago with a 7-day term gives toDays 7 and 0
                    // left, so it is released. At 6 days 20 hours, toDays is 6 and 1 day remains,
                    // so it stays.
                    Long surplusDays = d.toDays() <= blackListDays ? blackListDays - d.toDays() : 0;
                    if (surplusDays.equals(0L)){
                        // 剩余天数为0，自动解除黑名单
                        autoUpdateBlackListStatus(as.getId(), user);
                    }
                } catch (Exception e) {
                    log.error("解除黑名单出错。出错信息={}", e.toString());
                    e.printStackTrace();
                }
            });
        }
        return Boolean.TRUE;
    }

    /**
     * 自动更新到期的黑名单数据  活动黑名单表
     * @param id
     * @param user
     */
    @Transactional
    public boolean autoUpdateBlackListStatus(Long id, BladeUser user){
        // Matches by id alone and sets relieved, the update time and the updater. It is called
        // only for rows already loaded as unrelieved.
        return this.update(Wrappers.<ActBlackList>lambdaUpdate()
                .eq(ActBlackList::getId, id)
                .set(ActBlackList::getIsRelieved, "1")
                .set(ActBlackList::getUpdateTime, DateUtil.now())
                .set(ActBlackList::getUpdateUser, user != null ? user.getUserId() : null));
    }



    /**
     * 根据id解除活动黑名单限制
     *
     * @param actBlackList
     * @return
     */
    @Transactional
    @Override
    public boolean relieveByIds(ActBlackListVO actBlackList) {
        // Requires a logged-in user, because getUserId is called on it without a null check.
        BladeUser user = SecureUtil.getUser();
        if (StrUtil.isBlank(actBlackList.getIds())) {
            throw new ServiceException("ids不能为空！");
        }
        // Comma-separated ids. The isRelieved "0" filter leaves already-relieved rows untouched,
        // and true is returned however many rows matched.
        List<Long> idList = Func.toLongList(actBlackList.getIds());
        // 黑名单，设为已解除
        this.update(Wrappers.<ActBlackList>lambdaUpdate()
                .in(BasicEntity::getId, idList)
                .eq(ActBlackList::getIsRelieved, "0")
                .set(ActBlackList::getIsRelieved, "1")
                .set(BasicEntity::getUpdateTime, DateUtil.now())
                .set(BasicEntity::getUpdateUser, user.getUserId()));

        return Boolean.TRUE;
    }

    /**
     * 根据黑名单id，批量删除黑名单列表
     *
     * @param ids
     * @return
     */
    @Override
    public R deleteByIds(List<Long> ids) {
        // Each id is removed separately, and a false result, such as an id with no row, counts as
        // a failure.
        int cntSuccess = 0;
        int cntFail = 0;
        for (Long id : ids) {
            boolean res = deleteById(id);
            if (res) {
                cntSuccess += 1;
            } else {
                cntFail += 1;
            }
        }
        // For example, three ids with two removed give "删除2条，失败1条". The fixed reason text is
        // appended even when nothing failed.
        return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "活动黑名单表已被使用，不可删除"));
    }

    /**
     * Returns the boolean from removeById, which the batch delete tallies.
     */
    @Transactional
    boolean deleteById(Long id) {
        //删除黑名单记录
        return this.removeById(id);
    }
}
