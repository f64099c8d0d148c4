/*
 * Turns the music player's state and library into outgoing frames. Each public method lays out the
 * content bytes for one answer or status message and calls UdpSocket.sendFrame, which adds the
 * header, CRC and address. The class keeps no state, so the calls need no set order. join packs
 * lists of names, concat joins byte arrays, and luna and iLife wrap the text commands.
 */
package com.bm.smarthome.melody.controller;

import com.bm.smarthome.melody.udp.UdpSocket;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Builds the player's answers and status frames and hands them to the UdpSocket; subnet and device
 * are the target (FF FF = every device). Operation codes: the answer to a request is the request's
 * code + 1; play state, source, volume and display lines go out as 0x2013 with content
 * 21, source, item, value (the form a music device sends on the bus). Names are sent as a length
 * byte and UTF-8; Luna and i-Life answers are ASCII like their requests.
 */
public class MusicControl {

    public MusicControl() {
    }

    /**
     * pages is cut to its low byte, so a count above 255 wraps; 256 pages would be sent as 0.
     */
    public void sendAlbumQTY(byte subnetId, byte deviceId, byte albumId, int pages, UdpSocket socket) {
        socket.sendFrame(subnetId, deviceId, 0x02E1, new byte[]{albumId, (byte) pages});
    }

    public void sendAlbumName(byte albumNo, byte albumId, List<String> names, byte subnetId, byte deviceId, UdpSocket socket) {
        // Content is album id, album number and name count, then each name as a length byte
        // followed by its UTF-8 bytes; for example "Rock" becomes 04 52 6F 63 6B.
        socket.sendFrame(subnetId, deviceId, 0x02E3, join(new byte[]{albumId, albumNo, (byte) names.size()}, names));
    }

    public void sendSongQTY(byte albumId, byte albumNo, int pages, byte subnetId, byte deviceId, UdpSocket socket) {
        socket.sendFrame(subnetId, deviceId, 0x02E5, new byte[]{albumId, albumNo, (byte) pages});
    }

    public void sendSongsName(byte albumId, byte albumNo, byte page, int count, List<String> names, byte subnetId, byte deviceId, UdpSocket socket) {
        // Same name layout as the album list, with the page byte placed before the count.
        socket.sendFrame(subnetId, deviceId, 0x02E7, join(new byte[]{albumId, albumNo, page, (byte) count}, names));
    }

    public void sendMatrixTISCommand(byte subnetId, byte deviceId, byte source, byte item, byte value, UdpSocket socket) {
        socket.sendFrame(subnetId, deviceId, 0x2013, new byte[]{0x21, source, item, value});
    }

    /**
     * A display line: 0x70 album, 0x71 song (0x80, 0x81 for radio, value 2), text "(nnn/ttt) name".
     */
    public void sendMatrixLine1ToLuna(byte subnetId, byte deviceId, byte source, String text, byte index1, byte index2, byte index3,
                                      byte total1, byte total2, byte total3, byte line, UdpSocket socket) {
        // line < 0 catches 0x80 and 0x81 because Java bytes are signed. Those radio lines get
        // value 2, while 0x70 and 0x71 get 1.
        byte[] head = new byte[]{0x21, source, line, (byte) (line < 0 ? 2 : 1)};
        // The caller supplies the six counter bytes as ASCII digits, so item 7 of 120 arrives as
        // '0','0','7' and '1','2','0' and reads 007/120.
        String number = new String(new byte[]{index1, index2, index3, '/', total1, total2, total3}, StandardCharsets.US_ASCII);
        // The name is encoded as UTF-8, so non-ASCII text can follow the ASCII counter.
        socket.sendFrame(subnetId, deviceId, 0x2013, concat(head, ("(" + number + ") " + text).getBytes(StandardCharsets.UTF_8)));
    }

    public void sendMatrixDuration(byte subnetId, byte deviceId, byte source, int seconds, UdpSocket socket) {
        // The duration is sent as two big-endian bytes: 200 seconds becomes 00 C8, and values over
        // 65535 keep only their low 16 bits.
        socket.sendFrame(subnetId, deviceId, 0x2013, new byte[]{0x21, source, 0x72, (byte) (seconds >> 8), (byte) seconds});
    }

    public void sendMusicState(byte subnetId, byte deviceId, byte[] volume, int source, UdpSocket socket) {
        // volume is appended after the 05 and source bytes exactly as given, so its length sets
        // the frame length.
        socket.sendFrame(subnetId, deviceId, 0x0219, concat(new byte[]{0x05, (byte) source}, volume));
    }

    /**
     * status 1 stopped, 2 playing; times in whole seconds.
     */
    public void sendDispInfoHDL(byte subnetId, byte deviceId, int source, int durationMs, int positionMs, int status, UdpSocket socket) {
        // Negative times become 0 before the division; 95400 ms gives 95 seconds, which is sent as
        // 00 5F.
        int duration = Math.max(durationMs, 0) / 1000;
        int position = Math.max(positionMs, 0) / 1000;
        socket.sendFrame(subnetId, deviceId, 0x0219, new byte[]{0x04, (byte) source, (byte) status,
                (byte) (duration >> 8), (byte) duration, (byte) (position >> 8), (byte) position});
    }

    public void sendAlbumNumToLuna(byte subnetId, byte deviceId, int source, int albumNo, int albumTotal, UdpSocket socket) {
        // For example, source 1 and album 3 of 12 send the ASCII text *Z1ALBUMNUM1,3,12.
        luna(subnetId, deviceId, "*Z1ALBUMNUM" + source + "," + albumNo + "," + albumTotal, socket);
    }

    public void sendAlbumNameToLuna(byte subnetId, byte deviceId, int source, String name, UdpSocket socket) {
        luna(subnetId, deviceId, "*Z1ALBUMNAME" + source + "," + name, socket);
    }

    public void sendTrackNumToLuna(byte subnetId, byte deviceId, int source, int trackNo, int trackTotal, UdpSocket socket) {
        luna(subnetId, deviceId, "*Z1TRACKNUM" + source + "," + trackNo + "," + trackTotal, socket);
    }

    public void sendTrackNameToLuna(byte subnetId, byte deviceId, int source, String name, UdpSocket socket) {
        luna(subnetId, deviceId, "*Z1TRACKNAME" + source + "," + name, socket);
    }

    public void sendFakeStateToLuna(byte subnetId, byte deviceId, int state, UdpSocket socket) {
        luna(subnetId, deviceId, "*Z1STATE" + state, socket);
    }

    public void sendAlbumTypeToILife(byte subnetId, byte deviceId, String firstAlbum, UdpSocket socket) {
        // No echo bytes, so the first album's name follows the command letters directly.
        iLife(subnetId, deviceId, "*Z011TY", new byte[0], firstAlbum, socket);
    }

    /**
     * Echoes the request's bytes 34..39; flag 0x30 while more albums follow, 0x31 at the last.
     */
    public void sendAlbumNameToILife(byte subnetId, byte deviceId, String name, byte b34, byte b35, byte b36, byte b37,
                                     byte b38, byte b39, byte flag, UdpSocket socket) {
        // The flag goes after the six echoed bytes and before the name.
        iLife(subnetId, deviceId, "*Z011LI", new byte[]{b34, b35, b36, b37, b38, b39, flag}, name, socket);
    }

    public void sendSongNameToILife(byte subnetId, byte deviceId, String name, byte b34, byte b35, byte b36, byte b37,
                                    byte b38, byte b39, byte b40, byte b41, byte b42, byte flag, UdpSocket socket) {
        iLife(subnetId, deviceId, "*Z011SO", new byte[]{b34, b35, b36, b37, b38, b39, b40, b41, b42, flag}, name, socket);
    }

    public void sendRadioChannelsToIlife(byte subnetId, byte deviceId, byte b25, byte b26, byte id, String name, UdpSocket socket) {
        // Content is the two caller bytes and the channel id, then the name in UTF-8 with no
        // length byte.
        socket.sendFrame(subnetId, deviceId, 0x1363, concat(new byte[]{b25, b26, id}, name.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The name is cut or padded with spaces to length bytes.
     */
    public void sendRadioChannel(byte subnetId, byte deviceId, byte channelId, int length, String name, byte flag, UdpSocket socket) {
        // length must not be negative, or creating the array throws.
        byte[] field = new byte[length];
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < length; i++)
            field[i] = i < text.length ? text[i] : (byte) ' ';
        socket.sendFrame(subnetId, deviceId, 0xE141, concat(new byte[]{channelId, flag}, field));
    }

    public void sendMatrixResponse(byte subnetId, byte deviceId, UdpSocket socket) {
        socket.sendFrame(subnetId, deviceId, 0xEFFE, new byte[]{0x21});
    }

    public void sendTISResponse(UdpSocket socket) {
        // Addressed to FF FF (-1 as signed bytes), so sendFrame skips the peer lookup and uses the
        // default target.
        socket.sendFrame((byte) -1, (byte) -1, 0xEFFE, new byte[0]);
    }

    private void luna(byte subnetId, byte deviceId, String text, UdpSocket socket) {
        // Luna commands travel as 0x192F content with no length byte or terminator.
        socket.sendFrame(subnetId, deviceId, 0x192F, text.getBytes(StandardCharsets.UTF_8));
    }

    private void iLife(byte subnetId, byte deviceId, String command, byte[] echo, String text, UdpSocket socket) {
        // Command letters come first, then the echoed request bytes, then the text.
        byte[] head = concat(command.getBytes(StandardCharsets.US_ASCII), echo);
        socket.sendFrame(subnetId, deviceId, 0x1971, concat(head, text.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] join(byte[] head, List<String> names) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(head, 0, head.length);
        for (String name : names) {
            byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
            // write(int) keeps only the low eight bits, so a name longer than 255 bytes gets a
            // wrapped length byte.
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
