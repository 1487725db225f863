/*
 * Checks each spreadsheet row of an activity sign-up import and passes accepted rows to the sign
 * service for one activity. The constructor stores the services and activity id and calls
 * afterInit, which loads the tenant's student-number-to-student map from BaseCache and starts an
 * empty set of numbers seen in this file. verifyHandler tests one row at a time against that map,
 * existing sign records, the blacklist and the activity's place limit, adding messages with
 * setErrorMessage and returning whether the row passed. saveDataBase hands a list of rows to
 * importExcel with the activity id. The seen-number set and entryPersonNum carry over from row to
 * row of the same listener.
 */
package com.mirario.stuwork.secondclass.excel.listener;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.entity.StudentCache;
import com.drarara.basedata.excel.listener.ExcelTemplateReadListenerV1;
import com.drarara.basedata.feign.IStudentClient;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.excel.template.ActEntryTemplate;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActSignService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.utils.Func;

public class ActEntryTemplateReadListener  extends ExcelTemplateReadListenerV1<ActEntryTemplate> {
    private static final Logger log = LoggerFactory.getLogger(ActEntryTemplateReadListener.class);

    private IActSignService actSignService;
    private IActPublishService actPublishService;
    private IStudentClient studentClient;

    /**
     * Replaced in afterInit by the cached map of the user's tenant, and looked up with each row's
     * number exactly as read.
     */
    Map<String, StudentCache> studentMapNoToStudent = new HashMap<>();
    Set<String> studentNoForImport;
    private Long publishId;
    /**
     * Counts rows in this import that passed every check, so earlier rows of the same
     * file count against the limit before anything is saved.
     */
    private int entryPersonNum;

    public ActEntryTemplateReadListener(BladeUser user, IActSignService actSignService, IActPublishService actPublishService, Long publishId, IStudentClient studentClient) {
        super(user);
        this.actSignService = actSignService;
        this.actPublishService = actPublishService;
        this.publishId = publishId;
        this.studentClient = studentClient;
        this.entryPersonNum = 0;
        this.afterInit();
    }

    public String getRedisKeyPrefix() {
        return "secondclass:actEntry:" + user.getUserId();
    }

    public void afterInit() {
        studentMapNoToStudent = BaseCache.getStudentMapNoToStudent(user.getTenantId());
        log.info("查询到的学生数据条数" + studentMapNoToStudent.size());
        studentNoForImport = new HashSet<>();
    }

    public void importEnd() {

    }

    public boolean saveDataBase(List<ActEntryTemplate> successList, BladeUser user) {
        return actSignService.importExcel(successList, user, publishId);

    }

    @Override
    public boolean verifyHandler(ActEntryTemplate entity) {
        boolean isSuccess = true;

        if(StrUtil.isBlank(entity.getStudentName())) {
            setErrorMessage(entity,"[姓名]不能为空;");
            isSuccess = false;
        }

        if(StrUtil.isBlank(entity.getStudentNo())) {
            setErrorMessage(entity, "[学号]不能为空;");
            isSuccess = false;
        }

        // A row with a blank number skips every later check, including the place limit, and
        // already carries the blank-number message.
        if(StrUtil.isNotBlank(entity.getStudentNo())) {
            // 验证学号是否存在
            StudentCache studentCache = studentMapNoToStudent.get(entity.getStudentNo());
            if(Func.isNull(studentCache)) {
                setErrorMessage(entity,"[学号]不存在;");
                isSuccess = false;
            } else {
                // The id is set on the row as soon as the number is found, even if a later check
                // rejects the row.
                entity.setStudentId(studentCache.getId());
                // 如果填写了学生姓名，验证是否和学号匹配
                if(StrUtil.isNotBlank(entity.getStudentName())) {
                    if(!entity.getStudentName().equals(studentCache.getStudentName())) {
                        setErrorMessage(entity,"[学生姓名]同学号不匹配;");
                        isSuccess = false;
                    }
                }
            }

            if (Func.notNull(studentCache)) {
                // 是否已经存在报名记录
                long count = actSignService.count(Wrappers.<ActSign>lambdaQuery().eq(ActSign::getPublishId, publishId).eq(ActSign::getStudentId, studentCache.getId()));
                if(count > 0) {
                    setErrorMessage(entity,"[已报名]该学生已存在报名记录;");
                    isSuccess = false;
                }
                // 是否已被拉入黑名单
                boolean isBlackListUser = actSignService.isBlackListUser(studentCache.getId());
                if(isBlackListUser) {
                    setErrorMessage(entity,"该学生已被拉入黑名单;");
                    isSuccess = false;
                }
            }

            // 学号是否重复
            if(studentNoForImport.contains(entity.getStudentNo())) {
                setErrorMessage(entity,"[学号]在表格中已存在;");
                isSuccess = false;
            }

            // Added after the duplicate test and whatever its result, so the first row with a
            // number is judged alone and every later copy gets the duplicate message, even if the
            // first was rejected.
            studentNoForImport.add(entity.getStudentNo());

            // 不能超出人数限额
            ActPublish actPublish = actPublishService.getById(publishId);
            if(actPublish == null) {
                setErrorMessage(entity,"没有查询到该活动的发布信息");
                isSuccess = false;
            } else {
                // Only these two apply types are held to the place limit; for any other type no
                // limit is checked and entryPersonNum stays unchanged.
                if ("01".equals(actPublish.getApplyType()) || "02".equals(actPublish.getApplyType())) {
                    Integer applyLimit = actPublish.getApplyLimit();
                    // 如果限额是0 表示不限
                    if (applyLimit != null && !applyLimit.equals(0)) {
                        // Incremented only for rows that pass every check, so a rejected row
                        // does not use up a place.
                        long count = actSignService.count(Wrappers.<ActSign>lambdaQuery()
                                .eq(ActSign::getPublishId, publishId)
                                .eq(ActSign::getEntryStatus, "1")
                                .ne(ActSign::getLeaveStatus, "1")
                        );

                        // count is saved entries with entry status "1" and leave status not "1";
                        // the row fails if adding it after the rows already accepted here would
                        // pass the limit. Example: limit 5, count 3, entryPersonNum 1 gives
                        // 3+1+1=5, not above 5, so the row passes and the counter becomes 2; the
                        // next row gives 3+2+1=6 and fails.
                        if (count >= applyLimit || count + entryPersonNum + 1 > applyLimit) {
                            setErrorMessage(entity, "该活动申请人数已超过限额" + applyLimit + "人！");
                            isSuccess = false;
                        }
                        if (isSuccess) {
                            entryPersonNum++;
                        }

                    }
                }
            }
        }
        return isSuccess;
    }
}
