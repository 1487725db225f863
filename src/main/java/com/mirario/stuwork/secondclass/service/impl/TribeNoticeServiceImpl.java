/*
 * Manages tribe notices: saving and editing them, pinning one notice per tribe, tracking which
 * students have read them, and sending an unread reminder that may go out at most once per 24
 * hours. The reminder path runs through sendMessageToMembers. It checks the stored remind time,
 * builds and validates a MessageReceptionVO, sends it through the message client, and only after a
 * successful send writes the current time back as the new remind time. When no student number is
 * supplied, the paging and read-tracking methods use the account of the logged-in user from
 * SecureUtil. Deleting a notice also deletes its read records.
 */
package com.mirario.stuwork.secondclass.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.core.util.StrUtil;
import com.drarara.basedata.dto.StudentDTO;
import com.drarara.basedata.feign.IStudentClient;
import com.drarara.thirdpart.feign.ISendMessageClient;
import com.drarara.thirdpart.vo.MessageReceptionVO;
import com.mirario.stuwork.secondclass.entity.TribeNotice;
import com.mirario.stuwork.secondclass.mapper.TribeNoticeMapper;
import com.mirario.stuwork.secondclass.service.ITribeNoticeService;
import com.mirario.stuwork.secondclass.vo.TribeMemberManageVO;
import com.mirario.stuwork.secondclass.vo.TribeNoticeVO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 部落公告表 服务实现类
 *
 */
@Service
@AllArgsConstructor
@Transactional(rollbackFor = Exception.class)
public class TribeNoticeServiceImpl extends BasicServiceImpl<TribeNoticeMapper, TribeNotice> implements ITribeNoticeService {

      private static final Logger log = LoggerFactory.getLogger(TribeNoticeServiceImpl.class);

      @Autowired
      private  ISendMessageClient sendMessageClient;
      @Autowired
      private IStudentClient iStudentClient;

      /**
       * Fixed name set on every reminder message that createMessageObj builds.
       */
      private final String MESSAGE_NAME = "部落公告未读消息通知";
      //有效时间24小时 单位毫秒
      private final Long  INTERVAL_TIME = 86400000L;


      /**
       * Loads the notice and replaces publishUser, which is stored as a student number, with that
       * student's name from the student client. The returned entity therefore carries a name where
       * the stored row holds a number.
       */
      @Override
      public TribeNotice selectById(Long id) {
            TribeNotice tribeNotice = this.getById(id);
            R<StudentDTO> data = iStudentClient.getStudentByNo(tribeNotice.getPublishUser());
            tribeNotice.setPublishUser(data.getData().getStudentName());
            return tribeNotice;
      }

      /**
       * Inserts when the VO has no id, recording the current user's account as publisher, and
       * otherwise updates by id. Any failure is logged and rethrown as a checked Exception, which
       * the class-level rollbackFor = Exception.class turns into a rollback. The returned data is
       * the VO's id as a string, read after the save or update.
       */
      @Override
      public R<String> saveOrUpdate(TribeNoticeVO tribeNotice) throws Exception {
            try {
                  if(tribeNotice!=null){
                        if(tribeNotice.getId()==null){
                              tribeNotice.setPublishUser(SecureUtil.getUser().getAccount());
                              this.save(tribeNotice);
                        }else{
                              this.updateById(tribeNotice);
                        }
                  }
            }catch (Exception e1){
                  log.info("保存公告出错！",e1);
                  throw new Exception("保存公告出错！", e1);
            }
            return R.data(200,String.valueOf(tribeNotice.getId()), "操作成功！");
      }

      /**
       * Pins the given notice, then unpins every other notice of the same tribe, so afterwards it
       * is the only pinned notice in that tribe. It returns true without looking at either
       * update's result.
       */
      @Override
      public boolean topNotice(TribeNoticeVO tribeNotice) {
            topCurrentNotice(tribeNotice);
            cancelOtherTop(tribeNotice);
            return Boolean.TRUE;
      }

      /**
       * Sets the string flag "1" on the single row with this id.
       */
      private boolean topCurrentNotice(TribeNoticeVO tribeNotice){
            return this.update(
                  Wrappers.<TribeNotice>lambdaUpdate()
                          .eq(TribeNotice::getId,tribeNotice.getId())
                          .set(TribeNotice::getIsTop, "1")
            );
      }
      /**
       * Takes the tribe id from the stored row rather than from the VO, then clears the flag on
       * every other notice of that tribe. The two updates in topNotice touch disjoint rows, so
       * their order does not change the end state.
       */
      private boolean cancelOtherTop(TribeNoticeVO tribeNotice){
            return this.update(
                  Wrappers.<TribeNotice>lambdaUpdate()
                          .ne(TribeNotice::getId,tribeNotice.getId())
                          .eq(TribeNotice::getTribeManageId, this.getById(tribeNotice.getId()).getTribeManageId())
                          .set(TribeNotice::getIsTop, "0")
            );
      }

      /**
       * Unpins only this notice and leaves the other notices as they are, so the tribe may end up
       * with no pinned notice.
       */
      @Override
      public boolean cancelTop(TribeNoticeVO tribeNotice) {
            return this.update(
                  Wrappers.<TribeNotice>lambdaUpdate()
                          .eq(TribeNotice::getId,tribeNotice.getId())
                          .set(TribeNotice::getIsTop, "0")
            );
      }

      /**
       * Refuses with the interval check's own result when the last reminder was less than 24 hours
       * ago. A failed send returns code 201 and leaves the remind time unchanged, so it does not
       * start a new wait. Exceptions, including the ServiceException thrown by validation, are
       * rethrown wrapped in a checked Exception, which rolls the transaction back.
       */
      @Override
      public R<String> sendMessageToMembers(TribeNoticeVO tribeNotice) throws Exception {
            try {
                  //校验是否在时间间隔内
                  R<String> checkMessage = isBeyondIntervalTime(tribeNotice);
                  // Any code other than 200 passes the check's own message straight back to the
                  // caller.
                  if (checkMessage.getCode() != 200) {
                        return checkMessage;
                  }
                  R r = sendMessage(tribeNotice);
                  if (r.isSuccess()) {
                        updateRemindTime(tribeNotice);
                        log.info("发送系统消息成功,account = {}", tribeNotice.getMessageReception().getPersonNo());
                        return R.data(200, "", "发送成功！");
                  }
                  log.warn("发送系统消息失败,account = {}", tribeNotice.getMessageReception().getPersonNo());
                  return R.data(201, "", "发送失败！");
            } catch (Exception e1) {
                  log.error("发送公告未读消息出错 = {}",e1);
                  throw new Exception(e1);
            }

      }

      //判断当前发送是是否在时间间隔内
      private R<String> isBeyondIntervalTime(TribeNoticeVO tribeNotice) throws ParseException {
            // Reads the remind time from the stored row, not from the VO. A notice that has never
            // been reminded has a null remind time and always passes.
            TribeNotice tribeNotice1 = this.getById(tribeNotice.getId());
            if(tribeNotice1.getRemindTime()!=null){
                  SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
                  // Formatting now to whole seconds and parsing it back drops the milliseconds, so
                  // the comparison works at one-second precision.
                  String nowTime = DateUtil.format(DateUtil.now(), "yyyyMMddHHmmss");
                  Date nowDate =sdf.parse(nowTime);
                  // Example: last reminder yesterday at 09:00:00 and now today at 08:59:59 gives
                  // 86,399,000 ms, below 86,400,000, so the send is refused. At 09:00:00 the
                  // difference equals the limit and the send is allowed.
                  if(nowDate.getTime()-tribeNotice1.getRemindTime().getTime()<INTERVAL_TIME){
                        return R.data(201, "", "一天只能提醒一次！");
                  }
            }
            return R.data(200, "", "操作成功！");
      }
      //更新提醒时间
      private boolean updateRemindTime(TribeNoticeVO tribeNotice){
           // Stamps the current time as the remind time, and the next 24-hour window is measured
           // from it.
           return this.update(
                  Wrappers.<TribeNotice>lambdaUpdate()
                          .eq(TribeNotice::getId,tribeNotice.getId())
                          .set(TribeNotice::getRemindTime, new Date())
            );
      }
      //发送消息
      private R sendMessage(TribeNoticeVO tribeNotice){
            // Validation inside createMessageObj throws before the message client is called.
            MessageReceptionVO messageReceptionVO = createMessageObj(tribeNotice);
            return sendMessageClient.sendMessageOne(messageReceptionVO);
      }

      /**
       * Requires non-blank content, recipient person number and send type in the VO's
       * messageReception, and throws ServiceException for the first one that is blank. A null VO
       * or a null messageReception also throws. The title is copied without a check.
       */
      private MessageReceptionVO createMessageObj(TribeNoticeVO tribeNotice){
            if(tribeNotice!=null && tribeNotice.getMessageReception()!=null){
                  if(StrUtil.isBlank(tribeNotice.getMessageReception().getContent())){
                        log.warn("消息内容存在空值！");
                        throw new ServiceException("消息内容存在空值！");
                  }
                  if(StrUtil.isBlank(tribeNotice.getMessageReception().getPersonNo())){
                        log.warn("接收人存在空值！");
                        throw new ServiceException("接收人存在空值！");
                  }
                  if(StrUtil.isBlank(tribeNotice.getMessageReception().getSendType())){
                        log.warn("消息类型为空，请检查是否配置！");
                        throw new ServiceException("消息类型为空，请检查是否配置！");
                  }
                  MessageReceptionVO messageReceptionVO = new MessageReceptionVO();
                  // Fixed classify value set on every message built here.
                  messageReceptionVO.setClassify("mirario-stuwork-secendclass");
                  messageReceptionVO.setContent(tribeNotice.getMessageReception().getContent());
                  messageReceptionVO.setSendType(tribeNotice.getMessageReception().getSendType());
                  messageReceptionVO.setName(this.MESSAGE_NAME);
                  messageReceptionVO.setTitle(tribeNotice.getMessageReception().getTitle());
                  messageReceptionVO.setPersonNo(tribeNotice.getMessageReception().getPersonNo());
                  return messageReceptionVO;
            }
            log.warn("参数为空！");
            throw new ServiceException("参数为空！");

      }


      /**
       * Uses the logged-in user's account when the student number is blank. The page object goes
       * into the mapper query, and the list that comes back becomes the page's records.
       */
      @Override
      public IPage<TribeNotice> selectPageByTribeId(IPage<TribeNotice> page,String  studentNo, String tribeManageId) {
            if (StrUtil.isBlank(studentNo)){
                  BladeUser user = SecureUtil.getUser();
                  studentNo = user.getAccount();
            }
            List<TribeNotice> list=baseMapper.selectListByTribeId(page, studentNo,tribeManageId);
            return page.setRecords(list);
      }

      @Override
      public List<TribeMemberManageVO> selectUnreadMemberList(String tribeManageId,String tribeNoticeId) {
            return baseMapper.selectUnreadMemberList(tribeManageId,tribeNoticeId);
      }

      /**
       * Writes the defaulted student number into the VO itself before the query, and turns a null
       * count from the mapper into 0.
       */
      @Override
      public int selectOrdinaryStudentUnReadNum(TribeNoticeVO tribeNotice) {
            if (StrUtil.isBlank(tribeNotice.getStudentNo())){
                  tribeNotice.setStudentNo(SecureUtil.getUser().getAccount());
            }
            Integer count = baseMapper.selectOrdinaryStudentUnReadNum(tribeNotice);
            if (count == null){
                  count = 0;
            }
            return count;
      }

      /**
       * Inserts a read record only when the mapper's isExists count is zero or less, so repeated
       * calls for the same notice and student add no duplicate. Update time, user id and tenant id
       * come from the current user. Returns true whether or not a row was inserted.
       */
      @Override
      public boolean saveNoticeReadRecord(TribeNoticeVO tribeNotice) {
            if (StrUtil.isBlank(tribeNotice.getStudentNo())){
                  tribeNotice.setStudentNo(SecureUtil.getUser().getAccount());
            }
            int count = baseMapper.isExists(tribeNotice);
            if (count <=0) {
                  BladeUser user = SecureUtil.getUser();
                  tribeNotice.setUpdateTime(new Date());
                  tribeNotice.setUpdateUser(user.getUserId());
                  tribeNotice.setTenantId(user.getTenantId());
                  baseMapper.insertNoticeReadRecord(tribeNotice);
            }
            return Boolean.TRUE;
      }

      /**
       * Deletes the notice and then its read records by the same id within one transaction.
       * Returns true without checking how many rows either delete removed.
       */
      @Override
      public boolean deleteById(Long id) {
            baseMapper.deleteById(id);
            baseMapper.deleteReadedInfoById(id);
            return Boolean.TRUE;
      }
}
