/*
 * Exposes the media library's default Clock as a constant shared by implementers.
 */
package app.timing;

public interface SharedDefaults {

    androidx.media3.common.util.Clock defaultInstance = androidx.media3.common.util.Clock.DEFAULT;
}
