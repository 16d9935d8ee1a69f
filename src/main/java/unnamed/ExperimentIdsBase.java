package unnamed;

/** Base type of ExperimentIds, the type ExperimentIdsEncoder is bound to. */
public abstract class ExperimentIdsBase {
}
