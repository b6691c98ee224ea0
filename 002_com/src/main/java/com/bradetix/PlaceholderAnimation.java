/*
 * Extends RenderInstanceData without adding any fields or methods.
 */
package com.bradetix;

public class PlaceholderAnimation extends RenderInstanceData {
}
