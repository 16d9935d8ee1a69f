package unnamed;

/** Told about each encryption and decryption. */
public interface Monitor {
}
