/*
 * Read-only description of a mod: identity strings, a priority, a category, and tag lists looked
 * up for one tag key or returned all at once as a map.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.Map;

public interface ModMetadata extends KeyframeSource {
    String getName();

    String getAuthor();

    String getVersion();

    String getDescription();

    String getSource();

    String getHomepage();

    int getPriority();

    String getCategory();

    List<String> getTags(String tag);

    Map<String, List<String>> getAllTags();
}
