package callbacks;

/**
 * The screen the Text page styles (EditPhotoActivity).
 */
public interface EditorCallback {
}
