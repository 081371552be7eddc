// Stand-in for Minecraft 1.20.4, which no registry here serves: PacketByteBuf over a Netty ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public int readInt() {
        return buf.readInt();
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public class_2540 method_53002(int value) {
        buf.writeInt(value);
        return this;
    }

    public class_2540 method_52964(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    /** A VarInt byte length, then the UTF-8 bytes. */
    public class_2540 method_10814(String value) {
        // Unlike the game, neither this nor method_19772 enforces the 32767-character limit, and
        // method_19772 accepts VarInts longer than five bytes.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        while ((length & ~0x7F) != 0) {
            buf.writeByte((length & 0x7F) | 0x80);
            length >>>= 7;
        }
        buf.writeByte(length);
        buf.writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        int length = 0;
        byte part;
        int shift = 0;
        do {
            part = buf.readByte();
            length |= (part & 0x7F) << shift;
            shift += 7;
        } while ((part & 0x80) != 0);
        return buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
    }
}
