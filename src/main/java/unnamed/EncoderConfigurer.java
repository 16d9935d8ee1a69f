package unnamed;

/** Binds the encoders of a library's log types into an encoder config. */
public interface EncoderConfigurer {
    void d(dl config);
}
