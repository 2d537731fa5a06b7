/*
 * Converts between raw TCP frames and platform messages for this device protocol. Upstream, the
 * inherited decoder yields a generic packet whose message code picks, by reflection, a
 * code-specific packet class in the same package. That packet unpacks the body, and its fields are
 * merged into the generic packet's parameters. The result is a connection message when the channel
 * has no client id yet, plus a device message for each listed code. Downstream, the message code
 * again picks a packet class by name, which packs the parameters into a body before the inherited
 * encoder frames it.
 */
package com.valdanix.kelong;

import com.google.common.collect.Lists;
import com.valdanix.das.common.packet.AbstractPacket;
import org.apache.commons.lang3.StringUtils;
import com.valdanix.das.DasConfig;
import com.valdanix.das.NettyUtil;
import com.valdanix.das.msg.DeviceConnectionMsg;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.das.pojo.DeviceGuid;
import com.valdanix.das.simple.ISimpleMsgResolver;
import com.valdanix.kelong.das.protocol.FrameCodec;
import com.valdanix.kelong.das.protocol.packet.PacketKeLong;

import io.netty.channel.ChannelHandlerContext;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 协议解析
 *
 */
@Component
public class MsgResolver extends FrameCodec implements ISimpleMsgResolver {
	private final Logger logger = LoggerFactory.getLogger(MsgResolver.class);
	@Autowired
	private DasConfig dasConfig;

    // 上行处理---------------------------------------------------------------
	@Override
	public List<IMsg> bufToMsg(ChannelHandlerContext ctx, ByteBuffer buf) {
        // decode may return null, which onDecodeMsg turns into an empty list.
        AbstractPacket mainPacket = super.decode(buf);
        return onDecodeMsg(ctx, mainPacket);
	}

	/**
     * 分割之后的buf 转换为IMsg 集合
     */
    private List<IMsg> onDecodeMsg(ChannelHandlerContext ctx, AbstractPacket mainPacket) {
        List<IMsg> msgList = Lists.newArrayList();
        if (mainPacket == null) {
            return msgList;
        }

        String msgCode = mainPacket.getPacketId();

        AbstractPacket packet = null;
        // The class name is built from the decoded code; for example, code 0003 loads Packet0x0003
        // from the decoded packet's own package, and a code without such a class fails here and is
        // logged.
        String className = mainPacket.getClass().getPackage().getName() + ".Packet0x" + msgCode;
        try {
        	packet = (AbstractPacket) Class.forName(className).newInstance();
        } catch (Exception e) {
        	logger.error(e.getMessage(), e);
        }
        // Unlike a null frame, a missing packet class yields null rather than an empty list, so
        // callers see two different empty results.
        if (packet == null) {
            return null;
        }
        packet.setMessageBody(mainPacket.getMessageBody());
        packet.unpack(packet.getMessageBody());

        Map<String, Object> paramMap = mainPacket.getParamMap();
        // Body fields are added to the header map and overwrite any header entry with the same
        // key; this one merged map is shared by every message built below.
        paramMap.putAll(packet.getParamMap());

        String terminalID = (String) mainPacket.get("deviceCode");
        // A blank client id on the channel marks a connection that has not yet been identified, so
        // a connection message is queued ahead of any device message.
        if (StringUtils.isBlank(NettyUtil.getClientId(ctx.channel()))) {
            addConnectionMsg(ctx, msgList, terminalID, msgCode, paramMap);
        }

        // Every listed code is forwarded the same way; a code outside the list, such as 0016,
        // produces no device message, though a connection message may still be emitted.
        switch (msgCode) {
        case "0002": // 接入认证
            addDeviceMsg(msgList, terminalID, msgCode, paramMap);
            break;
        case "0000": // ACK
        case "0004": // 状态查询请求
        case "0003": // GPS定位信息上报
        case "0006": // 网络状态信息报告
        case "0008": // OBDII总体状态信息上报
        case "0007": // EDR设置查询与寻车信息上报
        case "000A": // ECU信息上报
        case "0010": // 电池电压信息上报
        case "0011": // Solution1驾驶行为事件接口上报 碰撞跳动
        case "0012": // Solution1驾驶行为事件接口上报 急刹车
        case "0013": // Solution1驾驶行为事件接口上报 急加速
        case "0014": // Solution1驾驶行为事件接口上报 急转弯
        case "0015": // Solution1驾驶行为事件接口上报 疲劳驾驶
        case "0017": // Solution1驾驶行为事件接口上报 碰撞跳动检测算法参数设置
        case "0018": // Solution1驾驶行为事件接口上报 急刹车检测算法参数设置
        case "001A": // Solution1驾驶行为事件接口上报 急加速检测算法参数设置
        case "001B": // Solution1驾驶行为事件接口上报 急转弯检测算法参数设置
        case "001C": // Solution1驾驶行为事件接口上报 疲劳驾驶检测算法参数设置
        case "001D": // Solution1驾驶行为事件接口上报 驾驶行为事件公共阈值检测算法参数设置
        case "001E": // OBDII诊断码信息上报
        case "0021": // Solution2驾驶行为事件接口上报 碰撞颠簸
        case "0022": // Solution2驾驶行为事件接口上报 急刹车
        case "0023": // Solution2驾驶行为事件接口上报 急加速
        case "0024": // Solution2驾驶行为事件接口上报 急转弯
        case "0025": // Solution2驾驶行为事件接口上报 疲劳驾驶
        case "0026": // 预留
        case "0027": // 拍照驾驶或图片形式的打包数据上报
        case "0030": // 动力温度信息上报（数据类型 1）
        case "0031": // 胎压信息上报（数据类型 1）
        case "0032": // 高精度定位信息上报
        case "0033": // ADAS信息上报
        case "0034": // DMS信息上报
        case "0035": // 报警抓拍图片信息上报
        case "0037": // CS2配置信息上报
        case "0038": // 发动机信息上报
        case "00F0": // 体检报告
        case "00FF": // 绑定更改上报
        	addDeviceMsg(msgList, terminalID, msgCode, paramMap);
        	break;
        case "0301": // 电机状态（hello上报）
        case "0302":
        case "0303":
            addDeviceMsg(msgList, terminalID, msgCode, paramMap);
            break;
        case "0005": // 心跳请求
            addDeviceMsg(msgList, terminalID, msgCode, paramMap);
            break;
        default:
            break;
        }
        return msgList;
    }

	/**
    * 添加设备通信状态消息--表征设备与接入服务器已连通
    */
   private void addConnectionMsg(ChannelHandlerContext ctx, List<IMsg> msgList, String sourceDeviceCode, String msgCode, Map<String, Object> paramMap) {
       DeviceConnectionMsg dcMsg = new DeviceConnectionMsg();
       // The source is the fixed type KLONG paired with the packet's deviceCode; the node id and
       // the remote IP record which service node holds the link.
       dcMsg.setSourceDevice("KLONG", sourceDeviceCode);
       dcMsg.setTargetDevice(DeviceGuid.getCloudType(), DeviceGuid.getCloudNum());
       dcMsg.setConnected(true);
       dcMsg.setDasNodeId(dasConfig.getDasNodeId());
       dcMsg.setTerminalIp(NettyUtil.getChannelRemoteIP(ctx.channel()));

       msgList.add(dcMsg);
   }

	/**
     * 添加指令消息
     * 对需要应答的设备数据，先保存响应参数
     */
    private void addDeviceMsg(List<IMsg> msgList, String sourceDeviceCode, String msgCode, Map<String, Object> paramMap) {
        // Built as an upward message that keeps the original code; the tag taken below is null
        // when the packet supplied no businessDataType.
        DeviceMsg deviceMsg = DeviceMsg.newMsgToCloud(msgCode);
        deviceMsg.setSourceDevice("KLONG", sourceDeviceCode);
        deviceMsg.setParams(paramMap);

        // 主动上报的不关联应答，常规上报的不关联应答
        deviceMsg.setTag(paramMap.get("businessDataType"));

        msgList.add(deviceMsg);
    }

    // 下行处理---------------------------------------------------------------
	@Override
	public ByteBuffer msgToBuf(IMsg msg) {
		AbstractPacket packet = onEncodeMsg(msg);
		// If no packet class matches the code, nothing is encoded and null goes back to the
		// caller.
		if (packet == null) {
			return null;
		}
		return super.encode(packet);
	}

	/**
     * IMsg 转换为指令对应的 packet
     */
    private AbstractPacket onEncodeMsg(IMsg msg) {
        AbstractPacket packet = null;
        String packageName = PacketKeLong.class.getPackage().getName();
        // Unlike decoding, the package here is fixed to the one holding PacketKeLong; for example,
        // message code 8000 loads Packet0x8000 from it.
        String className = packageName + ".Packet0x" + msg.getMsgCode();
        try {
            packet = (AbstractPacket) Class.forName(className).newInstance();
        } catch (Exception e) {
        	logger.error(e.getMessage(), e);
        }

        if (packet == null) {
            return null;
        }

        // The parameters are installed before pack is called, and the packed bytes become the body
        // that encode then frames.
        packet.setParamMap(msg.getParams());
        byte[] bytes = packet.pack();
        packet.setMessageBody(bytes);

        return packet;
    }
}
