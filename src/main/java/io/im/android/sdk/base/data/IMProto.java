package io.im.android.sdk.base.data;

import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Label;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

/**
 * The protobuf messages of the IM websocket protocol (proto3, package "im"). No protoc runs in this
 * build, so the file descriptor is built here from its DescriptorProto and every message is a thin
 * typed view over protobuf-java's DynamicMessage: builders, getters, parseFrom and toByteString
 * give the standard wire format.
 */
public final class IMProto {
    private static final Descriptors.FileDescriptor descriptor;

    static {
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder()
                .setName("im.proto").setPackage("im").setSyntax("proto3");
        file.addEnumType(EnumDescriptorProto.newBuilder().setName("RoleLevel")
                .addValue(EnumValueDescriptorProto.newBuilder().setName("RoleNone").setNumber(0))
                .addValue(EnumValueDescriptorProto.newBuilder().setName("Teacher").setNumber(1))
                .addValue(EnumValueDescriptorProto.newBuilder().setName("Student").setNumber(2)));
        String msgFields = "sendID:1:s recvID:2:s groupID:3:s clientMsgID:4:s serverMsgID:5:s senderPlatformID:6:i "
                + "senderNickname:7:s senderFaceURL:8:s senderFaceID:9:s sessionType:10:i msgFrom:11:i contentType:12:i "
                + "content:13:%s seq:14:i sendTime:15:l createTime:16:l status:17:i";
        file.addMessageType(type("WSReq", "reqIdentifier:1:i token:2:s sendID:3:s operationID:4:s msgIncr:5:s data:6:b"));
        file.addMessageType(type("WSResp", "reqIdentifier:1:i errCode:2:i errMsg:3:s msgIncr:4:s operationID:5:s data:6:b"));
        file.addMessageType(type("MsgData", String.format(msgFields, "b")));
        file.addMessageType(type("MessageData", String.format(msgFields, "s")));
        file.addMessageType(type("GetMaxAndMinSeqReq", ""));
        file.addMessageType(type("GetMaxAndMinSeqResp", "maxSeq:1:i minSeq:2:i"));
        file.addMessageType(type("PullMessageBySeqListReq", "userID:1:s operationID:2:s seqList:3:i* filterDel:4:z"));
        file.addMessageType(type("PullMessageBySeqListResp", "errCode:1:i errMsg:2:s list:3:.im.MsgData*"));
        file.addMessageType(type("UserSendMsgResp", "serverMsgID:1:s clientMsgID:2:s sendTime:3:l"));
        file.addMessageType(type("TipsComm", "detail:1:b defaultTips:2:s"));
        file.addMessageType(type("FromToUserID", "fromUserID:1:s toUserID:2:s toUserNickName:3:s toText:4:s"));
        file.addMessageType(type("FromToUserIDTips", "fromToUserID:1:.im.FromToUserID showFriend:2:z"));
        file.addMessageType(type("UserInfoUpdatedTips", "userID:1:s"));
        file.addMessageType(type("UserInfo", "userID:1:s nickname:2:s faceURL:3:s createTime:4:l"));
        file.addMessageType(type("EduMember", "groupId:1:s role:2:.im.RoleLevel userInfo:3:.im.UserInfo showFriend:4:z"));
        file.addMessageType(type("AddEduMemberTips", "members:1:.im.EduMember*"));
        try {
            descriptor = Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private IMProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /** Fields as "name:number:kind", kind s/b/i/l/z (string, bytes, int32, int64, bool) or a type name; '*' repeats. */
    private static DescriptorProto type(String name, String fields) {
        DescriptorProto.Builder b = DescriptorProto.newBuilder().setName(name);
        for (String f : fields.trim().isEmpty() ? new String[0] : fields.trim().split(" ")) {
            String[] p = f.split(":");
            boolean repeated = p[2].endsWith("*");
            String kind = repeated ? p[2].substring(0, p[2].length() - 1) : p[2];
            FieldDescriptorProto.Builder fb = FieldDescriptorProto.newBuilder().setName(p[0])
                    .setNumber(Integer.parseInt(p[1])).setLabel(repeated ? Label.LABEL_REPEATED : Label.LABEL_OPTIONAL);
            switch (kind) {
                case "s": fb.setType(Type.TYPE_STRING); break;
                case "b": fb.setType(Type.TYPE_BYTES); break;
                case "i": fb.setType(Type.TYPE_INT32); break;
                case "l": fb.setType(Type.TYPE_INT64); break;
                case "z": fb.setType(Type.TYPE_BOOL); break;
                default: fb.setType(kind.endsWith("Level") ? Type.TYPE_ENUM : Type.TYPE_MESSAGE).setTypeName(kind);
            }
            b.addField(fb);
        }
        return b.build();
    }

    /** A parsed or built message: typed getters over the DynamicMessage. */
    abstract static class Msg {
        final DynamicMessage m;

        Msg(DynamicMessage m) {
            this.m = m;
        }

        Object get(String field) {
            return m.getField(m.getDescriptorForType().findFieldByName(field));
        }

        String str(String field) {
            return (String) get(field);
        }

        int i32(String field) {
            return (Integer) get(field);
        }

        long i64(String field) {
            return (Long) get(field);
        }

        boolean bool(String field) {
            return (Boolean) get(field);
        }

        ByteString bytes(String field) {
            return (ByteString) get(field);
        }

        public ByteString toByteString() {
            return m.toByteString();
        }

        public byte[] toByteArray() {
            return m.toByteArray();
        }

        @Override
        public String toString() {
            return m.getDescriptorForType().getName() + "{" + m.toString().replace('\n', ' ').trim() + "}";
        }

        static DynamicMessage parse(String type, ByteString data) throws InvalidProtocolBufferException {
            return DynamicMessage.parseFrom(descriptor.findMessageTypeByName(type), data);
        }
    }

    /** Builder base: a null value leaves the field unset (its proto3 default). */
    @SuppressWarnings("unchecked")
    abstract static class Builder<B extends Builder<B>> {
        final DynamicMessage.Builder b;

        Builder(String type) {
            b = DynamicMessage.newBuilder(descriptor.findMessageTypeByName(type));
        }

        FieldDescriptor field(String name) {
            return b.getDescriptorForType().findFieldByName(name);
        }

        B set(String name, Object value) {
            if (value != null) b.setField(field(name), value);
            return (B) this;
        }

        B add(String name, Object value) {
            b.addRepeatedField(field(name), value);
            return (B) this;
        }

        Object get(String name) {
            return b.getField(field(name));
        }
    }

    public static final class WSReq extends Msg {
        WSReq(DynamicMessage m) { super(m); }
        public int getReqIdentifier() { return i32("reqIdentifier"); }
        public String getToken() { return str("token"); }
        public String getSendID() { return str("sendID"); }
        public String getOperationID() { return str("operationID"); }
        public String getMsgIncr() { return str("msgIncr"); }
        public ByteString getData() { return bytes("data"); }
        public static WSReq parseFrom(ByteString data) throws InvalidProtocolBufferException { return new WSReq(parse("WSReq", data)); }
        public static WSReq parseFrom(byte[] data) throws InvalidProtocolBufferException { return parseFrom(ByteString.copyFrom(data)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends IMProto.Builder<Builder> {
            Builder() { super("WSReq"); }
            public int getReqIdentifier() { return (Integer) get("reqIdentifier"); }
            public Builder setReqIdentifier(int v) { return set("reqIdentifier", v); }
            public String getToken() { return (String) get("token"); }
            public Builder setToken(String v) { return set("token", v); }
            public String getSendID() { return (String) get("sendID"); }
            public Builder setSendID(String v) { return set("sendID", v); }
            public String getOperationID() { return (String) get("operationID"); }
            public Builder setOperationID(String v) { return set("operationID", v); }
            public String getMsgIncr() { return (String) get("msgIncr"); }
            public Builder setMsgIncr(String v) { return set("msgIncr", v); }
            public ByteString getData() { return (ByteString) get("data"); }
            public Builder setData(ByteString v) { return set("data", v); }
            public WSReq build() { return new WSReq(b.build()); }
        }
    }

    public static final class WSResp extends Msg {
        WSResp(DynamicMessage m) { super(m); }
        public int getReqIdentifier() { return i32("reqIdentifier"); }
        public int getErrCode() { return i32("errCode"); }
        public String getErrMsg() { return str("errMsg"); }
        public String getMsgIncr() { return str("msgIncr"); }
        public String getOperationID() { return str("operationID"); }
        public ByteString getData() { return bytes("data"); }
        public static WSResp parseFrom(ByteString data) throws InvalidProtocolBufferException { return new WSResp(parse("WSResp", data)); }
        public static WSResp parseFrom(byte[] data) throws InvalidProtocolBufferException { return parseFrom(ByteString.copyFrom(data)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends IMProto.Builder<Builder> {
            Builder() { super("WSResp"); }
            public Builder setReqIdentifier(int v) { return set("reqIdentifier", v); }
            public Builder setErrCode(int v) { return set("errCode", v); }
            public Builder setErrMsg(String v) { return set("errMsg", v); }
            public Builder setMsgIncr(String v) { return set("msgIncr", v); }
            public Builder setOperationID(String v) { return set("operationID", v); }
            public Builder setData(ByteString v) { return set("data", v); }
            public WSResp build() { return new WSResp(b.build()); }
        }
    }

    /** The common fields of MsgData (content as bytes) and MessageData (content as text): one wire format. */
    abstract static class MsgFields extends Msg {
        MsgFields(DynamicMessage m) { super(m); }
        public String getSendID() { return str("sendID"); }
        public String getRecvID() { return str("recvID"); }
        public String getGroupID() { return str("groupID"); }
        public String getClientMsgID() { return str("clientMsgID"); }
        public String getServerMsgID() { return str("serverMsgID"); }
        public int getSenderPlatformID() { return i32("senderPlatformID"); }
        public String getSenderNickname() { return str("senderNickname"); }
        public String getSenderFaceURL() { return str("senderFaceURL"); }
        public String getSenderFaceID() { return str("senderFaceID"); }
        public int getSessionType() { return i32("sessionType"); }
        public int getMsgFrom() { return i32("msgFrom"); }
        public int getContentType() { return i32("contentType"); }
        public int getSeq() { return i32("seq"); }
        public long getSendTime() { return i64("sendTime"); }
        public long getCreateTime() { return i64("createTime"); }
        public int getStatus() { return i32("status"); }
    }

    @SuppressWarnings("unchecked")
    abstract static class MsgFieldsBuilder<B extends MsgFieldsBuilder<B>> extends Builder<B> {
        MsgFieldsBuilder(String type) { super(type); }
        public B setSendID(String v) { return set("sendID", v); }
        public B setRecvID(String v) { return set("recvID", v); }
        public B setGroupID(String v) { return set("groupID", v); }
        public B setClientMsgID(String v) { return set("clientMsgID", v); }
        public B setServerMsgID(String v) { return set("serverMsgID", v); }
        public B setSenderPlatformID(int v) { return set("senderPlatformID", v); }
        public B setSenderNickname(String v) { return set("senderNickname", v); }
        public B setSenderFaceURL(String v) { return set("senderFaceURL", v); }
        public B setSenderFaceID(String v) { return set("senderFaceID", v); }
        public B setSessionType(int v) { return set("sessionType", v); }
        public B setMsgFrom(int v) { return set("msgFrom", v); }
        public B setContentType(int v) { return set("contentType", v); }
        public B setSeq(int v) { return set("seq", v); }
        public B setSendTime(long v) { return set("sendTime", v); }
        public B setCreateTime(long v) { return set("createTime", v); }
        public B setStatus(int v) { return set("status", v); }
    }

    public static final class MsgData extends MsgFields {
        MsgData(DynamicMessage m) { super(m); }
        public ByteString getContent() { return bytes("content"); }
        public static MsgData parseFrom(ByteString data) throws InvalidProtocolBufferException { return new MsgData(parse("MsgData", data)); }
        public static MsgData parseFrom(byte[] data) throws InvalidProtocolBufferException { return parseFrom(ByteString.copyFrom(data)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends MsgFieldsBuilder<Builder> {
            Builder() { super("MsgData"); }
            public Builder setContent(ByteString v) { return set("content", v); }
            public MsgData build() { return new MsgData(b.build()); }
        }
    }

    public static final class MessageData extends MsgFields {
        MessageData(DynamicMessage m) { super(m); }
        public String getContent() { return str("content"); }
        public static MessageData parseFrom(ByteString data) throws InvalidProtocolBufferException { return new MessageData(parse("MessageData", data)); }
        public static MessageData parseFrom(byte[] data) throws InvalidProtocolBufferException { return parseFrom(ByteString.copyFrom(data)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends MsgFieldsBuilder<Builder> {
            Builder() { super("MessageData"); }
            public Builder setContent(String v) { return set("content", v); }
            public MessageData build() { return new MessageData(b.build()); }
        }
    }

    public static final class GetMaxAndMinSeqReq extends Msg {
        GetMaxAndMinSeqReq(DynamicMessage m) { super(m); }
        public static GetMaxAndMinSeqReq parseFrom(ByteString data) throws InvalidProtocolBufferException { return new GetMaxAndMinSeqReq(parse("GetMaxAndMinSeqReq", data)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends IMProto.Builder<Builder> {
            Builder() { super("GetMaxAndMinSeqReq"); }
            public GetMaxAndMinSeqReq build() { return new GetMaxAndMinSeqReq(b.build()); }
        }
    }

    public static final class GetMaxAndMinSeqResp extends Msg {
        GetMaxAndMinSeqResp(DynamicMessage m) { super(m); }
        public int getMaxSeq() { return i32("maxSeq"); }
        public int getMinSeq() { return i32("minSeq"); }
        public static GetMaxAndMinSeqResp parseFrom(ByteString data) throws InvalidProtocolBufferException { return new GetMaxAndMinSeqResp(parse("GetMaxAndMinSeqResp", data)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends IMProto.Builder<Builder> {
            Builder() { super("GetMaxAndMinSeqResp"); }
            public Builder setMaxSeq(int v) { return set("maxSeq", v); }
            public Builder setMinSeq(int v) { return set("minSeq", v); }
            public GetMaxAndMinSeqResp build() { return new GetMaxAndMinSeqResp(b.build()); }
        }
    }

    public static final class PullMessageBySeqListReq extends Msg {
        PullMessageBySeqListReq(DynamicMessage m) { super(m); }
        public String getUserID() { return str("userID"); }
        public String getOperationID() { return str("operationID"); }
        @SuppressWarnings("unchecked")
        public List<Integer> getSeqListList() { return (List<Integer>) get("seqList"); }
        public boolean getFilterDel() { return bool("filterDel"); }
        public static PullMessageBySeqListReq parseFrom(ByteString data) throws InvalidProtocolBufferException { return new PullMessageBySeqListReq(parse("PullMessageBySeqListReq", data)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends IMProto.Builder<Builder> {
            Builder() { super("PullMessageBySeqListReq"); }
            public String getUserID() { return (String) get("userID"); }
            public Builder setUserID(String v) { return set("userID", v); }
            public String getOperationID() { return (String) get("operationID"); }
            public Builder setOperationID(String v) { return set("operationID", v); }
            public boolean getFilterDel() { return (Boolean) get("filterDel"); }
            public Builder setFilterDel(boolean v) { return set("filterDel", v); }
            public Builder addAllSeqList(Iterable<Integer> values) {
                for (Integer v : values) add("seqList", v);
                return this;
            }
            public PullMessageBySeqListReq build() { return new PullMessageBySeqListReq(b.build()); }
        }
    }

    public static final class PullMessageBySeqListResp extends Msg {
        PullMessageBySeqListResp(DynamicMessage m) { super(m); }
        public int getErrCode() { return i32("errCode"); }
        public List<MsgData> getListList() {
            List<MsgData> list = new ArrayList<>();
            for (Object o : (List<?>) get("list")) list.add(new MsgData((DynamicMessage) o));
            return list;
        }
        public static PullMessageBySeqListResp parseFrom(ByteString data) throws InvalidProtocolBufferException { return new PullMessageBySeqListResp(parse("PullMessageBySeqListResp", data)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends IMProto.Builder<Builder> {
            Builder() { super("PullMessageBySeqListResp"); }
            public Builder setErrCode(int v) { return set("errCode", v); }
            public Builder addList(MsgData v) { return add("list", v.m); }
            public PullMessageBySeqListResp build() { return new PullMessageBySeqListResp(b.build()); }
        }
    }

    public static final class UserSendMsgResp extends Msg {
        UserSendMsgResp(DynamicMessage m) { super(m); }
        public String getServerMsgID() { return str("serverMsgID"); }
        public String getClientMsgID() { return str("clientMsgID"); }
        public long getSendTime() { return i64("sendTime"); }
        public static UserSendMsgResp parseFrom(ByteString data) throws InvalidProtocolBufferException { return new UserSendMsgResp(parse("UserSendMsgResp", data)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends IMProto.Builder<Builder> {
            Builder() { super("UserSendMsgResp"); }
            public Builder setServerMsgID(String v) { return set("serverMsgID", v); }
            public Builder setClientMsgID(String v) { return set("clientMsgID", v); }
            public Builder setSendTime(long v) { return set("sendTime", v); }
            public UserSendMsgResp build() { return new UserSendMsgResp(b.build()); }
        }
    }

    public static final class TipsComm extends Msg {
        TipsComm(DynamicMessage m) { super(m); }
        public ByteString getDetail() { return bytes("detail"); }
        public String getDefaultTips() { return str("defaultTips"); }
        public static TipsComm parseFrom(ByteString data) throws InvalidProtocolBufferException { return new TipsComm(parse("TipsComm", data)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends IMProto.Builder<Builder> {
            Builder() { super("TipsComm"); }
            public Builder setDetail(ByteString v) { return set("detail", v); }
            public Builder setDefaultTips(String v) { return set("defaultTips", v); }
            public TipsComm build() { return new TipsComm(b.build()); }
        }
    }

    public static final class FromToUserID extends Msg {
        FromToUserID(DynamicMessage m) { super(m); }
        public String getFromUserID() { return str("fromUserID"); }
        public String getToUserID() { return str("toUserID"); }
        public String getToUserNickName() { return str("toUserNickName"); }
        public String getToText() { return str("toText"); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends IMProto.Builder<Builder> {
            Builder() { super("FromToUserID"); }
            public Builder setFromUserID(String v) { return set("fromUserID", v); }
            public Builder setToUserID(String v) { return set("toUserID", v); }
            public Builder setToUserNickName(String v) { return set("toUserNickName", v); }
            public Builder setToText(String v) { return set("toText", v); }
            public FromToUserID build() { return new FromToUserID(b.build()); }
        }
    }

    public static final class FromToUserIDTips extends Msg {
        FromToUserIDTips(DynamicMessage m) { super(m); }
        public FromToUserID getFromToUserID() { return new FromToUserID((DynamicMessage) get("fromToUserID")); }
        public boolean getShowFriend() { return bool("showFriend"); }
        public static FromToUserIDTips parseFrom(ByteString data) throws InvalidProtocolBufferException { return new FromToUserIDTips(parse("FromToUserIDTips", data)); }
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends IMProto.Builder<Builder> {
            Builder() { super("FromToUserIDTips"); }
            public Builder setFromToUserID(FromToUserID v) { return set("fromToUserID", v.m); }
            public Builder setShowFriend(boolean v) { return set("showFriend", v); }
            public FromToUserIDTips build() { return new FromToUserIDTips(b.build()); }
        }
    }

    public static final class UserInfoUpdatedTips extends Msg {
        UserInfoUpdatedTips(DynamicMessage m) { super(m); }
        public String getUserID() { return str("userID"); }
        public static UserInfoUpdatedTips parseFrom(ByteString data) throws InvalidProtocolBufferException { return new UserInfoUpdatedTips(parse("UserInfoUpdatedTips", data)); }
    }

    public static final class UserInfo extends Msg {
        UserInfo(DynamicMessage m) { super(m); }
        public String getUserID() { return str("userID"); }
        public String getNickname() { return str("nickname"); }
        public String getFaceURL() { return str("faceURL"); }
        public long getCreateTime() { return i64("createTime"); }
    }

    public static final class EduMember extends Msg {
        EduMember(DynamicMessage m) { super(m); }
        public String getGroupId() { return str("groupId"); }
        public EnumValueDescriptor getRole() { return (EnumValueDescriptor) get("role"); }
        public UserInfo getUserInfo() { return new UserInfo((DynamicMessage) get("userInfo")); }
        public boolean getShowFriend() { return bool("showFriend"); }
    }

    public static final class AddEduMemberTips extends Msg {
        AddEduMemberTips(DynamicMessage m) { super(m); }
        public List<EduMember> getMembersList() {
            List<EduMember> list = new ArrayList<>();
            for (Object o : (List<?>) get("members")) list.add(new EduMember((DynamicMessage) o));
            return list;
        }
        public static AddEduMemberTips parseFrom(ByteString data) throws InvalidProtocolBufferException { return new AddEduMemberTips(parse("AddEduMemberTips", data)); }
    }
}
