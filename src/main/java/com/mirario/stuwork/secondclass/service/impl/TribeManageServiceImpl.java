/*
 * Manages tribe records: creating and editing tribes with their positions and leader membership,
 * bulk-creating class-organization tribes from classes, quitting, dissolving, registering, and
 * Excel import and export. saveOrUpdate sends a VO with no id to insertByTribeType and one with an
 * id to updateByTribeType, and both branch on the tribe type constant. Association and TUANXUE
 * types are validated by checkConditions, written with their positions, and then have their leader
 * synced into the member table. The class type gets one tribe per selected class and enrolls that
 * class's students. The class-level transaction rolls back on any Exception, while validation
 * failures return a non-200 R before anything is written.
 */
package com.mirario.stuwork.secondclass.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.drarara.basedata.cache.BaseCache;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.entity.SchoolCalendar;
import com.drarara.basedata.entity.Teacher;
import com.drarara.basedata.feign.IClassClient;
import com.drarara.basedata.feign.IStudentClient;
import com.drarara.basedata.feign.ITeacherClient;
import com.drarara.basedata.vo.ClassVO;
import com.drarara.basedata.vo.StudentVO;
import com.drarara.basedata.vo.TeacherVO;
import com.mirario.stuwork.secondclass.constant.TribeConstant;
import com.mirario.stuwork.secondclass.entity.TribeBaseManage;
import com.mirario.stuwork.secondclass.entity.TribeGuideTeacher;
import com.mirario.stuwork.secondclass.entity.TribeManage;
import com.mirario.stuwork.secondclass.entity.TribeMemberManage;
import com.mirario.stuwork.secondclass.entity.TribePosition;
import com.mirario.stuwork.secondclass.excel.template.TribeManageExportTemplate;
import com.mirario.stuwork.secondclass.excel.template.TribeManageImportTemplate;
import com.mirario.stuwork.secondclass.mapper.TribeGuideTeacherMapper;
import com.mirario.stuwork.secondclass.mapper.TribeManageMapper;
import com.mirario.stuwork.secondclass.service.ITribeBaseManageService;
import com.mirario.stuwork.secondclass.service.ITribeManageService;
import com.mirario.stuwork.secondclass.service.ITribeMemberManageService;
import com.mirario.stuwork.secondclass.service.ITribePositionService;
import com.mirario.stuwork.secondclass.vo.TribeBaseManageVO;
import com.mirario.stuwork.secondclass.vo.TribeManageVO;
import com.mirario.stuwork.secondclass.vo.TribeMemberManageVO;
import com.mirario.stuwork.secondclass.vo.TribePositionVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.basic.BasicEntity;
import org.springblade.core.mp.basic.BasicServiceImpl;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.SecureUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictBizCache;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 部落管理 服务实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
@NoArgsConstructor
@AllArgsConstructor
public class TribeManageServiceImpl extends BasicServiceImpl<TribeManageMapper, TribeManage> implements ITribeManageService {

    /**
     * Only saveBriefIntroduce writes to this logger.
     */
    private static final Logger log = LoggerFactory.getLogger(TribeManageServiceImpl.class);

    @Autowired
    @Lazy
    private ITribePositionService tribePositionService;
    @Autowired
    @Lazy
    private ITribeBaseManageService tribeBaseManageService;
    @Autowired
    @Lazy
    private ITribeMemberManageService tribeMemberManageService;

    /**
     * Used only to fetch departments by tenant.
     */
    @Autowired
    private ISysClient iSysClient;

    /**
     * Serves single-student lookups and the class rosters used to enroll members of class
     * organizations.
     */
    @Autowired
    private IStudentClient iStudentClient;

    /**
     * Used only by getTeacherByNo.
     */
    @Autowired
    private ITeacherClient iTeacherClient;

    /**
     * Used only by getClassTreeList.
     */
    @Autowired
    private IClassClient iClassClient;

    /**
     * Used only by isTribeGuideTeacher to count guide-teacher rows for an account.
     */
    @Autowired
    private TribeGuideTeacherMapper tribeGuideTeacherMapper;


    /**
     * The mapper returns the VO with its tribePositions list filled, which isUpdateMemberPosition
     * relies on to find the current leader position.
     */
    @Override
    public TribeManageVO selectById(long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public IPage<TribeManageVO> selectPage(IPage<TribeManageVO> page, TribeManageVO tribeManageVO) {
        // The mapper query takes the page for paging, and its rows are set back on the same page
        // object that is returned.
        return page.setRecords(baseMapper.selectPage(page, tribeManageVO));
    }

    @Override
    public List<TribePositionVO> selectPositionListByTribeIdAndType(String tribeTypeId, String tribeManageId) {
        return baseMapper.selectPositionListByTribeIdAndType(tribeTypeId, tribeManageId);
    }

    @Override
    public List<TribePositionVO> selectPositionListByTribeId(String tribeManageId) {
        return baseMapper.selectPositionListByTribeId(tribeManageId);
    }

    @Override
    public IPage<TribeManageVO> selectApplyJoinedTribeList(IPage<TribeManageVO> page, String studentNo) {
        // A null, empty or whitespace-only student number falls back to the logged-in user's
        // account, so students see their own joined tribes by default.
        if(StrUtil.isBlank(studentNo)){
            studentNo = SecureUtil.getUser().getAccount();
        }
        return page.setRecords(baseMapper.selectApplyJoinedTribeList(page, studentNo));
    }

    @Override
    public IPage<TribeManageVO> selectApplyToJoinTribeList(IPage page, TribeManageVO tribeManageVO) {
        // Writes the fallback account into the caller's VO, so the caller sees the filled student
        // number after the call.
        if(StrUtil.isBlank(tribeManageVO.getStudentNo())){
            tribeManageVO.setStudentNo(SecureUtil.getUser().getAccount());
        }
        return page.setRecords(baseMapper.selectApplyToJoinTribeList(page, tribeManageVO));
    }


    @Override
    public IPage<TribeManageVO> selectTribeListByColumnId(IPage<TribeManageVO> page, TribeManageVO tribeManageVO) {
        // Same fallback as above. The mapper filters by column id and uses the student number,
        // defaulted to the current account.
        if(StrUtil.isBlank(tribeManageVO.getStudentNo())){
            tribeManageVO.setStudentNo(SecureUtil.getUser().getAccount());
        }
        return page.setRecords(baseMapper.selectTribeListByColumnId(page, tribeManageVO));
    }

    @Override
    public R<String> saveOrUpdate(TribeManageVO tribeManageVO) throws Exception {
        // A null VO skips both branches and reaches the success result without writing anything.
        try{
            if(tribeManageVO != null){
                if (tribeManageVO.getId() == null) {
                    return insertTribeManage(tribeManageVO);
                } else {
                    return updateTribeManage(tribeManageVO);
                }
            }
        }catch (Exception e){
            // The original exception is printed and rethrown as a plain Exception carrying its
            // message. Because rollbackFor covers Exception, writes made so far in the transaction
            // are undone.
            e.printStackTrace();
            throw new Exception("创建部落管理信息失败："+e.getMessage());
        }
        return R.data(200,"","保存成功");
    }

    @Override
    public R<String> saveBriefIntroduce(TribeManageVO tribeManageVO) throws Exception {
        // The boolean from the update is not inspected, so any call that does not throw ends in
        // the success result.
        try {
            this.saveOrUpdateBriefIntroduce(tribeManageVO);
        } catch (Exception e) {
            log.error("保存简介出错 = {}", e);
            // Wrapping keeps the original as the cause and still triggers rollback.
            throw new Exception(e);
        }
        return R.data(200, "", "保存成功");
    }

    private boolean saveOrUpdateBriefIntroduce(TribeManageVO tribeManageVO) {
        // Changes only the briefIntroduce column of the row whose id matches. Every other column
        // keeps its stored value.
        return this.update(Wrappers.<TribeManage>lambdaUpdate()
                .eq(BasicEntity::getId, tribeManageVO.getId())
                .set(TribeManage::getBriefIntroduce, tribeManageVO.getBriefIntroduce())
        );

    }

    /**
     * 判断负责人 更换之后 需要更新 部落成员管理的职位信息
     * @param tribeManage
     */
    private void isUpdateMemberPosition(TribeManageVO tribeManage){
        // Must run before the tribe row is updated, because it reads the stored row to learn the
        // old leader. For example, with stored leader S1 and incoming leader S2, S1's member row
        // gets a null position and S2's member row gets the first stored position. If S2 has no
        // member row yet, that update matches nothing, and saveTribeLeaderToMember creates the row
        // afterwards.
        if (tribeManage != null && tribeManage.getId() != null) {
            TribeManageVO tribeManage1 = this.selectById(tribeManage.getId());
            if (tribeManage1 != null && !tribeManage1.getLeaderNo().equals(tribeManage.getLeaderNo())) {
                List<TribePositionVO> positionList = tribeManage1.getTribePositions();
                this.updateByConditions(tribeManage1, null);
                this.updateByConditions(tribeManage, positionList.get(0));
            }
        }
    }


    /**
     * Targets the member row keyed by this VO's tribe id and leader number. A null tribePosition
     * clears the position, and a non-null one assigns its id.
     */
    private boolean updateByConditions(TribeManageVO tribeManage,TribePositionVO tribePosition){
        return tribeMemberManageService.update(
                Wrappers.<TribeMemberManage>lambdaUpdate()
                        .eq(TribeMemberManage::getTribeManageId, tribeManage.getId())
                        .eq(TribeMemberManage::getStudentNo, tribeManage.getLeaderNo())
                        .set(TribeMemberManage::getPositionId,tribePosition != null? tribePosition.getId():null)
        );
    }

    /**
     * 条件校验
     * @param tribeManage
     * @return
     */
    private R<String> checkConditions(TribeManageVO tribeManage){
        // 校验 部落名称是否重复
        R<String> msg = isTribeNameRepeat(tribeManage);
        // Checks run in order and stop at the first failure, so the guide-teacher limit is only
        // checked once the name is unique.
        if(msg.getCode() != 200){
            return msg;
        }
        // 判断超出某教师指导部落数量
        msg = isBeyondGuideTribeNum(tribeManage);
        if(msg.getCode() != 200){
            return msg;
        }
        return R.data(200,null,"操作成功");
    }

    /**
     * 校验名称是否重复
     * 注意：当前使用规则是 以部落名称为唯一校验
     * @param tribeManage
     * @return
     */
    private R<String> isTribeNameRepeat(TribeManageVO tribeManage){
        // Uniqueness is by tribe name alone. On insert (null id), any existing row with the name
        // fails. On update, only a row with a different id fails. Example: updating tribe 5 named
        // A passes when tribe 5 itself holds A, and returns 201 when tribe 7 holds A.
        TribeManage tribeManage1 = baseMapper.selectByTribeName(tribeManage.getTribeName());
        if(tribeManage.getId() == null){
            if(tribeManage1 != null){
                return R.data(201,"","部落名称:["+tribeManage.getTribeName()+"]已存在!");
            }
        }else{
            if(tribeManage1 != null
                    && tribeManage.getId().intValue() != tribeManage1.getId().intValue()){
                return R.data(201,"","部落名称:["+tribeManage.getTribeName()+"]已存在!");
            }
        }
        return R.data(200,"","操作成功");
    }

    /**
     * 判断部落管理是否超出 某老师指导数量
     * @param tribeManage
     * @return
     */
    private R<String> isBeyondGuideTribeNum(TribeManageVO tribeManage){
        // The stored row is read here so the incoming guide teacher can be compared with the saved
        // one. When the id is null (insert), the limit check below runs.
        TribeManage tribeManage1 = this.baseMapper.selectById(tribeManage.getId());
        // 修改时 指导老师没有改变则不需要重新判断
        if(tribeManage.getId() != null && tribeManage.getGuideTeacherNo().equals(tribeManage1.getGuideTeacherNo())){

        }else{
            // The limit comes from the tribe type's TribeBaseManage record as a numeric string.
            // The count covers tribes of this type already guided by the teacher. With limit 3, a
            // teacher already guiding 3 gets 201 and one guiding 2 passes. A missing type record
            // or a blank limit means no limit. A non-numeric limit makes Integer.parseInt throw
            // NumberFormatException.
            TribeBaseManage baseManage = this.tribeBaseManageService.getById(tribeManage.getTribeTypeId());
            int guideTribeLimitNum = selectGuideTribeNum(String.valueOf(tribeManage.getTribeTypeId()),tribeManage.getGuideTeacherNo());
            if(baseManage !=null
                    && StrUtil.isNotBlank(baseManage.getTeacherGuideTribeNum())
                    && guideTribeLimitNum >= Integer.parseInt(baseManage.getTeacherGuideTribeNum())){
                return R.data(201,"","账号为"+tribeManage.getGuideTeacherNo()+"的指导老师,其指导的组织数量已达上限，不能再添加！");
            }
        }

        return R.data(200,"","操作成功");
    }

    @Override
    public boolean deleteById(long id) throws Exception {
        try{
            // Returns true whenever the mapper call does not throw. Failures are wrapped with a
            // message and roll the transaction back.
            baseMapper.deleteById(id);
            return Boolean.TRUE;
        }catch (Exception e){
            e.printStackTrace();
            throw new Exception("删除部落管理信息失败："+e);
        }
    }

    @Override
    public boolean dissolveById(TribeManageVO tribeManageVO) throws Exception {
        try{
            // The mapper's dissolve statement uses the VO's fields. Failures are printed and
            // rethrown wrapped, which triggers rollback.
            return baseMapper.dissolveById(tribeManageVO);
        }catch (Exception e){
            e.printStackTrace();
            throw new Exception("解散部落失败："+e);
        }
    }

    @Override
    public boolean quitTribe(TribeMemberManage tribeMember) throws Exception {
        try{
            // Defaults to the logged-in account so a student can leave without sending their
            // number. The membership row is kept and marked as left with the current time. Every
            // row matching both student and tribe is updated.
            if(StrUtil.isBlank(tribeMember.getStudentNo())){
                tribeMember.setStudentNo(SecureUtil.getUser().getAccount());
            }
            return this.tribeMemberManageService.update(
                    Wrappers.<TribeMemberManage>lambdaUpdate().eq(TribeMemberManage::getStudentNo, tribeMember.getStudentNo())
                            .eq(TribeMemberManage::getTribeManageId, tribeMember.getTribeManageId())
                            .set(TribeMemberManage::getLeaveTime, new Date())
                            .set(TribeMemberManage::getStatus, 1) // 1已退出
            );
        }catch (Exception e){
            e.printStackTrace();
            throw new Exception("退出部落失败："+e);
        }
    }

    @Override
    public boolean registerById(TribeManageVO tribeManageVO) throws Exception {
        try{
            // Delegates registration to the mapper. Failures are wrapped the same way as dissolve.
            return baseMapper.registerById(tribeManageVO);
        }catch (Exception e){
            e.printStackTrace();
            throw new Exception("注册部落失败："+e);
        }
    }

    //  新增部落管理
    private R<String> insertTribeManage(TribeManageVO tribeManageVO) throws Exception {
        try{
            return insertByTribeType(tribeManageVO);
        }catch (Exception e) {
            // Wrapping preserves the cause while letting saveOrUpdate add its own message on top.
            throw new Exception(e);
        }
    }

    /**
     * 根据部落类型新增部落
     * @param tribeManageVO
     * @return
     */
    private R<String> insertByTribeType(TribeManageVO tribeManageVO){
        // Audit and tenant fields are set before branching because the class branch copies this VO
        // into every tribe it creates.
        BladeUser user =  SecureUtil.getUser();
        tribeManageVO.setCreateUser(user.getUserId());
        tribeManageVO.setCreateTime(new Date());
        tribeManageVO.setUpdateUser(user.getUserId());
        tribeManageVO.setUpdateTime(new Date());
        tribeManageVO.setTenantId(user.getTenantId());

        /**
         * 校历相关字段信息
         */
        SchoolCalendar schoolCalendar = BaseCache.getNowSchoolTerm();
        // No current term aborts with ServiceException before any insert, since every new tribe
        // records the school year.
        if(Func.isNull(schoolCalendar)){
            throw new ServiceException("获取校历失败！");
        }
        tribeManageVO.setSchoolYear(schoolCalendar.getSchoolYear());
        /**
         * 部落年度检查状态、部落注册状态 默认值
         */
        tribeManageVO.setYearInspectStatus("10");
        tribeManageVO.setRegisterStatus("10");

        // Validation runs before any write. The insert fills the generated tribe id back into the
        // VO, and saveTribeLeaderToMember needs that id. A type matching neither branch writes
        // nothing and still reaches the success result.
        if(TribeConstant.TRIBE_TYPE_TUANXUE_ORGANIZE.equals(tribeManageVO.getTribeTypeId())
                || TribeConstant.TRIBE_TYPE_ASSOCIATION_ORGANIZE.equals(tribeManageVO.getTribeTypeId())){
            // 校验
            R<String> msg = checkConditions(tribeManageVO);
            if(msg.getCode() != 200){
                return msg;
            }
            this.insertTxAndStOrganize(tribeManageVO, user);

            this.saveTribeLeaderToMember(tribeManageVO);
        }else if(TribeConstant.TRIBE_TYPE_CLASS_ORGANIZE.equals(tribeManageVO.getTribeTypeId())){
            // Returns the class branch's own result. That branch enrolls members itself, so no
            // single-leader sync happens here.
            return this.saveClassOrganize(tribeManageVO);
        }
        return R.data(200,"","保存成功");
    }

    /**
     * 将负责人同步到成员管理
     * @param tribeManageVO
     */
    private void saveTribeLeaderToMember(TribeManageVO tribeManageVO){

        // By the time this runs, insertTxAndStOrganize or saveOrUpdatePostion has replaced each
        // position's id with the id of the tribe's own position row. The first entry's id is
        // therefore a tribe-specific position, not the base position id sent by the client.
        TribePosition tribePosition = new TribePosition();
        List<TribePositionVO> positionList = tribeManageVO.getTribePositions();
        if(positionList != null && positionList.size() > 0){
            tribePosition.setId(positionList.get(0).getId()); // 获取 "负责人" 的id
        }
        TribeMemberManage tribeMember = new TribeMemberManage();
        tribeMember.setTribeManageId(tribeManageVO.getId());
        tribeMember.setStudentNo(tribeManageVO.getLeaderNo());

        // Looks up the leader's membership in this tribe. A missing row is created as an approved
        // member. An existing row only has its position reassigned.
        TribeMemberManage tribeMember1 = tribeMemberManageService.selectByTribeAndStudentNo(tribeMember);
        if(tribeMember1 == null){
            BladeUser user =  SecureUtil.getUser();
            tribePosition.setTribeManageId(tribeManageVO.getId());
            // 班级组织不设置加入日期 其它设置
            if(!TribeConstant.TRIBE_TYPE_CLASS_ORGANIZE.equals(tribeManageVO.getTribeTypeId())){
                // Class-organization members get no join date here. Other types are stamped with
                // the current time.
                tribeMember.setJoinTime(new Date());
            }
            tribeMember.setPositionId(String.valueOf(tribePosition.getId())); // 新增默认部落管理员
            tribeMember.setStatus("0");
            tribeMember.setCreateTime(new Date());
            tribeMember.setCreateUser(user.getUserId());
            tribeMember.setUpdateTime(new Date());
            tribeMember.setUpdateUser(user.getUserId());
            tribeMember.setTenantId(user.getTenantId());

            tribeMemberManageService.save(tribeMember);
        }else{
            tribeMember.setId(tribeMember1.getId());
            tribeMember.setPositionId(String.valueOf(tribePosition.getId())); // 修改默认部落管理员
            tribeMemberManageService.updateById(tribeMember);
        }
    }

    /**
     * 根据部落类型修改部落
     * @param tribeManageVO
     * @return
     */
    private R<String> updateByTribeType(TribeManageVO tribeManageVO) {
        // Only update audit fields are refreshed. Creation fields and tenant stay as stored.
        BladeUser user =  SecureUtil.getUser();
        tribeManageVO.setUpdateUser(user.getUserId());
        tribeManageVO.setUpdateTime(new Date());
        // Order matters. checkConditions and isUpdateMemberPosition both read the stored row, so
        // they must run before updateTxAndStOrganize overwrites the guide teacher and leader. The
        // class type skips both checks. The leader sync below runs for every type, including ones
        // matching neither branch.
        if(TribeConstant.TRIBE_TYPE_ASSOCIATION_ORGANIZE.equals(tribeManageVO.getTribeTypeId())
                || TribeConstant.TRIBE_TYPE_TUANXUE_ORGANIZE.equals(tribeManageVO.getTribeTypeId())){
            // 校验
            R<String> msg = checkConditions(tribeManageVO);
            if(msg.getCode() != 200){
                return msg;
            }
            // 负责人更改时更新成员职位
            this.isUpdateMemberPosition(tribeManageVO);

            this.updateTxAndStOrganize(tribeManageVO, user);
        }else if(TribeConstant.TRIBE_TYPE_CLASS_ORGANIZE.equals(tribeManageVO.getTribeTypeId())){
            this.updateClassOrganize(tribeManageVO, user);
        }
        // 保存部落负责人到成员

        this.saveTribeLeaderToMember(tribeManageVO);
        return R.data(200,"","保存成功");
    }


    private void insertTxAndStOrganize(TribeManageVO tribeManageVO, BladeUser user) {

        // After insert, the VO holds the generated tribe id that each position row references.
        baseMapper.insert(tribeManageVO);
        if(tribeManageVO.getTribePositions()!= null && tribeManageVO.getTribePositions().size() > 0){
            // Each incoming position's id is a base position id. It is moved into basePositionId
            // and then cleared so save inserts a new row and writes the new id back. For example,
            // incoming id 12 becomes basePositionId 12, with the id replaced by the new row's id,
            // say 340. Swapping the two setters would lose the base id.
            for(TribePositionVO position : tribeManageVO.getTribePositions()){
                position.setTribeManageId(tribeManageVO.getId());
                position.setBasePositionId(position.getId());
                position.setId(null);
                position.setUpdateTime(new Date());
                position.setCreateUser(user.getUserId());
                position.setUpdateUser(user.getUserId());
                tribePositionService.save(position);
            }
        }
    }

    private R<String> saveClassOrganize(TribeManageVO tribeManageVO) {

        // A null or empty class list writes nothing and returns success.
        if(tribeManageVO.getClasses()!= null && tribeManageVO.getClasses().size() > 0){
            String checkLeadUserMessage = "";
            String checkIsAlreadyAddMessage = "";
            String checkGuideTeacherMessage = "";

            List<TribeManage> addList = new ArrayList<>();

            // Each class is checked for an existing tribe, then for a guide teacher of
            // guideTeacherType and a student of leaderType. The first match of each is taken, and
            // a class is queued only when both exist. The shared VO is overwritten per class
            // before BeanUtil.copy, so each copy carries that class's teacher and leader. Class
            // names that fail a check are collected in comma-terminated strings.
            for(ClassVO classVO : tribeManageVO.getClasses()){
                boolean isExists = isExistsByClassId(classVO.getId());

                if(!isExists){
                    // 1、获取 班级指导老师
                    List<Map<String, String>> leadClassUsersList = this.selectLeadClassUserListByClassAndJob(classVO.getId(), tribeManageVO.getGuideTeacherType());
                    if(leadClassUsersList != null && leadClassUsersList.size() > 0){
                        tribeManageVO.setGuideTeacherNo(leadClassUsersList.get(0).get("XGH"));
                    }else{
                        checkGuideTeacherMessage += classVO.getClassName() + ",";
                    }

                    // 2、获取 班级负责人
                    List<Map<String, String>> studentList = this.selectStudentListByClassAndJob(classVO.getId(), tribeManageVO.getLeaderType());
                    if(studentList != null && studentList.size() > 0){
                        tribeManageVO.setLeaderNo(studentList.get(0).get("STUDENT_NO"));
                    }else{
                        checkLeadUserMessage += classVO.getClassName() + ",";
                    }

                    if(CollectionUtil.isNotEmpty(leadClassUsersList) && CollectionUtil.isNotEmpty(studentList)){
                        // The copy also carries the audit fields, tenant, school year and default
                        // statuses set in insertByTribeType. Type, level, name and class id are
                        // then fixed per class.
                        TribeManage tribeManage = BeanUtil.copy(tribeManageVO, TribeManageVO.class);
                        tribeManage.setTribeTypeId(TribeConstant.TRIBE_TYPE_CLASS_ORGANIZE);
                        tribeManage.setTribeLevel("3");
                        tribeManage.setTribeName(classVO.getClassName());
                        tribeManage.setClassId(classVO.getId());

                        addList.add(tribeManage);
                    }
                }else{
                    checkIsAlreadyAddMessage += classVO.getClassName() + ",";
                }
            }

            // When any collected string is non-blank, checkResultMessage returns a non-200 code,
            // so the save is skipped and that result is returned. Nothing is written unless every
            // class passed. Example: class A already exists and class B has no leader. The
            // response is 201 naming only A, and B's problem is not reported in it.
            R<String> checkResult = checkResultMessage(checkIsAlreadyAddMessage, checkGuideTeacherMessage, checkLeadUserMessage);
            if(checkResult.getCode() == 201){
                checkIsAlreadyAddMessage = checkResult.getMsg();
            }
            if(checkResult.getCode() == 202){
                checkGuideTeacherMessage = checkResult.getMsg();
            }
            if(checkResult.getCode() == 203){
                checkLeadUserMessage = checkResult.getMsg();
            }

            if(StrUtil.isBlank(checkIsAlreadyAddMessage)
                    && StrUtil.isBlank(checkGuideTeacherMessage)
                    && StrUtil.isBlank(checkLeadUserMessage)){
                // saveBatch fills ids into the queued tribes, and saveTribeMember needs those ids
                // to link members, so it must run second.
                this.saveBatch(addList);

                this.saveTribeMember(SecureUtil.getUser(), addList);

            }else if(checkResult.getCode() != 200){
                return checkResult;
            }

        }
        return R.data(200,"","保存成功");
    }

    private boolean isExistsByClassId(Long classId){
        // A class counts as taken if any tribe references its id, whatever that tribe's type.
        long count = this.count(Wrappers.<TribeManage>lambdaQuery().eq(TribeManage::getClassId, classId));
        if(count > 0){
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * 将班级学生批量添加为班级组织成员
     * @param user
     * @param tribeList
     */
    private void saveTribeMember(BladeUser user, List<TribeManage> tribeList){
        // Every student in the class roster becomes an approved member with the current join time.
        // A class whose roster is empty or cannot be fetched gets no members, and no positions are
        // assigned here.
        for(TribeManage tribeManage : tribeList){
            List<StudentVO> studentList = selectStudentListByClassId(String.valueOf(tribeManage.getClassId()));
            if(studentList != null && studentList.size() > 0){
                List<TribeMemberManage> addList = new ArrayList<>();
                for(StudentVO student : studentList){
                    TribeMemberManage tribeMember = new TribeMemberManage();
                    tribeMember.setTribeManageId(tribeManage.getId());
                    tribeMember.setStudentNo(student.getStudentNo());
                    tribeMember.setJoinTime(new Date());
                    tribeMember.setCreateTime(new Date());
                    tribeMember.setCreateUser(user.getUserId());
                    tribeMember.setUpdateTime(new Date());
                    tribeMember.setUpdateUser(user.getUserId());
                    tribeMember.setTenantId(user.getTenantId());
                    // 0 为审核成功
                    tribeMember.setStatus("0");
                    addList.add(tribeMember);
                }
                if(addList != null && addList.size() > 0){
                    this.tribeMemberManageService.saveBatch(addList);
                }
            }
        }
    }

    private List<StudentVO> selectStudentListByClassId(String classId){
        // The class id is round-tripped through a string into a one-element Long list, with an
        // empty first argument. An unsuccessful, null or empty response yields null, which callers
        // treat as no students.
        R<List<StudentVO>> r = this.iStudentClient.getStudentByTeacher("",Func.toLongList(classId));
        if(r.isSuccess() && r.getData() != null && r.getData().size() > 0){
            return r.getData();
        }
        return null;
    }

    /**
     * Priority is already-created (201), then missing guide teacher (202), then missing leader
     * (203), so only the first non-blank category is reported. The trailing comma is cut off, so
     * "A,B," becomes "A,B". Code 200 with an empty message means every class passed.
     */
    private R<String> checkResultMessage(String isAlreadyAddMessage,
                                         String guideTeacherMessage, String leadUserMessage){

        if(StrUtil.isNotBlank(isAlreadyAddMessage)){
            isAlreadyAddMessage = isAlreadyAddMessage.substring(0,isAlreadyAddMessage.length() - 1);
            isAlreadyAddMessage = "班级：" + isAlreadyAddMessage + " 已经被创建,请在部落管理搜索查看";
            return R.data(201,"",isAlreadyAddMessage);
        }
        if(StrUtil.isNotBlank(guideTeacherMessage)){
            guideTeacherMessage = guideTeacherMessage.substring(0,guideTeacherMessage.length() - 1);
            guideTeacherMessage = "班级：" + guideTeacherMessage + " 没有找到对应的指导老师";
            return R.data(202,"",guideTeacherMessage);
        }
        if(StrUtil.isNotBlank(leadUserMessage)){
            leadUserMessage = leadUserMessage.substring(0,leadUserMessage.length() - 1);
            leadUserMessage = "班级：" + leadUserMessage + " 没有找到对应的负责人";
            return R.data(203,"",leadUserMessage);
        }
        return R.data(200,"","");
    }

    private void updateTxAndStOrganize(TribeManageVO tribeManageVO, BladeUser user) {
        // Writes the tribe through the mapper's update2ById statement, then upserts the positions
        // against the updated tribe id.
        baseMapper.update2ById(tribeManageVO);
        saveOrUpdatePostion(tribeManageVO,user);
    }

    private R<String> updateClassOrganize(TribeManageVO tribeManageVO, BladeUser user) {
        // Uses the standard updateById. The returned R is ignored by updateByTribeType.
        baseMapper.updateById(tribeManageVO);
        saveOrUpdatePostion(tribeManageVO,user);
        return R.data(200,"","保存成功");
    }
    private void saveOrUpdatePostion(TribeManageVO tribeManageVO, BladeUser user) {
        // The incoming id is a base position id. The lookup runs after the tribe id is set and
        // before the id is overwritten, because it matches on tribe id plus base position. A match
        // updates that row and a miss inserts a new one. Afterwards each VO holds its tribe
        // position row id, and stored positions missing from the list are left as they are.
        if(tribeManageVO.getTribePositions()!= null && tribeManageVO.getTribePositions().size() > 0){
            for(TribePositionVO position : tribeManageVO.getTribePositions()){
                position.setTribeManageId(tribeManageVO.getId());

                TribePosition position1 = this.tribePositionService.selectByTribeIdAndBasePositionId(position);
                if(position1 != null){
                    position.setBasePositionId(position.getId());
                    position.setId(position1.getId());
                    position.setUpdateTime(new Date());
                    position.setUpdateUser(user.getUserId());
                    tribePositionService.updateById(position);
                }else{
                    position.setBasePositionId(position.getId());
                    position.setId(null);
                    position.setUpdateTime(new Date());
                    position.setTenantId(user.getTenantId());
                    position.setCreateUser(user.getUserId());
                    position.setUpdateUser(user.getUserId());
                    tribePositionService.save(position);
                }
            }
        }
    }

    /**
     * 修改部落管理
     * @param tribeManageVO
     * @return
     */
    private R<String> updateTribeManage(TribeManageVO tribeManageVO) throws Exception {
        try{
            return updateByTribeType(tribeManageVO);
        }catch (Exception e) {
            // Wraps any failure so saveOrUpdate can rethrow it with its message and roll back.
            throw new Exception(e);
        }
    }

    @Override
    public List<TribeManageImportTemplate> getExcelImportHelp() {

        // 按部落级别与部落类型中较多者确定行数
        List<String> tribeLevelList = DictBizCache.getValueList("tribe_level");
        List<TribeBaseManageVO> tribeTypeList = tribeBaseManageService.selectEnabledTribeTypeList();

        // Sorting the two sizes ascending puts the larger one last. For example, with 4 levels and
        // 6 types there are 6 rows: rows 0 to 3 carry a level and a type, and rows 4 and 5 carry
        // only a type. If both lists are empty, the result is empty.
        int[] array = {tribeTypeList.size(), tribeLevelList.size()};

        Arrays.sort(array);

        int max = array[array.length - 1];

        List<TribeManageImportTemplate> list = new ArrayList<>(max);

        for(int i = 0; i < max; i++){
            TribeManageImportTemplate template = new TribeManageImportTemplate();

            if(i == 0){
                // Only the first row carries the hint about class codes, placed in the tribe name
                // column.
                template.setTribeName("若部落类型为班级组织,则需要填写正确的班级编号code");
            }

            if(i < tribeLevelList.size()){
                template.setTribeLevel(tribeLevelList.get(i));
            }
            if(i < tribeTypeList.size()){
                template.setTribeType(tribeTypeList.get(i).getTribeType());
            }
            list.add(template);
        }
        return list;
    }

    @Override
    public boolean importExcel(List<TribeManageImportTemplate> list, BladeUser user) {
        // A null or empty list returns false. Otherwise the result is true once the batches run.
        if(list == null || list.size() == 0){
            return false;
        }
        // Maps each level label from the sheet to its dictionary key. A label not in the
        // dictionary leaves the level null.
        Map<String,String> tribeLevelMap = DictBizCache.getValueKeyMap("tribe_level");

        List<TribeManage> addList = new ArrayList<>(list.size());
        List<TribeManage> updateList = new ArrayList<>(list.size());

        for(TribeManageImportTemplate template : list){
            TribeManage tribeManage = new TribeManage();
            tribeManage.setTribeName(template.getTribeName());

            // The tribe type is resolved by its display name from the sheet.
            TribeBaseManageVO tribeType = tribeBaseManageService.selectByTribeTypeName(template.getTribeType());
            tribeManage.setTribeTypeId(tribeType.getId());
            if(StrUtil.isNotBlank(template.getTribeLevel())){
                tribeManage.setTribeLevel(tribeLevelMap.get(template.getTribeLevel()));
            }
            tribeManage.setGuideTeacherNo(template.getGuideTeacherNo());
            tribeManage.setLeaderNo(template.getStudentNo());

            // Rows are matched to stored tribes by name. A match becomes an update on that id, and
            // no match becomes an insert. Two new rows with the same name in one file are both
            // inserted, because matching only looks at stored rows.
            TribeManageVO tribeManage2 = baseMapper.selectByTribeName(template.getTribeName());

            if(tribeManage2 != null
                    && tribeManage2.getId() != null){
                tribeManage.setId(tribeManage2.getId());
                tribeManage.setUpdateTime(new Date());
                tribeManage.setUpdateUser(user.getUserId());

                updateList.add(tribeManage);
            }else{
                tribeManage.setCreateTime(new Date());
                tribeManage.setCreateUser(user.getUserId());
                addList.add(tribeManage);
            }

        }

        // Inserts run before updates, and both run only when their list has entries.
        if(addList != null && addList.size() > 0){
            this.saveBatch(addList);
        }

        if(updateList != null && updateList.size() > 0){
            this.updateBatchById(updateList);
        }

        return Boolean.TRUE;
    }

    @Override
    public List<TribeManageExportTemplate> exportExcelByQuery(TribeManageVO tribeManageVO) {
        return baseMapper.exportExcelByQuery(tribeManageVO);
    }

    /**
     * 获取部门管理信息
     * @param jglb
     * @param tenantId
     * @return
     */
    @Override
    public List<Dept> getDeptListByTenantId(String jglb, String tenantId) {
        // The tenant id is passed with a null first argument, and the response data is returned as
        // is.
        R<List<Dept>> data = this.iSysClient.getDeptListByTenantId(null, tenantId);
        return data.getData();
    }

    @Override
    public R<StudentDTO> getStudentByNo(String studentNo) {
        return iStudentClient.getStudentByNo(studentNo);
    }

    @Override
    public R<Teacher> getTeacherByNo(String teacherNo) {
        return iTeacherClient.getTeacherByNo(teacherNo);
    }

    @Override
    public R getClassTreeList(String modelCode) {
        return iClassClient.treeByStudents(modelCode);
    }

    @Override
    public List<ClassVO> selectClassListByDeptOrMajorOrGrade(ClassVO classVO) {
        return baseMapper.selectClassListByDeptOrMajorOrGrade(classVO);
    }

    @Override
    public SchoolCalendar getNowSchoolTerm() {
        return BaseCache.getNowSchoolTerm();
    }

    @Override
    public List<String> getDictListByCode(String code) {
        return DictBizCache.getValueList(code);
    }

    @Override
    public List<Map<String, String>> selectStudentListByClassAndJob(Long classId, String cadreCode) {
        return baseMapper.selectStudentListByClassAndJob(classId, cadreCode);
    }

    @Override
    public List<Map<String, String>> selectLeadClassUserListByClassAndJob(Long classId, String cadreCode) {
        return baseMapper.selectLeadClassUserListByClassAndJob(classId, cadreCode);
    }

    @Override
    public IPage<TribeMemberManageVO> selectTodoTaskList(IPage<TribeMemberManageVO> page, TribeMemberManageVO tribeMemberManageVO) {
        return page.setRecords(baseMapper.selectTodoTaskList(page, tribeMemberManageVO));
    }

    @Override
    public IPage<TribeMemberManageVO> selectInviteRecordListByColumnId(IPage<TribeMemberManageVO> page, TribeMemberManageVO tribeMemberManageVO) {
        return page.setRecords(baseMapper.selectInviteRecordListByColumnId(page, tribeMemberManageVO));
    }

    @Override
    public IPage<TribeMemberManageVO> selectInviteStudentList(IPage<TribeMemberManageVO> page, TribeMemberManageVO tribeMemberManageVO) {
        return page.setRecords(baseMapper.selectInviteStudentList(page, tribeMemberManageVO));
    }

    @Override
    public R<String> selectTribeUserIdentity() {
        BladeUser user = SecureUtil.getUser();
        // Without a logged-in user, this throws ServiceException before counting.
        if(user == null){
            throw new ServiceException("用户不能为空！");
        }

        // Leading any tribe as the account's student number gives the leader identity, otherwise
        // the ordinary-student identity. Both return code 200, with the identity code in data and
        // the label in msg.
        long count = this.count(Wrappers.<TribeManage>lambdaQuery().eq(TribeManage::getLeaderNo, user.getAccount()));
        if(count > 0){
            return R.data(200, "01", "部落负责人");
        }
        return R.data(200, "02", "普通学生");
    }

    @Override
    public TribeManageVO selectTribeAvgEvaluation(TribeManageVO tribeManageVO){
        // Func.isEmpty rejects a null id with ServiceException before querying.
        if(Func.isEmpty(tribeManageVO.getId())){
            throw new ServiceException("未获取到部落ID！");
        }
        return baseMapper.selectTribeAvgEvaluation(tribeManageVO);
    }

    @Override
    public ClassVO selectClassByCode(String code) {
        return baseMapper.selectClassByCode(code);
    }

    @Override
    public int selectGuideTribeNum(String tribeTypeId, String guideTeacherNo) {
        // isBeyondGuideTribeNum compares this count with the tribe type's teacherGuideTribeNum
        // limit.
        return baseMapper.selectGuideTribeNum(tribeTypeId, guideTeacherNo);
    }

    @Override
    public List<StudentVO> selectStudentListByKeyWord(StudentVO studentVO) {
        return baseMapper.selectStudentListByKeyWord(studentVO);
    }

    @Override
    public List<TeacherVO> selectTeacherListByKeyWord(TeacherVO teacherVO) {
        return baseMapper.selectTeacherListByKeyWord(teacherVO);
    }

    @Override
    public Boolean isTribeGuideTeacher(BladeUser user) {
        // An account with any row in the guide-teacher table counts as a guide teacher.
        Long count = tribeGuideTeacherMapper.selectCount(Wrappers.<TribeGuideTeacher>lambdaQuery().eq(TribeGuideTeacher::getTeacherNo, user.getAccount()));
        return count > 0;
    }
}
