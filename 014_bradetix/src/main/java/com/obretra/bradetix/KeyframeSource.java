package com.obretra.bradetix;

/**
 * What ChannelDescriptor and ModMetadata extend; neither they nor any other file calls a member of it.
 */
public interface KeyframeSource {
}
