package player;

/** Whether a decoder was reused across a format change. */
public final class DecoderReuseInfo {
    public final int result;

    public DecoderReuseInfo(int result) {
        this.result = result;
    }
}
