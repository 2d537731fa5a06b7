/*
 * Runs the shared TCP server with the protocol-specific DecoderNew as its frame decoder.
 */
package com.valdanix.kelong;

import com.valdanix.das.simple.tcp.AbsSimpleTcpServer;
import com.valdanix.kelong.das.protocol.DecoderNew;

import io.netty.handler.codec.ByteToMessageDecoder;

import org.springframework.stereotype.Component;

/**
 * netty服务
 *
 */
@Component
public class Server extends AbsSimpleTcpServer {
    
    private static final int FRAME_MAX_LENGTH = 2000;

    @Override
    protected ByteToMessageDecoder getFrameDecoder() {
    	// Each call creates a new instance, because a Netty ByteToMessageDecoder buffers partial
    	// frames and cannot be shared across channels.
    	return new DecoderNew();
    }
}
