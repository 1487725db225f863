// Stand-in for the platform's message service behind ISendMessageClient (outside this service): records
// each message it is asked to send in the stand-in table stub_message (stubs-schema.sql); nothing is sent.
package org.springblade.stub;

import com.drarara.thirdpart.feign.ISendMessageClient;
import com.drarara.thirdpart.vo.MessageReceptionVO;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.api.R;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Date;

@Slf4j
public class StubSendMessageClient implements ISendMessageClient {

	private final JdbcTemplate jdbcTemplate;

	public StubSendMessageClient(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	@Override
	public R sendMessageOne(MessageReceptionVO message) {
		jdbcTemplate.update("INSERT INTO stub_message (classify, name, title, content, send_type, person_no, create_time) VALUES (?, ?, ?, ?, ?, ?, ?)",
			message.getClassify(), message.getName(), message.getTitle(), message.getContent(),
			message.getSendType(), message.getPersonNo(), new Date());
		log.info("stub message recorded: personNo={}, title={}", message.getPersonNo(), message.getTitle());
		return R.success("发送成功");
	}

}
