/*
 * Maps one input to one output, choosing the branch by mode. Mode 0 turns a File into a FilePath
 * holding its canonical absolute path. Any other mode formats a map entry with a PrefKey key as an
 * indented "name = value" line, joining byte-array values with ", ". Any exception, checked or
 * not, is rethrown unchanged.
 */
package unnamed;

import java.io.File;
import java.util.Map;

public final class FileOrEntryMapper extends IntIdentifier implements ActionHandler {

    public static final FileOrEntryMapper FILE_PATH_MAPPER = new FileOrEntryMapper(1, 0);
    public static final FileOrEntryMapper ENTRY_FORMATTER = new FileOrEntryMapper(1, 1);
    public final int mode;

    public FileOrEntryMapper(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            switch (mode) {
                case 0: {
                    File file = (File) input;
                    // getCanonicalFile resolves "." and ".." segments and can throw IOException,
                    // which the catch below passes on.
                    String path = file.getCanonicalFile().getAbsolutePath();
                    return new FilePath(path);
                }
                default: {
                    Map.Entry entry = (Map.Entry) input;
                    Object value = entry.getValue();
                    String valueStr = value instanceof byte[]
                            ? ArrayUtils.join((byte[]) value, ", ", null, 56)
                            : String.valueOf(entry.getValue());
                    return "  " + ((PrefKey) entry.getKey()).name + " = " + valueStr;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Because the generic cast is erased at runtime, a checked exception leaves invoke unwrapped
     * and needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
