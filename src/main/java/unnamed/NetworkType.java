package unnamed;

/** The type of a network connection. */
public enum NetworkType {
    MOBILE, WIFI, ETHERNET, NONE
}
