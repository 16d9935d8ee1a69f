package unnamed;

/** The log details of an image: its format and size in bytes. */
public final class ImageInfo {
    public final ImageFormatType imageFormat;
    public final int byteSize;

    public ImageInfo(ImageInfoBuilder builder) {
        this.imageFormat = builder.imageFormat;
        this.byteSize = builder.byteSize;
    }
}
