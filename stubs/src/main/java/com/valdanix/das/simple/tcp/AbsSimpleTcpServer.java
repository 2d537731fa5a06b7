/*
 * Stand-in for the DAS framework's TCP server: frames the terminals' streams, resolves and
 * processes their messages, publishes them to the cloud and writes the cloud's commands down.
 */
package com.valdanix.das.simple.tcp;

import com.alibaba.fastjson.JSON;
import com.valdanix.common.service.AbstractMessageListener;
import com.valdanix.common.service.ISubscribePublishService;
import com.valdanix.das.DasConfig;
import com.valdanix.das.NettyUtil;
import com.valdanix.das.bean.MsgSender;
import com.valdanix.das.core.InboundMsgProcessor;
import com.valdanix.das.msg.DeviceConnectionMsg;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.das.pojo.CacheMsgWrap;
import com.valdanix.das.simple.ISimpleMsgResolver;
import com.valdanix.dms.DmsTopics;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.Collections;
import java.util.List;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbsSimpleTcpServer {

    private static final Logger LOG = LoggerFactory.getLogger(AbsSimpleTcpServer.class);

    private static final List<String> DOWN_TOPICS = Collections.singletonList(DmsTopics.DOWNLINK_TOPIC);

    @Autowired
    private DasConfig dasConfig;
    @Autowired
    private ISimpleMsgResolver resolver;
    @Autowired
    private InboundMsgProcessor processor;
    @Autowired
    private MsgSender msgSender;
    @Autowired
    private ISubscribePublishService sps;

    private EventLoopGroup bossGroup;
    private EventLoopGroup workerGroup;

    private final AbstractMessageListener downListener = new AbstractMessageListener() {
        @Override
        protected void handleMessage(String topic, String jsonMsg) {
            msgSender.sendMsg(JSON.parseObject(jsonMsg, DeviceMsg.class));
        }
    };

    protected abstract ByteToMessageDecoder getFrameDecoder();

    public void start() {
        bossGroup = new NioEventLoopGroup(1);
        workerGroup = new NioEventLoopGroup();
        ServerBootstrap bootstrap = new ServerBootstrap().group(bossGroup, workerGroup)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(getFrameDecoder(), new InboundHandler());
                    }
                });
        try {
            bootstrap.bind(dasConfig.getHost(), dasConfig.getPort()).sync();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        sps.subscribeMessage(downListener, DOWN_TOPICS);
        LOG.info("tcp server started on {}:{}", dasConfig.getHost(), dasConfig.getPort());
    }

    @PreDestroy
    public void stop() {
        if (bossGroup != null) {
            sps.unsubscribeMessage(downListener, DOWN_TOPICS);
            bossGroup.shutdownGracefully();
            workerGroup.shutdownGracefully();
        }
    }

    private class InboundHandler extends SimpleChannelInboundHandler<ByteBuf> {

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) {
            List<IMsg> msgList = resolver.bufToMsg(ctx, frame.nioBuffer());
            if (msgList == null) {
                return;
            }
            for (IMsg msg : msgList) {
                if (msg instanceof DeviceConnectionMsg) {
                    NettyUtil.bindClient(ctx.channel(), msg.getSourceDeviceType() + msg.getSourceDeviceId());
                    LOG.info("device[{}{}] connected from {}", msg.getSourceDeviceType(), msg.getSourceDeviceId(),
                            ((DeviceConnectionMsg) msg).getTerminalIp());
                } else if (processor.processInboundMsg(msg, false)) {
                    sps.publishMessage(DmsTopics.getTopicByDeviceType(msg.getSourceDeviceType()),
                            new CacheMsgWrap((DeviceMsg) msg));
                }
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            LOG.error("frame from {} dropped: {}", ctx.channel().remoteAddress(), cause.toString(), cause);
        }
    }
}
