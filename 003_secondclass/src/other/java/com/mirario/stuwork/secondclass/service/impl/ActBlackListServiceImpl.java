/*
 * Keeps the activity blacklist: a paged list that adds the remaining punishment days and
 * dictionary labels, manual entries, an automatic check that adds students, automatic and manual
 * release, and deletion. The check reads the one rule record from actBlackListRuleService and
 * picks a mode from its IsIntegrityPoints flag. Either it selects students by missed activities,
 * or it first updates each student's integrity points and then selects those below the rule's
 * minimum. For each selected student it saves an ActBlackList row first, because the
 * ActUnAttendAct rows saved next need that row's generated id. IsRelieved "0" marks an active
 * entry and "1" a released one; rows made by the check get data source "01", and rows added
 * through saveActBlackList get "02".
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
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
 * 活动黑名单 服务实现类
 */
@Service
public class ActBlackListServiceImpl extends BasicServiceImpl<ActBlackListMapper, ActBlackList> implements IActBlackListService {

    private static final Logger log = LoggerFactory.getLogger(ActBlackListServiceImpl.class);

    /**
     * Collaborators; the rule service supplies the single rule that the list page, the check and
     * the release all read.
     */
    @Autowired
    IActBlackListRuleService actBlackListRuleService;
    @Autowired
    IActUnAttendActService actUnAttendActService;
    @Autowired
    IIntegrityRuleService integrityRuleService;
    @Autowired
    IIntegrityManageService integrityManageService;
    @Autowired
    IIntegrityDetailService integrityDetailService;

    /**
     * Fills a page of blacklist rows through the mapper, then works out each row's remaining days
     * and label text in memory before putting the rows back on the page.
     */
    @Override
    public IPage<ActBlackListVO> selectActBlackListPage(IPage<ActBlackListVO> page, ActBlackListVO actBlackList) {
        if(StrUtil.isNotBlank(actBlackList.getQueryKey())) {
            // Wraps the key in % for a substring match, so "li" becomes "%li%"; the caller's VO is
            // changed in place and keeps the wrapped key.
            actBlackList.setQueryKey("%"+actBlackList.getQueryKey()+"%");
        }
        List<ActBlackListVO> actBlackListVOS = baseMapper.selectActBlackListPage(page, actBlackList);
        if(CollectionUtil.isNotEmpty(actBlackListVOS)) {
            // The rule is read once for the whole page, not once per row.
            ActBlackListRule actBlackListRule = actBlackListRuleService.getActBlackListRule();
            actBlackListVOS.forEach(as -> {
                // 计算黑名单剩余天数
                Duration d = DateUtil.between(as.getEntryBlacklistDate(), DateUtil.now());
                Long blacklistDays;
                // A positive per-record period overrides the rule's default; null or zero falls
                // back to the rule's UnenrollActDays, or 0 when no rule or no value exists, which
                // shows 0 remaining days.
                if(as.getBlacklistDays() != null && as.getBlacklistDays() > 0) {
                    blacklistDays = as.getBlacklistDays();
                }else {
                    blacklistDays = actBlackListRule != null && actBlackListRule.getUnenrollActDays() != null ? actBlackListRule.getUnenrollActDays() : 0L;
                }
                // Remaining days are the period minus the elapsed days, floored at 0; with a
                // 30-day period, 10 elapsed days give 20, and 30 or 35 elapsed days both give 0.
                Long surplusDays = d.toDays() - blacklistDays <= 0 ? blacklistDays - d.toDays() : 0L;
                as.setPunishSurplusDays(surplusDays);
                // 设置是否解除黑名单中文含义
                if(StrUtil.isNotBlank(as.getIsRelieved())){
                    as.setIsRelievedName(DictCache.getValue("yes_no", as.getIsRelieved()));
                }
                // 设置数据来源中文含义
                if(StrUtil.isNotBlank(as.getDataSource())){
                    as.setDataSourceName(DictBizCache.getValue("act_blacklist_source", as.getDataSource()));
                }
            });
        }
        // setRecords replaces the page's records with the decorated list; the paging totals come
        // from the mapper call that received the same page object.
        return page.setRecords(actBlackListVOS);
    }

    /**
     * Only an active entry (IsRelieved "0") for the same student blocks a new one, so a student
     * whose earlier entry was released can be added again; the exception rolls back the
     * transaction.
     */
    @Override
    @Transactional
    public boolean saveActBlackList(ActBlackList actBlackList) {
        // 判断是否已存在黑名单
        int num = this.count(Wrappers.<ActBlackList>lambdaQuery().eq(ActBlackList::getIsRelieved,"0")
                .eq(ActBlackList::getStudentId,actBlackList.getStudentId()));
        if(num > 0){
            throw new ServiceException("此账号已存在黑名单，无法添加！");
        }
        // 开始加入黑名单,赋默认值
        actBlackList.setEntryBlacklistDate(DateUtil.now());
        actBlackList.setDataSource("02");
        actBlackList.setIsRelieved("0");
        boolean result = this.save(actBlackList);
        return result;
    }


    /**
     * Returns FALSE without writing anything when the rule or a field its mode needs is missing;
     * otherwise returns TRUE, even when no student is blacklisted.
     */
    @Override
    @Transactional
    public boolean autoSynCheckBlackList() {
        log.info("自动检测黑名单 begin");
        ActBlackListRule actBlackListRule = actBlackListRuleService.getActBlackListRule();
        if(Func.isNull(actBlackListRule)){
            log.warn("请设置黑名单参数");
            return Boolean.FALSE;
        }
        List<ActBlackListVO> blackList = new ArrayList<>();

        // Only the exact string "0" selects the missed-activity mode; any other value, null
        // included, selects the integrity-points mode.
        if("0".equals(actBlackListRule.getIsIntegrityPoints())) {
            if (Func.isNull(actBlackListRule.getStatisticsDelayDays())) {
                log.warn("统计延迟天数为空");
                return Boolean.FALSE;
            }
            if (Func.isNull(actBlackListRule.getStatisticsDays())) {
                log.warn("统计天数为空");
                return Boolean.FALSE;
            }
            if (Func.isNull(actBlackListRule.getEnrolledUnattendFrequency())) {
                log.warn("报名未参加次数为空");
                return Boolean.FALSE;
            }
            if (Func.isNull(actBlackListRule.getUnenrollActDays())) {
                log.warn("无法报名活动天数为空");
                return Boolean.FALSE;
            }
            // The mapper receives the whole rule, which is why all four of its fields are checked
            // for null first.
            blackList = baseMapper.selectNotAttendStudentIdAndNum(actBlackListRule);
        }else {
            if(Func.isNull(actBlackListRule.getMinIntegrityPoints())) {
                log.warn("允许参加活动的最低诚信分为空");
                return Boolean.FALSE;
            }
            // The point-change rules are required even when there turns out to be nothing to
            // score.
            List<IntegrityRule> ruleList = integrityRuleService.list();
            if(CollectionUtil.isEmpty(ruleList)){
                log.warn("诚信分变更规则为空");
                return Boolean.FALSE;
            }
            // 自动统计诚信分
            List<ActSign> signList = baseMapper.selectNotCountPointStudent(actBlackListRule);
            if(CollectionUtil.isNotEmpty(signList)){
                // 加分扣分规则
                IntegrityRule plusRule = null;
                IntegrityRule minusRule = null;
                // Rules are matched on their exact condition text; if several rules share a
                // condition, the last one in the list wins.
                for(IntegrityRule rule:ruleList){
                    if("参加活动".equals(rule.getTriggerCondition())){
                        plusRule=rule;
                    }
                    if("未参加活动".equals(rule.getTriggerCondition())){
                        minusRule=rule;
                    }
                }

                // Both rules are required only when there are sign records to score; with none,
                // the method goes straight to the below-minimum query.
                if(Func.isNull(plusRule) || Func.isNull(minusRule)) {
                    log.warn("诚信分变更规则默认参加活动和未参加活动规则为空");
                    return Boolean.FALSE;
                }

                for (ActSign actSign : signList) {
                    IntegrityManage integrityManage = integrityManageService.getOne(Wrappers.<IntegrityManage>lambdaQuery()
                            .eq(IntegrityManage::getStudentId, actSign.getStudentId()));
                    // A student without an integrity record is skipped, and the remaining
                    // students are still processed.
                    if(Func.isNull(integrityManage)){
                        log.warn("诚信分默认值为空");
                        continue;
                    }
                    IntegrityDetail integrityDetail = new IntegrityDetail();
                    integrityDetail.setStudentId(actSign.getStudentId());
                    integrityDetail.setPublishId(actSign.getPublishId());
                    // Only SignStatus "1" earns points; any other status, null included, is
                    // treated as not attending and deducts points.
                    if("1".equals(actSign.getSignStatus())){
                        // 加分
                        integrityDetail.setTriggerType(plusRule.getTriggerType());
                        integrityDetail.setTriggerCondition(plusRule.getTriggerCondition());
                        // Math.abs makes the sign stored on the rule irrelevant: the plus rule
                        // always adds and the minus rule always subtracts.
                        integrityDetail.setTriggerPoint(Math.abs(plusRule.getTriggerPoint()));
                        // At the maximum the score stays unchanged, yet a detail row is still
                        // written, marked IsDeleted 1.
                        if(ActConstant.INTEGRITY_POINTS_INIT_MAX == integrityManage.getIntegrityPoints()){
                            // 已经是最高分，设置为无需更新
                            integrityDetail.setIsDeleted(1);
                        }else{
                            // 做更新
                            Integer point = integrityManage.getIntegrityPoints() + Math.abs(plusRule.getTriggerPoint());
                            if(point > ActConstant.INTEGRITY_POINTS_INIT_MAX){
                                point = ActConstant.INTEGRITY_POINTS_INIT_MAX;
                            }
                            integrityManage.setIntegrityPoints(point);
                        }
                    }else {
                        // 扣分
                        integrityDetail.setTriggerType(minusRule.getTriggerType());
                        integrityDetail.setTriggerCondition(minusRule.getTriggerCondition());
                        integrityDetail.setTriggerPoint(Math.abs(minusRule.getTriggerPoint()));

                        if(ActConstant.INTEGRITY_POINTS_INIT_MIN == integrityManage.getIntegrityPoints()){
                            // 已经是最低分，设置为无需更新
                            integrityDetail.setIsDeleted(1);
                        }else{
                            // 做更新
                            Integer point = integrityManage.getIntegrityPoints() - Math.abs(minusRule.getTriggerPoint());
                            if(point < ActConstant.INTEGRITY_POINTS_INIT_MIN){
                                point = ActConstant.INTEGRITY_POINTS_INIT_MIN;
                            }
                            integrityManage.setIntegrityPoints(point);
                        }
                    }
                    // The manage row is written back even when its score did not change, and one
                    // detail row is saved for each scored sign record.
                    integrityManageService.updateById(integrityManage);
                    integrityDetailService.save(integrityDetail);
                }
            }
            // 获取诚信分小于最低值的人员
            blackList = baseMapper.selectScoreBelowIntegrityLimitStudentIdAndNum(actBlackListRule);
        }
        // Each selected student gets a new entry; this path does not check for an existing active
        // entry the way saveActBlackList does.
        if (CollectionUtils.isNotEmpty(blackList)) {
            blackList.forEach(l -> {
                String actPublishIds = l.getActPublishIds();
                String unAttendNum = l.getUnAttendNum() + "";
                Long studentId = l.getStudentId();
                ActBlackList actBlackList = saveBlackListUserInfo(actPublishIds, unAttendNum, studentId);
                // The id is read from the object just saved, since save fills in the generated
                // key.
                saveBatchUnAttendActInfo(actPublishIds, actBlackList.getId(), studentId);
            });
        }

        return Boolean.TRUE;
    }

    /**
     * 保存黑名单人员基础信息
     * @param actPublishIds 未参加发布ids
     * @param unAttendNum 未参加次数
     * @param studentId 学生id
     */
    private ActBlackList saveBlackListUserInfo(String actPublishIds, String unAttendNum, Long studentId){
        // Builds an active, automatically sourced entry for one student; the last id in the
        // comma-separated list becomes the last missed activity, so "11,12,15" records 15.
        ActBlackList actBlackList = new ActBlackList();
        actBlackList.setStudentId(studentId);
        actBlackList.setIsRelieved("0");
        actBlackList.setUnattendActFrequency(unAttendNum);
        actBlackList.setDataSource("01");
        actBlackList.setEntryBlacklistDate(DateUtil.now());
        if (Func.isNotBlank(actPublishIds)){
            List<Long> actPublishIdsList = Func.toLongList(actPublishIds);
            actBlackList.setLastTimeUnattendAct(Func.toLongList(actPublishIds).get(actPublishIdsList.size()-1));
        }
        // Saving fills in the id that the caller needs for the linking rows.
        this.save(actBlackList);
        return actBlackList;
    }

    /**
     * 保存黑名单人员未参加活动ids
     * @param actPublishIds 未参加发布ids
     * @param actBlackListId 黑名单id
     * @param studentId 学生id
     */
    private boolean saveBatchUnAttendActInfo(String actPublishIds, Long actBlackListId, Long studentId){
        // A blank id list saves nothing and still reports success.
        if (Func.isNotBlank(actPublishIds)){
            List<ActUnAttendAct> actUnAttendActList = new ArrayList<>();
            List<Long> actPublishIdsList = Func.toLongList(actPublishIds);
            // One timestamp is shared by every row in the batch, so all of them carry the same
            // create and update time.
            Date now = DateUtil.now();
            actPublishIdsList.forEach(l->{
                ActUnAttendAct actUnAttendAct = new ActUnAttendAct();
                actUnAttendAct.setPublishId(l);
                actUnAttendAct.setActBlacklistId(actBlackListId);
                actUnAttendAct.setStudentId(studentId);
                actUnAttendAct.setCreateTime(now);
                actUnAttendAct.setUpdateTime(now);
                actUnAttendAct.setIsDeleted(0);
                actUnAttendActList.add(actUnAttendAct);
            });
            return actUnAttendActService.saveBatch(actUnAttendActList);
        }
        return Boolean.TRUE;
    }

    /**
     * Releases each active entry whose remaining days have reached 0, using the same day
     * arithmetic as the list page.
     */
    @Override
    public boolean autoSynRelieveActBlackList() {
        log.info("自动解除黑名单 begin");
        Date now = DateUtil.now();
        // The user may be absent; autoUpdateBlackListStatus then writes a null update user.
        BladeUser user = SecureUtil.getUser();
        ActBlackListRule actBlackListRule = actBlackListRuleService.getActBlackListRule();
        if (Func.isNull(actBlackListRule)) {
            log.warn("请设置黑名单参数");
            return Boolean.FALSE;
        }
        if (Func.isNull(actBlackListRule.getStatisticsDelayDays())) {
            log.warn("统计延迟天数为空");
            return Boolean.FALSE;
        }
        if (Func.isNull(actBlackListRule.getUnenrollActDays())) {
            log.warn("无法报名活动天数为空");
            return Boolean.FALSE;
        }
        Long unEnrollActDays = actBlackListRule.getUnenrollActDays();
        // Only the id, entry date and period columns are loaded, so the other fields on these
        // objects are empty.
        List<ActBlackList> actBlackListVOS = this.list(new LambdaQueryWrapper<ActBlackList>()
                .eq(ActBlackList::getIsRelieved, "0")
                .select(ActBlackList::getId, ActBlackList::getEntryBlacklistDate, ActBlackList::getBlacklistDays));
        if (CollectionUtils.isNotEmpty(actBlackListVOS)) {
            actBlackListVOS.forEach(as -> {
                try {
                    // 计算黑名单剩余天数
                    Duration d = DateUtil.between(as.getEntryBlacklistDate(), now);
                    // The default stays 0 when the rule's value equals
                    // ActConstant.ACT_BLACK_LIST_ZERO, so entries without their own positive
                    // period are released on the first run.
                    Long blackListDays = 0L;
                    if (as.getBlacklistDays() != null && as.getBlacklistDays() > 0) {
                        blackListDays = as.getBlacklistDays();
                    } else if (!ActConstant.ACT_BLACK_LIST_ZERO.equals(unEnrollActDays)) {
                        blackListDays = actBlackListRule != null ? unEnrollActDays : 0;
                    }
                    Long surplusDays = d.toDays() - blackListDays <= 0 ? blackListDays - d.toDays() : 0L;
                    // 解除黑名单
                    if (surplusDays.equals(0L)) {
                        this.autoUpdateBlackListStatus(as.getId(), user);
                    }
                } catch (Exception e) {
                    log.error("解除黑名单出错。出错信息={}", e.toString());
                    e.printStackTrace();
                }
            });
        }
        return Boolean.TRUE;
    }

    @Transactional
    public boolean autoUpdateBlackListStatus(Long id, BladeUser user) {
        return this.update(Wrappers.<ActBlackList>lambdaUpdate().eq(ActBlackList::getId, id)
                .set(ActBlackList::getIsRelieved, "1")
                .set(ActBlackList::getUpdateTime, DateUtil.now())
                .set(ActBlackList::getUpdateUser, (user != null ? user.getUserId() : null)));
    }

    @Override
    @Transactional
    public boolean relieveByIds(ActBlackListVO actBlackList) {
        // Releases the entries named in a comma-separated id string.
        BladeUser user = SecureUtil.getUser();
        if(StrUtil.isBlank(actBlackList.getIds())) {
            throw new ServiceException("ids不能为空！");
        }
        List<Long> idList = Func.toLongList(actBlackList.getIds());
        // Only rows that are still active are changed, so entries already released keep their
        // earlier update time and user; true is returned whatever number of rows matched.
        this.update(Wrappers.<ActBlackList>lambdaUpdate().in(ActBlackList::getId, idList)
                .eq(ActBlackList::getIsRelieved, "0")
                .set(ActBlackList::getIsRelieved, "1")
                .set(ActBlackList::getUpdateTime, DateUtil.now())
                .set(ActBlackList::getUpdateUser, user.getUserId()));
        return true;
    }

    @Override
    public R deleteByIds(List<Long> ids) {
        int cntSuccess = 0;
        int cntFail = 0;
        for(Long id:ids){
            boolean res = this.deleteById(id);
            if(res){
                cntSuccess++;
            }else{
                cntFail++;
            }
        }
        return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ({})", cntSuccess, cntFail, "活动黑名单表已被使用，不可删除"));
    }

    @Transactional
    boolean deleteById(Long id){
        return this.removeById(id);
    }

}
