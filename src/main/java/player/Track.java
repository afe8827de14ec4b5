/*
 * A track with its source, title and length as Strings, plus a display state that the list adapter
 * reads.
 */
package player;

/**
 * Has no equals or hashCode, so playlist lookups in PlayerService match only the same object.
 */
public class Track {
    /** Where it plays from: an asset name, an absolute file path or an http URL. */
    public String id;
    public String title;
    /** Whole seconds. */
    public String duration;
    /** 0 none or stopped, 2 paused, 3 playing. */
    public int state = 0;
    public int progress = 0;
    public int loopMode = 0;

    public Track(String id, String title, String duration) {
        this.id = id;
        this.title = title;
        this.duration = duration;
    }
}
