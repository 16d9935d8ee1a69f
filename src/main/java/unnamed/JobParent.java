package unnamed;

/** A job that children report to. */
public interface JobParent {
}
