/*
 * Records and lists teachers' guidance sessions for tribes, and turns stored durations, held as
 * second counts, into day/hour/minute text for display and export. The paging queries hand the
 * page to the mapper, post-process the returned rows, then attach them to that same page. Saving a
 * new record stamps the current school term and the logged-in user's account as teacher number,
 * then checks required fields and title uniqueness within the tribe. It then inserts the record
 * and a history row in one transaction. Queries scoped to the current teacher overwrite the
 * teacher number with the logged-in account.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.entity.SchoolCalendar;
import com.mirario.stuwork.secondclass.entity.TribeGuideRecordManage;
import com.mirario.stuwork.secondclass.excel.template.TribeGuideRecordExportTemplate;
import com.mirario.stuwork.secondclass.mapper.TribeGuideRecordManageMapper;
import com.mirario.stuwork.secondclass.service.ITribeBaseManageService;
import com.mirario.stuwork.secondclass.service.ITribeGuideRecordManageService;
import com.mirario.stuwork.secondclass.vo.TribeGuideRecordManageVO;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.cache.DictCache;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@AllArgsConstructor
public class TribeGuideRecordManageServiceImpl extends BasicServiceImpl<TribeGuideRecordManageMapper, TribeGuideRecordManage> implements ITribeGuideRecordManageService {

    @Autowired
    private ITribeBaseManageService tribeBaseManageService;

    @Override
    public IPage<TribeGuideRecordManageVO> selectGuideRecordPage(IPage<TribeGuideRecordManageVO> page, TribeGuideRecordManageVO guideRecordManageVO) {
        // The mapper receives the page so it can apply paging, and the rows it returns become the
        // page's records. Blank durations, years and terms are skipped, and year and term codes
        // get display names from the school_year and school_term dictionaries.
        List<TribeGuideRecordManageVO> list = baseMapper.selectList(page, guideRecordManageVO);
        if (CollectionUtils.isNotEmpty(list)) {
            list.forEach(as -> {
                if (StrUtil.isNotBlank(as.getGuideTotalDuration())) {
                    as.setGuideTotalDuration(secondToTime(Long.parseLong(as.getGuideTotalDuration())));
                }
                if (StrUtil.isNotBlank(as.getSchoolYear())) {
                    as.setSchoolYearName(DictCache.getValue("school_year", as.getSchoolYear()));
                }
                if (StrUtil.isNotBlank(as.getSchoolTerm())) {
                    as.setSchoolTermName(DictCache.getValue("school_term", as.getSchoolTerm()));
                }
            });
        }
        return page.setRecords(list);
    }

    @Override
    public IPage<TribeGuideRecordManageVO> selectGuideRecordDetailPage(IPage<TribeGuideRecordManageVO> page, TribeGuideRecordManageVO guideRecordManageVO) {
        List<TribeGuideRecordManageVO> list = baseMapper.selectDetailList(page, guideRecordManageVO);
        if (CollectionUtils.isNotEmpty(list)) {
            list.forEach(as -> {
                // Every detail row's duration is parsed as a whole number of seconds and replaced
                // with its day/hour/minute text.
                as.setGuideDuration(secondToTime(Long.parseLong(as.getGuideDuration())));
            });
        }
        return page.setRecords(list);
    }

    @Override
    public IPage<TribeGuideRecordManageVO> selectGuideRecordHisList(IPage page, TribeGuideRecordManageVO guideRecordManage) {
        // A tribe id is required. The request's teacher number is then replaced by the current
        // account, so the query runs with the caller's own account whatever the request carried.
        if (guideRecordManage == null || StrUtil.isBlank(guideRecordManage.getTribeManageId())) {
            throw new ServiceException("参数为空！");
        }
        BladeUser user = SecureUtil.getUser();
        if (user == null) {
            throw new ServiceException("当前用户为空！");
        }
        //以当前登录用户的账号作为指导老师号
        guideRecordManage.setGuideTeacherNo(user.getAccount());
        List<TribeGuideRecordManageVO> list = baseMapper.selectGuideRecordHisList(page, guideRecordManage);
        if (CollectionUtils.isNotEmpty(list)) {
            list.forEach(as -> {
                as.setGuideDuration(secondToTime(Long.parseLong(as.getGuideDuration())));
            });
        }
        return page.setRecords(list);
    }

    @Override
    public List<TribeManageVO> selectMyGuideTribeHistoryList(TribeGuideRecordManageVO guideRecordManage) {
        BladeUser user = SecureUtil.getUser();
        if (user == null) {
            throw new ServiceException("当前用户为空！");
        }
        //以当前登录用户的账号作为指导老师号
        guideRecordManage.setGuideTeacherNo(user.getAccount());
        return baseMapper.selectMyGuideTribeHistoryList(guideRecordManage);
    }

    @Override
    public TribeGuideRecordManage selectGuideRecordById(Long id) {
        // A missing record comes back as null. An existing one has its duration replaced by
        // display text on the returned entity only, and nothing is written back.
        TribeGuideRecordManage guideRecord = getById(id);
        if (guideRecord != null) {
            guideRecord.setGuideDuration(secondToTime(Long.parseLong(guideRecord.getGuideDuration())));
        }
        return guideRecord;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public R<String> saveGuideRecord(TribeGuideRecordManageVO guideRecordManageVO) throws Exception {
        try {
            // Only records without an id are handled; a request carrying an id writes nothing and
            // still gets the success response.
            if (guideRecordManageVO != null && guideRecordManageVO.getId() == null) {
                SchoolCalendar schoolCalendar = BaseCache.getNowSchoolTerm();
                if (schoolCalendar == null) {
                    throw new ServiceException("当前学年学期为空！");
                }
                guideRecordManageVO.setSchoolYear(schoolCalendar.getSchoolYear());
                guideRecordManageVO.setSchoolTerm(schoolCalendar.getSchoolTerm());
                BladeUser user = SecureUtil.getUser();
                if (user == null) {
                    throw new ServiceException("当前用户为空！");
                }
                guideRecordManageVO.setGuideTeacherNo(user.getAccount());
                //校验数据（标题、日期、时长、详情不能重复或为空）
                R<String> r = checkConditions(guideRecordManageVO);
                // A failed check returns its non-200 result before any write, so there is nothing
                // to roll back.
                if (r != null) return r;
                guideRecordManageVO.setCreateUser(user.getUserId());
                guideRecordManageVO.setUpdateUser(user.getUserId());
                //新增指导记录信息
                baseMapper.insert(guideRecordManageVO);
                //插入历史记录表
                insertGuideRecordHistory(guideRecordManageVO);
            }
        } catch (Exception e) {
            log.error("保存指导记录出错 = {}", e);
            // Every failure, including the ServiceExceptions above, is wrapped in a checked
            // Exception. rollbackFor = Exception.class makes that roll back the record and its
            // history row together.
            throw new Exception(e);
        }
        return R.data(HttpServletResponse.SC_OK, "", "操作成功！");
    }

    @Override
    public boolean insertGuideRecordHistory(TribeGuideRecordManageVO guideRecordManage) {
        // saveGuideRecord calls this right after the main insert, inside the same transaction.
        return baseMapper.insertGuideRecordHistory(guideRecordManage);
    }

    @Override
    public List<TribeGuideRecordExportTemplate> exportExcelByQuery(TribeGuideRecordManageVO guideRecordManage) {
        List<TribeGuideRecordExportTemplate> dataList = baseMapper.exportExcelByQuery(guideRecordManage);
        if (CollectionUtils.isNotEmpty(dataList)) {
            dataList.forEach(l -> {
                // The export names the school year through BaseCache rather than the dictionary,
                // and leaves the term code untranslated.
                if (StrUtil.isNotBlank(l.getGuideTotalDuration()))
                    l.setGuideTotalDuration(secondToTime(Long.parseLong(l.getGuideTotalDuration())));
                if (StrUtil.isNotBlank(l.getSchoolYear())) {
                    l.setSchoolYearName(BaseCache.getSchoolYearStrByCode(l.getSchoolYear()));
                }
            });
        }
        return dataList;
    }

    /**
     * Returns null when every check passes and the first failing result otherwise. Empty fields
     * are checked before the title lookup, so a blank title never reaches the count query.
     */
    private R<String> checkConditions(TribeGuideRecordManageVO guideRecordManage) {
        // 校验空
        R<String> r = checkFiledIsEmpty(guideRecordManage);
        if (r.getCode() != 200) {
            return r;
        }

        // 校验标题是否重复
        r = isGuideTitleRepeat(guideRecordManage);
        if (r.getCode() != 200) {
            return r;
        }
        return null;
    }

    /**
     * 校验参数是否为空
     *
     * @param guideRecordManage 参数
     * @return R<String>
     */
    private R<String> checkFiledIsEmpty(TribeGuideRecordManageVO guideRecordManage) {
        // Codes 201 to 204 show which field is blank. isGuideTitleRepeat also uses 201, for a
        // repeated title.
        if (StrUtil.isBlank(guideRecordManage.getGuideTitle())) {
            return R.data(201, "", "指导标题不能为空！");
        }
        if (guideRecordManage.getGuideDate() == null) {
            return R.data(202, "", "指导日期不能为空！");
        }
        if (StrUtil.isBlank(guideRecordManage.getGuideDuration())) {
            return R.data(203, "", "指导时长不能为空！");
        }

        if (StrUtil.isBlank(guideRecordManage.getGuideDetail())) {
            return R.data(204, "", "指导详情不能为空！");
        }
        return R.data(HttpServletResponse.SC_OK, "", "操作成功！");
    }

    /**
     * 同一部落内，指导标题不重复
     *
     * @param guideRecordManage 参数
     * @return R<String>
     */
    private R<String> isGuideTitleRepeat(TribeGuideRecordManageVO guideRecordManage) {
        // A title only has to be unique within one tribe; the same title under another tribe id is
        // accepted.
        long count = this.count(Wrappers.<TribeGuideRecordManage>lambdaQuery()
                .eq(TribeGuideRecordManage::getTribeManageId, guideRecordManage.getTribeManageId())
                .eq(TribeGuideRecordManage::getGuideTitle, guideRecordManage.getGuideTitle()));
        if (count > 0) {
            return R.data(201, "", "您填写的指导主题已存在！");
        }
        return R.data(HttpServletResponse.SC_OK, "", "操作成功！");
    }

    /**
     * 时间转换
     *
     * @param second 秒数
     * @return String 天时分格式
     */
    public static String secondToTime(Long second) {
        // Null and zero both yield an empty string.
        if (second == null || second == 0) {
            return "";
        }
        // For example, 90061 seconds gives 1 day, leaving 3661, then 1 hour, leaving 61, then 1
        // minute, leaving 1, so the result is 1天1小时1分. The leftover seconds are passed to format
        // but have no placeholder, so they never show.
        long days = second / 60 / 60 / 24;
        second = second - (days * 60 * 60 * 24);
        long hours = second / 60 / 60;
        second = second - (hours * 60 * 60);
        long minutes = second / 60;
        second = second - (minutes * 60);
        if (days > 0) {
            return StringUtil.format("{}天{}小时{}分", days, hours, minutes, second);
        }
        // Under a day the day part is dropped, so 3700 seconds becomes 1小时1分.
        return StringUtil.format("{}小时{}分", hours, minutes, second);
    }

}
