package unnamed;

/** The format of an input image as log events report it. */
public enum ImageFormatType {
    UNKNOWN_FORMAT, NV16, NV21, YV12, YUV_420_888, BITMAP
}
