package unnamed;

/**
 * One pass of a bitsliced circuit over the state its implementation wraps.
 */
public interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
