/*
 * Animation step that enables the override model and continues with its optional path when one is
 * present. Otherwise it disables the model, notifies the controller and stops.
 */
package com.bradetix;

import org.apache.commons.lang3.StringUtils;

public class PathValidationStep implements AnimationHandler<AbstractParrotRenderer> {
  @Override
  public AnimationResult process(EntityRenderContext<AbstractParrotRenderer> context,
      EntityHolder<?> entity) {
    OverrideModel overriddenContext = (OverrideModel) context.getEntity();
    String path = overriddenContext.getValueSource().getOptionalValue();
    // isNoneBlank rejects null, empty and whitespace-only paths.
    if (StringUtils.isNoneBlank(path)) {
      overriddenContext.setEnabled(true);
      return AnimationHandler.proceed(context, path);
    } else {
      overriddenContext.setEnabled(false);
      context.getController().animationChanged();
      return AnimationResult.STOP;
    }
  }
}
