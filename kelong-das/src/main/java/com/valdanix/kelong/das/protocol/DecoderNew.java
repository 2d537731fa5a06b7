/*
 * Cuts the byte stream into frames that open with two 0x40 bytes and a big-endian 2-byte length,
 * and emits only what lies between the length field and the 2-byte trailer. Each resync step moves
 * the reader index and returns, and ByteToMessageDecoder then calls decode again on the rest.
 */
package com.valdanix.kelong.das.protocol;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.nio.ByteOrder;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DecoderNew extends ByteToMessageDecoder {
    private static final Logger LOGGER = LoggerFactory
            .getLogger(DecoderNew.class);

    /**
     * 包头长度
     */
    private static final int HEADER_LENGTH = 2;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        LOGGER.info("data: {}", ByteBufUtil.hexDump(in));
        final int MIN_LEN = HEADER_LENGTH;
        final int MAX_LEN = 1024 * 10;

        int available = in.readableBytes();
        // Two bytes or fewer cannot hold a header plus a length, so wait for more.
        if (available <= MIN_LEN) {
            return;
        }
        // 10240 or more unread bytes means framing is lost, so all of them are dropped.
        if (available >= MAX_LEN) {
            in.readerIndex(in.writerIndex());
            return;
        }

        int index = in.indexOf(in.readerIndex(), in.writerIndex(), (byte) 0x40);
        // 表示没有包头标识
        if (index < 0) {
            in.readerIndex(in.writerIndex());
            return;
        }

        // 标识是最后一字节
        if (index == in.writerIndex() - 1) {
            // A lone trailing 0x40 is kept, as its partner may arrive in the next read.
            in.readerIndex(in.writerIndex() - 1);
            return;
        }

        int index2 = in.indexOf(index + 1, in.writerIndex(), (byte) 0x40);
        // 没有第二个标识字节
        if (index2 < 0) {
            in.readerIndex(in.writerIndex());
            return;
        }

        //没有包头
        if (index+1 != index2) {
            // The first 0x40 was stray; resume at the second, which may open a header.
            in.readerIndex(index2);
            return;
        }

        in.readerIndex(index);
        ByteBuf buf = in.slice(index, in.readableBytes());
        // A length over the 2048-byte frame limit means a false header: resume after its first byte.
        if (buf.readableBytes() >= 4 && buf.getUnsignedShort(2) + 6 > 2048) {
            in.readerIndex(index + 1);
            return;
        }

        // A new decoder on each call carries no state between reads; adjustment 2 adds the
        // trailer, so a length field of 15 gives a 21-byte frame.
        LengthFieldFrameDecoder frame = new LengthFieldFrameDecoder(ByteOrder.BIG_ENDIAN, 2048, 2, 2, 2, 0, false);
        ByteBuf decode = (ByteBuf) frame.decode(ctx, buf);

        if (decode == null) {
            // The frame is incomplete, and the input stays at the header for the next attempt.
            return;
        }
        // Only the slice advanced, so the input skips the same frame length.
        in.skipBytes(decode.readableBytes());
        // 去掉包头、长度字段和末尾的CRC
        ByteBuf slice = decode.slice(4, decode.readableBytes() - 4 - 2);
        out.add(slice);
    }

    private class LengthFieldFrameDecoder extends LengthFieldBasedFrameDecoder {

        public LengthFieldFrameDecoder(ByteOrder byteOrder, int maxFrameLength, int lengthFieldOffset,
                         int lengthFieldLength, int lengthAdjustment,
                         int initialBytesToStrip, boolean failFast) {
            super(byteOrder,maxFrameLength, lengthFieldOffset,lengthFieldLength, lengthAdjustment,initialBytesToStrip, failFast);
        }

        /**
         * Overriding here lets the enclosing class call this protected method.
         */
        @Override
        protected Object decode(ChannelHandlerContext ctx, ByteBuf in) throws Exception {
            return super.decode(ctx, in);
        }

    }
}
