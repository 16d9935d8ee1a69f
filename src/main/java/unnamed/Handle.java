package unnamed;

/** A registration that can be undone (kotlinx DisposableHandle). */
public interface Handle {
    void unlinkFromJob();
}
