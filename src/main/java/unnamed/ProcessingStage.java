package unnamed;

/** A stage of ML Kit image processing. */
public enum ProcessingStage {
    INPUT_IMAGE_CONSTRUCTION
}
