/*
 * Keeps second-classroom activity records: paged lists and detail views, saving from a workflow
 * form callback or directly, approval state changes, deletion, and working out a user's access
 * identity. A workflow callback enters at processSaveOrUpdate; changeToActivityBean maps the form
 * onto an ActivityVO, and the private saveOrUpdate validates and stores it. The hour levels, sign
 * cycles, five-education sport types and helpers are then rewritten by the saveOrUpdate* helpers,
 * which need the activity id that the main save sets. Deletion checks for recorded grades, then
 * logically deletes each publish record before removing the activity. Query methods pass the
 * current user's departments to the mapper, fill in dictionary names, and look up the pending
 * workflow task id for each flow id.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.dto.TeacherStudentDTO;
import com.drarara.basedata.entity.Teacher;
import com.drarara.basedata.feign.IStudentClient;
import com.drarara.basedata.feign.ITeacherStudentClient;
import com.mirario.stuwork.secondclass.dto.ActPublishDTO;
import com.mirario.stuwork.secondclass.dto.ActivityDTO;
import com.mirario.stuwork.secondclass.entity.ActGrade;
import com.mirario.stuwork.secondclass.entity.ActHelper;
import com.mirario.stuwork.secondclass.entity.ActHourLevel;
import com.mirario.stuwork.secondclass.entity.ActHourchange;
import com.mirario.stuwork.secondclass.entity.ActLeader;
import com.mirario.stuwork.secondclass.entity.ActPublish;
import com.mirario.stuwork.secondclass.entity.ActSign;
import com.mirario.stuwork.secondclass.entity.ActSignCycle;
import com.mirario.stuwork.secondclass.entity.ActSport;
import com.mirario.stuwork.secondclass.entity.ActType;
import com.mirario.stuwork.secondclass.entity.Activity;
import com.mirario.stuwork.secondclass.entity.TribeManage;
import com.mirario.stuwork.secondclass.formflow.FormflowAPI;
import com.mirario.stuwork.secondclass.mapper.ActivityMapper;
import com.mirario.stuwork.secondclass.service.IActGradeService;
import com.mirario.stuwork.secondclass.service.IActHelperService;
import com.mirario.stuwork.secondclass.service.IActHourLevelService;
import com.mirario.stuwork.secondclass.service.IActHourchangeService;
import com.mirario.stuwork.secondclass.service.IActLeaderService;
import com.mirario.stuwork.secondclass.service.IActPubHelperService;
import com.mirario.stuwork.secondclass.service.IActPublishService;
import com.mirario.stuwork.secondclass.service.IActSignCycleService;
import com.mirario.stuwork.secondclass.service.IActSignService;
import com.mirario.stuwork.secondclass.service.IActSportService;
import com.mirario.stuwork.secondclass.service.IActTypeService;
import com.mirario.stuwork.secondclass.service.IActivityService;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import com.mirario.stuwork.secondclass.service.ITribeMemberManageService;
import com.mirario.stuwork.secondclass.util.Base64PicToMultipartFile;
import com.mirario.stuwork.secondclass.util.FileToMultipartFileConverter;
import com.mirario.stuwork.secondclass.vo.ActFlowAttachmentVO;
import com.mirario.stuwork.secondclass.vo.ActFlowCycleVO;
import com.mirario.stuwork.secondclass.vo.ActFlowFormVO;
import com.mirario.stuwork.secondclass.vo.ActPublishVO;
import com.mirario.stuwork.secondclass.vo.ActSignCycleVO;
import com.mirario.stuwork.secondclass.vo.ActivityVO;
import com.mirario.stuwork.secondclass.vo.SchoolAreaVO;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.oss.model.BladeFile;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.resource.feign.IOssClient;
import org.springblade.system.cache.DictBizCache;
import org.springblade.system.cache.SysCache;
import org.springblade.system.entity.DictBiz;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring service bean; the inherited BasicServiceImpl gives the save, updateById, update(wrapper),
 * removeById, getById and baseMapper used throughout, all on the activity table.
 */
@Service
public class ActivityServiceImpl extends BasicServiceImpl<ActivityMapper, Activity>  implements IActivityService {

    private static final Logger log = LoggerFactory.getLogger(ActivityServiceImpl.class);

    @Autowired
    IActPublishService actPublishService;


	@Autowired
	IActHourLevelService actHourLevelService;

    @Autowired
    ITribeManageService tribeManageService;

    @Lazy
    @Autowired
    IActSignService actSignService;

    @Lazy
    @Autowired
    IActGradeService actGradeService;

    @Autowired
    IActSignCycleService actSignCycleService;

    @Autowired
    IStudentClient studentClient;

    @Autowired
    ITeacherStudentClient teacherStudentClient;

    @Autowired
    IActTypeService actTypeService;

    @Autowired
    IActHourchangeService actHourchangeService;

    @Autowired
    ITribeMemberManageService tribeMemberManageService;

    @Autowired
    IActLeaderService actLeaderService;

    @Autowired
    IActSportService actSportService;

    @Autowired
    IActHelperService actHelperService;

    @Lazy
    @Autowired
    IActPubHelperService actPubHelperService;

    /**
     * Object storage client; it uploads form attachments and decoded base64 images and returns
     * their links.
     */
    @Autowired
    IOssClient ossClient;

	/**
	 * Hands paging and filtering to the mapper; the filter object itself may be changed here to
	 * carry the caller's department list.
	 */
	@Override
	public IPage<ActivityVO> selectActivityPage(IPage<ActivityVO> page, ActivityVO activity) {
        // Identity code 06 is the value getActivityIdentityByUser returns for college_committee
        // roles. The user's department ids are a comma-joined string, for example "12,15" becomes
        // [12, 15], so the mapper can limit rows to those departments. getIdentity must be
        // non-null, because equals is called on it.
        if(activity.getIdentity().equals("06")){
            BladeUser user = SecureUtil.getUser();
            String deptId = user.getDeptId();
            List<Long> deptIdList= Func.toLongList(deptId);
            activity.setUserDeptIdList(deptIdList);
        }
		// The mapper fills the page's total and the rows are set back on the same page object,
		// which is returned.
		List<ActivityVO> activityVOS = baseMapper.selectActivityPage(page,activity);
        return page.setRecords(activityVOS);
	}

    /**
     * Same department rule as selectActivityPage, but the text filters are turned into LIKE
     * patterns first, and each returned row is filled in with dictionary names and a pending task
     * id.
     */
    @Override
    public IPage<ActivityVO> selectActivityPageBak(IPage<ActivityVO> page, ActivityVO activity) {
        // Wraps the key in % on both sides, so "run" becomes "%run%" and matches anywhere in the
        // column; a blank key is left as it is so the mapper can skip it.
        if(StrUtil.isNotBlank(activity.getQueryKey())){
            activity.setQueryKey("%" + activity.getQueryKey() + "%");
        }

        if(StrUtil.isNotBlank(activity.getActivityName())){
            activity.setActivityName("%" + activity.getActivityName() + "%");
        }

        if(activity.getIdentity().equals("06")){
            BladeUser user = SecureUtil.getUser();
            String deptId = user.getDeptId();
            List<Long> deptIdList=Func.toLongList(deptId);
            activity.setUserDeptIdList(deptIdList);
        }
        List<ActivityVO> activityVOS = baseMapper.selectActivityPageBak(page,activity);
        if(CollectionUtil.isNotEmpty(activityVOS)){
            // Fills in each row in place; the rows are the same objects later placed on the page.
            activityVOS.forEach(as -> {
                List<ActPublishVO> actPublishVOList = new ArrayList<>();
                // The mapper gives one publish record per row; the view expects a list, so it is
                // wrapped as a list of zero or one item.
                if(Func.isNotEmpty(as.getActPublish())){
                    actPublishVOList.add(as.getActPublish());
                }
                as.setActPublishVOList(actPublishVOList);
                // Each code is turned into its label from its own business dictionary; a blank
                // code leaves the label unset and skips the cache lookup.
                if(StrUtil.isNotBlank(as.getStartDepartmenttype())){
                    as.setStartDepartmenttypename(DictBizCache.getValue("act_START_DEPARTMENTTYPE", as.getStartDepartmenttype()));
                }
                if(StrUtil.isNotBlank(as.getActivityLevel())){
                    as.setActivityLevelname(DictBizCache.getValue("act_ACTIVITY_LEVEL", as.getActivityLevel()));
                }
                if(StrUtil.isNotBlank(as.getActivityFirstaddress())){
                    as.setActivityFirstaddressname(DictBizCache.getValue("act_ACTIVITY_FIRSTADDRESS", as.getActivityFirstaddress()));
                }
                if(StrUtil.isNotBlank(as.getActivityApplytype())){
                    as.setActivityApplytypeName(DictBizCache.getValue("act_ACTIVITY_APPLYTYPE", as.getActivityApplytype()));
                }
                // One workflow lookup is made per row that has a flow id, as the current user;
                // rows without a flow id keep a null task id.
                String flowId = as.getFlowId();
                if(StrUtil.isNotBlank(flowId)){
                    //根据流程ID获取待办任务ID
                    String taskId = FormflowAPI.getTaskIdByProcessInstanceId(flowId, SecureUtil.getUser());
                    as.setTaskId(taskId);
                }
            });
        }
        return page.setRecords(activityVOS);
    }

    /**
     * Returns the mapper's detail row, with the pending task id of its publish record set if that
     * record has a flow id. The result may be null when no activity matches.
     */
    @Override
    public ActivityVO selectActivityDetail(ActivityVO activity) {
        // A missing id is rejected before any query, so the mapper is never asked for an activity
        // without an id.
        if(Func.isNull(activity.getId())){
            throw new ServiceException("活动ID不可为空！");
        }
        ActivityVO activityVO = baseMapper.selectActivityDetail(activity);
        // Both the activity and its publish record must be present before the flow id is read;
        // otherwise the detail is returned without a task id.
        if(Func.notNull(activityVO) && Func.notNull(activityVO.getActPublish())){
            String flowId = activityVO.getActPublish().getFlowId();
            if(StrUtil.isNotBlank(flowId)){
                //根据流程ID获取待办任务ID
                String taskId = FormflowAPI.getTaskIdByProcessInstanceId(flowId, SecureUtil.getUser());
                activityVO.getActPublish().setTaskId(taskId);
            }
        }
        return activityVO;
    }

    /**
     * Deletes several activities as one transaction, reporting how many deletions succeeded and
     * how many failed.
     */
    @Override
    @Transactional
    public R deleteByIds(List<Long> ids) {
        // The grade check runs once over all the ids; a single graded activity blocks the whole
        // batch, and nothing is deleted.
        boolean isHaveGrade = isHaveGrade(ids);
        if(isHaveGrade){
            return R.fail("您选择的活动包含已记录成绩的活动，无法删除");
        }
        int cntSuccess = 0;
        int cntFail = 0;
        // deleteById logically deletes the publish records first, then removes the activity; a
        // false result from removeById counts as a failure but does not stop the loop.
        for(Long id : ids) {
            boolean res = deleteById(id);
            if(res){
                cntSuccess++;
            } else {
                cntFail++;
            }
        }
        // The counts go into the message, for example ids [1,2,3] with id 2 already gone gives
        // "删除2条，失败1条".
        return R.success(StrUtil.format("操作成功，删除{}条，失败{}条 ", cntSuccess, cntFail));
    }

    /**
     * 根据活动id查找对应发起单位的名称
     * @param id
     * @return
     */
    @Override
    public String getStartDepartmentName(Long id) {
        // Defaults to an empty string, so a missing activity, a blank type or a blank department
        // gives "" and never null.
        String departmentName = "";
        Activity act = getById(id);
        // Both the department type and the department id must be filled in, because the id is
        // parsed with Long.valueOf; a non-numeric id throws NumberFormatException.
        if(act != null && StrUtil.isNotBlank(act.getStartDepartmenttype()) && StrUtil.isNotBlank(act.getStartDepartment())){
            // Type "1" means the id is a system department and is resolved from the department
            // cache; any other type means it is the id of a tribe record, whose tribe name is
            // used.
            if("1".equals(act.getStartDepartmenttype())){
                departmentName = SysCache.getDeptName(Long.valueOf(act.getStartDepartment()));
            }else{
                TribeManage tribeManage = tribeManageService.getById(Long.valueOf(act.getStartDepartment()));
                if(tribeManage != null){
                    departmentName = tribeManage.getTribeName();
                }
            }
        }
        return departmentName;
    }

    /**
     * Workflow callback entry point. It parses the form JSON, maps it onto an activity, saves it
     * and rewrites the child records, all in one transaction. rollbackFor = Exception.class makes
     * the checked Exception thrown below roll back too.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean processSaveOrUpdate(String params, String approvalStatus) throws Exception {
        try{
            log.info("---------------流程状态approvalStatus：----------------" + approvalStatus);
            // params must be JSON carrying processInstanceId; the same object is bound to
            // ActFlowFormVO below.
            JSONObject json = JSONObject.parseObject(params);
            String flowId = json.getString("processInstanceId");
            // hasBlank is true if either value is null, empty or whitespace; the callback then
            // returns false and writes nothing.
            if(StrUtil.hasBlank(flowId, approvalStatus)){
                log.info("---------流程相关id,审批状态不能为空---------");
                return Boolean.FALSE;
            }
            // The approval status arrives as its own argument and not in the JSON, so it is set on
            // the form before mapping.
            ActFlowFormVO actFlowForm = JSONObject.toJavaObject(json, ActFlowFormVO.class);
            actFlowForm.setApprovalStatus(approvalStatus);
            ActivityVO activity = changeToActivityBean(actFlowForm);
            log.info("---------------活动表单参数activity：----------------"+ JSONObject.toJSONString(activity));
            // Insert or update is decided by whether changeToActivityBean found an existing
            // activity with this flow id.
            boolean result = saveOrUpdate(activity);
            if(result){
                // Unlike saveOrUpdateAll, existing hour levels are cleared only when the form sent
                // new ones; an empty list leaves the stored levels untouched. The clear must come
                // first, because saveOrUpdateFlowActHourLevel only inserts.
                if(CollectionUtil.isNotEmpty(activity.getActHourLevelList())){
                    actHourLevelService.getBaseMapper().delete(
                            Wrappers.<ActHourLevel>lambdaQuery().eq(ActHourLevel::getActId,activity.getId()));
                    saveOrUpdateFlowActHourLevel(activity);
                }
                // Sign cycles are replaced only when the form sent some; saveOrUpdateActCycle also
                // deletes by activity id before it inserts.
                if(CollectionUtil.isNotEmpty(activity.getActSignCycleList())){
                    actSignCycleService.getBaseMapper().delete(
                            Wrappers.<ActSignCycle>lambdaQuery().eq(ActSignCycle::getActivityId,activity.getId()));
                    saveOrUpdateActCycle(activity);
                }
                // Sport types are rewritten only when present, so a form with none keeps the
                // stored types.
                if(StrUtil.isNotBlank(activity.getClassSportTypes())){
                    saveOrUpdateActClassSport(activity);
                }
                //关联活动小助手
                if (StrUtil.isNotBlank(activity.getActivityHelper())) {
                    actHelperService.saveActHelper(activity.getActivityHelper(), activity.getId());
                } else {
                    actHelperService.remove(Wrappers.<ActHelper>lambdaQuery().eq(ActHelper::getActivityId, activity.getId()));
                }
                log.info("---------调用活动发起与申请保存接口成功---------");
                return  Boolean.TRUE;
            }
        }catch(Exception e1) {
            // Any failure is logged and wrapped in a checked Exception, so the transaction rolls
            // back and the workflow caller sees the error.
            log.error("---------调用活动发起与申请保存接口失败---------" + e1);
            throw new Exception(e1);
        }

        // Reached only when saveOrUpdate returned false, and still reports true.
        return  Boolean.TRUE;
    }

    /**
     * Finds the activity linked to a workflow instance by matching the FLOW_ID column through
     * selectByMap. If several rows match, the first in query order is used; if none match, null is
     * returned.
     */
    private Activity selectActivityByProcessInstanceId(String processInstanceId){
        Map<String, Object> flowIdMap = new HashMap<>();
        flowIdMap.put("FLOW_ID", processInstanceId);
        // selectByMap uses the map keys as raw column names, so the key must be the database
        // column and not the entity property.
        List<Activity> activityList = baseMapper.selectByMap(flowIdMap);
        if(CollectionUtil.isNotEmpty(activityList)){
            return activityList.get(0);
        }
        return null;
    }

    /**
     * 活动表单对象转活动实体
     * @param actFlowForm
     * @return
     */
    private ActivityVO changeToActivityBean(ActFlowFormVO actFlowForm) {
        // Builds a fresh VO and copies only the id from any stored activity with the same process
        // instance id; the other fields come from the form alone, so a field missing from the form
        // overwrites the stored value with null on update.
        ActivityVO activity = new ActivityVO();
        Activity activityVO = selectActivityByProcessInstanceId(actFlowForm.getProcessInstanceId());
        if(activityVO != null){
            activity.setId(activityVO.getId());
        }
        //流程表单ID
        activity.setFid(actFlowForm.getFid());
        activity.setFfid(actFlowForm.getFfid());
        activity.setTaskId(actFlowForm.getTaskId());
        activity.setFlowId(actFlowForm.getProcessInstanceId());
        activity.setPlanId(actFlowForm.getSsgh());
        //发起单位
        activity.setStartDepartment(actFlowForm.getFqzz());
        //是否需学院审核
        activity.setIsGradeApprove(actFlowForm.getSfxysh());

        //活动图片
        if (CollectionUtil.isNotEmpty(actFlowForm.getHdxct())) {
            // Only the first uploaded picture is kept, by its URL.
            String activityPictureUrl = actFlowForm.getHdxct().get(0).getUrl();
            activity.setActivityPicture(activityPictureUrl);
        }
        //文件
        if (CollectionUtil.isNotEmpty(actFlowForm.getScfj())) {
            List<ActFlowAttachmentVO> fjList = actFlowForm.getScfj();
            // The links end with a trailing comma, for example "linkA,linkB,", and the string is
            // stored as it is.
            String actFiles = "";
            for (ActFlowAttachmentVO fj : fjList) {
                try {
                    // Each attachment is fetched by URL and stored in OSS, and its link is
                    // appended with a trailing comma. An attachment that throws IOException is
                    // skipped, and the others are still saved.
                    MultipartFile multipartFile = FileToMultipartFileConverter.convert(fj.getUrl(),fj.getName());
                    BladeFile file = ossClient.putFile(multipartFile).getData();
                    actFiles += file.getLink() + ",";
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            activity.setActivityFile(actFiles);
        }
        //发起人学工号
        activity.setStartUserNo(actFlowForm.getFqrgh());
        //活动名称
        activity.setActivityName(actFlowForm.getHdmc());
        //活动级别
        activity.setActivityLevel(actFlowForm.getHdjb());
        //活动类别
        activity.setActivityCategory(actFlowForm.getHdlb3());
        //活动开始时间
        activity.setActivityStartdate(actFlowForm.getKsrq());
        //活动结束时间
        activity.setActivityEnddate(actFlowForm.getJsrq());
        //申请经费
        activity.setActivityFunds(actFlowForm.getSqjf());
        //活动地点(一级地点)
        if (CollectionUtil.isNotEmpty(actFlowForm.getHddd())) {
            // Multi-select values are joined with commas by Func.join; the same pattern is used
            // for the other list fields below.
            String activityFirstAddress = Func.join(actFlowForm.getHddd());
            activity.setActivityFirstaddress(activityFirstAddress);
        }
        //活动地点(二级地点)
        activity.setActivityLastaddress(actFlowForm.getHdddxq());
        //人数限制
        activity.setActivityMaxpeople(actFlowForm.getRsxz());
        // hdcyfw is a comma-joined list of option codes, and each restriction below is switched on
        // when the joined text contains that code. For example "1,5" sets the campus and grade
        // limits and leaves the others at "0".
        String hdcyfw = Func.join(actFlowForm.getHdcyfw());
        //是否限制特定校区
        if (CollectionUtil.isNotEmpty(actFlowForm.getXzxq())
            && hdcyfw.contains("1") ) {
            String limitCampus = Func.join(actFlowForm.getXzxq());
            activity.setIsLimitSpecificCampus("1");
            activity.setLimitCampus(limitCampus);
        } else {
            activity.setIsLimitSpecificCampus("0");
        }
        //是否限制特定学院
        if (CollectionUtil.isNotEmpty(actFlowForm.getXzxy())
                && hdcyfw.contains("2")) {
            String limitCollege = Func.join(actFlowForm.getXzxy());
            activity.setIsLimitSpecificCollege("1");
            activity.setLimitCollege(limitCollege);
        } else {
            activity.setIsLimitSpecificCollege("0");
        }
        //是否限制特定部落内部
        if (CollectionUtil.isNotEmpty(actFlowForm.getXzbl())
                && hdcyfw.contains("4")) {
            String limitTribe = Func.join(actFlowForm.getXzbl());
            activity.setIsLimitTribeInner("1");
            activity.setLimitTribe(limitTribe);
        } else {
            activity.setIsLimitTribeInner("0");
        }
        //是否限制特定年级
        if (CollectionUtil.isNotEmpty(actFlowForm.getXznj())
                && hdcyfw.contains("5")) {
            String limitGrade = Func.join(actFlowForm.getXznj());
            activity.setIsLimitSpecificGrade("1");
            activity.setLimitGrade(limitGrade);
        } else {
            activity.setIsLimitSpecificGrade("0");
        }
        //是否限制为发起学生班级
        if (hdcyfw.contains("3")) {
            activity.setIsLimitActStartUserClass("1");
        } else {
            activity.setIsLimitActStartUserClass("0");
        }
        //是否限制诚信分
        if (hdcyfw.contains("6")) {
            activity.setIsLimitIntegrityPoint("1");
            activity.setLimitIntegrityPoint(actFlowForm.getLimitIntegrityPoint());
        } else {
            activity.setIsLimitIntegrityPoint("0");
        }
        //部门
        activity.setActivityOwnerdepartment(actFlowForm.getHdshbm());
        //活动简介
        activity.setActivityDetails(actFlowForm.getHdjs());
        //发起单位类型
        activity.setStartDepartmenttype(actFlowForm.getFqzzjglx());
        //是否允许请假
        activity.setActivityLeave(actFlowForm.getSfyxqj());
        //报名方式
        activity.setActivityApplytype(actFlowForm.getHdbmfs());
        activity.setApprovalStatus(actFlowForm.getApprovalStatus());
        //是否需签退
        activity.setIsSignOff(actFlowForm.getIsSignOff());
        //活动第二课堂成绩计算结果
        activity.setActHourCalculateResult(actFlowForm.getActHourCalculateResult());
        //成绩取值
        activity.setActGrade(actFlowForm.getActGrade());
        //成绩转为学时取值
        activity.setGradeHour(actFlowForm.getGradeHour());
        //学时等级及成绩转换规则设置
        setActHourLevelListAndChangeRule(activity, actFlowForm);

        //签到开始
        activity.setCycleRanageStartDate(actFlowForm.getQdkssj());
        //签到结束
        activity.setCycleRanageEndDate(actFlowForm.getQdjsrq());
        //签到周期
        setActSignCycle(activity, actFlowForm);

        //活动小助手
        if(CollectionUtil.isNotEmpty(actFlowForm.getHdxzry())){
            String activityHelper = Func.join(actFlowForm.getHdxzry());
            activity.setActivityHelper(activityHelper);
        }
        //创建/更新时间
        Date now = DateUtil.now();
        // Whether the activity is new is decided by the id found above: new records get a create
        // time and existing ones an update time.
        if(activity.getId() == null){
            activity.setCreateTime(now);
        }else{
            activity.setUpdateTime(now);
        }

        if(Func.notNull(actFlowForm.getDykpf())){
            activity.setMoralEducation(actFlowForm.getDykpf());
        }
        // wylx holds dictionary keys and is joined as it is, for example ["1","3"] becomes "1,3".
        if (CollectionUtil.isNotEmpty(actFlowForm.getWylx())){
            String classSportTypes = actFlowForm.getWylx().stream().collect(Collectors.joining(","));
            activity.setClassSportTypes(classSportTypes);
        }

        // When names are sent, they are mapped back to keys through the value-to-key map and
        // replace any value set from wylx above. The trailing comma is cut, so names "A,B" whose
        // keys are 1 and 3 give "1,3".
        if (Func.isNotBlank(actFlowForm.getWylxmc())){
            //五育类型名称转为字典键
            Map<String, String> fiveEduMap = DictBizCache.getValueKeyMap("act_fiveedu_type");
            List<String> fiveEdus = Func.toStrList(actFlowForm.getWylxmc());
            String classSportTypes = "";
            for(String fiveEdu: fiveEdus) {
                classSportTypes += fiveEduMap.get(fiveEdu) + ",";
            }
            classSportTypes = classSportTypes.substring(0, classSportTypes.length()-1);
            activity.setClassSportTypes(classSportTypes);
        }
        //当前登录用户
        BladeUser user = SecureUtil.getUser();
        // Needs the id decided above, to choose between setting the create user and the update
        // user.
        setCreateAndUpdateUser(activity, actFlowForm, user);
        return activity;
    }

    /**
     * Reads the activity type named by hdlb3 and, depending on its class result type, copies the
     * form's hour levels or computes how many hours one grade point is worth.
     */
    private void setActHourLevelListAndChangeRule(ActivityVO activity, ActFlowFormVO actFlowForm) {
        ActType actType = actTypeService.getById(actFlowForm.getHdlb3());
        if(Func.isNull(actType)){
            throw new ServiceException("没有查询到活动分类");
        }
        //1成绩2学时3成绩和学时均记录
        if("2".equals(actType.getClassResulttype())){
            // Type "2" takes the hour levels from the form's first sub-form, falling back to the
            // second.
            activity.setActHourLevelList(selectActFlowHourLevelList(actFlowForm));
        } else if(("1".equals(actType.getClassResulttype()) || "3".equals(actType.getClassResulttype()))
                && actFlowForm.getActGrade()!=null
                && actFlowForm.getGradeHour()!=null){
            // Types "1" and "3" need both numbers. The rule is hours divided by grade at 16
            // significant digits: grade 100 and hours 2 give 0.02, and grade 3 and hours 1 give
            // 0.3333333333333333. A zero grade makes divide throw ArithmeticException.
            BigDecimal actGradeToBigDecimal = new BigDecimal(actFlowForm.getActGrade().doubleValue());
            BigDecimal gradeHourToBigDecimal = new BigDecimal(actFlowForm.getGradeHour().doubleValue());
            BigDecimal actChangeRule = gradeHourToBigDecimal.divide(actGradeToBigDecimal, MathContext.DECIMAL64);
            activity.setGradeHourChangeRule(Double.parseDouble(actChangeRule.toString()));
        }
    }

    /**
     * Sets the create user for a new activity and the update user for an existing one. The
     * logged-in user comes first; with no login, as in a workflow callback, the user is looked up
     * from the form's fqrgh account.
     */
    private void setCreateAndUpdateUser(ActivityVO activity, ActFlowFormVO actFlowForm, BladeUser user){
        if(user != null && user.getUserId() != null){
            if(activity.getId() == null){
                activity.setCreateUser(user.getUserId());
            }else{
                activity.setUpdateUser(user.getUserId());
            }
        } else if (Func.isNotBlank(actFlowForm.getFqrgh())) {
            // The remote lookup returns null for a failed call or an account that does not exist,
            // and then neither user field is set.
            TeacherStudentDTO teacherStudentDTO = getTeacherStudentByAccount(actFlowForm.getFqrgh());
            if(teacherStudentDTO != null){
                if(activity.getId() == null){
                    activity.setCreateUser(teacherStudentDTO.getUserId());
                }else{
                    activity.setUpdateUser(teacherStudentDTO.getUserId());
                }
            }
        }
    }

    /**
     * Turns each sub-form row into a sign cycle with weekday, activity times and sign window.
     * Nothing is set when the sub-form is empty, so processSaveOrUpdate then keeps the stored
     * cycles.
     */
    private void setActSignCycle(ActivityVO activity, ActFlowFormVO actFlowForm) {
        if (CollectionUtil.isNotEmpty(actFlowForm.getSonform_colorful_egg_1637588946893())) {
            List<ActSignCycle> actSignCycleVOS = new ArrayList<>();
            List<ActFlowCycleVO> actFlowCycleVOS = actFlowForm.getSonform_colorful_egg_1637588946893();
            actFlowCycleVOS.forEach(as -> {
                ActSignCycleVO actSignCycleVO = new ActSignCycleVO();
                // For a new activity this id is still null; saveOrUpdateActCycle sets it after the
                // activity is saved.
                actSignCycleVO.setActivityId(activity.getId());
                actSignCycleVO.setActivityWeek(as.getXq());
                actSignCycleVO.setActivityStartTime(as.getZqhdkssj());
                actSignCycleVO.setActivityEndTime(as.getZqhdjssj());
                // When sign-off is required, the sign window and the sign-off window both take the
                // sign-off start and end times. Otherwise only the sign window is filled, from
                // qdzqkssj and qdzqjssj, and the sign-off fields stay null.
                if("1".equals(actFlowForm.getIsSignOff())){
                    actSignCycleVO.setSignStartTime(as.getSignOffStartTime());
                    actSignCycleVO.setSignEndTime(as.getSignOffEndTime());
                    actSignCycleVO.setSignOffStartTime(as.getSignOffStartTime());
                    actSignCycleVO.setSignOffEndTime(as.getSignOffEndTime());
                }else{
                    actSignCycleVO.setSignStartTime(as.getQdzqkssj());
                    actSignCycleVO.setSignEndTime(as.getQdzqjssj());
                }
                actSignCycleVOS.add(actSignCycleVO);
            });
            activity.setActSignCycleList(actSignCycleVOS);
        }
    }

    /**
     * Follows the activity type to its hour-change record through getHourchanheId; an unknown type
     * id throws, and a type without a change id gives whatever getById returns for it.
     */
    private ActHourchange selectActHourChangeByActTypeId(String actTypeId) {
        ActType actType = actTypeService.getById(actTypeId);
        if(Func.isNull(actType)){
            throw new ServiceException("没有查询到活动分类！");
        }
        return actHourchangeService.getById(actType.getHourchanheId());
    }

    /**
     * Prefers the first hour-level sub-form; if it is null or empty, the second one is returned,
     * which may itself be null or empty.
     */
    private List<ActHourLevel> selectActFlowHourLevelList(ActFlowFormVO actFlowForm){
        List<ActHourLevel> actHourLevelList = actFlowForm.getSonform_colorful_egg_1637240564594();
        if(CollectionUtil.isEmpty(actHourLevelList)){
            actHourLevelList = actFlowForm.getSonform_colorful_egg_1637589515454_3();
        }
        return actHourLevelList;
    }

    /**
     * Asks the remote client for the person behind an account and returns them only when the call
     * succeeded and isExist is true; every other case returns null.
     */
    @Override
    public TeacherStudentDTO getTeacherStudentByAccount(String account) {
        //调用接口获取
        R<TeacherStudentDTO> teacherStudentDTOR = teacherStudentClient.getTeacherStudentByAccount(account);
        if(teacherStudentDTOR.isSuccess()){
            TeacherStudentDTO teacherStudentDTO = teacherStudentDTOR.getData();
            if (teacherStudentDTO != null && teacherStudentDTO.getIsExist()) {
                return teacherStudentDTO;
            }
        }else{
            // Only a failed call is logged; a successful call for an unknown account returns null
            // without a log entry.
            log.error("获取教职工或学生信息失败，学工号{}", account);
        }
        return null;
    }

    /**
     * Moves the approval status from "0" to "2" in one conditional update. The status check is in
     * the WHERE clause, so an activity in any other state is not changed and false is returned.
     */
    @Override
    @Transactional
    public boolean activityApprovePass(ActivityVO activity) {
        BladeUser user = SecureUtil.getUser();
        return update(Wrappers.<Activity>lambdaUpdate().eq(Activity::getId,activity.getId())
                .eq(Activity::getApprovalStatus,"0")
                .set(Activity::getApprovalStatus,"2")
                .set(Activity::getUpdateTime, DateUtil.now())
                .set(Activity::getUpdateUser,user.getUserId()));
    }

    @Override
    public boolean activityApproveNoPass(ActivityVO activity) {
        BladeUser user = SecureUtil.getUser();
        return update(Wrappers.<Activity>lambdaUpdate().eq(Activity::getId,activity.getId())
                .eq(Activity::getApprovalStatus,"0")
                .set(Activity::getApprovalStatus,"1")
                .set(Activity::getUpdateTime, DateUtil.now())
                .set(Activity::getUpdateUser,user.getUserId()));
    }

    /**
     * Moves the status back from "1" to "0", so a returned activity can be approved again; only
     * rows currently in "1" are changed.
     */
    @Override
    public boolean activityReApprove(ActivityVO activity) {
        BladeUser user = SecureUtil.getUser();
        return update(Wrappers.<Activity>lambdaUpdate().eq(Activity::getId,activity.getId())
                .eq(Activity::getApprovalStatus,"1")
                .set(Activity::getApprovalStatus,"0")
                .set(Activity::getUpdateTime, DateUtil.now())
                .set(Activity::getUpdateUser,user.getUserId()));
    }

    /**
     * Sets whatever status the caller passes, with no check on the current state, and stamps the
     * update time and user.
     */
    @Override
    public boolean updateStatus(ActivityVO activity) {
        BladeUser user = SecureUtil.getUser();
        return update(Wrappers.<Activity>lambdaUpdate()
                .eq(Activity::getId,activity.getId())
                .set(Activity::getApprovalStatus,activity.getApprovalStatus())
                .set(Activity::getUpdateTime, DateUtil.now())
                .set(Activity::getUpdateUser,user.getUserId()));
    }

    /**
     * Direct save from the management side. After the activity is stored, its hour levels and sign
     * cycles are always replaced, so empty lists clear them; sport types change only when given,
     * and helpers are saved or cleared.
     */
    @Override
    @Transactional
    public boolean saveOrUpdateAll(ActivityVO activity) {
        boolean isSave = saveOrUpdate(activity);
        if(isSave){
            // Must follow the save, because a new activity gets its id there and the child rows
            // are keyed by it.
            saveOrUpdateActHourLevel(activity);
            saveOrUpdateActCycle(activity);
            if(StrUtil.isNotBlank(activity.getClassSportTypes())){
                saveOrUpdateActClassSport(activity);
            }
            //加协管员
            if (StrUtil.isNotBlank(activity.getActivityHelper())) {
                actHelperService.saveActHelper(activity.getActivityHelper(), activity.getId());
            } else {
                actHelperService.remove(Wrappers.<ActHelper>lambdaQuery().eq(ActHelper::getActivityId, activity.getId()));
            }

        }
        return isSave;
    }

    /**
     * Validates the integrity-point limit and then inserts when the id is null or updates by id
     * otherwise. On insert, save fills the generated id back into the VO, which the callers rely
     * on.
     */
    private boolean saveOrUpdate(ActivityVO activity) {
        if(activity == null){
            throw new ServiceException("请传入参数params");
        }
        // Only checked when the limit is switched on; the value must parse as a positive integer
        // after trimming. " 60 " passes and is stored as "60", while "0", "-5" and "6.5" all fail.
        if("1".equals(activity.getIsLimitIntegrityPoint())){
            if(StrUtil.isBlank(activity.getLimitIntegrityPoint())){
                throw new ServiceException("限制诚信分不能为空");
            }
            try {
                Integer limitIntegrityPoint = Integer.valueOf(activity.getLimitIntegrityPoint().trim());
                // This ServiceException is not a NumberFormatException, so it passes through the
                // catch below unchanged.
                if (limitIntegrityPoint <= 0) {
                    throw new ServiceException("限制诚信分只能为正整数");
                }
            } catch (NumberFormatException e) {
                throw new ServiceException("限制诚信分只能为正整数");
            }
            activity.setLimitIntegrityPoint(activity.getLimitIntegrityPoint().trim());
        }
        if(activity.getId() == null){
            BladeUser user = SecureUtil.getUser();
            // On insert the logged-in user's account replaces the start user number; with no
            // login, as in a workflow callback, the form's value is kept.
            activity.setStartUserNo(user!=null ? user.getAccount() : activity.getStartUserNo());
            return save(activity);
        }else{
            return updateById(activity);
        }
    }

    /**
     * Replaces the activity's sport-type rows: all existing rows are removed, then one row is
     * inserted per comma-separated type. For example "1,3" gives two rows.
     */
    private boolean saveOrUpdateActClassSport(ActivityVO activity) {
        BladeUser user = SecureUtil.getUser();
        List<String> sportList = Func.toStrList(activity.getClassSportTypes());
        List<ActSport> addList = new ArrayList<>();
        // The creator is the logged-in user, or with no login the activity's create user, falling
        // back to its update user, which setCreateAndUpdateUser filled from the form account.
        Long sportCreateUser = user != null ? user.getUserId()
                : (activity.getCreateUser() != null ? activity.getCreateUser() : activity.getUpdateUser());
        // The delete runs before the new list is checked, so a value with no types still clears
        // the old rows.
        actSportService.remove(Wrappers.<ActSport>lambdaQuery().eq(ActSport::getActId, activity.getId()));
        sportList.forEach(sport -> {
                ActSport actSport = new ActSport();
                actSport.setActId(activity.getId());
                actSport.setClassSportType(sport);
                actSport.setCreateUser(sportCreateUser);
                addList.add(actSport);
        });
        if(CollectionUtil.isNotEmpty(addList) && addList.size()>0){
            return actSportService.saveBatch(addList);
        }
        return  Boolean.TRUE;
    }

    /**
     * Always deletes the stored levels first, so a null or empty list leaves the activity with no
     * hour levels; otherwise each level is tied to the activity id and batch-saved.
     */
    private boolean saveOrUpdateActHourLevel(ActivityVO activity){
        List<ActHourLevel> actHourLevelList = activity.getActHourLevelList();
        actHourLevelService.remove(Wrappers.<ActHourLevel>lambdaQuery().eq(ActHourLevel::getActId,activity.getId()));
        if(CollectionUtil.isNotEmpty(actHourLevelList)){
            actHourLevelList.forEach(ah -> ah.setActId(activity.getId()));
            return actHourLevelService.saveOrUpdateBatch(actHourLevelList);
        }
        return  Boolean.TRUE;
    }

    /**
     * Inserts the form's hour levels one by one and does no delete, so callers must clear the old
     * rows first, as processSaveOrUpdate does.
     */
    private boolean saveOrUpdateFlowActHourLevel(ActivityVO activity){
        List<ActHourLevel> actHourLevelList = activity.getActHourLevelList();
        if(CollectionUtil.isNotEmpty(actHourLevelList)){
            for (int i = 0; i < actHourLevelList.size(); i++) {
                ActHourLevel actHourLevel = actHourLevelList.get(i);
                // The form binds the value to changHour, and it is copied into changeHour, which
                // the stored entity uses.
                actHourLevel.setChangeHour(actHourLevel.getChangHour());
                actHourLevel.setActId(activity.getId());
                // The position in the form list becomes the sort order, starting at 0, so the
                // sub-form's row order is kept.
                actHourLevel.setLevelSort(i);
                actHourLevel.setIsDeleted(0);
                actHourLevelService.save(actHourLevel);
            }
        }
        return  Boolean.TRUE;
    }

    /**
     * Replaces sign cycles: deletes all rows for the activity, then sets the activity id on each
     * new cycle and saves it, which covers new activities whose cycles were built with a null id.
     */
    private boolean saveOrUpdateActCycle(ActivityVO activity){
        List<ActSignCycle> actSignCycleList = activity.getActSignCycleList();
        actSignCycleService.remove(Wrappers.<ActSignCycle>lambdaQuery().eq(ActSignCycle::getActivityId,activity.getId()));
        if(CollectionUtil.isNotEmpty(actSignCycleList)){
            actSignCycleList.forEach(ah -> {
                ah.setActivityId(activity.getId());
                actSignCycleService.saveOrUpdate(ah);
            });
        }
        return  Boolean.TRUE;
    }

    /**
     * Reads the class result type from the publish record; a missing publish record throws.
     */
    @Override
    public String getAchievementType(Long publishId){
        ActPublishDTO actPublish = actPublishService.selectActPublishById(publishId);
        if(Func.isNull(actPublish)){
            throw new ServiceException("未找到活动发布信息");
        }
        return actPublish.getClassResulttype();
    }

    /**
     * Passes through to the mapper for activities with sign cycles; this class applies no filter
     * of its own.
     */
    @Override
    public List<ActivityVO> selectCycleActivityList() {
        return baseMapper.selectCycleActivityList();
    }

    /**
     * Creates one publish record from an activity row, including the chosen sign cycle and sign
     * windows, using the given time for both create and update time. When the save succeeds and
     * helpers are listed, the helper links are saved in the same transaction.
     */
    @Override
    @Transactional
    public boolean autoSaveActPublish(ActivityVO activityVO, Date now){
        ActPublishVO actPublishVO = new ActPublishVO();
        actPublishVO.setActivityId(activityVO.getId());
        actPublishVO.setActivitySignCycleId(activityVO.getActivitySignCycleId());
        actPublishVO.setActivityStartTime(activityVO.getActivityStartdate());
        actPublishVO.setActivityEndTime(activityVO.getActivityEnddate());
        //活动地点一级地点赋值
        actPublishVO.setActivitySchool(activityVO.getActivityFirstaddress());
        // 活动地点二级地点赋值
        actPublishVO.setActivityPlacedetail(activityVO.getActivityLastaddress());
        actPublishVO.setAllowLeave(activityVO.getActivityLeave());
        //报名方式
        actPublishVO.setApplyType(activityVO.getActivityApplytype());
        //是否需学院审核
        actPublishVO.setIsGradeApprove(activityVO.getIsGradeApprove());
        //人数限制
        if(StrUtil.isNotBlank(activityVO.getActivityMaxpeople())){
            // A non-blank max-people value must be a plain integer, or parseInt throws and the
            // transaction rolls back; a blank value leaves the apply limit unset.
            actPublishVO.setApplyLimit(Integer.parseInt(activityVO.getActivityMaxpeople()));
        }
        //签到方式
        actPublishVO.setSignMethod("2");
        //签到时间
        actPublishVO.setSignStartTime(activityVO.getActivitySignStartDate());
        actPublishVO.setSignEndTime(activityVO.getActivitySignEndDate());
        //签退时间
        actPublishVO.setSignOffStartTime(activityVO.getActivitySignOffStartDate());
        actPublishVO.setSignOffEndTime(activityVO.getActivitySignOffEndDate());
        //是否签退
        actPublishVO.setIsSignOff(activityVO.getIsSignOff());
        //活动时长
        actPublishVO.setActHourCalculateResult(activityVO.getActHourCalculateResult());
        //活动小助手
        actPublishVO.setActivityHelper(activityVO.getActivityHelperNos());
        actPublishVO.setActivityIntroduce(activityVO.getActivityDetails());
        //活动图片
        actPublishVO.setActivityPicture(activityVO.getActivityPicture());
        actPublishVO.setCreateTime(now);
        actPublishVO.setUpdateTime(now);
        actPublishVO.setCreateUser(activityVO.getCreateUser());
        // The update user is also the activity's creator, since an automatic publish has no other
        // user to record.
        actPublishVO.setUpdateUser(activityVO.getCreateUser());
        actPublishVO.setIsDeleted(0);
        actPublishVO.setActivityPublishStatus("1");
        boolean isSave = actPublishService.save(actPublishVO);
        //关联活动小助手
        if (isSave && Func.isNotBlank(actPublishVO.getActivityHelper())) {
            // Needs the id that save has just set on the publish VO; the creator is passed as the
            // acting user.
            actPubHelperService.savePublishHelper(actPublishVO.getActivityHelper(), actPublishVO.getId(), activityVO.getCreateUser(), Boolean.TRUE);
        }
        return isSave;
    }

    /**
     * Returns a two-digit identity code from the user's role name, the module type and tribe or
     * leader records; the first matching rule wins, and "99" means no rule matched.
     */
    @Override
    public String getActivityIdentityByUser(BladeUser user, String modelType) {
        //角色判断是否管理员，是管理员则跳过下面的角色判断
        String roleName = user.getRoleName();
        // Administrators get "01" whatever the module type is.
        if(StringUtil.containsAny(roleName, "administrator")) {
            return "01";
        }

        // Module "01" only looks at exact role names: league-committee and second-class managers
        // give "01", and college_committee gives "06".
        if("01".equals(modelType)){
            if(Func.isNotBlank(roleName)){
                //校团委辅导员 角色
                if("leaguecommittee_manager".equals(roleName)
                        || "secondclass_manager".equals(roleName)
                ){
                    return "01";
                }
                //校团委辅导员部门权限 角色
                if("college_committee".equals(roleName)
                ){
                    return "06";
                }
            }
        } else if ("02".equals(modelType) || "03".equals(modelType)) {
            //学院辅导员 角色
            if(Func.isNotBlank(roleName)){
                if(roleName.contains("secondclass_student_manager")){
                    return "09";
                }
                if(roleName.contains("college_committee")){
                    return "06";
                }
            }

            // A tribe leader or a school or college assistant is answered with "05" before any
            // teacher check runs.
            boolean isTribeStudentLeader = isTribeStudentLeader(user);
            if(isTribeStudentLeader ||
                    (Func.isNotBlank(roleName) && roleName.contains("secondclass_school_assistant")) ||
                    (Func.isNotBlank(roleName) && roleName.contains("secondclass_college_assistant"))){
                //学生身份
                return "05";
            }
            //老师身份
            //辅导员身份
            boolean isTribeGuideTeacher = isTribeGuideTeacher(user);

            //活动负责人身份or老师身份
            boolean isActivityLeader = isActivityLeader(user);

            // The department-manager role with guide-teacher status gives "08" and wins over being
            // an activity leader; the same role without guide-teacher status only reaches "07"
            // after the leader and guide checks fail.
            if(isTribeGuideTeacher &&  StrUtil.isNotBlank(roleName) && roleName.contains("second_class_dept_manager")){
                return "08"; // 辅导员身份 + 二课负责人角色
            }
            if(isActivityLeader && isTribeGuideTeacher){
                return "02"; //活动负责人 + 辅导员
            }
            if(isActivityLeader){
                return "03"; //活动负责人
            }
            if(isTribeGuideTeacher){
                return "04";// 辅导员身份
            }
            if(StrUtil.isNotBlank(roleName) && roleName.contains("second_class_dept_manager")){
                return "07";// 二课负责人角色
            }
        }
        return "99";
    }

    /**
     * True when at least one leader record has this account as its leader number.
     */
    private boolean isActivityLeader(BladeUser user) {
        //查询是否是活动负责人角色
        Long count = actLeaderService.count(Wrappers.<ActLeader>lambdaQuery().eq(ActLeader::getLeaderNumber, user.getAccount()));
        if(count > 0){
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * 是否辅导员 判断逻辑：有负责部落 或者 在关联辅导员表中有
     * @param user
     * @return
     */
    private boolean isTribeGuideTeacher(BladeUser user) {

        // Both checks always run: a tribe whose guide teacher number is this account, or a match
        // in the tribe service's own guide-teacher check. Either one is enough.
        Long count = tribeManageService.count(Wrappers.<TribeManage>lambdaQuery().eq(TribeManage::getGuideTeacherNo, user.getAccount()));
        //是否部落辅导员（是否是辅导员所关联的部落辅导员），关联部落辅导员表方式
        Boolean isGuideTeacher = tribeManageService.isTribeGuideTeacher(user);
        if(count > 0 || isGuideTeacher){
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Returns the guide teacher number of the tribe, or null when the tribe id does not exist.
     */
    @Override
    public String selectGuideTeacherByTribeId(Long tribeId) {
        TribeManage tribeManage = tribeManageService.getById(tribeId);
        if(Func.isNotEmpty(tribeManage)){
            return  tribeManage.getGuideTeacherNo();
        }
        return null;
    }

    /**
     * Unlike the method above, this resolves the full teacher record through the mapper.
     */
    @Override
    public Teacher selectGuideTeacherByTribeIdV2(Long tribeId) {
        return baseMapper.selectGuideTeacherByTribeIdV2(tribeId);
    }


    /**
     * True when the mapper's count for the account is above zero.
     */
    @Override
    public boolean isTeacher(String account) {
        int num = baseMapper.isTeacher(account);
        if(num > 0){
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Passes through to the mapper; no id check is made here, unlike selectActivityDetail.
     */
    @Override
    public Activity selectAdminActivityById(ActivityVO activity) {
        return baseMapper.selectAdminActivityById(activity);
    }

    /**
     * True when the account is the leader number of at least one tribe.
     */
    public boolean isTribeStudentLeader(BladeUser user) {

        Long count = tribeManageService.count(Wrappers.<TribeManage>lambdaQuery().eq(TribeManage::getLeaderNo, user.getAccount()));
        if(count > 0){
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * 根据活动id删除发布，活动
     * @param id 活动id
     * @return
     */
    @Transactional
    boolean deleteById(Long id) {
        // The publish records are removed before the activity, so no publish record is left
        // pointing to an activity that has been deleted.
        deleteActPublishByPlanId(id);
        return removeById(id);
    }

    /**
     * 逻辑删除该活动关联的所有发布记录
     * @param activityId 活动ID
     * @return
     */
    private boolean deleteActPublishByPlanId(Long activityId) {
        // Only the id column is selected, since the ids are all the logical delete needs; an
        // activity with no publish records counts as success.
        List<ActPublish> actPublishList = actPublishService.list(Wrappers.<ActPublish>lambdaQuery().eq(ActPublish::getActivityId, activityId).select(ActPublish::getId));
        if (CollectionUtil.isNotEmpty(actPublishList)) {
            List<Long> actPublishIds = actPublishList.stream().map(a -> a.getId()).collect(Collectors.toList());
            return actPublishService.deleteLogic(actPublishIds);
        }
        return Boolean.TRUE;
    }

    /**
     * 有发布活动的成绩记录为是
     * @param ids
     * @return
     */
    private boolean isHaveGrade(List<Long> ids) {
        // Collects the publish ids of all the given activities, then counts grade rows that point
        // to any of them. No publish records means there can be no grades.
        List<ActPublish> actPublishList = actPublishService.list(Wrappers.<ActPublish>lambdaQuery().in(ActPublish::getActivityId, ids).select(ActPublish::getId));
        if (CollectionUtil.isEmpty(actPublishList)) {
            return Boolean.FALSE;
        }
        List<Long> publishIds = actPublishList.stream().map(a -> a.getId()).collect(Collectors.toList());
        Long gradeCount = actGradeService.count(Wrappers.<ActGrade>lambdaQuery().in(ActGrade::getPublishId, publishIds));
        if (gradeCount > 0L) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Counts sign records that count as leave for a publish record; the rule depends on whether
     * the start time has passed at the moment of the call.
     */
    private Integer getApplyLeavePeopleNum(ActPublish actPublish) {
        Long applyLeavePeopleNum = 0L;
        //活动已过开始时间：请假状态为0，且签到状态不为1或为空
        if(new Date().after(actPublish.getActivityStartTime())){
            // After the start: leave status "0" and a sign status that is not "1" or is null. The
            // null check is needed because SQL inequality does not match NULL.
            applyLeavePeopleNum = actSignService.count(Wrappers.<ActSign>lambdaQuery()
                    .eq(ActSign::getPublishId, actPublish.getId())
                    .eq(ActSign::getLeaveStatus, "0")
                    .and(w -> w.nested(ww -> ww.ne(ActSign::getSignStatus, "1")).or().isNull(ActSign::getSignStatus))
            );
        }else{
            //活动未过开始时间：报名状态为0，或请假状态为0且签到状态不为1或为空
            applyLeavePeopleNum = actSignService.count(Wrappers.<ActSign>lambdaQuery()
                    .eq(ActSign::getPublishId, actPublish.getId())
                    .and(w -> w.nested(ww -> ww.eq(ActSign::getEntryStatus, "0")).or(w1 -> w1.nested(ww -> ww.eq(ActSign::getLeaveStatus, "0")
                            .and(w11 -> w11.nested(ww1 -> ww1.ne(ActSign::getSignStatus, "1")).or().isNull(ActSign::getSignStatus)))))
            );
        }
        // The count goes through a string to become an Integer; a count above Integer.MAX_VALUE
        // would throw NumberFormatException.
        return Integer.valueOf(applyLeavePeopleNum.toString());
    }

    /**
     * Builds display text for a comma-separated list of student numbers, each as the number, a
     * space and the student name, joined with "、". For example "S1,S2" gives "S1 name1、S2 name2".
     * Numbers that cannot be resolved are logged and left out.
     */
    private String getActivityHelpersName(String activityHelper) {
        String activityHelpersName = "";
        List<String> studentNos = Func.toStrList(activityHelper);
        for (String studentNo: studentNos) {
            R<StudentDTO> studentR = studentClient.getStudentByNo(studentNo);
            if(studentR.isSuccess() && studentR.getData() != null && studentR.getData().getId() != null){
                activityHelpersName += studentNo + " " + studentR.getData().getStudentName() + "、";
            }else {
                log.error("获取学生信息失败，学号{}", studentNo);
            }
        }
        if(StrUtil.isNotBlank(activityHelpersName)){
            // Cuts the trailing "、"; when no student resolved, the empty string is returned as it
            // is.
            activityHelpersName = activityHelpersName.substring(0, activityHelpersName.length()-1);
        }
        return activityHelpersName;
    }

    /**
     * Passes the name and date range to the mapper, which returns a single DTO.
     */
    @Override
    public ActivityDTO selectActivityByName(String name,String startDate, String endDate) {
        return baseMapper.selectActivityByName(name,startDate,endDate);
    }

    /**
     * Lists the workflow form dictionary entries the current user may start; administrators and
     * league-committee managers see all of them.
     */
    @Override
    public List<DictBiz> getAvailableForms() {
        String roleName = SecureUtil.getUser().getRoleName();
        List<DictBiz> dictBizList = DictBizCache.getList("act_flow_form");
        // 超级管理员和团委辅导员能看见
        if (StringUtil.containsAny(roleName, "administrator")) {
            return dictBizList;
        }
        // A substring check, so a role name that includes leaguecommittee_manager among other text
        // also sees every form.
        if (roleName.contains("leaguecommittee_manager")) {
            return dictBizList;
        }
        // Iterates from the end so that removing at index i does not shift the entries still to be
        // checked; every entry with this dictionary key is dropped.
        for (int i = dictBizList.size() - 1; i >= 0; i--) {
            if ("write?yyid=651176ff-d383-4bbc-b0e4-32b067f86d6a".equals(dictBizList.get(i).getDictKey())) {
                dictBizList.remove(i);
            }
        }
        return dictBizList;
    }

    /**
     * 获取全校校区列表
     * @return
     */
    @Override
    public List<SchoolAreaVO> getAllSchoolArea() {
        // Passes through to the mapper to list every campus.
        return baseMapper.getAllSchoolArea();
    }

    /**
     * 开启或关闭自动发布活动
     * @param activity
     * @return
     */
    @Override
    public boolean openOrCloseAutoPublish(Activity activity) {
        // Only the auto-publish flag is written; the id must be present, and other fields of the
        // passed activity are ignored.
        if(Func.isNull(activity.getId())){
            throw new ServiceException("活动ID不可为空！");
        }
        return update(Wrappers.<Activity>lambdaUpdate().eq(Activity::getId,activity.getId()).set(Activity::getIsAutoPublish,activity.getIsAutoPublish()));
    }

    /**
     * Loads the detail row, then attaches the stored hour levels and sign cycles by the detail's
     * id; when none exist, the lists keep whatever the mapper set.
     */
    @Override
    public ActivityVO getActDetail(Activity activity) {
        if(Func.isNull(activity.getId())){
            throw new ServiceException("活动ID不可为空！");
        }
        // A missing activity gives a null detail, and the next line reads its id.
        ActivityVO detail = baseMapper.getActDetail(activity);
        List<ActHourLevel> hourlevels = actHourLevelService.list(Wrappers.<ActHourLevel> lambdaQuery()
                .eq(ActHourLevel::getActId, detail.getId()));
        if(CollectionUtil.isNotEmpty(hourlevels)){
            detail.setActHourLevelList(hourlevels);
        }
        List<ActSignCycle> signcycles = actSignCycleService.list(Wrappers.<ActSignCycle> lambdaQuery()
                .eq(ActSignCycle::getActivityId, detail.getId()));
        if(CollectionUtil.isNotEmpty(signcycles)){
            detail.setActSignCycleList(signcycles);
        }
        return detail;
    }

    /**
     * Decodes the base64 image into a file object and uploads it; the storage client's result,
     * including failure, goes straight back to the caller.
     */
    @Override
    public R<BladeFile> base64PicToDownloadPath(String base64Image) {
        MultipartFile imageFile = Base64PicToMultipartFile.base64ToMultipartFile(base64Image);
        return ossClient.putFile(imageFile);
    }

    /**
     * Looks up the pending task of a workflow instance as the current user, the same lookup the
     * page and detail methods use.
     */
    @Override
    public String getTaskIdByFlowId(String flowId) {
        String taskId = FormflowAPI.getTaskIdByProcessInstanceId(flowId, SecureUtil.getUser());
        return taskId;
    }

}
