package unnamed;

/** Turns a recogniser result parcel into the object the API hands out. */
public interface ImageCodec {
    Object toSettings(Object parcel);
}
