/*
 * Stand-in for the DAS framework's sender: encodes a message and writes it to its terminal.
 */
package com.valdanix.das.bean;

import com.valdanix.das.NettyUtil;
import com.valdanix.das.msg.IMsg;
import com.valdanix.das.simple.ISimpleMsgResolver;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;

import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MsgSender {

    private static final Logger LOG = LoggerFactory.getLogger(MsgSender.class);

    @Autowired
    private ISimpleMsgResolver resolver;

    public void sendMsg(IMsg msg) {
        String clientId = msg.getTargetDeviceType() + msg.getTargetDeviceId();
        Channel channel = NettyUtil.getChannel(clientId);
        if (channel == null) {
            LOG.warn("device[{}] not connected, msg[{}] dropped", clientId, msg.getMsgCode());
            return;
        }
        ByteBuffer buf = resolver.msgToBuf(msg);
        if (buf == null) {
            LOG.error("msg[{}] to device[{}] can not be encoded, dropped", msg.getMsgCode(), clientId);
            return;
        }
        // 编码后position在末尾
        buf.flip();
        channel.writeAndFlush(Unpooled.wrappedBuffer(buf));
        LOG.info("msg[{}] sent to device[{}]", msg.getMsgCode(), clientId);
    }
}
