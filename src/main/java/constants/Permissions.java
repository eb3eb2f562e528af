package constants;

import android.Manifest;

public final class Permissions {
    /** Asked for before the photo picker opens. */
    public static final String[] REQUIRED = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
