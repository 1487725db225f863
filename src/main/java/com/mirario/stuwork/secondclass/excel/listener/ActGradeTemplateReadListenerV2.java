/*
 * Checks each row of an activity-grade spreadsheet import and hands accepted rows to the grade
 * service for saving. The constructor stores the user and services, then calls afterInit to build
 * lookups: school-year display values mapped to their keys, a term value-to-key dictionary, a
 * comma-joined string of five-education type values, and an empty set of row keys seen in this
 * file. verifyHandler tests one row against these lookups, the activity type service, the student
 * client and stored grades. It records each problem through setErrorMessage and returns whether
 * the row passed. saveDataBase passes the list it receives to importExcelV2.
 */
package com.mirario.stuwork.secondclass.excel.listener;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.excel.listener.ExcelTemplateReadListenerV1;
import com.drarara.basedata.feign.IStudentClient;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.excel.template.ActGradeTemplateV2;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActTypeService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictBizCache;
import org.springblade.system.cache.DictCache;
import org.springblade.system.entity.DictBiz;

public class ActGradeTemplateReadListenerV2 extends ExcelTemplateReadListenerV1<ActGradeTemplateV2> {
    private static final Logger log = LoggerFactory.getLogger(ActGradeTemplateReadListenerV2.class);
    /**
     * Keyed by the school-year value written in the sheet, holding the cache key; filled by
     * afterInit in reverse of the cache map.
     */
    private Map<String, String> schoolYearMap = new HashMap<>();
    private Map<String, String> schoolTermMap = new HashMap<>();
    /**
     * Comma-joined dictionary values; verifyHandler tests each sheet entry with a substring check
     * against this whole string.
     */
    private String fiveEduNames;

    /**
     * Holds the student number, activity name, class name and school year joined without a
     * separator, one entry per row that has a student number, to catch repeats within the same
     * file.
     */
    private Set<String> studentNoForImport;

    private IActGradeService actGradeService;

    private IActTypeService actTypeService;

    private IStudentClient studentClient;

    public ActGradeTemplateReadListenerV2(BladeUser user, IActGradeService actGradeService, IActTypeService actTypeService, IStudentClient studentClient) {
        super(user);
        this.actGradeService = actGradeService;
        this.actTypeService = actTypeService;
        this.studentClient = studentClient;
        // Runs after the services are assigned, so every lookup is ready before any row is
        // checked.
        afterInit();
    }

    @Override
    public String getRedisKeyPrefix() {
        // Scopes the Redis prefix to the importing user's id.
        return "secondClass:actGrade:" + user.getUserId();
    }

    @Override
    public void afterInit() {
        // Falls back to this tenant id when the user or its tenant id is null.
        String tenantId = "000000";
        if(user != null && user.getTenantId() != null){
            tenantId = user.getTenantId();
        }
        Map<String, String> temMap = BaseCache.getSchoolYearMap(tenantId);
        // Flips the cache map so the value written in a row can be turned into its key; if two
        // keys share one value, the later key read wins.
        for (String key : temMap.keySet()) {
            // 键值翻转
            schoolYearMap.put(temMap.get(key), key);
        }
        // Maps term values to keys, so a row's term text can be checked the same way as the year.
        schoolTermMap = DictCache.getValueKeyMap("school_term");
        List<DictBiz> fiveEduList = DictBizCache.getList("act_fiveedu_type");
        fiveEduNames = fiveEduList.stream().map(l ->String.valueOf( l.getDictValue())).collect(Collectors.joining(","));
        studentNoForImport = new HashSet<>();
    }

    @Override
    public void importEnd() {

    }

    @Override
    public boolean saveDataBase(List<ActGradeTemplateV2> successList, BladeUser user) {
        return this.actGradeService.importExcelV2(successList,user);
    }

    @Override
    public boolean verifyHandler(ActGradeTemplateV2 entity) {
        boolean isSuccess = true;
        // Cleared when the year is not found, which skips the stored-grade query below, since that
        // query needs a valid year key.
        boolean schoolYearIsCheck = true;

        // Each failed check appends its message and carries on, so one row collects all of its
        // errors.
        if(StrUtil.isBlank(entity.getStudentNo())){
            setErrorMessage(entity,"[学号]不能为空;");
            isSuccess = false;
        }

        if(StrUtil.isBlank(entity.getStudentName())){
            setErrorMessage(entity,"[姓名]不能为空;");
            isSuccess = false;
        }

        if(StrUtil.isBlank(entity.getActivityName())){
            setErrorMessage(entity,"[活动名称]不能为空;");
            isSuccess = false;
        }
        if(StrUtil.isBlank(entity.getClassName())){
            setErrorMessage(entity,"[活动分类]不能为空;");
            isSuccess = false;
        }
        if(StrUtil.isBlank(entity.getSportTypeNames())){
            setErrorMessage(entity,"[五育类型]不能为空;");
            isSuccess = false;
        }
        if(StrUtil.isBlank(entity.getSchoolYear())){
            setErrorMessage(entity,"[成绩认定学年]不能为空;");
            isSuccess = false;
        }
        if(StrUtil.isBlank(entity.getGradeResult())){
            setErrorMessage(entity,"[活动成绩]不能为空;");
            isSuccess = false;
        }

        // The hour column is optional and is only checked for being numeric when filled in.
        if(StrUtil.isNotBlank( entity.getGradeHour())){
            if(!NumberUtil.isNumber(entity.getGradeHour())){
                setErrorMessage(entity,"[二课学时]只能为数字;");
                isSuccess = false;
            }
        }

        ActType type = new ActType();
        // 根据名称查询活动分类
        if(StrUtil.isNotBlank( entity.getClassName())){
             // IService.getOne throws if more than one type matches; no match gives null and an
             // error.
             type = actTypeService.getOne(Wrappers.<ActType>lambdaQuery()
                    .eq(ActType::getClassName,entity.getClassName())
                    .isNotNull(ActType::getClassForm));
            if(Func.isNull(type)){
                setErrorMessage(entity,"[活动分类]未找到活动分类;");
                isSuccess = false;
            }
        }
        if(StrUtil.isNotBlank( entity.getSportTypeNames())){
            // Splits the cell on commas, for example "A,B" gives A and B, and each part must occur
            // inside fiveEduNames.
            List<String> sportTypeNames = Func.toStrList(entity.getSportTypeNames().trim());
            Boolean flag = true;
            for (String sportTypeName : sportTypeNames) {
                if(!fiveEduNames.contains(sportTypeName)){
                    flag = false;
                    break;
                }
            }
            if(!flag){
                setErrorMessage(entity,"[五育类型]填写错误,请按照说明页修改;");
                isSuccess = false;
            }
        }

        if(Func.isNotEmpty(type)){
            String resultType = type.getClassResulttype();
            // Only result types "1" and "3" require a numeric grade result; other types accept any
            // text.
            if("1".equals(resultType) || "3".equals(resultType)){
                if(!NumberUtil.isNumber(entity.getGradeResult())){
                    setErrorMessage(entity,"[活动成绩]该成绩类型只能为数字;");
                    isSuccess = false;
                }
            }
        }

        // 格式校验
        if(StrUtil.isNotBlank(entity.getSchoolYear())){
            String schoolYear = schoolYearMap.get(entity.getSchoolYear());
            if(StrUtil.isBlank(schoolYear)){
                schoolYearIsCheck = false;
                setErrorMessage(entity,"[成绩认定学年]学年不正确;");
                isSuccess = false;
            }
        }

        if(StrUtil.isNotBlank(entity.getSchoolTerm())){
            String schoolTerm = schoolTermMap.get(entity.getSchoolTerm());
            if(StrUtil.isBlank(schoolTerm)){
                setErrorMessage(entity,"[成绩认定学期]学期不正确;");
                isSuccess = false;
            }
        }

        if(StrUtil.isNotBlank(entity.getStudentNo())){
            // One remote lookup per row; a null payload means the number is unknown.
            StudentDTO studentDTO = studentClient.getStudentByNo(entity.getStudentNo()).getData();
            if(Func.isNull(studentDTO)){
                setErrorMessage(entity,"[学号]不存在;");
                isSuccess = false;
            }else{
                if(StrUtil.isNotBlank(entity.getStudentName())){
                    if(!entity.getStudentName().equals(studentDTO.getStudentName())){
                        setErrorMessage(entity,"[姓名]同学号不匹配;");
                        isSuccess = false;
                    }
                }
            }
            if(Func.notNull(studentDTO)){
                // Looks for a stored grade with the same student, activity type, activity name and
                // year key.
                if(Func.isNotEmpty(type) && schoolYearIsCheck){
                    // 查询历史成绩
                    long count = actGradeService.count(Wrappers.<ActGrade>lambdaQuery()
                            .eq(ActGrade::getStudentId,studentDTO.getId())
                            .eq(ActGrade::getActTypeId,type.getId())
                            .eq(ActGrade::getGradeName,entity.getActivityName())
                            .eq(ActGrade::getSchoolYear,schoolYearMap.get(entity.getSchoolYear()))
                    );
                    if(count > 0){
                        setErrorMessage(entity,"[已存在]该学生已存在成绩记录;");
                        isSuccess = false;
                    }
                }
            }
            // 判断当前学号是否在文件中已存在
            if(studentNoForImport.contains(entity.getStudentNo()+entity.getActivityName()+entity.getClassName()+entity.getSchoolYear())){
                setErrorMessage(entity,"[学号][活动名称][活动分类][成绩认定学年]在表格中已存在;");
                isSuccess = false;
            }
            // The student id is only set when every check passed, and a missing student already
            // made isSuccess false.
            if(isSuccess){
                entity.setStudentId(studentDTO.getId());
            }
            // The key is added even for rejected rows, so a later row with the same key is also
            // flagged as a repeat.
            studentNoForImport.add(entity.getStudentNo()+entity.getActivityName()+entity.getClassName()+entity.getSchoolYear());
        }
        return isSuccess;
    }
}
