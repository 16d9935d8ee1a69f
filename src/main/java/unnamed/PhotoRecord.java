package unnamed;

import java.io.File;
import java.math.BigDecimal;

/**
 * The photo being recognised: its file, its SHA-256, whether it is a receipt, and the vehicle card's
 * odometer value the reading is checked against (zero when unknown).
 */
public final class PhotoRecord {
    public final File source;
    public final String photoSha256;
    public final boolean receipt;
    public final BigDecimal baseline;

    public PhotoRecord(File source, String photoSha256, boolean receipt, BigDecimal baseline) {
        this.source = source;
        this.photoSha256 = photoSha256;
        this.receipt = receipt;
        this.baseline = baseline;
    }
}
