/*
 * Checks each spreadsheet row of a labour score import and passes accepted rows to the labour
 * score service. The constructor calls afterInit, which loads the tenant's student-number map from
 * BaseCache and starts an empty set of numbers seen in this file. verifyHandler needs a name and
 * number, allows the theory score and the two hour columns to be empty but requires a number when
 * filled, then checks the number against the map, the name against the cached student and the
 * number against earlier rows. No database lookups are made per row; saveDataBase hands a list of
 * rows and the user to importExcel.
 */
package com.mirario.stuwork.secondclass.excel.listener;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.entity.StudentCache;
import com.drarara.basedata.excel.listener.ExcelTemplateReadListenerV1;
import com.mirario.stuwork.secondclass.excel.template.LabourScoreTemplate;
import com.mirario.stuwork.secondclass.service.ILabourScoreService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.utils.Func;

public class LabourScoreTemplateReadListener  extends ExcelTemplateReadListenerV1<LabourScoreTemplate> {
    private static final Logger log = LoggerFactory.getLogger(LabourScoreTemplateReadListener.class);

    private ILabourScoreService labourScoreService;

    /**
     * Replaced in afterInit by the cached map of the user's tenant, and looked up with each row's
     * number exactly as read.
     */
    Map<String, StudentCache> studentMapNoToStudent = new HashMap<>();
    Set<String> studentNoForImport;

    public LabourScoreTemplateReadListener(BladeUser user, ILabourScoreService labourScoreService) {
        super(user);
        this.labourScoreService = labourScoreService;
        this.afterInit();
    }

    public String getRedisKeyPrefix() {
        return "secondclass:labourScore:" + user.getUserId();
    }

    public void afterInit() {
        studentMapNoToStudent = BaseCache.getStudentMapNoToStudent(user.getTenantId());
        log.info("查询到的学生数据条数" + studentMapNoToStudent.size());
        studentNoForImport = new HashSet<>();
    }

    public void importEnd() {

    }

    public boolean saveDataBase(List<LabourScoreTemplate> successList, BladeUser user) {
        return labourScoreService.importExcel(successList, user);

    }

    @Override
    public boolean verifyHandler(LabourScoreTemplate entity) {
        boolean isSuccess = true;

        if(StrUtil.isBlank(entity.getStudentName())) {
            setErrorMessage(entity,"[姓名]不能为空;");
            isSuccess = false;
        }

        if(StrUtil.isBlank(entity.getStudentNo())) {
            setErrorMessage(entity, "[学号]不能为空;");
            isSuccess = false;
        }

        // An empty cell passes, so a row may leave any score column blank; a filled cell must be a
        // number, e.g. "12.5" passes and "12h" fails.
        if(StrUtil.isNotBlank(entity.getTheoryScore()) && !NumberUtil.isNumber(entity.getTheoryScore())) {
            setErrorMessage(entity, "[教学理论成绩]只能为数字;");
            isSuccess = false;
        }

        if(StrUtil.isNotBlank(entity.getServiceHours()) && !NumberUtil.isNumber(entity.getServiceHours())) {
            setErrorMessage(entity, "[服务性劳动二课学时]只能为数字;");
            isSuccess = false;
        }

        if(StrUtil.isNotBlank(entity.getProductionHours()) && !NumberUtil.isNumber(entity.getProductionHours())) {
            setErrorMessage(entity, "[生产劳动二课学时]只能为数字;");
            isSuccess = false;
        }

        // A blank number skips the lookup, the name match and the repeat check.
        if(StrUtil.isNotBlank(entity.getStudentNo())) {
            // 验证学号是否存在
            StudentCache studentCache = studentMapNoToStudent.get(entity.getStudentNo());
            if(Func.isNull(studentCache)) {
                setErrorMessage(entity,"[学号]不存在;");
                isSuccess = false;
            } else {
                // 如果填写了学生姓名，验证是否和学号匹配
                if(StrUtil.isNotBlank(entity.getStudentName())) {
                    if(!entity.getStudentName().equals(studentCache.getStudentName())) {
                        setErrorMessage(entity,"[学生姓名]同学号不匹配;");
                        isSuccess = false;
                    }
                }
            }

            // 学号是否重复
            if(studentNoForImport.contains(entity.getStudentNo())) {
                setErrorMessage(entity,"[学号]在表格中已存在;");
                isSuccess = false;
            }

            // Recorded even when the row failed, so a second row with the same number is always
            // reported as a repeat.
            studentNoForImport.add(entity.getStudentNo());

        }
        return isSuccess;
    }
}
