package unnamed;

/** Reads one entry of an organization's role list as the role's name. */
public final class RoleMapper implements ActionHandler {
    public static final RoleMapper INSTANCE = new RoleMapper();

    private RoleMapper() {
    }

    @Override
    public final Object invoke(Object role) {
        return String.valueOf(role);
    }
}
