package unnamed;

/** Something that can be logged as an ML Kit event. */
public interface ScanRequest {
    EventRecord buildFrame();
}
