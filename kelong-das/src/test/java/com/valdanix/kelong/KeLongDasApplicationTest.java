package com.valdanix.kelong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.das.common.ByteUtil;
import com.valdanix.dms.DmsTopics;
import com.valdanix.kelong.das.protocol.Crc16Util;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPubSub;

/**
 * 六项接入任务: 真实上下文, Socket 充当终端, Redis 订阅上行主题、发布下行指令
 */
public class KeLongDasApplicationTest {

    /**
     * The subscriber thread appends to this list while test threads iterate over it and remove
     * from it. CopyOnWriteArrayList lets uplink() walk a snapshot while onMessage adds, without a
     * ConcurrentModificationException.
     */
    private static final List<JSONObject> UPLINK = new CopyOnWriteArrayList<>();
    /**
     * Keeps only the "msg" object of each published JSON, because sourceDeviceId, msgCode and
     * params sit there for uplink() and the assertions.
     */
    private static final JedisPubSub SUBSCRIBER = new JedisPubSub() {
        @Override
        public void onMessage(String channel, String message) {
            UPLINK.add(JSON.parseObject(message).getJSONObject("msg"));
        }
    };
    private static ConfigurableApplicationContext context;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        // Binding port 0 lets the OS pick a free port. The socket is closed at once so the
        // application can bind the same number through --das.port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Jedis.subscribe blocks until unsubscribed, so it runs on its own thread. The channel is
        // the uplink topic for device type KLONG.
        new Thread(() -> new Jedis("127.0.0.1", 6379).subscribe(SUBSCRIBER, DmsTopics.getTopicByDeviceType("KLONG"))).start();
        context = SpringApplication.run(KeLongDasApplication.class, "--das.port=" + port);
        // start() on the Server bean is called before any test connects; every test relies on it
        // listening on the chosen port by then.
        context.getBean(Server.class).start();
        // Redis pub/sub keeps no messages for a channel nobody is subscribed to. The loop
        // therefore waits up to 100 × 50 ms = 5 s for the subscription before any test can trigger
        // an uplink.
        for (int i = 0; i < 100 && !SUBSCRIBER.isSubscribed(); i++) {
            Thread.sleep(50);
        }
    }

    @AfterClass
    public static void stopServer() {
        // Unsubscribing makes the blocked subscribe call return, so the background thread can end
        // before the context closes.
        SUBSCRIBER.unsubscribe();
        context.close();
    }

    @Test
    public void loginIsAnsweredAndHandedUp() throws Exception {
        try (Socket terminal = connect()) {
            // The login body is a 24-character CPU ID, a 15-digit IMSI, a 20-digit CCID and a
            // 15-digit IMEI back to back, 74 bytes in all. The server must answer 8002 with body 0
            // and the same running number 0x1234, and hand the four fields up unchanged.
            String login = "CPU000000000000000000001" + "460001234567890" + "89860012345678901234" + "861234567890123";
            send(terminal, frame("K0A0000000001", "0002", 0x1234, login.getBytes()));
            assertArrayEquals(new byte[] {0}, reply(terminal, "K0A0000000001", "8002", 0x1234));
            JSONObject msg = uplink("K0A0000000001", "0002");
            assertEquals("KLONG", msg.getString("sourceDeviceType"));
            JSONObject params = msg.getJSONObject("params");
            assertEquals("CPU000000000000000000001", params.getString("cpuId"));
            assertEquals("460001234567890", params.getString("simImsi"));
            assertEquals("89860012345678901234", params.getString("simCcid"));
            assertEquals("861234567890123", params.getString("simImei"));
        }
    }

    @Test
    public void statusQueryIsAnsweredWithUtcTime() throws Exception {
        try (Socket terminal = connect()) {
            // Truncated to whole seconds because the reply has only second precision. A reply sent
            // in the same second as this reading therefore still passes the !isBefore check.
            LocalDateTime before = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS);
            // An empty 0004 frame asks for the time. The 8004 reply body starts with six bytes:
            // year minus 2000, month, day, hour, minute and second.
            send(terminal, frame("K0A0000000002", "0004", 2, new byte[0]));
            byte[] body = reply(terminal, "K0A0000000002", "8004", 2);
            // body[0] of 26 becomes year 2026. The bytes are read as signed values, which works
            // because every field stays below 128.
            LocalDateTime sent = LocalDateTime.of(2000 + body[0], body[1], body[2], body[3], body[4], body[5]);
            // The time must lie within [before, now] in UTC; a reply in a zone hours away from UTC
            // would fall outside that window.
            assertTrue(!sent.isBefore(before) && !sent.isAfter(LocalDateTime.now(ZoneOffset.UTC)));
        }
    }

    @Test
    public void reportsAreAckedOrHandedUpAndUnknownCodeIsDropped() throws Exception {
        String id = "K0A0000000003";
        try (Socket terminal = connect()) {
            // The 0005 body is a 16-byte space-padded version, the 10-byte compile date and a
            // 10-byte space-padded module name, 36 bytes in all. The 8000 reply echoes the request
            // code 00 05, then a 0, under the same running number 5.
            send(terminal, frame(id, "0005", 5, "V1.0.0          2026-12-01GSM-M26   ".getBytes()));
            assertArrayEquals(new byte[] {0, 5, 0}, reply(terminal, id, "8000", 5));
            assertEquals("2026-12-01", uplink(id, "0005").getJSONObject("params").getString("fwCompileTime"));
            // The body carries 82 07, the code of the command being acknowledged, which is handed
            // up as the hex string "8207".
            send(terminal, frame(id, "0000", 6, new byte[] {(byte) 0x82, 0x07, 0}));
            send(terminal, frame(id, "0301", 7, new byte[] {1}));
            send(terminal, frame(id, "9999", 8, new byte[0]));
            send(terminal, frame(id, "0303", 9, new byte[] {1}));
            // 0000、0301 无应答, 9999 丢弃: 下一帧即 0303 的应答
            assertArrayEquals(new byte[] {3, 3, 0}, reply(terminal, id, "8000", 9));
            // uplink() matches messages by ID and code, not by arrival order, so these checks hold
            // in whatever order Redis delivered the three messages.
            assertEquals("8207", uplink(id, "0000").getJSONObject("params").getString("ackPacketCode"));
            assertEquals(1, uplink(id, "0301").getJSONObject("params").getIntValue("resultCode"));
            assertEquals(1, uplink(id, "0303").getJSONObject("params").getIntValue("resultCode"));
        }
    }

    @Test
    public void drivingDataIsAckedAndHandedUpDecoded() throws Exception {
        String id = "K0A0000000004";
        // The body is one count byte followed by two 83-byte items, 167 bytes; body[0] = 2 is that
        // count.
        byte[] body = new byte[1 + 2 * 83];
        body[0] = 2;
        // Item 1: time 26-12-17 07:30:00, then bitmap FF FF FF FF F0 (bits 0 to 35, where bit 0 is
        // the top bit of the first byte), then canProtocol 00 01 at item offsets 11 and 12.
        System.arraycopy(new byte[] {26, 12, 17, 7, 30, 0, -1, -1, -1, -1, (byte) 0xF0, 0, 1}, 0, body, 1, 13);
        // Item 2 starts at body offset 84 = 1 + 83 and is one minute later. Its bitmap 00 00 FF FF
        // FF leaves bit 0 clear, and its canProtocol is 00 02.
        System.arraycopy(new byte[] {26, 12, 17, 7, 31, 0, 0, 0, -1, -1, -1, 0, 2}, 0, body, 84, 13);
        try (Socket terminal = connect()) {
            send(terminal, frame(id, "0012", 12, body));
            assertArrayEquals(new byte[] {0, 0x12, 0}, reply(terminal, id, "8000", 12));
            JSONObject params = uplink(id, "0012").getJSONObject("params");
            assertEquals("VEHICLE_OBD", params.getString("businessDataType"));
            assertEquals(2, params.getIntValue("packetCount"));
            List<JSONObject> items = params.getJSONArray("packetList").toJavaList(JSONObject.class);
            assertEquals(2, items.size());
            // The expected time is the item's wall-clock time in the JVM's zone plus eight hours.
            // This matches the addMinute(..., 480) shift in DateUtil.getTimestamp.
            long time = LocalDateTime.of(2026, 12, 17, 7, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() + 8 * 3600000L;
            assertEquals(time, items.get(0).getLongValue("time"));
            assertTrue(items.get(0).getBoolean("canProtocolFlag"));
            assertEquals("0001", items.get(0).getString("canProtocol"));
            // The flag is false but canProtocol is still "0002": a value is decoded whatever its
            // bitmap bit says.
            assertTrue(!items.get(1).getBoolean("canProtocolFlag"));
            assertEquals("0002", items.get(1).getString("canProtocol"));
        }
    }

    @Test
    public void splitJoinedAndGarbagePrefixedFramesAreAllAnswered() throws Exception {
        String id = "K0A0000000005";
        // Every frame here is 0303 with a one-byte body, so every reply is the same 8000 {3,3,0}.
        // Only the running numbers 1 to 4 tell the replies apart.
        byte[] split = frame(id, "0303", 1, new byte[1]);
        try (Socket terminal = connect()) {
            // Sending the first 7 bytes, pausing 200 ms and then sending the rest makes the server
            // see a partial frame in one read and the remainder in another.
            send(terminal, Arrays.copyOf(split, 7));
            Thread.sleep(200);
            send(terminal, Arrays.copyOfRange(split, 7, split.length));
            send(terminal, join(frame(id, "0303", 2, new byte[1]), frame(id, "0303", 3, new byte[1])));
            // The three stray bytes hold a lone 0x40, which looks like half of the "@@" header; it
            // must be skipped to reach the real frame.
            send(terminal, join(new byte[] {0x11, 0x40, 0x22}, frame(id, "0303", 4, new byte[1])));
            // Replies must come back in send order. A missing reply would block reply() until the
            // 5 s socket timeout.
            for (int runningNumber = 1; runningNumber <= 4; runningNumber++) {
                assertArrayEquals(new byte[] {3, 3, 0}, reply(terminal, id, "8000", runningNumber));
            }
        }
    }

    @Test
    public void downlinkCommandsReachTheirTerminal() throws Exception {
        String id = "K0A0000000006";
        try (Socket terminal = connect(); Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            // Logs in with an all-zero 74-byte body and waits for the 8002 answer. The commands
            // below are therefore published only after this terminal's login has been handled.
            send(terminal, frame(id, "0002", 1, new byte[74]));
            reply(terminal, id, "8002", 1);
            // %2$s reuses the second argument, so params.deviceCode always equals targetDeviceId.
            String format = "{\"msgCode\":\"%s\",\"targetDeviceType\":\"KLONG\",\"targetDeviceId\":\"%s\",\"params\":{\"deviceCode\":\"%2$s\"%s}}";
            // Targets an ID with no open connection. The next frame on this socket must be 8207,
            // so nothing from this command may arrive here.
            jedis.publish(DmsTopics.DOWNLINK_TOPIC, String.format(format, "8201", "K0A00000000FF", ""));
            jedis.publish(DmsTopics.DOWNLINK_TOPIC, String.format(format, "8207", id, ",\"totalMillage\":123456,\"totalCostOilValue\":789"));
            jedis.publish(DmsTopics.DOWNLINK_TOPIC, String.format(format, "8206", id, ",\"obdAdaptorItemList\":[{\"itemId\":4,\"dataHexStr\":\"0000ff01\"}]"));
            jedis.publish(DmsTopics.DOWNLINK_TOPIC, String.format(format, "8201", id, ""));
            // A running number of -1 skips that check, because the server picks its own.
            // totalMillage 123456 = 0x0001E240 and totalCostOilValue 789 = 0x00000315, each sent
            // as four big-endian bytes.
            assertArrayEquals(new byte[] {0, 1, (byte) 0xE2, 0x40, 0, 0, 3, 0x15}, reply(terminal, id, "8207", -1));
            // The body is 4, 4, then dataHexStr 0000ff01 as bytes. Since itemId and the data's
            // byte count are both 4, this case does not fix their order.
            assertArrayEquals(new byte[] {4, 4, 0, 0, -1, 1}, reply(terminal, id, "8206", -1));
            assertArrayEquals(new byte[0], reply(terminal, id, "8201", -1));
        }
    }

    /**
     * The 5 s read timeout turns a missing reply into a SocketTimeoutException instead of a hung
     * test.
     */
    private static Socket connect() throws Exception {
        Socket terminal = new Socket("127.0.0.1", port);
        terminal.setSoTimeout(5000);
        return terminal;
    }

    private static void send(Socket terminal, byte[] bytes) throws Exception {
        OutputStream output = terminal.getOutputStream();
        output.write(bytes);
        output.flush();
    }

    /**
     * Concatenates two arrays so that they go out in a single write.
     */
    private static byte[] join(byte[] first, byte[] second) {
        byte[] joined = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }

    /**
     * A frame adds 17 bytes to the body: "@@" 2, length 2, running number 2, ID 7, code 2 and CRC
     * 2. The length field counts running number, ID, code and body, so an empty body gives 11. The
     * ID's first character is written as ASCII and its remaining 12 hex digits as 6 bytes. For
     * example, K0A0000000001 becomes 'K' 0A 00 00 00 00 01.
     */
    private static byte[] frame(String terminalId, String code, int runningNumber, byte[] body) {
        ByteBuffer buffer = ByteBuffer.allocate(17 + body.length);
        buffer.put("@@".getBytes()).putShort((short) (11 + body.length)).putShort((short) runningNumber);
        buffer.put(terminalId.substring(0, 1).getBytes()).put(ByteUtil.hexStringToBytes(terminalId.substring(1)));
        buffer.put(ByteUtil.hexStringToBytes(code)).put(body);
        // The CRC covers every byte from "@@" through the body; only the low 16 bits of getCrc's
        // result are stored.
        buffer.putShort((short) Crc16Util.getCrc(Arrays.copyOf(buffer.array(), buffer.position())));
        return buffer.array();
    }

    /**
     * 读一帧应答, 校验帧头、长度、流水号(-1 不校验)、终端ID、命令字和CRC, 返回消息体
     */
    private static byte[] reply(Socket terminal, String terminalId, String code, int runningNumber) throws Exception {
        DataInputStream input = new DataInputStream(terminal.getInputStream());
        byte[] head = new byte[4];
        input.readFully(head);
        assertEquals("@@", new String(head, 0, 2));
        // The total frame size is the length field plus 6 for the header, length and CRC; a length
        // of 12 gives an 18-byte frame.
        byte[] received = Arrays.copyOf(head, 6 + ((head[2] & 0xFF) << 8 | head[3] & 0xFF));
        input.readFully(received, 4, received.length - 4);
        // The body starts after 15 bytes (header, length, running number, ID and code) and ends
        // before the 2-byte CRC.
        byte[] body = Arrays.copyOfRange(received, 15, received.length - 2);
        int number = (received[4] & 0xFF) << 8 | received[5] & 0xFF;
        // Rebuilding the expected frame from the received body and comparing every byte checks the
        // header, length, ID, code and CRC in one assertion.
        assertArrayEquals(frame(terminalId, code, runningNumber < 0 ? number : runningNumber, body), received);
        return body;
    }

    /**
     * 有限等待某终端的某条上行消息
     */
    private static JSONObject uplink(String terminalId, String msgCode) throws Exception {
        // Polls up to 100 × 50 ms = 5 s.
        for (int i = 0; i < 100; i++) {
            for (JSONObject msg : UPLINK) {
                if (terminalId.equals(msg.getString("sourceDeviceId")) && msgCode.equals(msg.getString("msgCode"))) {
                    // Removing the match means a later call with the same ID and code finds a
                    // newer message, not this one again.
                    UPLINK.remove(msg);
                    return msg;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + msgCode + " from " + terminalId);
    }
}
