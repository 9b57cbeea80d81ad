package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the speech service's audio: a 16-bit mono WAV file made from the text, one short
 * tone per letter (its pitch from the letter) and a pause per space.
 */
final class Speech {
    static final int RATE = 8000;

    static byte[] wav(String text) {
        ByteArrayOutputStream samples = new ByteArrayOutputStream();
        for (char c : text.toCharArray()) {
            double pitch = Character.isWhitespace(c) ? 0 : 220 + (Character.toLowerCase(c) % 32) * 20;
            for (int i = 0; i < RATE / 12; i++) {
                short s = (short) (pitch == 0 ? 0 : 8000 * Math.sin(2 * Math.PI * pitch * i / RATE));
                samples.write(s & 0xff);
                samples.write((s >> 8) & 0xff);
            }
        }
        byte[] pcm = samples.toByteArray();
        ByteBuffer b = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(pcm.length).put(pcm);
        return b.array();
    }
}
