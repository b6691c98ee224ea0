package com.bradetix;

import org.apache.commons.lang3.StringUtils;

public class SongInfo {

    /**
     * Title
     */
    private String title = "";

    /**
     * Author/s
     */
    private String author = "";

    /**
     * Version
     */
    private String version = "";

    /**
     * Get the title of the song.
     *
     * @return the title or title blank
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set the title of the song.
     *
     * @param title the title to set
     */
    public void setTitle(final String title) {
        // Null is stored as given; hasTitle then reports false.
        this.title = title;
    }

    /**
     * Determine whether the song has a title
     *
     * @return true if song has a title else false
     */
    public boolean hasTitle() {
        // False for null, empty, or whitespace-only titles.
        return StringUtils.isNoneBlank(title);
    }

    /**
     * Determine whether song title
     * matches a specified {@code title}
     *
     * @param title the title with which to compare the current song title
     * @return true if both the titles match else false
     */
    public boolean matchesTitle(final String title) {
        // A blank current title never matches. The comparison is exact and case-sensitive, and the
        // argument must be non-null whenever the current title is not blank.
        return hasTitle()
                && title.equals(this.title);
    }

    /**
     * Get the author of the song.
     *
     * @return the author or author blank
     */
    public String getAuthor() {
        return author;
    }

    /**
     * Get the version of the song.
     *
     * @return the version or version blank
     */
    public String getVersion() {
        return version;
    }

    /**
     * Set the author of the song.
     *
     * @param author the author to set
     */
    public void setAuthor(final String author) {
        this.author = author;
    }

    /**
     * Set the version of the song.
     *
     * @param version the version to set
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
