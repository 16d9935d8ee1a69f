package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * The app's photo cache, a directory under the cache directory: camera shots and picked files wait
 * here until their form is sent or closed.
 */
public final class PhotoCache {
    public final File directory;

    public PhotoCache(File directory) {
        this.directory = directory;
    }

    public final File createTempFile(String extension) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        return File.createTempFile("photo_", "." + extension, directory);
    }

    // Only files inside the cache directory are deleted.
    public final void deleteCachedFile(File file) {
        if (file != null && directory.equals(file.getAbsoluteFile().getParentFile())) {
            file.delete();
        }
    }

    public final void clearDirectory() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
