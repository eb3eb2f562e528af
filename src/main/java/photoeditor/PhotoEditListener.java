package photoeditor;

/**
 * The screen that hosts a PhotoEditor (EditPhotoActivity); the editor keeps its viewCount in step.
 */
public interface PhotoEditListener {
}
