package unnamed;

/** The call a Play services API request executes. */
public interface ExecuteCall {
}
