package unnamed;

/** The user-agent publisher component a heartbeat controller reads. */
public interface MessagingRegistrar {
}
