/*
 * Kinds of added view. EMOJI shares TEXT's layout in getLayout.
 */
package photoeditor;

public enum ViewType {
    TEXT, IMAGE, EMOJI
}
