// Stand-in for the platform's message service Feign client (outside this service); implemented by
// org.springblade.stub.StubSendMessageClient, which records each message in the table stub_message.
package com.drarara.thirdpart.feign;

import com.drarara.thirdpart.vo.MessageReceptionVO;
import org.springblade.core.tool.api.R;

/**
 * 消息发送 Feign 接口
 */
public interface ISendMessageClient {

	/**
	 * 发送一条消息
	 *
	 * @param messageReceptionVO 消息
	 * @return 结果
	 */
	R sendMessageOne(MessageReceptionVO messageReceptionVO);

}
