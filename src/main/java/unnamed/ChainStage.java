package unnamed;

/** The suspend function a ChainedFuture resumes. */
public interface ChainStage {
    Object run(Continuation continuation);
}
