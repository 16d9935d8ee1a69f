/*
 * Declares one shared NamedSymbol constant, RESUME_TOKEN, built with tag 3.
 */
package unnamed;

public abstract class ResumeTokenHolder {
    public static final NamedSymbol RESUME_TOKEN_KEY = new NamedSymbol(3, "RESUME_TOKEN");
}
