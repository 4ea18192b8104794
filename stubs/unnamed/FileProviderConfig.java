// Stand-in for the video recorder library's file settings: where a recording is saved.
package unnamed;

public record FileProviderConfig(boolean isPublic, String authority, String directory) {
}
