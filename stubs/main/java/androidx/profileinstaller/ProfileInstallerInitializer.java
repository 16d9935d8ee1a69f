// Stand-in for androidx.profileinstaller.ProfileInstallerInitializer (androidx.profileinstaller is an AAR on
// Google's Maven, not on Maven Central): the start-up initializer that schedules the baseline-profile install.
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
}
