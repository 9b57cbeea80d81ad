/*
 * Holds a 64-byte buffer, four int state words set to fixed starting values, and a long count.
 */
package unnamed;

public final class Md5Context {
  public Md5Context(){
    this.count = 0;

    buffer = new byte[64];

    state = new int[4];
    state[0] = 0x67452301;
    state[1] = 0xefcdab89;
    state[2] = 0x98badcfe;
    state[3] = 0x10325476;
  }

  public Md5Context(Md5Context context){
    // this() allocates fresh arrays, so the copy shares no array with its source. The source must
    // hold at least 64 buffer bytes and 4 state words.
    this();

    for (int i=0; i<buffer.length;i++){
      buffer[i]   = context.buffer[i];
    }

    for (int i=0; i<state.length;i++){
      state[i]    = context.state[i];
    }

    count = context.count;
  }

  public byte[] buffer;
  public int[] state;
  public long count;
}
