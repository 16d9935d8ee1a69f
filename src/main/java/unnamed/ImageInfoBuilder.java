package unnamed;

/** Builds the log details of an image. */
public final class ImageInfoBuilder {
    public ImageFormatType imageFormat;
    public int byteSize;
}
